/*
 * Shows a paged, pull-to-refresh list of courses whose source depends on the "type" argument:
 * "type_bixiu" loads through getSiJuJi and "type_online" through getOnlineData. The refresh
 * layout's delegate callbacks set the page state and start a request. The HTTP callback stores the
 * page in mList and posts one of three message codes. The handler then merges mList into
 * lesson_list and ends the refresh or load-more indicator. Tapping an item opens its detail, first
 * signing up through putSign for a required course the user hasn't joined, and returning from
 * another activity reloads the list.
 */
package com.torronex.pudong.compound.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.utils.DefineBAGRefreshWithLoadViewHolder;

import com.torronex.common.base.fragment.BaseFragment;
import com.torronex.common.listener.BiItemClickListener;
import com.torronex.common.utils.util.StringUtils;
import com.torronex.common.utils.util.ToastMng;
import com.torronex.common_ui.adapter.wrapper.EmptyWrapper;
import com.torronex.common_ui.utils.AlertHelper;
import com.torronex.http.api.service.HttpCallback;
import com.torronex.http.entity.course.CourseInfo;
import com.torronex.http.entity.course.xuankeZT.CourseXuanZTGet;
import com.torronex.http.entity.special.ResultBean;
import com.torronex.http.project.HttpServiceHomeCourse;
import com.torronex.http.project.HttpServiceManagerSpecial;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.config.Navigator;
import com.torronex.pudong.compound.polyv.adapter.MultiItemAdapter;
import com.torronex.pudong.compound.ui.detegate.XuankeZTDeletage;

import java.util.ArrayList;
import java.util.List;

