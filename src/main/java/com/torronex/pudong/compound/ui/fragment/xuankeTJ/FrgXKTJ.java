/*
 * Shows two sections, required topics and newest courses, each a header row plus its items, and
 * reloads them on pull-to-refresh. initViews builds the views, seeds both sections with their
 * headers and starts a refresh. The refresh fires one topic request and one course request; each
 * success rebuilds its own section buffer and then merges both into the list the adapter reads.
 * Clicks route by each row's other type: headers open full lists and courses open playback. A
 * topic opens its detail directly when already signed up, and otherwise only after a sign-up
 * request succeeds. Any activity result reloads both sections.
 */
package com.torronex.pudong.compound.ui.fragment.xuankeTJ;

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
import com.torronex.http.entity.course.xuankeKC.CourseXuanKCGet;
import com.torronex.http.entity.course.xuankeZT.CourseXuanZTGet;
import com.torronex.http.entity.special.ResultBean;
import com.torronex.http.project.HttpServiceHomeCourse;
import com.torronex.http.project.HttpServiceManagerSpecial;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.config.Navigator;
import com.torronex.pudong.compound.polyv.adapter.MultiItemAdapter;
import com.torronex.pudong.compound.ui.detegate.XuankeKCDeletage;
import com.torronex.pudong.compound.ui.detegate.XuankeTitleDelegate;
import com.torronex.pudong.compound.ui.detegate.XuankeZTDeletage;

import java.util.ArrayList;
import java.util.List;

