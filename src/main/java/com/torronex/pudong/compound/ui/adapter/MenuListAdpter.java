/*
 * Lists menu items by name, passing "" as the fallback to ContentUtils.getStringContent. A row tap
 * reports its position and item to an optional listener. The list is used as given, so it must not
 * be null.
 */
package com.torronex.pudong.compound.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torronex.http.entity.MenuItem;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.utils.ContentUtils;

import java.util.List;

public class MenuListAdpter extends RecyclerView.Adapter<MenuListAdpter.MenuHolder> {
    private List<MenuItem> items;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public MenuListAdpter(List<MenuItem> items) {

        // Stored as given, without a null replacement, unlike LiveAdapter.
        this.items = items;
    }

    @Override
    public MenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pop_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(MenuHolder holder, final int position) {
        holder.tv_name.setText(ContentUtils.getStringContent(items.get(position).getName(), ""));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, so taps before setOnItemClickListener are ignored.
                if (onItemClickListener != null) {
                    // The item is read from the list at tap time, using the position captured at
                    // bind.
                    onItemClickListener.onItemClick(position, items.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class MenuHolder extends RecyclerView.ViewHolder {

        private final TextView tv_name;

        public MenuHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    /**
     * Receives the tapped row position and its MenuItem.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, MenuItem menuItem);
    }
}