public class FrgMoreZT extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private View mContentView;

    private RecyclerView recyler_list;
    private BGARefreshLayout bgaRl;
    /**
     * Backing list the adapter renders; it is changed only inside the handler's callback, cleared
     * on refresh and appended to on load more.
     */
    private List<CourseInfo> lesson_list = new ArrayList();
    /**
     * Latest page from the server, written by updateData and read by the handler when it processes
     * REQ_SUCCESS.
     */
    private List<CourseInfo> mList;
    private MultiItemAdapter multiItemAdapter;

    private EmptyWrapper<CourseInfo> mEmptyWrapper;
    private DefineBAGRefreshWithLoadViewHolder mDefineBAGRefreshWithLoadView;

    private AlertHelper alertHelper;

    /**
     * Message codes posted by updateData and the failure callbacks and dispatched in
     * handleMessage.
     */
    private final int REQ_SUCCESS = 0, REQ_EMPTY = 1, REQ_ERROR = 2;
    /**
     * 1 marks a pull refresh and 2 a load more; the handler uses it to choose between replacing
     * and appending and to pick which indicator to end.
     */
    private int refreshType = 1;
    /**
     * Page counter: reset to 0 by a refresh, incremented by each load more, and decremented again
     * when a load more fails.
     */
    private int PAGER = 1;
    private int PAGE_SIZE = 10;

    private String mType;

    public View initViews() {
        mContentView = View.inflate(getActivity(), R.layout.frg_search, null);
        // getArguments() must be non-null here; the type read decides which endpoint the refresh
        // callbacks call, and any other value sends no request.
        mType = getArguments().getString("type");
        initView();
        initRecyler();
        setBgaRefreshLayout();
        // The delegate is set in setBgaRefreshLayout before this point, so starting the refresh
        // here reaches onBGARefreshLayoutBeginRefreshing and loads the first page.
        if (bgaRl != null){
            bgaRl.beginRefreshing();
        }
        return mContentView;
    }

    /**
     * 请求数据
     */
    private void requestData(){
        // newPager is the item offset PAGER * PAGE_SIZE, e.g. 0 on refresh and 20 on the second
        // load more, and PAGE_SIZE items are requested from there.
        HttpServiceHomeCourse.getSiJuJi(newPager, PAGE_SIZE, new HttpCallback<CourseXuanZTGet>() {
            @Override
            public void success(CourseXuanZTGet data) {
                // Responses that arrive after the fragment is destroyed are dropped, so no message
                // reaches the views.
                if (isDestroyed()){
                    return;
                }
                updateData(data);
            }

            @Override
            public void fail(HttpError error) {
                if (isDestroyed()){
                    return;
                }
                handler.sendEmptyMessage(REQ_ERROR);
            }
        });
    }

    private void requestOnlineData(){
        // Same offset, page size and result handling as requestData, against the online endpoint.
        HttpServiceHomeCourse.getOnlineData(newPager, PAGE_SIZE, new HttpCallback<CourseXuanZTGet>() {
            @Override
            public void success(CourseXuanZTGet data) {
                if (isDestroyed()){
                    return;
                }
                updateData(data);
            }

            @Override
            public void fail(HttpError error) {
                if (isDestroyed()){
                    return;
                }
                handler.sendEmptyMessage(REQ_ERROR);
            }
        });
    }

    private void updateData(CourseXuanZTGet data){
        // A null body or a false code counts as an error; a successful call with a null or empty
        // list is REQ_EMPTY, which on load more means the end of the data.
        if (data != null && data.isCode()){
            mList = data.getData();
            if (mList != null && mList.size() > 0){
                handler.sendEmptyMessage(REQ_SUCCESS);
            } else {
                handler.sendEmptyMessage(REQ_EMPTY);
            }
        } else {
            handler.sendEmptyMessage(REQ_ERROR);
        }
    }

    /**
     * 初始化列表布局
     */
    private void initView(){
        recyler_list = (RecyclerView) mContentView.findViewById(R.id.recyler_list);
        bgaRl = (BGARefreshLayout) mContentView.findViewById(R.id.bga_rl);
    }

    /**
     * 初始化列表数据
     */
    private void initRecyler(){
        // The adapter holds lesson_list itself, so the handler only has to change that list and
        // notify.
        multiItemAdapter = new MultiItemAdapter(getActivity(), lesson_list);
        XuankeZTDeletage deletage = new XuankeZTDeletage(getActivity(), itemClickListener);
        multiItemAdapter.addItemViewDelegate(deletage);
        // The RecyclerView gets this wrapper around the multi-item adapter, with empty_load_error
        // as its empty layout, which is why the handler notifies both adapters.
        mEmptyWrapper = new EmptyWrapper<>(multiItemAdapter);
        mEmptyWrapper.setEmptyView(R.layout.empty_load_error);

        if (recyler_list != null){
            recyler_list.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyler_list.setAdapter(mEmptyWrapper);
        }
    }

    /**
     * 条目点击事件
     */
    BiItemClickListener itemClickListener = new BiItemClickListener() {
        @Override
        public void itemClick(Object itemOD, View view) {
            if (itemOD != null && itemOD instanceof CourseInfo){
                CourseInfo info = (CourseInfo) itemOD;
                // 必修课未报名时先报名，再进入详情
                if ("1.0".equals(""+ info.getIfmustclass()) || "1".equals(""+ info.getIfmustclass()) ){
                    // A required course already signed up for ("1") goes straight to the detail
                    // page; otherwise putSign runs first and the detail opens only if it succeeds.
                    if ("1".equals(info.getIfsignupclass())){
                        Navigator.startZTDetail(getActivity(), null, info);
                    } else {
                        sign(info);
                    }
                }else {
                    Navigator.startZTDetail(getActivity(), null, info);
                }
            }
        }
    };

    /**
     * 报名，成功后进入详情
     * @param info CourseInfo
     */
    private void sign(final CourseInfo info){
        // The loading dialog is kept in a field so both callbacks can dismiss it; each sign-up
        // creates a new one.
        alertHelper = new AlertHelper(getContext());
        alertHelper.showLoading();
        HttpServiceManagerSpecial.putSign(info.getId(), new HttpCallback<ResultBean>() {
            @Override
            public void success(ResultBean data) {
                if (isDestroyed()){
                    return;
                }
                if (alertHelper!= null){
                    alertHelper.dissmiss();
                }
                // A false outer code shows a generic request-failure toast; a true code with a
                // false result shows the server's message and stays on the list.
                if (data.isCode()){
                    if (data.getData().isResult()){
                        // This fragment is passed here, while the direct paths in the click
                        // listener pass null.
                        Navigator.startZTDetail(getActivity(), FrgMoreZT.this, info);
                    } else {
                        ToastMng.toastShow(data.getData().getMessage());
                    }
                }else{
                    ToastMng.toastShow("接口请求失败");
                }
            }

            @Override
            public void fail(HttpError error) {
                if (isDestroyed()){
                    return;
                }
                if (alertHelper!= null){
                    alertHelper.dissmiss();
                }
                ToastMng.toastShow("接口请求失败");
            }
        });
    }

    /**
     * 加载更多与下拉刷新
     */
    private void setBgaRefreshLayout(){
        bgaRl.setDelegate(this);
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadViewHolder(getActivity(), true, true);
        bgaRl.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        // Starts with the load-more label that the handler restores after each successful page.
        mDefineBAGRefreshWithLoadView.updateLoadingMoreText("加载更多");
    }

    /**
     * Offset sent to the server, recomputed from PAGER on every refresh or load more.
     */
    private int newPager = 0;
    /**
     * 刷新回调
     * @param refreshLayout
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh restarts paging at offset 0, and refreshType 1 makes the handler replace
        // lesson_list rather than append.
        refreshType = 1;
        PAGER = 0;
        newPager = 0;

        if (!StringUtils.isEmpty(mType)){
            if (mType.equals("type_bixiu")){
                requestData();
            } else if (mType.equals("type_online")){
                requestOnlineData();
            }
        }
    }

    /**
     * 加载更多回调
     * @param refreshLayout
     * @return
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        refreshType = 2;
        // Example: after a refresh PAGER is 0, so the first load more makes PAGER 1 and newPager
        // 10, and the second makes them 2 and 20.
        PAGER ++;
        newPager = PAGER*PAGE_SIZE;
        if (!StringUtils.isEmpty(mType)){
            if (mType.equals("type_bixiu")){
                requestData();
            } else if (mType.equals("type_online")){
                requestOnlineData();
            }
        }
        // Returning true tells the layout a load more is in progress; the handler ends it with
        // endLoadingMore once the request finishes.
        return true;
    }

    /**
     * 消息处理
     */
    private Handler handler = new Handler(new Handler.Callback() {

        // Handler(Callback) binds to the Looper of the thread that constructs the fragment, so
        // these cases run from that thread's message queue.
        @Override
        public boolean handleMessage(Message msg) {

            // Messages that arrive once the layout is gone are ignored.
            if (bgaRl == null){
                return false;
            }
            switch (msg.what) {
                case REQ_SUCCESS://成功
                    // Tagging happens before the merge, so it touches only the new page, not items
                    // already in lesson_list.
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setFileType("1");
                        mList.get(i).setOtherType("14");
                    }
                    // A refresh replaces the list; a load more appends the page to what is already
                    // shown.
                    if (refreshType == 1) {
                        lesson_list.clear();
                    }
                    lesson_list.addAll(mList);
                    multiItemAdapter.notifyDataSetChanged();

                    if (refreshType == 1) {
                        mEmptyWrapper.notifyDataSetChanged();
                        bgaRl.endRefreshing();
                    } else {
                        mEmptyWrapper.notifyDataSetChanged();
                        // Restores the label and image that REQ_EMPTY may have changed, so a page
                        // loaded after "no more data" shows the normal footer again.
                        mDefineBAGRefreshWithLoadView.updateLoadingMoreText("加载更多");
                        mDefineBAGRefreshWithLoadView.showLoadingMoreImg();
                        bgaRl.endLoadingMore();
                    }
                    break;
                case REQ_EMPTY://空列表
                    // On refresh an empty result clears the list; on load more the list is kept
                    // and the footer switches to the no-more-data text with its image hidden.
                    if (refreshType == 1) {
                        lesson_list.clear();
                        multiItemAdapter.notifyDataSetChanged();
                        mEmptyWrapper.notifyDataSetChanged();
                        bgaRl.endRefreshing();
                    } else {
                        mDefineBAGRefreshWithLoadView.updateLoadingMoreText("没有更多数据");
                        mDefineBAGRefreshWithLoadView.hideLoadingMoreImg();
                        bgaRl.endLoadingMore();
                    }
                    break;
                case REQ_ERROR://错误
                    if (refreshType == 1) {
                        bgaRl.endRefreshing();
                    } else {
                        // Undoing the increment makes the next load more ask for the same page:
                        // PAGER 2 failing drops back to 1, and the retry sets it to 2 again with
                        // offset 20.
                        PAGER--;
                        bgaRl.endLoadingMore();
                    }
                    break;
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from a started activity, whatever its codes, reloads the list from the first
        // page, so the sign-up state is fetched again.
        if (bgaRl != null){
            bgaRl.beginRefreshing();
        }
    }
}
