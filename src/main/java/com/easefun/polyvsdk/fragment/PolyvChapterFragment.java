/*
 * Shows a lesson's chapters from the host PolyvPlayerActivity's mModel in a RecyclerView and
 * selects the item to play. On creation it resumes the last recorded item for mLession_id; if
 * there is none, it plays the first item of the first chapter. Playing an item sends its vid, its
 * jiangyi list and a "chapter-title" label to OnRefreshJyListener, and marks it as the single
 * choice. The bottom bar switches to selection mode. Confirming saves the pages of each checked,
 * not yet downloaded item into the image database on a background thread, then opens
 * PolyvDownloadActivity.
 */
package com.easefun.polyvsdk.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torronex.common.utils.util.StringUtils;
import com.easefun.polyvsdk.R;
import com.easefun.polyvsdk.activity.PolyvDownloadActivity;
import com.easefun.polyvsdk.activity.PolyvPlayerActivity;
import com.easefun.polyvsdk.adapter.ChaperParentAdapter;
import com.easefun.polyvsdk.bean.LessionData;
import com.easefun.polyvsdk.bean.PolyvDownloadInfos;
import com.easefun.polyvsdk.database.PlayRecording;
import com.easefun.polyvsdk.database.PolyvDownloadSQLiteHelper;
import com.easefun.polyvsdk.database.PolyvImageSQLiteHelper;
import com.easefun.polyvsdk.database.PolyvRecordingHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 章节
 */

