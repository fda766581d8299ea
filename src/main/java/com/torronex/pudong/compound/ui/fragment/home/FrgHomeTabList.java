/*
 * Shows a short list of courses on the home screen and reloads it in one of three modes.
 * getZuiXin, getZuiRe and getTuiJian each set Type, request courses with a different first
 * argument, tag every returned course with fileType "2" and a mode-specific otherType, and refill
 * lesson_list in place. refreshAdapter then rebuilds the adapter chain over that same list and
 * sizes the RecyclerView to fit its rows. A tap on a course opens the play-detail screen with the
 * current Type, and a returning result code equal to one of the Type values reloads that mode.
 * initViews must have run before any load method, because setRecHeight uses recyler_list without a
 * null check.
 */
package com.torronex.pudong.compound.ui.fragment.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.utils.DefineBAGRefreshWithLoadViewHolder;

import com.torronex.UserSession;
import com.torronex.common.base.fragment.BaseFragment;
import com.torronex.common.listener.BiItemClickListener;
import com.torronex.common.utils.util.DisplayUtil;
import com.torronex.common.utils.util.StringUtils;
import com.torronex.common_ui.adapter.wrapper.EmptyWrapper;
import com.torronex.common_ui.utils.AlertHelper;
import com.torronex.http.api.service.HttpCallback;
import com.torronex.http.entity.course.CourseInfo;
import com.torronex.http.entity.course.xuankeKC.CourseXuanKCGet;
import com.torronex.http.project.HttpServiceHomeCourse;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.config.Navigator;
import com.torronex.pudong.compound.polyv.adapter.MultiItemAdapter;
import com.torronex.pudong.compound.polyv.model.LessonData;
import com.torronex.pudong.compound.ui.activity.AtyHomePager;
import com.torronex.pudong.compound.ui.detegate.XuankeKCDeletage;

import java.util.ArrayList;
import java.util.List;

