/*
 * Shows a pull-to-refresh list of the student's chosen topics and courses, loaded in one request
 * with no paging. initViews wires the views, the multi-type adapter and the refresh layout, then
 * starts a refresh. The refresh layout calls back into getData, and a successful response reaches
 * mHandler message 0, which rebuilds lesson_list in place. The adapter reads that same list
 * object. Row clicks either delete a course, which leads to message 1 and a fresh reload, or open
 * another screen. Opening a screen sets isRefresh, so the next onResume reloads the list once.
 */
package com.torronex.pudong.compound.ui.fragment.home;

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
import com.torronex.http.entity.DataGet;
import com.torronex.http.entity.course.CourseInfo;
import com.torronex.http.entity.course.normalCourse.NormalCourseDeleteGet;
import com.torronex.http.project.HttpServiceHomeCourse;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.config.Navigator;
import com.torronex.pudong.compound.polyv.PolyvPlayTabActivity;
import com.torronex.pudong.compound.polyv.adapter.MultiItemAdapter;
import com.torronex.pudong.compound.polyv.delegate.TypeOneTitle;
import com.torronex.pudong.compound.polyv.model.LessonData;
import com.torronex.pudong.compound.ui.detegate.XuankeKCDeletage;
import com.torronex.pudong.compound.ui.detegate.XuankeZTDeletage;
import com.torronex.pudong.compound.utils.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选课程列表
 */