public class FrgXKTJ extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private View mContentView;

    private RecyclerView recyler_list;
    private BGARefreshLayout bgaRl;
    private DefineBAGRefreshWithLoadViewHolder mDefineBAGRefreshWithLoadView;

    private EmptyWrapper<CourseInfo> mEmptyWrapper;
    private MultiItemAdapter multiItemAdapter;
    /**
     * Shared with the adapter and refilled in place by refreshAdapter; required topics always come
     * before newest courses.
     */
    private List<CourseInfo> lesson_list = new ArrayList<>();
    private List<CourseInfo> bixue_list = new ArrayList<>();
    private List<CourseInfo> zx_list = new ArrayList<>();


    @Override
    public View initViews() {
        // initView must run before setBgaRefreshLayout, which uses bgaRl. refresh must come last,
        // since it leads to requestData and from there to the adapter built in initRecyler.
        mContentView = View.inflate(getActivity(), R.layout.frg_xkzt, null);

        initView();

        initRecyler();

        setBgaRefreshLayout();

        refresh();

        return mContentView;
    }

    public void refresh() {
        if (bgaRl != null) {
            bgaRl.beginRefreshing();
        }
    }

    /**
     * Sends both section requests at once; a rejected or failed answer leaves that section as it
     * was.
     */
    private void requestData(){
        //必修专题
        String student = "";
        // A missing student id is sent as an empty string.
        if (StringUtils.isEmpty(UserSession.getInstance().getUser().getStudentId())){
            student = "";
        }else {
            student = UserSession.getInstance().getUser().getStudentId();
        }

        // Unlike the course response, the topic response's data is itself the list of rows.
        HttpServiceHomeCourse.getXuanKeZT(1,0,5, student,new HttpCallback<CourseXuanZTGet>() {
            @Override
            public void success(CourseXuanZTGet courseXuanZTGet) {
                if (isDestroyed()) {
                    return;
                }
                // Only this request posts message 1, so the refresh indicator stops when the topic
                // request answers, in success or failure.
                mHandler.sendEmptyMessage(1);

                // Clearing before rebuilding keeps repeated refreshes from stacking duplicate
                // rows.
                if (courseXuanZTGet != null && courseXuanZTGet.isCode()) {
                    bixue_list.clear();
                    List<CourseInfo> list_title = new ArrayList<>();
                    CourseInfo courseInfo_title = new CourseInfo();
                    courseInfo_title.setFileType("1");
                    courseInfo_title.setOtherType("1");
                    courseInfo_title.setName("必修专题");
                    list_title.add(courseInfo_title);
                    if (courseXuanZTGet.getData() != null) {
                        if (courseXuanZTGet.getData() != null && courseXuanZTGet.getData() != null && courseXuanZTGet.getData().size() > 0) {
                            for (int i = 0; i < courseXuanZTGet.getData().size(); i++) {
                                // File type 1 with other type 2 marks topic rows; other type 2 is
                                // what sends their clicks to the sign-up check.
                                courseXuanZTGet.getData().get(i).setFileType("1");
                                courseXuanZTGet.getData().get(i).setOtherType("2");
                            }
                            list_title.addAll(courseXuanZTGet.getData());
                        }
                    }
                    bixue_list.addAll(list_title);
                    refreshAdapter();
                }
            }

            @Override
            public void fail(HttpError lessonHttpError) {
                if (isDestroyed()) {
                    return;
                }
                mHandler.sendEmptyMessage(1);
            }
        });

        //最新课程
        HttpServiceHomeCourse.getXuanKeKC(1,1,5, student,new HttpCallback<CourseXuanKCGet>() {
            @Override
            public void success(CourseXuanKCGet courseXuanZTGet) {
                if (isDestroyed()) {
                    return;
                }

                // Null data or an empty list leaves this section as just its header.
                if (courseXuanZTGet != null && courseXuanZTGet.isCode()) {
                    zx_list.clear();
                    List<CourseInfo> list_title = new ArrayList<>();
                    CourseInfo courseInfo_title = new CourseInfo();
                    courseInfo_title.setFileType("2");
                    courseInfo_title.setOtherType("5");
                    courseInfo_title.setName("最新课程");
                    list_title.add(courseInfo_title);
                    if (courseXuanZTGet.getData() != null) {
                        if (courseXuanZTGet.getData() != null && courseXuanZTGet.getData().getList() != null && courseXuanZTGet.getData().getList().size() > 0) {
                            for (int i = 0; i < courseXuanZTGet.getData().getList().size(); i++) {
                                courseXuanZTGet.getData().getList().get(i).setFileType("2");
                                // Type 6 rows open playback on click.
                                courseXuanZTGet.getData().getList().get(i).setOtherType("6");
                            }
                            list_title.addAll(courseXuanZTGet.getData().getList());
                        }
                    }
                    zx_list.addAll(list_title);
                    refreshAdapter();
                }
            }

            @Override
            public void fail(HttpError lessonHttpError) {
                // A failure changes nothing, so the newest-courses section keeps its earlier rows.
                if (isDestroyed()) {
                    return;
                }
            }
        });
    }

    /**
     * Merges the two buffers in fixed order. Example: a topic header with 4 topics and a course
     * header with 2 courses give 1+4+1+2 = 8 rows.
     */
    public void refreshAdapter(){
        lesson_list.clear();
        lesson_list.addAll(bixue_list);
        lesson_list.addAll(zx_list);
        multiItemAdapter.notifyDataSetChanged();
        mEmptyWrapper.notifyDataSetChanged();
    }


    /**
     * Bound to the thread that created the fragment, so endRefreshing runs there whoever posts the
     * message.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {

                    bgaRl.endRefreshing();
            }

        }
    };

    private void initView() {
        recyler_list = (RecyclerView) mContentView.findViewById(R.id.recyler_list);
        bgaRl = (BGARefreshLayout) mContentView.findViewById(R.id.bga_rl);
    }

    /**
     * Seeds both sections with their headers so the titles show before any answer arrives.
     */
    private void initRecyler() {
        CourseInfo courseInfo_title = new CourseInfo();
        courseInfo_title.setFileType("1");
        courseInfo_title.setOtherType("1");
        courseInfo_title.setName("必修专题");

        CourseInfo courseInfo_lesson = new CourseInfo();
        courseInfo_lesson.setFileType("2");
        courseInfo_lesson.setOtherType("5");
        courseInfo_lesson.setName("最新课程");

        bixue_list.add(courseInfo_title);
        zx_list.add(courseInfo_lesson);
        lesson_list.add(courseInfo_title);
        lesson_list.add(courseInfo_lesson);

        multiItemAdapter = new MultiItemAdapter(getActivity(), lesson_list);
        XuankeTitleDelegate titleDelegate = new XuankeTitleDelegate(itemClickListener);
        // All three delegates share one listener, so every row click reaches itemClickListener.
        XuankeZTDeletage ztDeletage = new XuankeZTDeletage(getActivity(), itemClickListener);
        XuankeKCDeletage kcDeletage = new XuankeKCDeletage(getActivity(), itemClickListener);
        multiItemAdapter.addItemViewDelegate(titleDelegate);
        multiItemAdapter.addItemViewDelegate(ztDeletage);
        multiItemAdapter.addItemViewDelegate(kcDeletage);

        mEmptyWrapper = new EmptyWrapper(multiItemAdapter);
        mEmptyWrapper.setEmptyView(R.layout.empty_load_error);

        if (recyler_list != null) {
            recyler_list.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyler_list.setAdapter(mEmptyWrapper);
        }
    }

    private void setBgaRefreshLayout() {
        // Makes a pull-down call onBGARefreshLayoutBeginRefreshing.
        bgaRl.setDelegate(this);
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadViewHolder(getActivity(), false, true);
        bgaRl.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
    }

    BiItemClickListener itemClickListener = new BiItemClickListener() {
        @Override
        public void itemClick(Object object, View view) {
            if (object == null || !(object instanceof CourseInfo)) {
                return;
            }

            CourseInfo courseInfo = (CourseInfo) object;
            if (StringUtils.isEmpty(courseInfo.getOtherType())) {
                return;
            }

            // Rows with an empty other type were rejected above; types without a case here do
            // nothing.
            switch (courseInfo.getOtherType()) {
                case "2":
                    // 已报名直接进入专题详情，否则先报名
                    if ("1".equals(courseInfo.getIfsignup())){
                        Navigator.startZTDetail(getActivity(), FrgXKTJ.this, courseInfo);
                    }else {
                        sign(courseInfo);
                    }
                    break;

                case "1": // 更多专题
                    Navigator.startNormalZT(getActivity(), FrgXKTJ.this,1,"必修专题");
                    break;

                case "5": //最新课程
                    Navigator.startNormalKC(getActivity(), FrgXKTJ.this, "", 1, "", "", "最新课程");
                    break;

                case "6": //跳转播放
                    Navigator.startPlayDetail(getActivity(), FrgXKTJ.this, courseInfo);
                    break;


            }
        }
    };

    /**
     * Replaced on each sign call; the callbacks dismiss whichever helper the field holds when they
     * run.
     */
    AlertHelper alertHelper;

    /**
     * Sends a sign-up for the topic's id. The topic detail opens only when the response has code
     * true and a true result; otherwise the server's message or a generic failure toast is shown.
     */
    private void sign(CourseInfo courseInfo){
        alertHelper = new AlertHelper(getContext());
        HttpServiceManagerSpecial.putSign(courseInfo.getId(), new HttpCallback<ResultBean>() {
            @Override
            public void success(ResultBean resultBean) {
                if (isDestroyed()) {
                    return;
                }

                if (alertHelper != null) {
                    alertHelper.dissmiss();
                }

                // An outer code of false means the request itself was rejected, which is separate
                // from the sign-up result inside data.
                if (resultBean.isCode()) {
                    if (resultBean.getData().isResult()){
                        Navigator.startZTDetail(getActivity(), FrgXKTJ.this, courseInfo);
                    }else {
                        ToastMng.toastShow(resultBean.getData().getMessage());
                    }
                } else {
                    ToastMng.toastShow("接口请求失败");
                }
            }

            @Override
            public void fail(HttpError httpError) {
                if (isDestroyed()) {
                    return;
                }

                if (alertHelper != null) {
                    alertHelper.dissmiss();
                }
                ToastMng.toastShow("接口请求失败");
            }
        });
    }

    /**
     * Reloads both sections on any activity result, such as returning from a detail screen,
     * regardless of the codes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        refresh();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        requestData();
    }

    /**
     * Returning false means no paging; everything comes from refresh.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

}