public class FrgHomeTabList extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private RecyclerView recyler_list;
    /**
     * The one list the adapter shows; it is handed to MultiItemAdapter by reference, so the load
     * methods clear and refill it rather than replace it.
     */
    private List<CourseInfo> lesson_list = new ArrayList<>();
    private List<CourseInfo> zx_list = new ArrayList<>();
    private List<CourseInfo> zr_list = new ArrayList<>();
    private List<CourseInfo> tj_list = new ArrayList<>();

    private DefineBAGRefreshWithLoadViewHolder mDefineBAGRefreshWithLoadView;
    private BGARefreshLayout bgaRl;
    private EmptyWrapper<LessonData> mEmptyWrapper;

    /**
     * Read once when the fragment object is created, with an empty id stored as "", so a user
     * change after that is not seen by later requests.
     */
    private String studentId = StringUtils.isEmpty(UserSession.getInstance().getUser().getStudentId()) ? "" : UserSession.getInstance().getUser().getStudentId();
    private MultiItemAdapter multiItemAdapter;
    private String title = "";
    /**
     * Current mode: 100 for getZuiXin, 300 for getZuiRe, 200 for getTuiJian; it starts at 100 and
     * is sent with each detail launch and matched against result codes in onActivityResult.
     */
    private int Type = 100;

    @Override
    public View initViews() {
        // The views must be found first, because initRecyler and setBgaRefreshLayout both use
        // recyler_list and bgaRl.
        View view = View.inflate(getActivity(), R.layout.frg_home_tab_list, null);
        initView(view);
        initRecyler();
        setBgaRefreshLayout();
        return view;
    }

    private void initView(View view) {
        recyler_list = (RecyclerView) view.findViewById(R.id.recyler_list);
        bgaRl = (BGARefreshLayout) view.findViewById(R.id.bga_rl);
    }

    private void initRecyler() {

        // Builds a fresh MultiItemAdapter over lesson_list with one XuankeKCDeletage that reports
        // taps to itemClickListener; refreshAdapter calls this again after every load, so each
        // load gets new adapter objects.
        multiItemAdapter = new MultiItemAdapter(getActivity(),lesson_list);
        XuankeKCDeletage deletage = new XuankeKCDeletage(getActivity(),itemClickListener);
        multiItemAdapter.addItemViewDelegate(deletage);

        // The EmptyWrapper sits between the RecyclerView and the real adapter and shows
        // empty_load_error when lesson_list has no rows.
        mEmptyWrapper = new EmptyWrapper<>(multiItemAdapter);
        mEmptyWrapper.setEmptyView(R.layout.empty_load_error);
        if (recyler_list != null) {
            recyler_list.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyler_list.setAdapter(mEmptyWrapper);
        }
    }

    BiItemClickListener itemClickListener = new BiItemClickListener() {
        @Override
        public void itemClick(Object obj, View view) {
            // Objects that are not CourseInfo, or null, are ignored.
            if (obj != null && obj instanceof CourseInfo) {
                // The host is AtyHomePager, through FrgHomePager. Visitors get the login prompt
                // instead of the detail screen.
                if(((AtyHomePager)getActivity()).isVistor){
                    showLoginMsg();
                }else {
                    CourseInfo info = (CourseInfo) obj;
                    // Type is sent along so that a result code coming back from the detail screen
                    // can select which mode to reload in onActivityResult.
                    Navigator.startPlayDetailWithType(getActivity(), FrgHomeTabList.this, info, Type);
                }

            }

        }
    };

    private void showLoginMsg(){
        AlertHelper.confirm("提示", "请先登录", "取消", "确定", getActivity(), new AlertHelper.IAlertListener(){

            @Override
            public void sure() {
                Navigator.startAtyLogin(getActivity());
                getActivity().finish();
            }

            @Override
            public void cancel() {
            }
        });
    }

    private void setBgaRefreshLayout() {
        // This fragment receives the layout's refresh and load-more callbacks.
        bgaRl.setDelegate(this);
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadViewHolder(getActivity(), true, true);
        bgaRl.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mDefineBAGRefreshWithLoadView.updateLoadingMoreText("加载更多");
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    public void refresh() {


    }

    /**
     * Loads the mode with Type 100, tagging rows with otherType "6"; Type is set before the
     * request, so a tap made while the answer is pending already uses 100.
     */
    public void getZuiXin() {
        Type = 100;
        HttpServiceHomeCourse.getXuanKeKC(1, 1, 4, studentId, new HttpCallback<CourseXuanKCGet>() {
            @Override
            public void success(CourseXuanKCGet data) {
                // The answer can arrive after the fragment is gone; returning here keeps the
                // callback away from views that no longer exist.
                if (isDestroyed()) {
                    return;
                }
                // A null answer, or one whose isCode() is false, changes nothing: the old rows
                // stay and no refresh happens.
                if (data != null && data.isCode()) {
                    lesson_list.clear();
                    if(data.getData()!=null&&data.getData()!=null&&data.getData().getList()!=null&&data.getData().getList().size()>0){
                        // Tags every returned course before it is copied, so the adapter and the
                        // detail screen see fileType "2" and this mode's otherType.
                        for(int i=0;i<data.getData().getList().size();i++){
                            data.getData().getList().get(i).setFileType("2");
                            data.getData().getList().get(i).setOtherType("6");
                        }
                        // A new answer replaces the rows shown before.
                        lesson_list.clear();
                        lesson_list.addAll(data.getData().getList());
                    }

                    // Like getZuiRe and getTuiJian, this refreshes even when no rows came back.
                    refreshAdapter();
                }

            }

            @Override
            public void fail(HttpError error) {
                if (isDestroyed()) {
                    return;
                }
                // On failure the list is emptied and refreshed, so the empty view replaces the old
                // rows.
                lesson_list.clear();
                refreshAdapter();
            }
        });
    }

    /**
     * Same steps as getZuiXin, but with 2 as the first request argument, otherType "8" and Type
     * 300.
     */
    public void getZuiRe() {
        Type = 300;
        HttpServiceHomeCourse.getXuanKeKC(2, 1, 4, studentId, new HttpCallback<CourseXuanKCGet>() {
            @Override
            public void success(CourseXuanKCGet data) {
                if (isDestroyed()) {
                    return;
                }
                if (data != null && data.isCode()) {
                    lesson_list.clear();
                    if(data.getData()!=null&&data.getData()!=null&&data.getData().getList()!=null&&data.getData().getList().size()>0){
                        for(int i=0;i<data.getData().getList().size();i++){
                            data.getData().getList().get(i).setFileType("2");
                            data.getData().getList().get(i).setOtherType("8");
                        }
                        lesson_list.clear();
                        lesson_list.addAll(data.getData().getList());
                    }

                    refreshAdapter();
                }

            }

            @Override
            public void fail(HttpError error) {
                if (isDestroyed()) {
                    return;
                }
                lesson_list.clear();
                refreshAdapter();
            }
        });
    }

    /**
     * Same steps as getZuiXin, but with 4 as the first request argument, otherType "10" and Type
     * 200.
     */
    public void getTuiJian() {
        Type = 200;
        HttpServiceHomeCourse.getXuanKeKC(4, 1, 4, studentId, new HttpCallback<CourseXuanKCGet>() {
            @Override
            public void success(CourseXuanKCGet data) {
                if (isDestroyed()) {
                    return;
                }
                if (data != null && data.isCode()) {
                    lesson_list.clear();
                    if(data.getData()!=null&&data.getData()!=null&&data.getData().getList()!=null&&data.getData().getList().size()>0){
                        for(int i=0;i<data.getData().getList().size();i++){
                            data.getData().getList().get(i).setFileType("2");
                            data.getData().getList().get(i).setOtherType("10");
                        }
                        lesson_list.clear();
                        lesson_list.addAll(data.getData().getList());
                    }

                    refreshAdapter();

                }

            }

            @Override
            public void fail(HttpError error) {
                if (isDestroyed()) {
                    return;
                }
                lesson_list.clear();
                refreshAdapter();
            }
        });
    }

    /**
     * Rebuilds the adapters over the current lesson_list and then fixes the list height; both
     * steps read lesson_list, so the caller fills it first.
     */
    public void refreshAdapter() {
        initRecyler();
        setRecHeight();
    }

    public void setRecHeight(){
        // Converts the 105dp row height to pixels for this screen's density.
        int itemHeight = DisplayUtil.dip2px(getActivity(), 105.0F);
        // Assumes every row is 105dp tall, so the list is as tall as all its rows together. For
        // example, with 4 rows on a screen where 105dp is 210px, the height is 840px. An empty
        // list wraps its content so the empty view can show.
        int height = lesson_list.isEmpty() ? LinearLayout.LayoutParams.WRAP_CONTENT : lesson_list.size() * itemHeight;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        recyler_list.setLayoutParams(params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes map back to modes using the same values that the load methods store in
        // Type; any other code leaves the list as it is.
        if (resultCode == 100) {
            getZuiXin();
        } else if (resultCode == 300) {
            getZuiRe();
        } else if (resultCode == 200) {
            getTuiJian();
        }
    }
}
