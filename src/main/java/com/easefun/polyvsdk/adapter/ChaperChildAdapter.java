/*
 * Shows one chapter's JiangBean items as rows with a title, a current-item marker and a checkbox
 * that can be hidden, and starts downloads for the checked rows. Selection state lives on the
 * beans themselves, so it survives rebinds and is shared with whoever owns the list. While
 * checkboxes are shown, each bind asks PolyvDownloadSQLiteHelper whether the row's download is
 * already added. If it is, the checkbox is locked and the bean is flagged so downloadSelected
 * skips it. A static progress listener writes the final size back to the same database.
 */
package com.easefun.polyvsdk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.R;
import com.easefun.polyvsdk.bean.LessionData;
import com.easefun.polyvsdk.bean.PolyvDownloadInfo;
import com.easefun.polyvsdk.database.PolyvDownloadSQLiteHelper;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.easefun.polyvsdk.util.SetWidthUtils;

import java.util.List;

public class ChaperChildAdapter extends RecyclerView.Adapter<ChaperChildAdapter.ChildViewHolder> {

    private Context mContext;
    /**
     * Static so the static MyDownloadListener can reach it. Each new adapter overwrites it, so it
     * holds the application context of the last adapter built.
     */
    private static Context sAppContext;
    /**
     * The caller's list is kept as passed, and its beans are changed in place.
     */
    private List<LessionData.ChartpterBean.JiangBean> mList;
    /**
     * Prefix for every download title: given "Course-Ch1" and a lesson titled "Intro", the stored
     * title is "Course-Ch1-Intro".
     */
    private String ParentTitle;
    private PolyvDownloadSQLiteHelper downloadSQLiteHelper;
    /**
     * true 显示选中框
     * false 隐藏选中框
     */
    private boolean isVisible = false;
    private OnPlayListener mOnPlayListener;

    public ChaperChildAdapter(Context context, List<LessionData.ChartpterBean.JiangBean> list, String title) {
        this.ParentTitle = title;
        mContext = context;
        sAppContext = context.getApplicationContext();
        mList = list;
        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(mContext);
    }

