/*
 * Lists the download tasks that are not yet finished and lets the user delete them, start all or
 * pause all. onCreateView wires the views. onRefresh fills the shared lists from the download
 * database, and getVideo fetches missing file sizes in the background. The adapter is built on the
 * same lists object, so every later refresh changes that list in place. When the adapter reports a
 * finished item, the entry is dropped and, after 500 ms, mHandler tells the registered
 * ActivityLSitener.
 */
package com.easefun.polyvsdk.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easefun.polyvsdk.R;
import com.easefun.polyvsdk.Video;
import com.easefun.polyvsdk.activity.PolyvDownloadActivity;
import com.easefun.polyvsdk.adapter.PolyvDownloadListViewAdapter;
import com.easefun.polyvsdk.bean.PolyvDownloadInfo;
import com.torronex.common.utils.util.StringUtils;
import com.easefun.polyvsdk.database.PolyvDownloadSQLiteHelper;
import com.easefun.polyvsdk.database.PolyvImageSQLiteHelper;
import com.easefun.polyvsdk.util.BitmapDrawableByte;
import com.easefun.polyvsdk.vo.listener.PolyvVideoVOLoadedListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class DownLoadingFragment extends Fragment {
    private List<PolyvDownloadInfo> complete = new ArrayList<>();
    /**
     * Static, so every instance shares it; each onCreateView reassigns it, and getVideo's
     * callbacks use it.
     */
    private static PolyvDownloadSQLiteHelper downloadSQLiteHelper;
    /**
     * Scratch list that onRefresh clears and refills before copying it into lists.
     */
    private List<PolyvDownloadInfo> Caching = new ArrayList<>();
    private PolyvDownloadListViewAdapter adapter;                 //下载列表适配器
    private List<PolyvDownloadInfo> lists;                        //下载数据源
    private ActivityLSitener mActivityLSitener;
    private ListView lv_download;
    private RelativeLayout rl_bot;
    private TextView tv_downloadall;
    private PolyvImageSQLiteHelper mPolyvImageSQLiteHelper;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_download_ok, viewGroup, false);
        // Both helpers must be set before getVideo and the delete dialog use them.
        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(getActivity());
        mPolyvImageSQLiteHelper = PolyvImageSQLiteHelper.getInstance(getActivity());
        /* 获取控件并初始化 */
        findIdAndNew(view); //获取控件的ID值，并初始化一些数据
        initView();
        // Runs after initView because its callbacks call adapter.notifyDataSetChanged.
        getVideo();
        getHandout();
        return view;
    }

    /**
     * Hands the image database helper to BitmapDrawableByte.savePhoto, which does the actual work.
     */
    private void getHandout() {
        BitmapDrawableByte.savePhoto(mPolyvImageSQLiteHelper);
    }


    private void findIdAndNew(View view) {
        lv_download = (ListView) view.findViewById(R.id.lv_download);
        rl_bot = (RelativeLayout) view.findViewById(R.id.rl_bot);
        tv_downloadall = (TextView) view.findViewById(R.id.tv_downloadall);
        lists = new ArrayList<>(); //下载列表的数据源
        /* 首次进入 */
        if (!StringUtils.isEmpty(((PolyvDownloadActivity) getActivity()).mTwo)) {
            setDownClick();
        }
    }

    private void initView() {
        // Passes false because the adapter does not exist yet, so notifying it here would fail.
        onRefresh(false);
        adapter = new PolyvDownloadListViewAdapter(lists, getActivity(), lv_download);
        lv_download.setAdapter(adapter);
        lv_download.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(getActivity())
                        .setTitle("提示")
                        .setMessage("是否删除该任务")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // The vid is read first, while position still points at the
                                // long-pressed entry; it is then removed from the image database
                                // before the task goes.
                                String vid = lists.get(position).getVid();
                                mPolyvImageSQLiteHelper.delete(vid);
                                adapter.deleteTask(position);
                                // Hides the bottom bar if that was the last task.
                                setDownBt();
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null).show();
                return true;
            }
        });
        rl_bot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //全部暂停或者全部下载
                if (!rl_bot.isSelected()) {
                    adapter.downloadAll();
                    rl_bot.setSelected(true);
                    tv_downloadall.setText("暂停全部");
                } else {
                    adapter.pauseAll();
                    rl_bot.setSelected(false);
                    tv_downloadall.setText("下载全部");

                }
            }
        });
        adapter.setDownLoadSuccessListener(new PolyvDownloadListViewAdapter.DownLoadSuccessListener() {
            @Override
            public void downLoadSuccess(int position) {
                if (lists != null && lists.size() > 0) {
                    // Removes by the position the adapter reports; this assumes that index is
                    // still valid in lists.
                    lists.remove(position);
                    adapter.notifyDataSetChanged();
                }
                setDownBt();
                // A message with what 0 is the only one mHandler acts on; the delay lets the list
                // update before the activity refreshes.
                mHandler.sendEmptyMessageDelayed(0, 500);
            }
        });
    }

    /**
     * 首次进入某节课，默认处于全部下载状态，按钮显示"暂停全部"
     */
    public void setDownClick() {
        rl_bot.setSelected(true);
        tv_downloadall.setText("暂停全部");
    }

    /**
     * 创建一个Handler对象
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (mActivityLSitener != null) {
                    mActivityLSitener.onRefreshActivity();
                }
            }
        }
    };

    /**
     * Rebuilds lists from every database record whose progress is below 100%; pass true only once
     * the adapter exists.
     */
    public void onRefresh(boolean isNotify) {
        lists.clear();
        Caching.clear();
        LinkedList<PolyvDownloadInfo> all = PolyvDownloadSQLiteHelper.getInstance(getActivity()).getAll();
        for (int i = 0; i < all.size(); i++) {
            PolyvDownloadInfo polyvDownloadInfo = all.get(i);
            long percent = polyvDownloadInfo.getPercent();
            long total = polyvDownloadInfo.getTotal();
            // The math is long, so percent*100 does not overflow int. For example, 512 of 1024
            // gives 50 and 1023 of 1024 gives 99; both are kept. A total of 0 counts as 0%, so
            // that record also stays.
            int precent = total != 0 ? (int) (percent * 100 / total) : 0;
            if (precent != 100) {
                Caching.add(polyvDownloadInfo);
            }
        }
        lists.addAll(Caching);
        if (isNotify) {
            adapter.notifyDataSetChanged();
        }
        setDownBt();
    }

    /**
     * Shows the bottom bar only while at least one task is listed.
     */
    public void setDownBt() {
        if (lists != null && lists.size() > 0) {
            rl_bot.setVisibility(View.VISIBLE);
        } else {
            rl_bot.setVisibility(View.GONE);
        }
    }

    public interface ActivityLSitener {
        void onRefreshActivity();
    }

    public void setActivityLSitener(ActivityLSitener activityLSitener) {
        mActivityLSitener = activityLSitener;
    }


    /**
     * For each listed task whose file size is still 0, this loads the video's metadata. The
     * callback writes getFileSize(1) and the duration to the database, copies the size into the
     * entry and redraws the list. A null video leaves the entry unchanged.
     */
    public void getVideo() {
        for (int i = 0; i < lists.size(); i++) {
            final PolyvDownloadInfo polyvDownloadInfo = lists.get(i);
            if (polyvDownloadInfo.getFilesize() == 0) {
                Video.loadVideo(polyvDownloadInfo.getVid(), new PolyvVideoVOLoadedListener() {
                    @Override
                    public void onloaded(@Nullable Video video) {
                        if (video == null) {
                            return;
                        }
                        long fileSize = video.getFileSize(1);
                        String duration = video.getDuration();
                        downloadSQLiteHelper.updatefilesize(polyvDownloadInfo, video.getFileSize(1), duration);
                        polyvDownloadInfo.setFilesize(fileSize);
                        adapter.notifyDataSetChanged();

                    }
                });
            }
        }
    }
}
