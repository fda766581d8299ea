/*
 * Shows the current user's courses from HttpServiceHomeCourse.getMySC as a paged list with
 * pull-to-refresh and load-more driven by BGARefreshLayout. Paging is by record offset: newPager
 * is the zero-based PAGER times PAGE_SIZE. The delegate callbacks set refreshType, PAGER and
 * newPager before requestData, and the HTTP callback maps each outcome to a message code for
 * handler. The handler merges mReqList into lesson_list and ends the active animation. Loaded
 * courses are tagged with other type "20", the value the click listener opens in the play detail
 * screen.
 */
package com.torronex.pudong.compound.ui.fragment.mySC;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.utils.DefineBAGRefreshWithLoadViewHolder;

import com.torronex.UserSession;
import com.torronex.common.base.fragment.BaseFragment;
import com.torronex.common.listener.BiItemClickListener;
import com.torronex.common.utils.util.StringUtils;
import com.torronex.common_ui.adapter.wrapper.EmptyWrapper;
import com.torronex.http.api.service.HttpCallback;
import com.torronex.http.entity.course.CourseInfo;
import com.torronex.http.entity.course.normalCourse.NormalCourseGet;
import com.torronex.http.project.HttpServiceHomeCourse;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.config.Navigator;
import com.torronex.pudong.compound.polyv.adapter.MultiItemAdapter;
import com.torronex.pudong.compound.ui.detegate.XuankeKCDeletage;
import com.torronex.pudong.compound.ui.detegate.XuankeTitleDelegate;

import java.util.ArrayList;
import java.util.List;

