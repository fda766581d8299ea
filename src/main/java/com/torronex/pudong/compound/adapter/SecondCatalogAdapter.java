/*
 * Lists second-level catalog entries using FirstCatalogAdapter's row view and holder but keeps no
 * selection: every row stays dark grey, and a tap only forwards the tapped CatalogInfo to the
 * listener.
 */
package com.torronex.pudong.compound.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.torronex.http.entity.catalog.CatalogInfo;
import com.torronex.pudong.compound.listener.BiItemClickListener;

import java.util.List;

/**
 * 二级目录列表：点击回调所选目录
 */
public class SecondCatalogAdapter extends RecyclerView.Adapter<FirstCatalogAdapter.CatalogHolder> {

    private Context context;
    private List<CatalogInfo> list;
    private BiItemClickListener itemClickListener;

    public SecondCatalogAdapter(Context context, List<CatalogInfo> list) {
        this.context = context;
        this.list = list;
    }

    public void setItemClickListener(BiItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public FirstCatalogAdapter.CatalogHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FirstCatalogAdapter.CatalogHolder holder = new FirstCatalogAdapter.CatalogHolder(FirstCatalogAdapter.createItemView(context));
        // The color is set once per holder because binding never changes it, so recycled rows
        // always look the same.
        holder.tvName.setTextColor(Color.parseColor("#333333"));
        return holder;
    }

    @Override
    public void onBindViewHolder(FirstCatalogAdapter.CatalogHolder holder, int position) {
        // Only the name is rebound; the click listener is replaced on each bind so a recycled row
        // reports its current entry.
        final CatalogInfo info = list.get(position);
        holder.tvName.setText(info.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap is ignored.
                if (itemClickListener != null) {
                    itemClickListener.itemClick(info, v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }
}
