/*
 * Drives a RecyclerView list with pull-to-refresh and load-more paging. A gesture on the refresh
 * layout sets loadTye and page and calls the subclass's getData. The subclass fills loadData and
 * posts LOAD_SUCCESS or LOAD_FAIL through sendHandlerMessage, and dealHandlerMessage then replaces
 * or extends data, notifies the adapter and ends the gesture. initView must run, usually from
 * init, before any message can be handled, because it creates the handler and wires up the adapter
 * and the refresh layout.
 */
package com.torronex.pudong.compound.ui.fragment.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.utils.DefineBAGRefreshWithLoadViewHolder;

import com.torronex.pudong.compound.R;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView抽象接口
 */

public abstract class BaseListFragment<T> extends BiBaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    public static final int LOAD_FAIL = -1;
    public static final int LOAD_SUCCESS = 0;
    protected RecyclerView mRvContent;
    protected BGARefreshLayout mViewRefresh;
    protected Handler handler;

    /**
     * 加载状态 0为下拉刷新 1为加载更多
     */
    public int loadTye = 0;
    /**
     * 当前页面数
     */
    public int page = 1;

    //RecyclerView的数据源
    public List<T> data;
    /**
     * Holds only the most recent page from getData, while data gathers the pages that have been
     * accepted.
     */
    public List<T> loadData;

    private boolean isLoadingMore;
    private DefineBAGRefreshWithLoadViewHolder defineBAGRefreshWithLoadView;
    private RecyclerView.Adapter adapter;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // A zero layout id selects the built-in list layout, and only on that path are mRvContent
        // and mViewRefresh found here. A subclass with its own layout must set them, for example
        // in bindView, or the list and refresh setup calls return early.
        int layout = getContentView();
        View contentView;
        if (layout == 0) {
            contentView = inflater.inflate(R.layout.fragment_base_list, container, false);
            mRvContent = (RecyclerView) contentView.findViewById(R.id.rv_content);
            mViewRefresh = (BGARefreshLayout) contentView.findViewById(R.id.view_refresh);
        } else {
            contentView = inflater.inflate(layout, container, false);
        }

        // The views are bound and the lists created before init, so init can call initView and use
        // data.
        bindView(contentView);

        initDatas();

        init();

        return contentView;
    }


    /**
     * 初始化数据源
     */
    protected void initDatas() {
        data = new ArrayList<>();
        loadData = new ArrayList<>();
    }

    /**
     * 设置开始刷新
     */
    public void startRefresh() {
        if (mViewRefresh != null) {
            mViewRefresh.beginRefreshing();
        }
    }

    /**
     * 设置是否可以下拉刷新
     */
    public void setPullDownRefreshEnable(boolean canPulldown) {
        if (mViewRefresh == null) {
            return;
        }
        mViewRefresh.setPullDownRefreshEnable(canPulldown);
    }

    /**
     * 初始化RecyclerView
     *
     * @param adapter
     * @param canPulldown     是否可以下拉刷新
     * @param isLoadingMore   是否可以加载更多
     */
    public void initView(RecyclerView.Adapter adapter, boolean canPulldown, boolean isLoadingMore) {
        initList(adapter);
        initRefresh(isLoadingMore, canPulldown);
        initHandler();
    }

    /**
     * 设置Handle
     */
    private void initHandler() {
        // The handler uses the looper of the thread that calls initView, so results sent from
        // another thread are handled on that one; returning false lets the Handler's own
        // handleMessage run afterwards.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                dealHandlerMessage(msg);
                return false;
            }
        });
    }

    /**
     * 处理Handle消息
     *
     * @param msg
     */
    public void dealHandlerMessage(Message msg) {
        switch (msg.what) {
            case LOAD_SUCCESS://数据获取成功
                if (mViewRefresh != null && defineBAGRefreshWithLoadView != null) {
                    // A refresh replaces the whole list with the first page: 20 old items and 10
                    // loaded items leave 10.
                    if (loadTye == 0) {
                        data.clear();
                        data.addAll(loadData);
                        adapter.notifyDataSetChanged();
                        mViewRefresh.endRefreshing();
                    } else {
                        if (loadData == null) {
                            loadData = new ArrayList<T>();
                        }
                        // An empty page during load more means nothing is left to fetch, so only
                        // the footer text changes and data stays as it is.
                        if (loadData.size() == 0) {
                            defineBAGRefreshWithLoadView.updateLoadingMoreText("没有更多数据");
                        } else {
                            defineBAGRefreshWithLoadView.updateLoadingMoreText("加载更多");
                            //追加新数据
                            data.addAll(loadData);
                            adapter.notifyDataSetChanged();
                        }
                        mViewRefresh.endLoadingMore();
                    }
                }
                break;
            case LOAD_FAIL:
                if (mViewRefresh != null && defineBAGRefreshWithLoadView != null) {
                    if (loadTye == 0) {
                        mViewRefresh.endRefreshing();
                    } else {
                        mViewRefresh.endLoadingMore();
                        // This undoes the increment from initLoadMoreParam so the same page is
                        // requested again; if page 3 moves to 4 and the load fails, page goes back
                        // to 3.
                        page--;//加载更多失败，页面减一
                    }
                }
                break;
        }
        // Runs for every message, including ids other than the two load results, so subclasses can
        // handle their own message types.
        otherAction(msg);
    }

    public void otherAction(Message msg) {

    }

    /**
     * 初始化RecyclerView
     *
     * @param adapter
     */
    public void initList(RecyclerView.Adapter adapter) {
        // Stored before the null check so dealHandlerMessage can still notify it.
        this.adapter = adapter;
        if (mRvContent == null) {
            return;
        }
        mRvContent.setAdapter(adapter);
        mRvContent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    /**
     * 初始化BGARefresh
     *
     * @param isLoadingMore 是否可以加载更多
     */
    public void initRefresh(boolean isLoadingMore, boolean canPulldown) {
        this.isLoadingMore = isLoadingMore;
        if (mViewRefresh == null) {
            return;
        }
        // dealHandlerMessage skips every list update while this holder is null, which is the case
        // when no refresh layout exists.
        defineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadViewHolder(getContext(), isLoadingMore, canPulldown);
        mViewRefresh.setDelegate(this);
        mViewRefresh.setRefreshViewHolder(defineBAGRefreshWithLoadView);
        if (isLoadingMore) {
            defineBAGRefreshWithLoadView.updateLoadingMoreText("加载更多");
        }
    }

    /**
     * Handler 发送消息
     *
     * @param msg 发送消息
     */
    public void sendHandlerMessage(int msg) {
        // Messages are dropped before initView creates the handler and after onDestroyView clears
        // it.
        if (handler != null) {
            handler.sendEmptyMessage(msg);
        }
    }

    /**
     * 初始化下拉刷新参数
     */
    protected void initRefreshParam() {
        loadTye = 0;
        page = 1;
    }

    /**
     * 初始化加载更多参数
     */
    protected void initLoadMoreParam() {
        loadTye = 1;
        // Moves to the next page before getData runs, so getData reads the page to request from
        // this field.
        page++;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        //刷新数据
        initRefreshParam();
        getData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        //加载更多数据
        initLoadMoreParam();
        getData();
        // getData runs whatever the flag is; the refresh layout gets back the value that was
        // passed to initRefresh.
        return isLoadingMore;
    }

    @Override
    public int getContentView() {
        return 0;
    }

    @Override
    public void onReCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(handler != null){
            // A null token removes every pending message, so no result is handled after the view
            // is gone, and clearing the field makes later sends do nothing.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * 初始化
     */
    public abstract void init();

    /**
     * 获取数据
     */
    public abstract void getData();
}
