/*
 * Shows first-level catalog entries in a RecyclerView and keeps one selected entry, tracked by id.
 * A tap stores the row's id in currSelectId, redraws the whole list so the old and new rows swap
 * styles, and then hands the CatalogInfo to the listener. SecondCatalogAdapter reuses
 * createItemView and CatalogHolder for its own rows.
 */
package com.torronex.pudong.compound.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torronex.http.entity.catalog.CatalogInfo;
import com.torronex.pudong.compound.listener.BiItemClickListener;

import java.util.List;

/**
 * 一级目录列表：选中项高亮，点击后选中并回调
 */
public class FirstCatalogAdapter extends RecyclerView.Adapter<FirstCatalogAdapter.CatalogHolder> {

    private Context context;
    private List<CatalogInfo> list;
    private BiItemClickListener itemClickListener;
    /**
     * Compared with equals against each entry's id; null selects nothing.
     */
    private String currSelectId;

    public FirstCatalogAdapter(Context context, List<CatalogInfo> list) {
        this.context = context;
        this.list = list;
    }

    public void setItemClickListener(BiItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The entry with this id is drawn as selected. Call notifyDataSetChanged to redraw.
     */
    public void setCurrSelectId(String currSelectId) {
        this.currSelectId = currSelectId;
    }

    @Override
    public CatalogHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CatalogHolder(createItemView(context));
    }

    @Override
    public void onBindViewHolder(CatalogHolder holder, int position) {
        final CatalogInfo info = list.get(position);
        // The null check keeps equals off a null id, so such entries are never drawn as selected;
        // two entries sharing an id would both be highlighted.
        boolean selected = info.getId() != null && info.getId().equals(currSelectId);
        holder.tvName.setText(info.getName());
        holder.tvName.setTextColor(selected ? Color.parseColor("#2C7FE8") : Color.parseColor("#333333"));
        // The selected row is white against grey for the rest; text color and background are both
        // set on every bind so recycled rows carry no stale look.
        holder.tvName.setBackgroundColor(selected ? Color.WHITE : Color.parseColor("#F2F2F2"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection changes before the callback, so code in the listener that reads or
                // resets it works on the new state.
                currSelectId = info.getId();
                // Redraws every row because the previously selected position is not kept.
                notifyDataSetChanged();
                if (itemClickListener != null) {
                    itemClickListener.itemClick(info, v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * One full-width text row, shared by both catalog levels.
     */
    static TextView createItemView(Context context) {
        TextView tv = new TextView(context);
        // 12 dp converted to pixels; at density 3.0 this is 36 px.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(padding, padding, padding, padding);
        tv.setTextSize(14);
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return tv;
    }

    static class CatalogHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        CatalogHolder(TextView itemView) {
            super(itemView);
            tvName = itemView;
        }
    }
}