public class FrgMySC extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private View mContentView;
    private RecyclerView recyler_list;

    /**
     * Backing list shared with MultiItemAdapter; the handler changes this instance in place, so it
     * must not be reassigned.
     */
    private List<CourseInfo> lesson_list = new ArrayList<>();
    private MultiItemAdapter multiItemAdapter;

    private String studentId;

    private BGARefreshLayout bgaRl;


    private List<CourseInfo> mReqList;

    private DefineBAGRefreshWithLoadViewHolder mDefineBAGRefreshWithLoadView;
    private EmptyWrapper<CourseInfo> mEmptyWrapper;
    private final int REQ_SUCCESS = 0;
    private final int REQ_EMPTY = 1;
    private final int REQ_ERROR = 2;

    /**
     * 1 means pull-to-refresh, which replaces rows; 2 means load-more, which appends them.
     */
    private int refreshType = 1;
    /**
     * Zero-based page index. newPager is derived from it wherever it changes, so the two must be
     * updated together.
     */
    private int PAGER = 0;
    private int PAGE_SIZE = 10;
    /**
     * Record offset actually sent to getMySC. With PAGE_SIZE 10, page 0 gives 0, page 1 gives 10
     * and page 2 gives 20.
     */
    private int newPager = 0;

    @Override
    public View initViews() {
        mContentView = View.inflate(getActivity(), R.layout.frg_search, null);
        // initView must run before initRecyler and setBgaRefreshLayout, which use its views. The
        // delegate must be set before beginRefreshing starts the first load.
        initParam();
        initView();
        initRecyler();
        setBgaRefreshLayout();
        if (bgaRl != null) {
            bgaRl.beginRefreshing();
        }
        return mContentView;
    }

    private void initParam() {
        Intent intent = getActivity().getIntent();

        if (StringUtils.isEmpty(UserSession.getInstance().getUser().getStudentId())) {

            studentId = "";
        } else {
            studentId = UserSession.getInstance().getUser().getStudentId();
        }

    }

    private void requestData() {


        HttpServiceHomeCourse.getMySC(newPager, PAGE_SIZE, studentId, new HttpCallback<NormalCourseGet>() {
            @Override
            public void success(NormalCourseGet response) {
                // Results arriving after the fragment is destroyed are dropped, so no view is
                // touched.
                if (isDestroyed()) {
                    return;
                }
                if (response != null && response.isCode() == true) {

                    // The payload is the list itself. A null or empty list becomes REQ_EMPTY,
                    // while a false code or a failed call becomes REQ_ERROR.
                    if (response.getData() != null && response.getData().size() > 0) {

                        mReqList = response.getData();
                        if (mReqList != null && mReqList.size() > 0) {
                            handler.sendEmptyMessage(REQ_SUCCESS);
                        } else {
                            handler.sendEmptyMessage(REQ_EMPTY);
                        }
                    } else {
                        handler.sendEmptyMessage(REQ_EMPTY);
                    }
                } else {
                    handler.sendEmptyMessage(REQ_ERROR);
                }

            }

            @Override
            public void fail(HttpError error) {
                if (isDestroyed()) {
                    return;
                }
                handler.sendEmptyMessage(REQ_ERROR);
            }
        });
    }


    private void initView() {
        recyler_list = mContentView.findViewById(R.id.recyler_list);
        bgaRl = mContentView.findViewById(R.id.bga_rl);
    }

    private void initRecyler() {
        multiItemAdapter = new MultiItemAdapter(getActivity(), lesson_list);
        XuankeTitleDelegate xuankeTitleDelegate = new XuankeTitleDelegate(itemClickListener);
        XuankeKCDeletage xuankeKCDeletage = new XuankeKCDeletage(getActivity(), itemClickListener);
        multiItemAdapter.addItemViewDelegate(xuankeTitleDelegate);
        multiItemAdapter.addItemViewDelegate(xuankeKCDeletage);

        // The wrapper supplies empty_load_error as the view for an empty list, so it is notified
        // along with the inner adapter.
        mEmptyWrapper = new EmptyWrapper<>(multiItemAdapter);
        mEmptyWrapper.setEmptyView(R.layout.empty_load_error);


        if (recyler_list != null) {
            recyler_list.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyler_list.setAdapter(mEmptyWrapper);
        }

    }

    private void setBgaRefreshLayout() {
        bgaRl.setDelegate(this);
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadViewHolder(getActivity(), true, true);
        bgaRl.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mDefineBAGRefreshWithLoadView.updateLoadingMoreText("加载更多");
    }


    BiItemClickListener itemClickListener = new BiItemClickListener() {
        @Override
        public void itemClick(Object data, View item) {
            if (data != null && data instanceof CourseInfo) {
                CourseInfo courseInfo = (CourseInfo) data;
                // The handler stamps every loaded course with other type "20", so each one reaches
                // startPlayDetail; other values do nothing.
                if (!StringUtils.isEmpty(courseInfo.getOtherType())) {
                    switch (courseInfo.getOtherType()) {
                        case "20":
                            Navigator.startPlayDetail(getActivity(), FrgMySC.this, (CourseInfo) data);
                            break;
                    }
                }
            }
        }
    };


    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            //结束下拉刷新
            if (bgaRl == null) {
                return false;
            }
            switch (msg.what) {
                case REQ_SUCCESS:
                    // Each item gets file type "2" and other type "20" before display, and the
                    // click listener relies on the latter.
                    for (int i = 0; i < mReqList.size(); i++) {
                        mReqList.get(i).setFileType("2");
                        mReqList.get(i).setOtherType("20");
                    }
                    // Example: a refresh returning 10 courses gives 10 rows; a following load-more
                    // returning 4 appends them for 14.
                    if (refreshType == 1) {
                        lesson_list.clear();
                    }
                    lesson_list.addAll(mReqList);
                    multiItemAdapter.notifyDataSetChanged();
                    if (refreshType == 1) {
                        mEmptyWrapper.notifyDataSetChanged();
                        bgaRl.endRefreshing();
                    } else {
                        mEmptyWrapper.notifyDataSetChanged();
                        // Restores the load-more text and image that an earlier empty page may
                        // have replaced.
                        mDefineBAGRefreshWithLoadView.updateLoadingMoreText("加载更多");
                        mDefineBAGRefreshWithLoadView.showLoadingMoreImg();
                        bgaRl.endLoadingMore();
                    }
                    break;
                case REQ_ERROR:
                    if (refreshType == 1) {
                        bgaRl.endRefreshing();
                    } else {
                        // Undoes the load-more step so a retry requests the same offset. PAGER
                        // goes from 1 to 2 with offset 20; the call fails, PAGER returns to 1 and
                        // the offset to 10; the next pull recomputes 20.
                        PAGER -= 1;
                        newPager = PAGER * PAGE_SIZE;
                        bgaRl.endLoadingMore();
                    }
                    break;
                case REQ_EMPTY:
                    if (refreshType == 1) {
                        lesson_list.clear();
                        multiItemAdapter.notifyDataSetChanged();
                        mEmptyWrapper.notifyDataSetChanged();
                        bgaRl.endRefreshing();
                    } else {
                        // An empty load-more keeps the current rows, changes the footer text and
                        // hides its image.
                        mDefineBAGRefreshWithLoadView.updateLoadingMoreText("没有更多数据");
                        mDefineBAGRefreshWithLoadView.hideLoadingMoreImg();
                        bgaRl.endLoadingMore();
                    }
                    break;
            }
            return false;
        }
    });

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        refreshType = 1;
        // Both values restart at 0 so the refresh fetches from the first record, matching the
        // handler's clear-and-replace.
        PAGER = 0;
        newPager = 0;
        //在这里需要进行网络请求 根据refreshType分别进行不同操作
        requestData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // 上拉加载更多则请求下一页的数据添加上去
        refreshType = 2;
        // Raised first so the offset on the next line uses the new page: from PAGER 0 this gives 1
        // and an offset of 10.
        PAGER += 1;
        // the service takes a record offset rather than a page number
        newPager = PAGER * PAGE_SIZE;
        requestData();
        // Returning true keeps the load-more state open until the handler calls endLoadingMore.
        return true;

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result, whatever its codes, reloads from the first record.
        if (bgaRl != null) {
            bgaRl.beginRefreshing();
        }
    }
}