public class PolyvChapterFragment extends Fragment implements View.OnClickListener {
    /**
     * Assigned in onCreateView; not read anywhere in this class.
     */
    private PolyvDownloadSQLiteHelper downloadSQLiteHelper;
    private PolyvImageSQLiteHelper mPolyvImageSQLiteHelper;
    private RecyclerView recyler_list;
    private ChaperParentAdapter ParentAdapter;
    /**
     * The same list object is given to ChaperParentAdapter, so the adapter sees changes made here
     * after notifyDataSetChanged.
     */
    private List<LessionData.ChartpterBean> list = new ArrayList<>();
    /**
     * Must be set before onCreateView, because playVideo calls it without a null check.
     */
    private OnRefreshJyListener mOnRefreshJyListener;
    private RelativeLayout rl_bot;
    private LinearLayout ll_download, ll_center;
    private TextView tv_cancle, tv_all;
    private String mLession_id;
    private String Lession_name = "";
    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once and reused, but initView and initData still run on every
        // call, so a new adapter and new listeners replace the old ones.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_chapter_list, container, false);
        }
        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(getActivity());
        mPolyvImageSQLiteHelper = PolyvImageSQLiteHelper.getInstance(getActivity());
        initView(view);
        // Must follow initView, because initData uses ParentAdapter.
        initData();
        LinkedList<PlayRecording> all = PolyvRecordingHelper.getInstance(getActivity()).getAll();
        int parent_position = 0;
        int child_position = 0;
        String vid = "";
        // No break, so the last matching record wins; with no match, vid stays empty.
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).getLession_id().equals(mLession_id)) {
                parent_position = all.get(i).getParent_position();
                child_position = all.get(i).getChild_position();
                vid = all.get(i).getVid();
            }
        }
        // A blank vid means nothing was recorded; this falls back to item (0, 0) only if the first
        // chapter has a non-null first item.
        if (!StringUtils.isBlank(vid)) {
            playVideo(child_position, parent_position);
        }else {
            if (list != null && list.size() > 0) {
                List<LessionData.ChartpterBean.JiangBean> jiang = list.get(0).getJiang();
                if (jiang.size() > 0 && jiang.get(0) != null) {
                    playVideo(0, 0);
                }
            }
        }
        return view;
    }

    private void initData() {
        // The cast requires the host to be a PolyvPlayerActivity; with a null mModel the list
        // keeps whatever it held.
        PolyvPlayerActivity activity = (PolyvPlayerActivity) getActivity();
        LessionData mModel = activity.mModel;
        if (mModel != null) {
            String title = mModel.getTitle();
            list.clear();
            list.addAll(mModel.getChartpter());
            ParentAdapter.setLession_name(title);
        }
        ParentAdapter.notifyDataSetChanged();
    }

    private void initView(View view) {
        recyler_list = (RecyclerView) view.findViewById(R.id.recyler_list);
        ParentAdapter = new ChaperParentAdapter(getActivity(), list);
        recyler_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyler_list.setAdapter(ParentAdapter);


        /*下载控件整合*/
        rl_bot = (RelativeLayout) view.findViewById(R.id.rl_bot);
        ll_download = (LinearLayout) view.findViewById(R.id.ll_download);
        tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        tv_all = (TextView) view.findViewById(R.id.tv_all);
        ll_center = (LinearLayout) view.findViewById(R.id.ll_center);
        rl_bot.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
        tv_all.setOnClickListener(this);

        // The adapter reports the child position first, then the parent position, in the same
        // order playVideo takes them.
        ParentAdapter.setOnPalyListener(new ChaperParentAdapter.OnPalyListener() {
            @Override
            public void palyVideo(int chindPosition, int parentPisition) {
                playVideo(chindPosition, parentPisition);
            }

        });
    }

    private void playVideo(int chindPosition, int parentPisition) {
        // Both positions must be in range, or this throws before the listener is called.
        LessionData.ChartpterBean.JiangBean jiangBean = list.get(parentPisition).getJiang().get(chindPosition);
        String chaperTitle = list.get(parentPisition).getTitle();
        String title = jiangBean.getTitle();
        List<LessionData.ChartpterBean.JiangBean.JiangyiBean> jiangyi = jiangBean.getJiangyi();
        // The label joins the chapter title and the item title with "-", for example "Ch1-Intro".
        mOnRefreshJyListener.refreshJY(jiangBean.getVid(), jiangyi, chaperTitle + "-" + title);
        // Marks choice on every item across all chapters whose vid equals the played one, and
        // clears it on the rest. Items that share a vid are therefore all highlighted.
        for (int j = 0; j < list.size(); j++) {
            List<LessionData.ChartpterBean.JiangBean> jiang = list.get(j).getJiang();
            for (int i = 0; i < jiang.size(); i++) {
                if (jiang.get(i).getVid().equals(jiangBean.getVid())) {
                    jiang.get(i).setChoice(true);
                } else {
                    jiang.get(i).setChoice(false);
                }

            }
        }
        ParentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Turns on the adapter's checkbox mode and swaps the center bar for the download bar.
        if (id == R.id.rl_bot) {
            ParentAdapter.setIsVisible(true);
            ll_download.setVisibility(View.VISIBLE);
            ll_center.setVisibility(View.GONE);
        } else if (id == R.id.tv_all) {
            boolean choice = checkChoice();
            // Stops when nothing is both checked and not yet downloaded, so the thread never
            // starts with no work.
            if (!choice) {
                Toast.makeText(getActivity(), "请选择需要缓存的视频！", Toast.LENGTH_SHORT).show();
                return;
            }
            ParentAdapter.downloadSelected(true);
            ParentAdapter.setIsVisible(false);
            ll_download.setVisibility(View.GONE);
            ll_center.setVisibility(View.VISIBLE);
            ParentAdapter.notifyDataSetChanged();
            // The runnable reads list off the main thread while the adapter may still be drawing
            // it.
            new Thread(runnable).start();
        } else if (id == R.id.tv_cancle) {
            ParentAdapter.setIsVisible(false);
            ll_download.setVisibility(View.GONE);
            ll_center.setVisibility(View.VISIBLE);
            // Clears every checkbox so a later selection starts empty.
            ChoiceAll(false);
            ParentAdapter.setIsVisible(false);
        }
    }


    /**
     * Sets the checked flag on every item in every chapter to the given value, then redraws the
     * list.
     */
    public void ChoiceAll(boolean selected) {
        for (int j = 0; j < list.size(); j++) {
            List<LessionData.ChartpterBean.JiangBean> jiang = list.get(j).getJiang();
            for (int i = 0; i < jiang.size(); i++) {
                jiang.get(i).setChecked(selected);
            }
        }
        ParentAdapter.notifyDataSetChanged();
    }

    /**
     * Returns true on the first item that is checked and not downloaded; an empty list, or empty
     * chapters, gives false.
     */
    public boolean checkChoice() {
        for (int j = 0; j < list.size(); j++) {
            List<LessionData.ChartpterBean.JiangBean> jiang = list.get(j).getJiang();
            for (int i = 0; i < jiang.size(); i++) {
                if (jiang.get(i).isChecked() && !jiang.get(i).isDownLoad()) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Visits the same items that checkChoice accepts. For each page in an item's jiangyi list it
     * builds one PolyvDownloadInfos record.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            for (int j = 0; j < list.size(); j++) {
                List<LessionData.ChartpterBean.JiangBean> jiang = list.get(j).getJiang();
                for (int i = 0; i < jiang.size(); i++) {
                    boolean checked = jiang.get(i).isChecked();
                    String title = jiang.get(i).getTitle();
                    if (checked && !jiang.get(i).isDownLoad()) {
                        List<LessionData.ChartpterBean.JiangBean.JiangyiBean> jiangyi = jiang.get(i).getJiangyi();
                        for (int k = 0; k < jiangyi.size(); k++) {
                            LessionData.ChartpterBean.JiangBean.JiangyiBean jiangyiBean = jiangyi.get(k);
                            PolyvDownloadInfos polyvDownloadInfos = new PolyvDownloadInfos();
                            polyvDownloadInfos.setVid(jiang.get(i).getVid());
                            // The record carries page data in its fields: bitrate holds the page
                            // image, filesize holds the page index, and the title is "item-page".
                            polyvDownloadInfos.setBitrate(jiangyiBean.getImg());
                            polyvDownloadInfos.setFilesize(jiangyiBean.getPageindex());
                            polyvDownloadInfos.setTitle(title + "-" + jiangyiBean.getTitle());
                            // isAdd is checked first so that running the download again does not
                            // insert the same page twice.
                            if (!mPolyvImageSQLiteHelper.isAdd(polyvDownloadInfos)) {
                                mPolyvImageSQLiteHelper.insert(polyvDownloadInfos);
                            }
                        }
                    }
                }
            }
            FragmentActivity activity = getActivity();
            // The fragment may be detached by the time the loop finishes; the pages are still
            // saved, but no activity is opened.
            if (activity == null) {
                return;
            }
            Intent intent = new Intent(activity, PolyvDownloadActivity.class);
            // Starts PolyvDownloadActivity with the "two" extra set to a non-empty value.
            intent.putExtra("two", "two");
            activity.startActivity(intent);

        }
    };


    public interface OnRefreshJyListener {
        void refreshJY(String vid, List<LessionData.ChartpterBean.JiangBean.JiangyiBean> jiangyi, String chapter);
    }

    public void setOnRefreshJyListener(OnRefreshJyListener onRefreshJyListener) {
        mOnRefreshJyListener = onRefreshJyListener;
    }
}
