/*
 * Supplies banner pages for a RecyclerView-based pager: each LoopInfo becomes one full-size,
 * center-cropped image, and a tap hands that LoopInfo to the click listener.
 */
package com.torronex.pudong.compound.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torronex.common.listener.BiItemClickListener;
import com.torronex.http.entity.loop.LoopInfo;
import com.torronex.pudong.compound.utils.ImageLoadUtils;

import java.util.List;

/**
 * 轮播图页面：每页一张全幅图片，点击回调该页的LoopInfo
 */
public class HomeLoopViewAdapter extends RecyclerView.Adapter<HomeLoopViewAdapter.LoopHolder> {

    private Context context;
    private List<LoopInfo> list;
    private BiItemClickListener clickListener;
    private int currentPage;

    public HomeLoopViewAdapter(Context context, List<LoopInfo> list) {
        this.context = context;
        this.list = list;
    }

    public void setClickListener(BiItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Records the page the pager starts on.
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    @Override
    public LoopHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        // CENTER_CROP fills the page and trims the overflowing edges instead of leaving empty
        // bars.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // MATCH_PARENT in both directions makes each image the size of the pager page.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new LoopHolder(imageView);
    }

    @Override
    public void onBindViewHolder(LoopHolder holder, int position) {
        final LoopInfo info = list.get(position);
        // The app banner image is preferred; class banners carry only the server image name.
        String img = info.getAppbannerimgurl();
        // A null, empty or blank app image, such as "  ", falls back to the server image name,
        // which is passed on as it stands, even when null.
        if (img == null || img.trim().isEmpty()) {
            img = info.getBannerimg_servername();
        }
        ImageLoadUtils.loadImage(holder.imageView, img);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener taps do nothing.
                if (clickListener != null) {
                    clickListener.itemClick(info, v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list means no pages.
        return list == null ? 0 : list.size();
    }

    static class LoopHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        LoopHolder(ImageView itemView) {
            super(itemView);
            imageView = itemView;
        }
    }
}
