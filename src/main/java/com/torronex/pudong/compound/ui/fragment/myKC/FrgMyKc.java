/*
 * Shows the current user's courses from HttpServiceHomeCourse.getMyKC as a paged list with
 * pull-to-refresh and load-more driven by BGARefreshLayout. The layout's delegate callbacks set
 * refreshType and PAGER, then call requestData. Its callback turns each outcome into one of three
 * message codes for handler, which merges mReqList into lesson_list and ends the active animation.
 * A click on a loaded course opens its play detail screen, and any returning activity result
 * triggers a new refresh.
 */
package com.torronex.pudong.compound.ui.fragment.myKC;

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
import com.torronex.http.entity.course.myKC.MyKcGet;
import com.torronex.http.project.HttpServiceHomeCourse;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.config.Navigator;
import com.torronex.pudong.compound.polyv.adapter.MultiItemAdapter;
import com.torronex.pudong.compound.ui.detegate.XuankeKCDeletage;
import com.torronex.pudong.compound.ui.detegate.XuankeTitleDelegate;

import java.util.ArrayList;
import java.util.List;

public class FrgMyKc extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private View mContentView;
    private RecyclerView recyler_list;
    /**
     * Backing list handed to MultiItemAdapter when the adapter is built. The handler clears and
     * appends to this same instance, so assigning a new list here would leave the adapter showing
     * stale rows.
     */
    private List<CourseInfo> lesson_list = new ArrayList<>();
    private MultiItemAdapter multiItemAdapter;

    private String studentId;


    private BGARefreshLayout bgaRl;


    /**
     * Last page returned by the server, written in the HTTP callback and read by the handler on
     * REQ_SUCCESS.
     */
    private List<CourseInfo> mReqList;

    private DefineBAGRefreshWithLoadViewHolder mDefineBAGRefreshWithLoadView;
    private EmptyWrapper<CourseInfo> mEmptyWrapper;
    private final int REQ_SUCCESS = 0;
    private final int REQ_EMPTY = 1;
    private final int REQ_ERROR = 2;

    /**
     * 1 means pull-to-refresh, which replaces the list; 2 means load-more, which appends to it.
     */
    private int refreshType = 1;
    /**
     * One-based page number sent to getMyKC: reset to 1 on refresh, raised before each load-more
     * and lowered again if that load-more fails.
     */
    private int PAGER = 1;
    private int PAGE_SIZE = 10;

    @Override
    public View initViews() {
        mContentView = View.inflate(getActivity(), R.layout.frg_search, null);
        // initView must run before initRecyler and setBgaRefreshLayout, which use the views it
        // finds. The delegate must also be set before beginRefreshing, which calls
        // onBGARefreshLayoutBeginRefreshing to load page 1.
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

        HttpServiceHomeCourse.getMyKC("", PAGER, PAGE_SIZE, studentId, new HttpCallback<MyKcGet>() {
            @Override
            public void success(MyKcGet response) {
                // Results that arrive after the fragment is destroyed are dropped, so the handler
                // never touches dead views.
                if (isDestroyed()) {
                    return;
                }
                if (response != null && response.isCode() == true) {

                    // Only a non-empty list counts as data. A null payload or an empty list
                    // becomes REQ_EMPTY, while a false code or a failed call becomes REQ_ERROR.
                    if (response.getData() != null && response.getData() != null && response.getData().getDataList() != null && response.getData().getDataList().size() > 0) {

                        mReqList = response.getData().getDataList();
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

        // The wrapper supplies empty_load_error as the view for an empty list, which is why both
        // it and the inner adapter are notified after each change.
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
                // The handler stamps every loaded course with other type "18", so each one reaches
                // startPlayDetail; any other value is ignored.
                if (!StringUtils.isEmpty(courseInfo.getOtherType())) {
                    switch (courseInfo.getOtherType()) {
                        case "18":
                            Navigator.startPlayDetail(getActivity(), FrgMyKc.this, (CourseInfo) data);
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
                    // Each item gets file type "2" and other type "18" before display, and the
                    // click listener depends on the latter.
                    for (int i = 0; i < mReqList.size(); i++) {
                        mReqList.get(i).setFileType("2");
                        mReqList.get(i).setOtherType("18");
                    }
                    // Example: a refresh returning 10 courses leaves 10 rows; a following
                    // load-more returning 7 appends them, giving 17.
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
                        // Restores the load-more text and image, which an earlier empty page may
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
                        // Undoes the increment from onBGARefreshLayoutBeginLoadingMore so that a
                        // retry asks for the same page. PAGER goes from 2 to 3, the request fails
                        // and PAGER drops back to 2; the next pull asks for page 3 again.
                        PAGER -= 1;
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
                        // An empty load-more keeps the current rows, switches the footer text and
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
        // A refresh always restarts from page 1, which matches the handler's clear-and-replace on
        // refreshType 1.
        PAGER = 1;
        //在这里需要进行网络请求 根据refreshType分别进行不同操作
        requestData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // 上拉加载更多则请求下一页的数据添加上去
        refreshType = 2;
        PAGER += 1;
        requestData();
        // Returning true keeps the load-more state open; the handler closes it with endLoadingMore
        // in each of its three outcomes.
        return true;

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result, whatever its codes, reloads the list from page 1.
        if (bgaRl != null) {
            bgaRl.beginRefreshing();
        }
    }
}
