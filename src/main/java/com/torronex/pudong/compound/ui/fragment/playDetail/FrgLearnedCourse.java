/*
 * Shows a paged list of courses the user has learned, inside a pull-to-refresh layout. initViews
 * finds the views, makes this fragment the refresh delegate, and wraps a MultiItemAdapter in an
 * EmptyWrapper. The first time the fragment becomes visible, refresh starts the layout's refresh.
 * The layout then calls back into onBGARefreshLayoutBeginRefreshing, which resets the offset and
 * calls getListData. The HTTP callback changes lesson_list and posts a result code to mHandler,
 * which redraws the adapters and stops the refresh or load-more animation. The isRefresh flag is
 * shared by all three steps and decides whether the list is cleared and which animation ends.
 */
package com.torronex.pudong.compound.ui.fragment.playDetail;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.utils.DefineBAGRefreshWithLoadViewHolder;

import com.torronex.common.base.fragment.BaseFragment;
import com.torronex.common.listener.BiItemClickListener;
import com.torronex.common_ui.adapter.wrapper.EmptyWrapper;
import com.torronex.http.api.service.HttpCallback;
import com.torronex.http.entity.course.CourseInfo;
import com.torronex.http.entity.course.detail.MyLearnedCourse;
import com.torronex.http.project.HttpServiceManagerLesson;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.polyv.adapter.MultiItemAdapter;
import com.torronex.pudong.compound.polyv.delegate.PlayTabListDeletage;

import java.util.ArrayList;
import java.util.List;

