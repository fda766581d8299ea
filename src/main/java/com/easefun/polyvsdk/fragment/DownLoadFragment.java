/*
 * A fragment that lists finished downloads and shows how much storage the cached videos use and
 * how much space is free. onCreateView binds the views, then initView fills lists through
 * onRefresh before the adapter is built, and wires a long-press delete and a
 * download-all/pause-all toggle. onRefresh reads every download record, keeps those whose progress
 * reaches 100 percent, sums their file sizes into total_size and writes the label. Separately,
 * runnable stores an image blob through PolyvImageSQLiteHelper and posts message 0 to mHandler,
 * which shows the first collected blob in mImage.
 */
package com.easefun.polyvsdk.fragment;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easefun.polyvsdk.R;
import com.easefun.polyvsdk.adapter.PolyvDownloadListViewAdapter;
import com.easefun.polyvsdk.bean.PolyvDownloadInfo;
import com.easefun.polyvsdk.bean.PolyvDownloadInfos;
import com.easefun.polyvsdk.database.PolyvDownloadSQLiteHelper;
import com.easefun.polyvsdk.database.PolyvImageSQLiteHelper;
import com.easefun.polyvsdk.util.BitmapDrawableByte;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class DownLoadFragment extends Fragment {
    private ListView lv_download;
    private RelativeLayout rl_bot;
    private TextView tv_downloadall;
    private TextView use_size;
    private PolyvDownloadListViewAdapter adapter;
    private List<PolyvDownloadInfo> lists;
    private PolyvImageSQLiteHelper mPolyvImageSQLiteHelper;
    /**
     * Holds the entries that were complete at the last onRefresh; it is cleared at the start of
     * each refresh.
     */
    private List<PolyvDownloadInfo> complete = new ArrayList<PolyvDownloadInfo>();
    private List<PolyvDownloadInfo> Caching = new ArrayList<PolyvDownloadInfo>();
    /**
     * Blobs collected by runnable; entries are added on each run and never cleared, and the
     * handler shows only index 0.
     */
    private List<byte[]> list = new ArrayList<byte[]>();

    private ImageView mImage;
    /**
     * Sum of filesize over the completed entries; onRefresh resets it and each delete lowers it.
     */
    private long total_size;
    private String mM1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_download_ok, container, false);
        mPolyvImageSQLiteHelper = PolyvImageSQLiteHelper.getInstance(getActivity());
        findIdAndNew(view);
        initView();
        mImage = (ImageView) view.findViewById(R.id.image);
        mPolyvImageSQLiteHelper.getAll();
        return view;
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Drawable pic = BitmapDrawableByte.getPic("http://img.zcool.cn/community/0142135541fe180000019ae9b8cf86.jpg@1280w_1l_2o_100sh.png");
            byte[] bitmapByte = BitmapDrawableByte.getBitmapByte(pic);
            PolyvDownloadInfos downLoadInfo = new PolyvDownloadInfos();
            downLoadInfo.setVid("123");
            downLoadInfo.setTotal(bitmapByte);
            downLoadInfo.setBitrate("http://img.zcool.cn/community/0142135541fe180000019ae9b8cf86.jpg@1280w_1l_2o_100sh.png");
            // isAdd checks by bitrate, the table's primary key, so a repeated run skips the insert
            // instead of failing on a duplicate key.
            if (!PolyvImageSQLiteHelper.getInstance(getActivity()).isAdd(downLoadInfo)) {
                PolyvImageSQLiteHelper.getInstance(getActivity()).insert(downLoadInfo);
            }
            LinkedList<PolyvDownloadInfos> all = PolyvImageSQLiteHelper.getInstance(getActivity()).getAll();
            for (int i = 0; i < all.size(); i++) {
                byte[] total = all.get(i).getTotal();
                list.add(total);
            }
            // mHandler uses the no-argument constructor, so it delivers on the looper of the
            // thread that created the fragment, where the ImageView can be updated.
            mHandler.sendEmptyMessage(0);
        }
    };
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // list.get(0) throws if list is empty, for example when getAll failed and returned
                // no rows.
                Drawable drawable = BitmapDrawableByte.ByteToDrawable(list.get(0));
                mImage.setImageDrawable(drawable);
            }
        }
    };

    private void findIdAndNew(View view) {
        lv_download = (ListView) view.findViewById(R.id.lv_download);
        rl_bot = (RelativeLayout) view.findViewById(R.id.rl_bot);
        // The download-all bar starts hidden, even though initView still gives it a click
        // listener.
        rl_bot.setVisibility(View.GONE);
        tv_downloadall = (TextView) view.findViewById(R.id.tv_downloadall);
        use_size = (TextView) view.findViewById(R.id.use_size);
        use_size.setVisibility(View.VISIBLE);

        // The same list instance is passed to the adapter, so later clear and addAll calls in
        // onRefresh are seen through notifyDataSetChanged.
        lists = new ArrayList<PolyvDownloadInfo>();
    }

    private void initView() {
        // Called with false because adapter is still null at this point; notify=true would call
        // notifyDataSetChanged on null.
        onRefresh(false);

        adapter = new PolyvDownloadListViewAdapter(lists, getActivity(), lv_download);
        // 把适配器对象加到 ListView 对象中
        lv_download.setAdapter(adapter);
        // 长按ListView 中的item 提示框
        lv_download.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                final PolyvDownloadInfo polyvDownloadInfo = lists.get(position);
                long percent = polyvDownloadInfo.getPercent();
                long total = polyvDownloadInfo.getTotal();
                int percentCompare = 0;
                // Guards against division by zero. For example, percent 512 with total 1024 gives
                // 50 and the "delete task" prompt; percent equal to total gives 100 and the
                // "delete cache" prompt.
                if (total != 0) {
                    percentCompare = (int) ((percent * 100) / total);
                }
                String message = "是否删除该任务";
                if (percentCompare == 100) {
                    message = "是否删除该缓存";
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("提示").setMessage(message).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String vid = lists.get(position).getVid();
                        // Removes every downloadlists row with this vid, then the adapter drops
                        // the task at the same position.
                        mPolyvImageSQLiteHelper.delete(vid);
                        adapter.deleteTask(position);
                        // Subtracting the deleted file's size keeps the label correct without
                        // reading the database again.
                        total_size = total_size - polyvDownloadInfo.getFilesize();
                        getUseSize();
                    }
                }).setNegativeButton(android.R.string.cancel, null).show();

                return true;
            }
        });

        rl_bot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected state records which action comes next: unselected starts all
                // downloads, selected pauses them.
                if (rl_bot.isSelected() == false) {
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
    }

    //在 SQLite 数据库 重新获取（刷新）已完成的数据 并在listView中显示
    public void onRefresh(boolean notify) {
        lists.clear();
        complete.clear();
        LinkedList<PolyvDownloadInfo> all = PolyvDownloadSQLiteHelper.getInstance(getActivity()).getAll();
        long complete_size = 0;
        for (int i = 0; i < all.size(); i++) {
            PolyvDownloadInfo polyvDownloadInfo = all.get(i);
            // getPercent is treated as the amount downloaded and is compared against total, not
            // read as a percentage.
            long downloadsize = polyvDownloadInfo.getPercent();
            long total = polyvDownloadInfo.getTotal();
            long filesize = polyvDownloadInfo.getFilesize();
            int percent = 0;
            if (total != 0) {
                // Integer division truncates: downloadsize 999 with total 1000 gives 99900 / 1000
                // = 99, so that entry is not counted as complete.
                percent = (int) ((downloadsize * 100) / total);
            }
            if (percent == 100) {
                complete_size = complete_size + filesize;
                complete.add(polyvDownloadInfo);
            }
        }
        // Only completed entries reach the list; partial downloads are left out of this view.
        lists.addAll(complete);

        total_size = complete_size;
        if (notify) {
            adapter.notifyDataSetChanged();
        }
        getUseSize();
    }

    private void getUseSize() {
        // Measures the internal data partition returned by Environment.getDataDirectory, not
        // external storage.
        long sd_free_size = Environment.getDataDirectory().getFreeSpace();
        long sd_total_size = Environment.getDataDirectory().getTotalSpace();
        String avilableSize = Formatter.formatFileSize(getActivity(), sd_free_size);
        String totalSize = Formatter.formatFileSize(getActivity(), sd_total_size);
        String useSize = Formatter.formatFileSize(getActivity(), sd_total_size - sd_free_size);
        String use_video_size = Formatter.formatFileSize(getActivity(), total_size);
        // 显示在界面中
        use_size.setText("已缓存" + use_video_size + "/剩余" + avilableSize + "可用");
    }
}