    @Override
    public ChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_chaper_child, null);
        return new ChildViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ChildViewHolder holder, final int position) {
        final LessionData.ChartpterBean.JiangBean jiangBean = mList.get(position);
        holder.title.setText(jiangBean.getTitle());
        if (isVisible) {
            holder.iv_sel.setVisibility(View.VISIBLE);
        } else {
            holder.iv_sel.setVisibility(View.GONE);
        }
        if (jiangBean.isChecked()) {
            holder.iv_sel.setChecked(true);
        } else {
            holder.iv_sel.setChecked(false);
        }
        //查询是否下载
        if (isVisible && downloadSQLiteHelper.isAdd(generateDownloadInfo(position, 1))) {
            holder.tv_added.setVisibility(View.VISIBLE);
            holder.iv_sel.setChecked(true);
            holder.iv_sel.setEnabled(false);
            holder.iv_sel.setFocusable(false);
            jiangBean.setDownLoad(true);
        } else {
            // Every checkbox property is reset from the bean because a recycled holder may still
            // carry the disabled, checked state of an earlier row.
            if (jiangBean.isChecked()) {
                holder.iv_sel.setChecked(true);
            } else {
                holder.iv_sel.setChecked(false);
            }
            holder.tv_added.setVisibility(View.GONE);
            holder.iv_sel.setEnabled(true);
            holder.iv_sel.setFocusable(true);
        }
        // Toggles the bean rather than the view, then rebinds all rows so each checkbox is redrawn
        // from bean state.
        holder.iv_sel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mList.get(position).isChecked()) {
                    mList.get(position).setChecked(false);
                } else {
                    mList.get(position).setChecked(true);
                }
                notifyDataSetChanged();
            }
        });

        // isChoice marks the current row with a red title and the visible marker; every other row
        // gets a blue title and no marker.
        if (jiangBean.isChoice()) {
            holder.playing.setVisibility(View.VISIBLE);
            holder.title.setTextColor(Color.parseColor("#ff0000"));
        } else {
            holder.playing.setVisibility(View.GONE);
            holder.title.setTextColor(Color.parseColor("#31adfe"));
        }

    }


    /**
     * 根据获取到的vid 生成downloadInfo对象
     */
    private PolyvDownloadInfo generateDownloadInfo(int position, int BitRate) {
        LessionData.ChartpterBean.JiangBean jiangBean = mList.get(position);
        // Only vid and title vary with the row; the other constructor arguments are fixed, so two
        // calls for the same row build equal info.
        PolyvDownloadInfo downloadInfo = new PolyvDownloadInfo(jiangBean.getVid(), "0", 0L, 1, ParentTitle + "-" + jiangBean.getTitle());
        return downloadInfo;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Takes effect only when rows are next bound; this method does not trigger a redraw itself.
     */
    public void setIsVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    public class ChildViewHolder extends RecyclerView.ViewHolder {

        private ImageView playing;
        private TextView title, tv_time, tv_added;
        private CheckBox iv_sel;
        private RelativeLayout linearlayout;

        public ChildViewHolder(View itemView) {
            super(itemView);

            playing = (ImageView) itemView.findViewById(R.id.playing);
            title = (TextView) itemView.findViewById(R.id.title);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_added = (TextView) itemView.findViewById(R.id.tv_added);
            iv_sel = (CheckBox) itemView.findViewById(R.id.iv_sel);
            linearlayout = (RelativeLayout) itemView.findViewById(R.id.linearlayout);
            // Row width is set through SetWidthUtils once, when the holder is created.
            SetWidthUtils.setWidthRelative(mContext, linearlayout, 1, 1);
        }
    }

    public void setOnPlayListener(OnPlayListener onPlayListener) {
        mOnPlayListener = onPlayListener;
    }

    public interface OnPlayListener {
        public void play(String vid, int position);
    }

    /**
     * Static, so it holds no reference to the adapter; it keeps the last reported total and writes
     * it to the database on success.
     */
    private static class MyDownloadListener implements IPolyvDownloaderProgressListener {

        private PolyvDownloadInfo downloadInfo;
        private long total;

        public MyDownloadListener(PolyvDownloadInfo info) {
            downloadInfo = info;
        }

        @Override
        public void onDownload(long current, long total) {
            // Only the total is kept; the current byte count is not stored.
            this.total = total;
        }

        @Override
        public void onDownloadSuccess() {
            // A zero total becomes 1, so the stored record always has equal, non-zero sizes: a
            // total of 0 is stored as 1/1, and 5000 as 5000/5000.
            total = total == 0 ? 1 : total;
            PolyvDownloadSQLiteHelper.getInstance(sAppContext).update(downloadInfo, total, total);
        }

        @Override
        public void onDownloadFail(@NonNull PolyvDownloaderErrorReason errorReason) {
        }

    }


    /**
     * Two guards stop a row from being added twice: isDownLoad, which onBindViewHolder set for
     * rows it found in the database, and a fresh isAdd check, which also covers rows that were
     * never bound.
     */
    public void downloadSelected() {
        for (int i = 0; i < mList.size(); i++) {
            // Runs once, with j = 1 passed as the bitrate argument.
            for (int j = 1; j <= 1; j++) {
                //已选中
                boolean isSelected = mList.get(i).isChecked();
                //已下载
                boolean isDownLoad = mList.get(i).isDownLoad();
                PolyvDownloadInfo downloadInfo = generateDownloadInfo(i, j);
                if (!isDownLoad && isSelected && !downloadSQLiteHelper.isAdd(downloadInfo)) {
                    // The record is inserted before the downloader starts, so any later isAdd
                    // check already sees this row.
                    downloadSQLiteHelper.insert(downloadInfo);
                    // The downloader is looked up by vid and by the info's bitrate, and the
                    // listener is attached before start() is called.
                    PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(downloadInfo.getVid(), downloadInfo.getBitrate());
                    downloader.setPolyvDownloadProressListener(new MyDownloadListener(downloadInfo));
                    downloader.start();
                }
            }
        }

    }

}