public class FrgStudyClass extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private RecyclerView recyler_list;
    /**
     * Backing list handed by reference to multiItemAdapter in initRecyler. It is only cleared and
     * refilled in place, because reassigning it would leave the adapter showing the old list.
     */
    private List<CourseInfo> lesson_list = new ArrayList<>();
    /**
     * Raw topic and course lists from the last successful response. They are replaced wholesale in
     * getData and read only when mHandler builds lesson_list.
     */
    private List<CourseInfo> mClasslist = new ArrayList<>();//专题
    private List<CourseInfo> mCoursewarelist = new ArrayList<>();//课程

    private EmptyWrapper<LessonData> mEmptyWrapper;
    private MultiItemAdapter multiItemAdapter;
    private DefineBAGRefreshWithLoadViewHolder mDefineBAGRefreshWithLoadView;
    private BGARefreshLayout bgaRl;
    /**
     * Set when a click opens the player or the registration screen. onResume consumes it to
     * trigger exactly one reload after returning.
     */
    private boolean isRefresh = false;

    @Override
    public View initViews() {
        // The order of the calls below matters. initView must find recyler_list and bgaRl first,
        // and setBgaRefreshLayout must register this fragment as delegate before refresh(), so
        // that beginRefreshing reaches getData.
        View view = View.inflate(getActivity(), R.layout.frg_course_list, null);
        initView(view);
        initRecyler();
        setBgaRefreshLayout();
        refresh();
        return view;
    }

    public void refresh() {
        // Does nothing if called before the views are bound, so callers outside this fragment may
        // call it early without effect.
        if (bgaRl != null) {
            bgaRl.beginRefreshing();
        }
    }

    public void setPullDownRefreshEnable(boolean enable) {
        // Guarded so a caller can toggle pull-down before initViews has run without failing.
        if (bgaRl == null) {
            return;
        }
        bgaRl.setPullDownRefreshEnable(enable);
    }

    private void getData() {
        String userid = "";
        if (!StringUtils.isEmpty(UserSession.getInstance().getUser().getStudentId())) {
            userid = UserSession.getInstance().getUser().getStudentId();
        }
        // Replaces both source lists and hands the merge to mHandler message 0. On a failed
        // response a toast is shown, the spinner is ended and the displayed list is kept.
        HttpServiceHomeCourse.getMainXueKe(new HttpCallback<DataGet>() {
            @Override
            public void success(DataGet response) {
                // The response can arrive after the fragment is gone. Returning early keeps the
                // callback from touching views or the handler.
                if (isDestroyed()) {
                    return;
                }
                if (mClasslist != null) {
                    mClasslist.clear();
                }
                if (mCoursewarelist != null) {
                    mCoursewarelist.clear();
                }
                if (response != null && response.getCode() == 1) {
                    mClasslist = response.getData().getClasslist().getData();
                    mCoursewarelist = response.getData().getCoursewarelist().getData();
                    mHandler.sendEmptyMessage(0);
                } else if (response != null && !StringUtils.isEmpty(response.getMessage())) {
                    if (bgaRl != null) {
                        bgaRl.endRefreshing();
                    }
                    ToastMng.getInstance().showToast(response.getMessage());
                } else {
                    if (bgaRl != null) {
                        bgaRl.endRefreshing();
                    }
                    ToastMng.getInstance().showToast("请求失败！");
                }
            }

            @Override
            public void fail(HttpError error) {
                if (isDestroyed()) {
                    return;
                }
                if (bgaRl != null) {
                    bgaRl.endRefreshing();
                }
                ToastMng.getInstance().showToast("请求失败！");
            }
        });
    }

    private void initRecyler() {
        // The adapter keeps the lesson_list reference, so rebuilding that list in mHandler is how
        // new rows reach the screen.
        multiItemAdapter = new MultiItemAdapter(getActivity(), lesson_list);
        TypeOneTitle typeOneTitle = new TypeOneTitle();//专题标题
        XuankeZTDeletage xuankeZTDeletage = new XuankeZTDeletage(getActivity(), itemClickListener);//选课专题
        XuankeKCDeletage xuankeKCDeletage = new XuankeKCDeletage(getActivity(), itemClickListener);//选课课程
        multiItemAdapter.addItemViewDelegate(typeOneTitle);
        multiItemAdapter.addItemViewDelegate(xuankeZTDeletage);
        multiItemAdapter.addItemViewDelegate(xuankeKCDeletage);
        // The RecyclerView gets the wrapper rather than the adapter, with empty_load_error set as
        // its empty view. This is why message 0 notifies both objects.
        mEmptyWrapper = new EmptyWrapper(multiItemAdapter);
        mEmptyWrapper.setEmptyView(R.layout.empty_load_error);
        if (recyler_list != null) {
            // A vertical, non-reversed layout manager.
            WrapContentLinearLayoutManager mLinearLayoutManager =
                    new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyler_list.setLayoutManager(mLinearLayoutManager);
            recyler_list.setAdapter(mEmptyWrapper);
        }
    }

    /**
     * Shared by both row delegates. It acts only on CourseInfo items: a click on btn_delete
     * deletes that course, and any other click on the row navigates.
     */
    private BiItemClickListener itemClickListener = new BiItemClickListener() {
        @Override
        public void itemClick(Object item, View view) {
            if (item != null && item instanceof CourseInfo) {//点击了课程
                final CourseInfo lessonInfo = (CourseInfo) item;
                if (view != null && view.getId() == R.id.btn_delete) {
                    //删除学课课程
                    final AlertHelper alertHelper = new AlertHelper(getActivity());
                    // The loading dialog is dismissed in both callbacks, but not if the fragment
                    // was destroyed first.
                    alertHelper.showCancelLoading();
                    String stuId = "";
                    if (!StringUtils.isEmpty(UserSession.getInstance().getUser().getStudentId())) {
                        stuId = UserSession.getInstance().getUser().getStudentId();
                    }
                    // Sends the student id, or an empty string when the session has none, and the
                    // row's courseware id.
                    HttpServiceHomeCourse.deleteXueKeKC(stuId, lessonInfo.getCoursewareid(), new HttpCallback<NormalCourseDeleteGet>() {
                        @Override
                        public void success(NormalCourseDeleteGet response) {
                            if (isDestroyed()) {
                                return;
                            }
                            alertHelper.dissmiss();
                            if (response != null && response.getCode() == 1) {
                                // On success the row is not removed locally. Message 1 reloads the
                                // whole list from the server instead.
                                mHandler.sendEmptyMessage(1);
                            } else if (response != null && !StringUtils.isEmpty(response.getMessage())) {
                                ToastMng.getInstance().showToast(response.getMessage());
                            } else {
                                ToastMng.getInstance().showToast("删除失败！");
                            }
                        }

                        @Override
                        public void fail(HttpError error) {
                            if (isDestroyed()) {
                                return;
                            }
                            alertHelper.dissmiss();
                            ToastMng.getInstance().showToast("删除失败！");
                        }
                    });
                } else {
                    // fileType "1" is the value mHandler stamps on topic rows. A topic with
                    // signstatus 1 opens the player; any other status, for example 0, goes to the
                    // profile screen through Navigator first.
                    if ("1".equals(lessonInfo.getFileType())) {//专题
                        if (lessonInfo.getSignstatus() == 1) {//已报名
                            Intent intent = new Intent(getActivity(), PolyvPlayTabActivity.class);
                            intent.putExtra("CourseInfo", lessonInfo);
                            intent.putExtra("home_list", "home_list");
                            startActivityForResult(intent, 10000);
                            // The reload after returning is driven by this flag in onResume, not
                            // by the request code 10000.
                            isRefresh = true;
                        } else {//未报名
                            Navigator.startPerfectPersonInfo(getContext(), null, null, lessonInfo, 0);
                            isRefresh = true;
                        }
                    } else {//专场课程
                        Intent intent = new Intent(getActivity(), PolyvPlayTabActivity.class);
                        intent.putExtra("CourseInfo", lessonInfo);
                        intent.putExtra("home_list", "home_list");
                        startActivityForResult(intent, 10000);
                        isRefresh = true;
                    }
                }
            }
        }
    };
    /**
     * Built with no Looper argument, so it runs on the thread that created the fragment. Message 0
     * merges the lists after a load, and message 1 follows a successful delete.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 0: {
                    // Topics are added first, then courses. For example, 2 topics and 3 courses
                    // give 5 rows: indices 0–1 with fileType "1" and 2–4 with fileType "2".
                    if (lesson_list != null) {
                        lesson_list.clear();
                    }
                    if (mClasslist != null && mClasslist.size() > 0) {
                        for (int i = 0; i < mClasslist.size(); i++) {
                            CourseInfo courseInfo = mClasslist.get(i);
                            // Mutates the response objects themselves. The click listener later
                            // reads fileType from them to tell topics from courses.
                            courseInfo.setFileType("1");
                            courseInfo.setOtherType("15");
                            lesson_list.add(courseInfo);
                        }
                    }
                    if (mCoursewarelist != null && mCoursewarelist.size() > 0) {
                        for (int i = 0; i < mCoursewarelist.size(); i++) {
                            CourseInfo courseInfo = mCoursewarelist.get(i);
                            courseInfo.setFileType("2");
                            courseInfo.setOtherType("16");
                            lesson_list.add(courseInfo);
                        }
                    }
                    // Ends the pull-to-refresh spinner after a successful load; failures end it
                    // in getData.
                    if (bgaRl != null) {
                        bgaRl.endRefreshing();
                    }
                    multiItemAdapter.notifyDataSetChanged();
                    mEmptyWrapper.notifyDataSetChanged();
                    break;
                }
                case 1: {
                    // beginRefreshing runs the full getData cycle again through the delegate
                    // callback.
                    ToastMng.getInstance().showToast("删除成功！");
                    if (bgaRl != null) {
                        bgaRl.beginRefreshing();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private void initView(View view) {
        recyler_list = (RecyclerView) view.findViewById(R.id.recyler_list);
        bgaRl = (BGARefreshLayout) view.findViewById(R.id.bga_rl);
    }

    private void setBgaRefreshLayout() {
        // Must run before refresh() in initViews; without the delegate, beginRefreshing would
        // never call getData.
        bgaRl.setDelegate(this);
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadViewHolder(getActivity(), false, true);
        bgaRl.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Every refresh start, whether pulled by the user or started by code, refetches the
        // complete list.
        getData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false declines load-more, since one request returns everything.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared right after use, so later resumes without a new navigation do not
        // reload.
        if (isRefresh && bgaRl != null) {
            bgaRl.beginRefreshing();
            isRefresh = false;
        }
    }

}
