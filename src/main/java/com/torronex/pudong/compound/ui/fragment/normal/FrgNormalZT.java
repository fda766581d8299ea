/*
 * Shows a paged, pull-to-refresh list of course topics in a fragment. The list holds either the
 * user's own topics or a general list filtered by a type read from the host activity's intent. The
 * refresh layout's pull-down and load-more callbacks set the mode and offset, then requestData
 * calls one of two HTTP services. The result goes into mList and a status code is posted to a
 * Handler, which tags the items, replaces or appends them in lesson_list and ends the animation.
 * Tapping an item opens its detail page, but in the fallback mode a required, unsigned topic is
 * signed up with the server first.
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
import com.torronex.pudong.compound.ui.detegate.XuankeTitleDelegate;
import com.torronex.pudong.compound.ui.detegate.XuankeZTDeletage;

import java.util.ArrayList;
import java.util.List;

/**
 * 选课专题列表
 */
public class FrgNormalZT extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Intent extra keys: SEARCHTYPE carries the int copied into currType, and DATA_TYPE carries
     * the string copied into currDateType.
     */
    public static final String SEARCHTYPE = "searchType";
    public static final String DATA_TYPE = "data_type";

    public static final String GD_ZT = "gd_zt";
    public static final String WD_ZT = "wd_zt"; // 我的专题

    /**
     * initParam overwrites this from the intent whenever the activity has one, so the default only
     * applies without an intent.
     */
    private String currDateType = GD_ZT;   // 根据页面，判断是什么类型专题

    private View mContentView;

    private RecyclerView recyler_list;
    private BGARefreshLayout bgaRl;
    private MultiItemAdapter multiItemAdapter;
    private DefineBAGRefreshWithLoadViewHolder mDefineBAGRefreshWithLoadView;

    /**
     * Backing list handed to MultiItemAdapter; the handler edits this same instance in place and
     * then notifies, so it must never be reassigned.
     */
    private List<CourseInfo> lesson_list = new ArrayList<>();
    private EmptyWrapper<CourseInfo> mEmptyWrapper;// 空布局装饰类
    /**
     * Sent as the first argument of getXuanKeZT; it defaults to 1 when the extra is absent.
     */
    private int currType = 1;

    /**
     * Latest page from the server, written by updateData and read by the REQ_SUCCESS branch of the
     * handler.
     */
    private List<CourseInfo> mList; // 请求回来的数据列表

    private String studentId;  // 用户id

    private final int REQ_SUCCESS=0, REQ_EMPTY=1, REQ_ERROR=2;

    /**
     * refreshType is 1 for pull-down and 2 for load-more; PAGER counts loaded pages beyond the
     * first.
     */
    private int refreshType=1, PAGER=1, PAGE_SIZE=10;

    private AlertHelper alertHelper;

    @Override
    public View initViews() {
        mContentView = View.inflate(getActivity(), R.layout.frg_search, null);

        // Order matters: initRecyler needs recyler_list from initView, and setBgaRefreshLayout
        // installs the delegate that beginRefreshing then calls.
        initParam();
        initView();
        initRecyler();
        setBgaRefreshLayout();

        // Starting the refresh runs onBGARefreshLayoutBeginRefreshing, which loads the first page.
        if(bgaRl != null)// 先刷新列表
            bgaRl.beginRefreshing();

        return mContentView;
    }

    private void initParam(){
        if(getActivity().getIntent()!=null){
            currType=getActivity().getIntent().getIntExtra(SEARCHTYPE,1);

            currDateType=getActivity().getIntent().getStringExtra(DATA_TYPE);
        }

        // Falls back to an empty string when the user has no student id, so requests always get a
        // string.
        studentId = StringUtils.isEmpty(UserSession.getInstance().getUser().getStudentId())?"":UserSession.getInstance().getUser().getStudentId();
    }

    /**
     * 请求数据
     */
    private void requestData(){
        // WD_ZT uses getMyZT, which takes no currType; any other value uses getXuanKeZT filtered
        // by currType. Both receive newPager as the item offset.
        if(currDateType.equals(WD_ZT)){ // 我的专题
            HttpServiceHomeCourse.getMyZT(newPager, PAGE_SIZE, studentId, new HttpCallback<CourseXuanZTGet>() {
                @Override
                public void success(CourseXuanZTGet object) {
                    // Responses arriving after the fragment is destroyed are dropped so no views
                    // are touched.
                    if(!isDestroyed())
                        updateData(object);
                }

                @Override
                public void fail(HttpError error) {
                    if(isDestroyed())return;
                    handler.sendEmptyMessage(REQ_ERROR);
                }
            });
        }else{
            HttpServiceHomeCourse.getXuanKeZT(currType, newPager, PAGE_SIZE, studentId, new HttpCallback<CourseXuanZTGet>() {
                @Override
                public void success(CourseXuanZTGet object) {
                    if(!isDestroyed())
                        updateData(object);
                }

                @Override
                public void fail(HttpError error) {
                    if(isDestroyed())return;
                    handler.sendEmptyMessage(REQ_ERROR);
                }
            });
        }
    }

    private void updateData(CourseXuanZTGet object){
        // isCode() marks a server-side success; a successful reply with a null or empty list is
        // reported as REQ_EMPTY rather than an error.
        if (object != null && object.isCode()) {// 请求成功
            mList=object.getData();

            if(mList!=null && mList.size()>0)// 有数据
                handler.sendEmptyMessage(REQ_SUCCESS);// 刷新列表
            else
                handler.sendEmptyMessage(REQ_EMPTY);// 无数据
        } else {// 请求失败
            handler.sendEmptyMessage(REQ_ERROR);
        }
    }

    private void initView(){

        recyler_list=(RecyclerView) mContentView.findViewById(R.id.recyler_list);

        bgaRl=(BGARefreshLayout) mContentView.findViewById(R.id.bga_rl);
    }

    private void initRecyler(){

        // Both delegates share itemClickListener, so taps on either row kind go through the same
        // click logic.
        multiItemAdapter=new MultiItemAdapter(getActivity(),lesson_list);

        XuankeTitleDelegate titleDelegate = new XuankeTitleDelegate(itemClickListener);
        XuankeZTDeletage ztDeletage = new XuankeZTDeletage(getActivity(), itemClickListener);

        multiItemAdapter.addItemViewDelegate(titleDelegate);
        multiItemAdapter.addItemViewDelegate(ztDeletage);

        // The RecyclerView gets the wrapper, not the adapter; it shows empty_load_error when the
        // list is empty, so both must be notified after changes.
        mEmptyWrapper=new EmptyWrapper<>(multiItemAdapter);

        mEmptyWrapper.setEmptyView(R.layout.empty_load_error);

        if(recyler_list != null){

            recyler_list.setLayoutManager(new LinearLayoutManager(getActivity()));

            recyler_list.setAdapter(mEmptyWrapper);
        }
    }

    BiItemClickListener itemClickListener = new BiItemClickListener() {

        @Override
        public void itemClick(Object object, View view) {
            if(object != null && object instanceof CourseInfo){
                CourseInfo info = (CourseInfo)object;
                // GD_ZT and WD_ZT both open the detail page directly; only other data types reach
                // the sign-up check.
                if(currDateType.equals(GD_ZT)){
                    Navigator.startZTDetail(getActivity(), FrgNormalZT.this, info);
                } else if (currDateType.equals(WD_ZT)) { // 我的专题
                    Navigator.startZTDetail(getActivity(), FrgNormalZT.this, info);
                }else{
                    // The value is turned into a string before comparing, so a numeric 1 rendered
                    // as either "1" or "1.0" counts as required.
                    if("1.0".equals(info.getIfmustclass()+"") || "1".equals(info.getIfmustclass()+"")){ // 必修
                        // When not yet signed up, sign() opens the detail page only after the
                        // server confirms the sign-up.
                        if("1".equals(info.getIfsignup())){ // 已签到
                            Navigator.startZTDetail(getActivity(), FrgNormalZT.this, info);
                        }else{
                            sign(info);
                        }
                    }else{
                        Navigator.startZTDetail(getActivity(), FrgNormalZT.this, info);
                    }
                }
            }
        }
    };

    /**
     * Item offset, not page number: for example, the third page has PAGER 2, giving 2 * 10 = 20.
     */
    private int newPager=0;

    private Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            // Returning false without work when the layout was never found keeps later view calls
            // from running.
            if(bgaRl==null)return false;

            switch (msg.what){
                case REQ_SUCCESS: // 刷新lesson_list
                    // Each new item gets FileType "1", plus OtherType "13" for my topics or "14"
                    // otherwise, before it is added.
                    for(int i=0;i<mList.size();i++){
                        mList.get(i).setFileType("1");

                        if(currDateType.equals(WD_ZT)){ // 我的专题
                            mList.get(i).setOtherType("13");
                        }else{// 其他专题
                            mList.get(i).setOtherType("14");
                        }
                    }

                    // Pull-down replaces the list, while load-more appends the page to the items
                    // already shown.
                    if(refreshType==1)// 下拉刷新
                        lesson_list.clear();

                    lesson_list.addAll(mList);

                    multiItemAdapter.notifyDataSetChanged();

                    if(refreshType==1){
                        mEmptyWrapper.notifyDataSetChanged();

                        bgaRl.endRefreshing();
                    }else{
                        mEmptyWrapper.notifyDataSetChanged();

                        // Restores the footer text, since an earlier empty page may have switched
                        // it to "没有更多数据".
                        mDefineBAGRefreshWithLoadView.updateLoadingMoreText("加载更多");
                        mDefineBAGRefreshWithLoadView.showLoadingMoreImg();
                        bgaRl.endLoadingMore();
                    }

                    break;
                case REQ_EMPTY: // 没有数据时

                    // An empty pull-down clears the list so the empty view appears; an empty
                    // load-more keeps the items and shows the no-more text without the image.
                    if(refreshType==1){
                        lesson_list.clear();
                        multiItemAdapter.notifyDataSetChanged();
                        mEmptyWrapper.notifyDataSetChanged();

                        bgaRl.endRefreshing();
                    }else{
                        mDefineBAGRefreshWithLoadView.updateLoadingMoreText("没有更多数据");
                        mDefineBAGRefreshWithLoadView.hideLoadingMoreImg();
                        bgaRl.endLoadingMore();
                    }

                    break;
                case REQ_ERROR:
                    if(refreshType==1){
                        bgaRl.endRefreshing();
                    }else{
                        // Undoes the increment from onBGARefreshLayoutBeginLoadingMore, so the
                        // next load-more asks for the same offset again.
                        PAGER--;
                        bgaRl.endLoadingMore();
                    }

                    break;
            }

            return false;
        }
    });

    private void sign(final CourseInfo info){
        // A loading dialog is shown until either callback dismisses it.
        alertHelper = new AlertHelper(getContext());
        alertHelper.showLoading();
        HttpServiceManagerSpecial.putSign(info.getId(),new HttpCallback<ResultBean>() {
            @Override
            public void success(ResultBean object) {
                if(!isDestroyed()){
                    if(alertHelper != null){
                        alertHelper.dissmiss();
                    }
                    // isCode() means the call went through; getData().isResult() decides whether
                    // the sign-up succeeded, otherwise the server's message is toasted.
                    if(object.isCode()){
                        if(object.getData().isResult()){
                            Navigator.startZTDetail(getActivity(), FrgNormalZT.this, info);
                        }else{
                            ToastMng.toastShow(object.getData().getMessage());
                        }
                    }else{
                        ToastMng.toastShow("接口请求失败");
                    }
                }
            }
            @Override
            public void fail(HttpError error) {
                if(isDestroyed())return;
                if(alertHelper != null){
                    alertHelper.dissmiss();
                }
                ToastMng.toastShow("接口请求失败");
            }
        });
    }

    /**
     * 初始化BGARefreshLayout
     */
    private void setBgaRefreshLayout(){

        bgaRl.setDelegate(this);

        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadViewHolder(getActivity(), true, true);

        bgaRl.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);

        // Initial footer text, the same text the success branch restores after each loaded page.
        mDefineBAGRefreshWithLoadView.updateLoadingMoreText("加载更多");
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down resets paging to the start, offset 0.
        refreshType=1;
        PAGER=0;
        newPager=0;

        requestData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // For example, the first load-more moves PAGER from 0 to 1 and sets newPager to 10; the
        // next one gives 20.
        refreshType=2;
        PAGER++;
        newPager=PAGER*PAGE_SIZE;

        requestData();

        // Returning true keeps the layout in its loading-more state until the handler calls
        // endLoadingMore.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any activity result delivered here reloads the list from the first page.
        if(bgaRl != null){
            bgaRl.beginRefreshing();
        }
    }
}