public class FrgLearnedCourse extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private RecyclerView recyler_list;

    private BGARefreshLayout bgaRl;

    /**
     * Kept as a field so the footer text and image can be changed after setup, which happens when
     * a load-more returns no rows.
     */
    private DefineBAGRefreshWithLoadViewHolder mDefineBAGRefreshWithLoadView;
    /**
     * Shows the empty_load_error layout instead of rows while the wrapped adapter has nothing to
     * show.
     */
    private EmptyWrapper<CourseInfo> mEmptyWrapper;

    /**
     * Backing list handed to the adapter. The code only clears it or appends to it and never
     * reassigns it.
     */
    private List<CourseInfo> lesson_list = new ArrayList<>();
    private MultiItemAdapter multiItemAdapter;
    /**
     * Request start value, reset to 0 on refresh and set to the current list size on
     * load-more.
     */
    private int pageindex = 0;
    /**
     * Row count sent with every request; paging advances by the current list size rather than by
     * this value.
     */
    private int pagesize = 20;
    /**
     * Guards setUserVisibleHint so the automatic refresh happens only on the first time the
     * fragment is shown.
     */
    private boolean isFirst = true;
    /**
     * True for a pull-down refresh and false for a load-more; it is read later by the HTTP
     * callback and the handler.
     */
    private boolean isRefresh = false;

    @Override
    public View initViews() {
        View view = View.inflate(getActivity(), R.layout.frg_learned_course, null);
        // initView must run before setBgaRefreshLayout, which uses bgaRl without a null check.
        initView(view);
        setBgaRefreshLayout();
        initRecyler();
        return view;
    }

    private void initRecyler() {

        multiItemAdapter = new MultiItemAdapter(getActivity(),lesson_list);
        PlayTabListDeletage itemViewDelegate = new PlayTabListDeletage(getActivity(), itemClickListener);
        multiItemAdapter.addItemViewDelegate(itemViewDelegate);
        // The raw EmptyWrapper constructor is used here, so the assignment to the typed field is
        // unchecked.
        mEmptyWrapper = new EmptyWrapper(multiItemAdapter);
        mEmptyWrapper.setEmptyView(R.layout.empty_load_error);
        if (recyler_list != null) {
            recyler_list.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyler_list.setAdapter(mEmptyWrapper);
        }
    }

    private void initView(View view) {
        recyler_list = (RecyclerView) view.findViewById(R.id.recyler_list);
        bgaRl = (BGARefreshLayout) view.findViewById(R.id.bga_rl);
    }

    private void setBgaRefreshLayout()
    {
        //为刷新控件设置代理这个代理需要实现BGARefreshLayout的两个绩效法，这样就可以监听刷新操作的进行
        bgaRl.setDelegate(this);
        // 设置BGARefreshLyout刷新控件的样式，也就是下拉刷新和上拉加载的ui的集合
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadViewHolder(getActivity(), true,true);
        bgaRl.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        // Initial footer label; a load-more that returns no rows replaces it in handleMessage case
        // 1.
        mDefineBAGRefreshWithLoadView.updateLoadingMoreText("加载更多");
    }


    /**
     * Fetches the page that starts at pageindex and reports back through mHandler: 0 when rows
     * were added, 1 when a page came back empty, 2 when the request failed or was rejected.
     */
    public void getListData()
    {
        HttpServiceManagerLesson.getAllLearned(pageindex,pagesize, new HttpCallback<MyLearnedCourse>() {
            @Override
            public void success(MyLearnedCourse data) {
                // The response can arrive after the fragment is gone, so nothing is touched in
                // that case.
                if(isDestroyed()) return;
                // The list is cleared on refresh before the response is checked, so the first page
                // replaces the old content instead of being added after it.
                if (isRefresh) {
                    lesson_list.clear();
                }

                // A response counts as success only when it is non-null and isCode() returns true.
                if (data != null && data.isCode()) {
                    if (data.getData() != null && data.getData().size() > 0) {
                        List<CourseInfo> list = data.getData();
                        lesson_list.addAll(list);
                        mHandler.sendEmptyMessage(0);

                    }else{
                        mHandler.sendEmptyMessage(1);
                    }
                }else{
                    mHandler.sendEmptyMessage(2);
                }
            }

            @Override
            public void fail(HttpError error) {
                if(isDestroyed()) return;
                mHandler.sendEmptyMessage(2);
            }
        });
    }
    /**
     * Does nothing before initViews has run. Otherwise it leads, through the delegate callback, to
     * a request with offset 0.
     */
    public void  refresh()
    {
        if(bgaRl != null)
            bgaRl.beginRefreshing();
    }
    /**
     * A no-argument Handler is bound to the looper of the thread that creates this fragment, so
     * handleMessage runs on that thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Both the inner adapter and the wrapper are notified, so the wrapper can
                    // switch between rows and the empty view.
                    multiItemAdapter.notifyDataSetChanged();
                    mEmptyWrapper.notifyDataSetChanged();
                    if (isRefresh) {
                        if (bgaRl != null)
                            bgaRl.endRefreshing();
                    } else {
                        if (bgaRl != null)
                            bgaRl.endLoadingMore();
                    }
                    break;
                case 1:
                    multiItemAdapter.notifyDataSetChanged();
                    mEmptyWrapper.notifyDataSetChanged();
                    if (isRefresh) {
                        if (bgaRl != null)
                            bgaRl.endRefreshing();
                    } else {
                        if (bgaRl != null)
                            bgaRl.endLoadingMore();
                        // Only a load-more that returns no rows changes the footer to the
                        // no-more-data text and hides its spinner image; an empty refresh just
                        // stops the header animation.
                        mDefineBAGRefreshWithLoadView.updateLoadingMoreText("没有更多数据");
                        mDefineBAGRefreshWithLoadView.hideLoadingMoreImg();
                    }
                    break;
                case 2:
                    // A failure message does not say which gesture started it, so both animations
                    // are stopped.
                    if (bgaRl != null) {
                        bgaRl.endRefreshing();
                        bgaRl.endLoadingMore();
                    }
                    break;
            }

        }
    };
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isFirst) {
            isFirst = false;
            refresh();
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh always restarts from offset 0.
        isRefresh = true;
        pageindex = 0;
        getListData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        isRefresh = false;

        // The offset is the number of rows already loaded. For example, after two full pages the
        // size is 40, so the next request asks for rows starting at 40 with pagesize 20.
        int size = lesson_list.size();
        pageindex = size;
        getListData();
        // Returning true tells BGARefreshLayout that loading more has started; mHandler ends it
        // later.
        return true;
    }
    BiItemClickListener itemClickListener = new BiItemClickListener() {
        @Override
        public void itemClick(Object t, View view) {

        }
    };
}
