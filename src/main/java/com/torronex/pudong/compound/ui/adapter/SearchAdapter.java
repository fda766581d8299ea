/*
 * Shows a list of plain strings, one per row, and hands the tapped string to the listener set
 * through setOnItemClickListener.
 */
package com.torronex.pudong.compound.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torronex.pudong.compound.R;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> {

    private Context mContext;
    private OnItemClickListener mListener;
    private List<String> mList;

    public SearchAdapter(Context mContext, List<String> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent view group, as in HomeGridAdapter.
        View view = View.inflate(mContext, R.layout.item_search_content, null);
        SearchViewHolder holder = new SearchViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {
        final String item = mList.get(position);
        // Concatenating with "" turns a null entry into the text "null" instead of failing.
        holder.tv_name.setText("" + item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No null check: setOnItemClickListener must be called before any row is tapped.
                mListener.ItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is used as given by the constructor, so it must not be null.
        return mList.size();
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name;

        public SearchViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;

    }

    /**
     * Receives the string of the tapped row.
     */
    public interface OnItemClickListener {
        void ItemClick(String string);
    }
}
