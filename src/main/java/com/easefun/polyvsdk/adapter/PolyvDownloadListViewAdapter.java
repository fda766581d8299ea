/*
 * Binds video downloads to rows built in code, each with a title, a 0–100 bar and a status line.
 * Each item gets a progress listener on the downloader looked up by its vid and bitrate. That
 * listener writes the bytes into the item and the database, then rebinds only that item's visible
 * row. On success the bytes are forced to a full total, the whole list is redrawn, and the item's
 * position goes to the success listener. downloadAll, pauseAll and deleteTask all work on the same
 * shared list.
 */
package com.easefun.polyvsdk.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.format.Formatter;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.bean.PolyvDownloadInfo;
import com.easefun.polyvsdk.database.PolyvDownloadSQLiteHelper;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;

import java.util.List;

/**
 * Rows of video downloads with their progress. The adapter listens to the downloader of every
 * row, stores the progress in PolyvDownloadSQLiteHelper and reports a finished download by its
 * position; the list it is given is the caller's, which removes finished rows itself.
 */
public class PolyvDownloadListViewAdapter extends BaseAdapter {
    private static final String TAG = "PolyvDownloadAdapter";
    /**
     * The caller's list, not a copy. deleteTask removes from it, and the positions given to the
     * success listener index into it.
     */
    private final List<PolyvDownloadInfo> data;
    private final Context context;
    /**
     * Used to find an item's on-screen row for a partial refresh.
     */
    private final ListView listView;
    private DownLoadSuccessListener downLoadSuccessListener;

    public interface DownLoadSuccessListener {
        void downLoadSuccess(int position);
    }

    public PolyvDownloadListViewAdapter(List<PolyvDownloadInfo> data, Context context, ListView listView) {
        this.data = data;
        this.context = context;
        this.listView = listView;
        // Every item is listened to from construction, not only after downloadAll.
        for (PolyvDownloadInfo info : data) {
            listen(info);
        }
    }

    public void setDownLoadSuccessListener(DownLoadSuccessListener listener) {
        downLoadSuccessListener = listener;
    }

    private static PolyvDownloader downloaderOf(PolyvDownloadInfo info) {
        // Looked up on each call by vid and bitrate, the same pair the database uses as its key.
        return PolyvDownloaderManager.getPolyvDownloader(info.getVid(), info.getBitrate());
    }

    private static boolean isComplete(PolyvDownloadInfo info) {
        // Percent holds bytes, so this compares bytes done with total in integer math. 1000 of
        // 1000 gives 100 and counts as complete; 995 of 1000 gives 99 and does not. A zero total
        // is never complete, which also avoids dividing by zero.
        return info.getTotal() != 0 && info.getPercent() * 100 / info.getTotal() == 100;
    }

    private void listen(final PolyvDownloadInfo info) {
        downloaderOf(info).setPolyvDownloadProressListener(new IPolyvDownloaderProgressListener() {
            @Override
            public void onDownload(long current, long total) {
                // The item is updated before the row is rebound, so getView reads the new values.
                info.setPercent(current);
                info.setTotal(total);
                PolyvDownloadSQLiteHelper.getInstance(context).update(info, current, total);
                refreshRow(info);
            }

            @Override
            public void onDownloadSuccess() {
                // A zero total would leave the row at 0%, so it becomes 1; 1 of 1 then reads as
                // 100% and shows the complete label.
                long total = info.getTotal() == 0 ? 1 : info.getTotal();
                info.setPercent(total);
                info.setTotal(total);
                PolyvDownloadSQLiteHelper.getInstance(context).update(info, total, total);
                // Taken before the refresh. It is -1 if the item was deleted meanwhile, and then
                // the listener is not called.
                int position = data.indexOf(info);
                notifyDataSetChanged();
                if (position >= 0 && downLoadSuccessListener != null) {
                    downLoadSuccessListener.downLoadSuccess(position);
                }
            }

            @Override
            public void onDownloadFail(@NonNull PolyvDownloaderErrorReason errorReason) {
                Log.e(TAG, info.getVid() + ": " + errorReason);
                Toast.makeText(context, info.getTitle() + " 下载失败", Toast.LENGTH_SHORT).show();
                refreshRow(info);
            }
        });
    }

    /** Rebinds just the row of this download if it is on screen. */
    private void refreshRow(PolyvDownloadInfo info) {
        int position = data.indexOf(info);
        // The child index is the list position minus the first visible one: item 7 with 5 first
        // visible is child 2. Off-screen rows give null and are skipped; getView draws them when
        // they scroll in.
        View row = listView.getChildAt(position - listView.getFirstVisiblePosition());
        if (position >= 0 && row != null) {
            // Rebinding into the existing row view updates it in place, without redrawing the
            // whole list.
            getView(position, row, listView);
        }
    }

    /** Starts every download that is not complete. */
    public void downloadAll() {
        for (PolyvDownloadInfo info : data) {
            // Complete items are skipped. The listener is set again before start so the started
            // downloader reports to this adapter.
            if (!isComplete(info)) {
                listen(info);
                downloaderOf(info).start();
            }
        }
        notifyDataSetChanged();
    }

    public void pauseAll() {
        for (PolyvDownloadInfo info : data) {
            // Every downloader is stopped, complete or not.
            downloaderOf(info).stop();
        }
        notifyDataSetChanged();
    }

    /** Stops the download, removes its file and its row from the database and the list. */
    public void deleteTask(int position) {
        // Removed from the list first, so later positions shift down by one.
        PolyvDownloadInfo info = data.remove(position);
        downloaderOf(info).deleteVideo();
        PolyvDownloadSQLiteHelper.getInstance(context).delete(info);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Rows are built in code once and reused through the Holder kept in the tag.
        if (convertView == null) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            // 12dp converted to pixels for this screen's density.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            row.setPadding(padding, padding, padding, padding);
            holder = new Holder();
            holder.title = new TextView(context);
            holder.progress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            holder.progress.setMax(100);
            holder.status = new TextView(context);
            row.addView(holder.title);
            row.addView(holder.progress);
            row.addView(holder.status);
            row.setTag(holder);
            convertView = row;
        } else {
            holder = (Holder) convertView.getTag();
        }
        PolyvDownloadInfo info = data.get(position);
        // Same integer percent as isComplete, e.g. 512 of 2048 bytes gives 25.
        int percent = info.getTotal() != 0 ? (int) (info.getPercent() * 100 / info.getTotal()) : 0;
        holder.title.setText(info.getTitle());
        holder.progress.setProgress(percent);
        // The size shown comes from filesize, not from total.
        String size = Formatter.formatFileSize(context, info.getFilesize());
        String state;
        // 100 shows the complete label without asking the downloader. Otherwise the downloader's
        // live state picks the downloading or paused label, each with the percent.
        if (percent == 100) {
            state = "已完成";
        } else if (downloaderOf(info).isDownloading()) {
            state = "下载中 " + percent + "%";
        } else {
            state = "已暂停 " + percent + "%";
        }
        holder.status.setText(state + "  " + size);
        return convertView;
    }

    private static class Holder {
        TextView title;
        ProgressBar progress;
        TextView status;
    }
}
