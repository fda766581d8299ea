/*
 * Displays a searchable, paged course list in a pull-to-refresh layout, with its filters taken
 * from the host activity's Intent. initViews inflates the layout, reads the filters and the
 * student id, builds the adapter, wires the refresh layout and starts a refresh. The refresh
 * callbacks set refreshType and PAGER and call requestData, whose HTTP callback posts one of three
 * codes to handler. handler then replaces or appends lesson_list and ends the matching indicator.
 * refreshType, PAGER and mReqList are shared between these steps, so handler reads each result
 * using whatever mode the last refresh callback set. Returning from a launched activity triggers a
 * reload from the first page.
 */
package com.torronex.pudong.compound.ui.fragment.normal;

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
import com.torronex.http.entity.course.xuankeKC.CourseXuanKCGet;
import com.torronex.http.project.HttpServiceHomeCourse;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.config.Navigator;
import com.torronex.pudong.compound.polyv.adapter.MultiItemAdapter;
import com.torronex.pudong.compound.ui.detegate.XuankeKCDeletage;
import com.torronex.pudong.compound.ui.detegate.XuankeTitleDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程列表
 */
public class FrgNormalKC extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private RecyclerView recyler_list;//课程列表

    private BGARefreshLayout bgaRl;// 刷新控件

    private MultiItemAdapter multiItemAdapter;//多种选择

    private EmptyWrapper<CourseInfo> mEmptyWrapper;// 加载数据为空页面

    /**
     * Backing list for the adapter; handler clears it on a refresh and appends to it on load-more.
     */
    private List<CourseInfo> lesson_list = new ArrayList<>();// 课程列表

    private DefineBAGRefreshWithLoadViewHolder mDefineBAGRefreshWithLoadView;//刷新类

    /**
     * Intent extra keys read in initParam; an absent or empty string extra leaves the default in
     * place.
     */
    public static final String SEARCHTYPE = "searchType";//搜索类型 参数key

    public static final String KEYWORD = "keyword";//课程搜索的内容 参数key

    public static final String FIRSTCATALOGID = "firstCatalogId";//一级目录 参数key

    public static final String SECONDCATALOGID = "secondCatalogId";//二级目录 参数key

    /**
     * Sent as a string, e.g. 1 becomes "1"; read from the Intent with 1 as the fallback.
     */
    private int currSearchType = 1;//当前搜索类型 默认1

    private String currKey = "";//当前搜索内容 默认空字符串

    private String currFirstCatalogId = "";//当前一级目录  默认空字符串

    private String currSecondCatalogId = "";//当前二级目录 默认空字符串

    /**
     * Handed from the request callback to handler; it is only assigned when the response holds at
     * least one course, and only case 0 reads it.
     */
    private List<CourseInfo> mReqList;//请求返回来的课程列表list

    private View mContentView; //根布局

    private String studentId;//学生id

    @Override
    public View initViews() {
        mContentView = View.inflate(getActivity(), R.layout.frg_search, null);
        initParam();//初始化参数
        initView();//初始化控件
        initRecyler();//初始化recyler_list
        setBgaRefreshLayout();//初始化刷新控件
        // Starting the refresh here issues the first request; the layout is configured just before
        // so that its delegate is already attached.
        if (bgaRl != null) {
            bgaRl.beginRefreshing();
        }
        return mContentView;
    }

    //初始化 参数
    private void initParam() {
        // A keyword or catalog id overwrites its default only when it is non-empty; the search
        // type is always read, falling back to 1 when the extra is missing.
        if (getActivity().getIntent() != null) {
            if (!StringUtils.isEmpty(getActivity().getIntent().getStringExtra(KEYWORD))) {
                currKey = getActivity().getIntent().getStringExtra(KEYWORD);
            }
            currSearchType = getActivity().getIntent().getIntExtra(SEARCHTYPE, 1);
            String firstCatalogId = getActivity().getIntent().getStringExtra(FIRSTCATALOGID);
            if (!StringUtils.isEmpty(firstCatalogId)) {
                currFirstCatalogId = firstCatalogId;
            }

            String secondCatalogId = getActivity().getIntent().getStringExtra(SECONDCATALOGID);
            if (!StringUtils.isEmpty(secondCatalogId)) {
                currSecondCatalogId = secondCatalogId;
            }

        }

        //初始化学生的id
        studentId = StringUtils.isEmpty(UserSession.getInstance().getUser().getStudentId()) ? ""
                : UserSession.getInstance().getUser().getStudentId();

    }

    /**
     * Values for msg.what; handler's cases use the literals 0, 1 and 2, which must stay equal to
     * these.
     */
    private final int REQ_SUCCESS = 0, REQ_EMPTY = 1,
            REQ_ERROR = 2;//请求的类型 正确 空 异常
    //默认下拉刷新    1 加载更多 2
    private int refreshType = 1;//刷新类型

    /**
     * One-based page number; the refresh callback resets it to 1, and load-more advances it before
     * sending the request.
     */
    private int PAGER = 1;// 当前页数  默认第一页

    /**
     * Fixed at 10 and sent as "10".
     */
    private int PAGE_SIZE = 10;//分页 每页总数

    //请求课程列表数据
    private void requestData() {
        // Every number is sent as a string, e.g. page 3 goes as "3".
        HttpServiceHomeCourse.getKcData(currSearchType + "", currKey
                , currFirstCatalogId, currSecondCatalogId, "" + PAGER, PAGE_SIZE + "", studentId, new HttpCallback<CourseXuanKCGet>() {
                    @Override
                    public void success(CourseXuanKCGet response) {
                        if (isDestroyed()){
                            return;
                        }
                        // A false or missing code reports an error, and a valid response with a
                        // null or empty list reports empty, so handler's case 0 only ever sees a
                        // non-empty mReqList.
                        if (response != null && response.isCode()) {
                            if (response.getData() != null && response.getData() != null
                                    && response.getData().getList() != null
                                    && response.getData().getList().size() > 0) {
                                mReqList = response.getData().getList();
                                if (mReqList != null && mReqList.size() > 0) {
                                    handler.sendEmptyMessage(REQ_SUCCESS);//有数据
                                } else {
                                    handler.sendEmptyMessage(REQ_EMPTY);//没有数据
                                }
                            } else {
                                handler.sendEmptyMessage(REQ_EMPTY);//没有数据
                            }
                        } else {
                            handler.sendEmptyMessage(REQ_ERROR);//有异常
                        }
                    }

                    @Override
                    public void fail(HttpCallback.HttpError error) {
                        if (isDestroyed()){
                            return;
                        }
                        // Network failures are handled the same as an error response.
                        handler.sendEmptyMessage(REQ_ERROR);//有异常
                    }
                });
    }

    //初始化布局
    private void initView() {
        recyler_list = (RecyclerView) mContentView.findViewById(R.id.recyler_list);
        bgaRl = (BGARefreshLayout) mContentView.findViewById(R.id.bga_rl);
    }

    /**
     * 初始化recyler 内容
     */
    private void initRecyler() {
        // The adapter is built on lesson_list itself, so handler changes that list in place
        // instead of replacing it.
        multiItemAdapter = new MultiItemAdapter(getActivity(), lesson_list);
        // Both delegates share itemClickListener.
        XuankeTitleDelegate gongtongDeletage = new XuankeTitleDelegate(itemClickListener);
        XuankeKCDeletage xuankeKCDeletage = new XuankeKCDeletage(getActivity(), itemClickListener);
        multiItemAdapter.addItemViewDelegate(gongtongDeletage);
        multiItemAdapter.addItemViewDelegate(xuankeKCDeletage);
        // The wrapper shows the load-error layout when the list is empty, which is why handler
        // notifies it as well as the inner adapter.
        mEmptyWrapper = new EmptyWrapper<>(multiItemAdapter);
        mEmptyWrapper.setEmptyView(R.layout.empty_load_error);
        if (recyler_list != null) {
            recyler_list.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyler_list.setAdapter(mEmptyWrapper);
        }
    }

    //列表点击事件
    BiItemClickListener itemClickListener = new BiItemClickListener() {
        @Override
        public void itemClick(Object o, View view) {
            if (o != null && o instanceof CourseInfo) {
                CourseInfo courseInfo = (CourseInfo) o;
                // Only otherType "12" opens the playback detail, and other values are ignored;
                // handler stamps "12" on every loaded course, so every course that requestData
                // fetched matches.
                if (!StringUtils.isEmpty(courseInfo.getOtherType())) {
                    String otherType = courseInfo.getOtherType();
                    switch (otherType) {
                        case "12"://课程
                            //跳转课程播放详情
                            Navigator.startPlayDetail(getActivity(), FrgNormalKC.this, courseInfo);
                            break;
                    }
                }

            }
        }
    };

    /**
     * 设置下拉刷新和上拉加载更多样式
     */
    private void setBgaRefreshLayout() {
        // 为BGARefreshLayout 设置代理
        bgaRl.setDelegate(this);
        // 设置自定义的下拉刷新和上拉加载更多的效果
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadViewHolder(getActivity(), true, true);
        // The holder is kept in a field so handler can later change its load-more text and image.
        bgaRl.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mDefineBAGRefreshWithLoadView.updateLoadingMoreText("加载更多");
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Messages are ignored when bgaRl was not found in the layout.
            if (bgaRl != null) {
                switch (msg.what) {
                    case 0://有数据
                        // Each new item is tagged with file type "2" and other type "12" before it
                        // joins the list.
                        for (int i = 0; i < mReqList.size(); i++) {
                            //开始分类给文件
                            mReqList.get(i).setFileType("2");
                            mReqList.get(i).setOtherType("12");
                        }
                        // refreshType 1 replaces the list and 2 appends to it, e.g. a second page
                        // of 10 after a first page of 10 gives 20 items.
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
                            mDefineBAGRefreshWithLoadView.updateLoadingMoreText("加载更多");
                            mDefineBAGRefreshWithLoadView.showLoadingMoreImg();
                            bgaRl.endLoadingMore();
                        }
                        break;
                    case 1://暂无数据
                        // On refresh, an empty result clears the list so the empty view shows. On
                        // load-more, the existing items stay, the footer reads no more data, and
                        // PAGER is not stepped back, so the next load-more asks for the page after
                        // the empty one.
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
                    // This stops whichever indicator is running and, on load-more, steps the page back. The list is not changed.
                    case 2://请求接口异常
                        if (refreshType == 1) {
                            bgaRl.endRefreshing();
                        } else {
                            // Undoes the increment from the load-more callback, e.g. a failed
                            // request for page 3 leaves PAGER at 2, so the next attempt asks for
                            // page 3 again.
                            PAGER--;
                            bgaRl.endLoadingMore();
                        }
                        break;
                }
            }
            // Returning false lets the Handler also run its own handleMessage after this callback.
            return false;
        }
    });

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // A pull-down always restarts at page 1 in replace mode.
        refreshType = 1;
        PAGER = 1;
        requestData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        refreshType = 2;
        PAGER++;
        requestData();
        // Returning true accepts the load-more; handler later ends it with endLoadingMore.
        return true;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result, whatever its request or result code, restarts a full refresh, which resets
        // PAGER to 1 and replaces the list.
        if (bgaRl != null) {
            bgaRl.beginRefreshing();
        }
    }
}
