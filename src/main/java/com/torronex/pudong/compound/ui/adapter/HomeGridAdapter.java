/*
 * Binds CourseInfo items into grid cells. Each cell shows an image loaded by Glide from
 * MyApplication.getBaseImgUrl() plus the server file name, falling back to img_default on error,
 * along with the required study time, the elective study time and the sign number, each shown as
 * "0" when its text is empty. A cell tap hands its CourseInfo to the listener set through
 * setOnItemListener.
 */
package com.torronex.pudong.compound.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torronex.common.utils.util.StringUtils;
import com.torronex.http.entity.course.CourseInfo;
import com.torronex.pudong.compound.MyApplication;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.listener.OnItemListener;

import java.util.List;

public class HomeGridAdapter extends RecyclerView.Adapter<HomeGridAdapter.GridViewHolder> {

    private Context mContext;
    /**
     * Used as given; a null list fails in getItemCount.
     */
    private List<CourseInfo> bixue_list;
    private OnItemListener mOnItemListener;

    public HomeGridAdapter(Context mContext, List<CourseInfo> bixue_list) {
        this.mContext = mContext;
        this.bixue_list = bixue_list;
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Inflated without a parent view group, unlike LiveAdapter, which passes the parent.
        view = View.inflate(mContext, R.layout.item_home_grid, null);
        GridViewHolder holder = new GridViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        CourseInfo bxxx = bixue_list.get(position);
        // The full image URL is the base URL with the server name appended directly.
        String url = MyApplication.getBaseImgUrl() + bxxx.getImage_servername();
        Glide.with(mContext)
                .load(url)
                .error(R.mipmap.img_default)
                .into(holder.image_iv);

        // The value is turned into text by concatenation before the emptiness check.
        if (!StringUtils.isEmpty((bxxx.getRequiredstudytime() + ""))) {
            holder.tv_bixiu.setText(bxxx.getRequiredstudytime() + "");
        } else {
            holder.tv_bixiu.setText("0");
        }

        if (!StringUtils.isEmpty((bxxx.getElectivestudytime() + ""))) {
            holder.tv_xuanxiu.setText(bxxx.getElectivestudytime() + "");
        } else {
            holder.tv_xuanxiu.setText("0");
        }

        if (!StringUtils.isEmpty(bxxx.getSignnumber())) {
            holder.num_tv.setText(bxxx.getSignnumber());
        } else {
            holder.num_tv.setText("0");
        }

        // Marks the holder as not recyclable, so RecyclerView keeps this cell instead of reusing
        // it for another position.
        holder.setIsRecyclable(false);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No null check: setOnItemListener must be called before any cell is tapped.
                mOnItemListener.itemClicks(bxxx);
            }
        });

    }

    @Override
    public int getItemCount() {
        return bixue_list.size();
    }

    public void setOnItemListener(OnItemListener mOnItemListener) {
        this.mOnItemListener = mOnItemListener;
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {

        TextView num_tv, tv_bixiu, tv_xuanxiu;
        ImageView image_iv;

        public GridViewHolder(View itemView) {
            super(itemView);
            image_iv = (ImageView) itemView.findViewById(R.id.image_iv);
            tv_bixiu = (TextView) itemView.findViewById(R.id.tv_bixiu);
            tv_xuanxiu = (TextView) itemView.findViewById(R.id.tv_xuanxiu);
            num_tv = (TextView) itemView.findViewById(R.id.num_tv);
        }
    }
}
