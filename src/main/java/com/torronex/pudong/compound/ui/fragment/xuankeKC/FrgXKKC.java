/*
 * Shows three course sections, each a header row followed by its course rows, and reloads them on
 * pull-to-refresh. initViews builds the views, seeds each section with its header alone, wires the
 * refresh layout and starts a refresh. The refresh callback fires three requests; each answer
 * rebuilds its own section buffer and then merges all three into the single list the adapter
 * reads. Row clicks are routed by each row's other-type tag: header rows open the full list for
 * that section, and course rows open playback detail. Any activity result reloads everything.
 */
package com.torronex.pudong.compound.ui.fragment.xuankeKC;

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
 * 选科课程
 */
public class FrgXKKC extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Root view inflated in initViews; initView looks up the child views in it, so it must be set
     * first.
     */
    private View mContentView;

    private RecyclerView recyler_list;
    private BGARefreshLayout bgaRl;
    private DefineBAGRefreshWithLoadViewHolder mDefineBAGRefreshWithLoadView;

    private EmptyWrapper<CourseInfo> mEmptyWrapper;
    private MultiItemAdapter multiItemAdapter;
    /**
     * The one list object handed to the adapter; it is cleared and refilled in place, never
     * replaced, so the adapter always reads the current rows.
     */
    private List<CourseInfo> lesson_list = new ArrayList<>();
    /**
     * Per-section buffers, each holding a header row followed by that section's courses;
     * refreshAdapter joins them in this fixed order (newest, hottest, recommended), whatever order
     * the responses arrive in.
     */
    private List<CourseInfo> zx_list = new ArrayList<>();
    private List<CourseInfo> zr_list = new ArrayList<>();
    private List<CourseInfo> tj_list = new ArrayList<>();


    @Override
    public View initViews() {
        mContentView = View.inflate(getActivity(), R.layout.frg_xkzt, null);

        // The order matters: initView finds bgaRl, which setBgaRefreshLayout needs. refresh comes
        // last because starting a refresh leads to requestData, which updates the adapter built by
        // initRecyler.
        initView();

        initRecyler();

        setBgaRefreshLayout();

        refresh();

        return mContentView;
    }

    public void refresh() {
        // Null only before initView has run, when there is nothing to refresh yet.
        if (bgaRl != null) {
            bgaRl.beginRefreshing();
        }
    }

    /**
     * Fires the three section requests at once. Each success replaces only its own section, so a
     * failed or rejected request leaves that section showing what it had before the refresh.
     */
    private void requestData(){
        //最新课程
        String student = "";
        // A missing student id is sent as an empty string rather than null.
        if (StringUtils.isEmpty(UserSession.getInstance().getUser().getStudentId())){
            student = "";
        }else {
            student = UserSession.getInstance().getUser().getStudentId();
        }
        // The first argument (1 here, 2 and 4 below) matches the value that the header click
        // passes to Navigator.startNormalKC for the same section.
        HttpServiceHomeCourse.getXuanKeKC(1,1,3, student,new HttpCallback<CourseXuanKCGet>() {
            @Override
            public void success(CourseXuanKCGet courseXuanZTGet) {
                if (isDestroyed()) {
                    return;
                }
                // Only this request's callbacks post message 1, so the refresh indicator stops as
                // soon as the newest-courses request answers, in success or failure, independent
                // of the other two.
                mHandler.sendEmptyMessage(1);

                // A response with isCode false leaves zx_list untouched; clearing before
                // rebuilding keeps repeated refreshes from duplicating rows.
                if (courseXuanZTGet != null && courseXuanZTGet.isCode()) {
                    zx_list.clear();
                    List<CourseInfo> list_title = new ArrayList<>();
                    CourseInfo courseInfo_title = new CourseInfo();
                    courseInfo_title.setFileType("2");
                    courseInfo_title.setOtherType("5");
                    courseInfo_title.setName("最新课程");
                    list_title.add(courseInfo_title);
                    // With null data or an empty list, the section shrinks to its header alone.
                    if (courseXuanZTGet.getData() != null) {
                        if (courseXuanZTGet.getData() != null && courseXuanZTGet.getData().getList() != null && courseXuanZTGet.getData().getList().size() > 0) {
                            for (int i = 0; i < courseXuanZTGet.getData().getList().size(); i++) {
                                // Tagging every course with other type 6 is what sends its click
                                // to the play-detail case in itemClickListener.
                                courseXuanZTGet.getData().getList().get(i).setFileType("2");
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
                if (isDestroyed()) {
                    return;
                }
                mHandler.sendEmptyMessage(1);
            }
        });

        //最热课程
        HttpServiceHomeCourse.getXuanKeKC(2,1,3, student,new HttpCallback<CourseXuanKCGet>() {
            @Override
            public void success(CourseXuanKCGet courseXuanZTGet) {
                if (isDestroyed()) {
                    return;
                }

                // Same rebuild as the newest section, but the header gets type 7 and the courses
                // type 8.
                if (courseXuanZTGet != null && courseXuanZTGet.isCode()) {
                    zr_list.clear();
                    List<CourseInfo> list_title = new ArrayList<>();
                    CourseInfo courseInfo_title = new CourseInfo();
                    courseInfo_title.setFileType("2");
                    courseInfo_title.setOtherType("7");
                    courseInfo_title.setName("最热课程");
                    list_title.add(courseInfo_title);
                    if (courseXuanZTGet.getData() != null) {
                        if (courseXuanZTGet.getData() != null && courseXuanZTGet.getData().getList() != null && courseXuanZTGet.getData().getList().size() > 0) {
                            for (int i = 0; i < courseXuanZTGet.getData().getList().size(); i++) {
                                courseXuanZTGet.getData().getList().get(i).setFileType("2");
                                // Type 8 rows reach the same play-detail case as type 6.
                                courseXuanZTGet.getData().getList().get(i).setOtherType("8");
                            }
                            list_title.addAll(courseXuanZTGet.getData().getList());
                        }
                    }
                    zr_list.addAll(list_title);
                    refreshAdapter();
                }
            }

            @Override
            public void fail(HttpError lessonHttpError) {
                // A failure changes nothing here, so the hottest section keeps its previous rows.
                if (isDestroyed()) {
                    return;
                }
            }
        });

        //推荐课程
        HttpServiceHomeCourse.getXuanKeKC(4,1,3, student,new HttpCallback<CourseXuanKCGet>() {
            @Override
            public void success(CourseXuanKCGet courseXuanZTGet) {
                if (isDestroyed()) {
                    return;
                }

                if (courseXuanZTGet != null && courseXuanZTGet.isCode()) {
                    tj_list.clear();
                    List<CourseInfo> list_title = new ArrayList<>();
                    CourseInfo courseInfo_title = new CourseInfo();
                    courseInfo_title.setFileType("2");
                    courseInfo_title.setOtherType("9");
                    courseInfo_title.setName("推荐课程");
                    list_title.add(courseInfo_title);
                    if (courseXuanZTGet.getData() != null) {
                        if (courseXuanZTGet.getData() != null && courseXuanZTGet.getData().getList() != null && courseXuanZTGet.getData().getList().size() > 0) {
                            for (int i = 0; i < courseXuanZTGet.getData().getList().size(); i++) {
                                courseXuanZTGet.getData().getList().get(i).setFileType("2");
                                // Type 10 joins types 6 and 8 in the play-detail case.
                                courseXuanZTGet.getData().getList().get(i).setOtherType("10");
                            }
                            list_title.addAll(courseXuanZTGet.getData().getList());
                        }
                    }
                    tj_list.addAll(list_title);
                    refreshAdapter();
                }
            }

            @Override
            public void fail(HttpError lessonHttpError) {
                if (isDestroyed()) {
                    return;
                }
            }
        });
    }

    /**
     * Rebuilds the shared adapter list from the three section buffers, and runs after each
     * successful answer, so one pull can redraw up to three times. Example: a newest header with 3
     * courses, a hottest header alone and a recommended header with 2 courses give 1+3+1+1+2 = 8
     * rows.
     */
    public void refreshAdapter(){
        lesson_list.clear();
        lesson_list.addAll(zx_list);
        lesson_list.addAll(zr_list);
        lesson_list.addAll(tj_list);
        // Both the inner adapter and the wrapper that the RecyclerView holds are notified.
        multiItemAdapter.notifyDataSetChanged();
        mEmptyWrapper.notifyDataSetChanged();
    }


    /**
     * Created with the fragment, so it runs endRefreshing on the looper of the thread that built
     * the fragment, whichever thread posts the message.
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
     * Seeds each section with just its header, so the three titles show before any data arrives;
     * the same header objects sit both in lesson_list and in the section buffers.
     */
    private void initRecyler() {
        CourseInfo courseInfo_title = new CourseInfo();
        courseInfo_title.setFileType("2");
        courseInfo_title.setOtherType("5");
        courseInfo_title.setName("最新课程");

        CourseInfo courseInfo_lesson = new CourseInfo();
        courseInfo_lesson.setFileType("2");
        courseInfo_lesson.setOtherType("7");
        courseInfo_lesson.setName("最热课程");

        CourseInfo courseInfo_debate = new CourseInfo();
        courseInfo_debate.setFileType("2");
        courseInfo_debate.setOtherType("9");
        courseInfo_debate.setName("推荐课程");

        lesson_list.add(courseInfo_title);
        lesson_list.add(courseInfo_lesson);
        lesson_list.add(courseInfo_debate);
        zx_list.add(courseInfo_title);
        zr_list.add(courseInfo_lesson);
        tj_list.add(courseInfo_debate);

        // Both delegates share one click listener, so every row click reaches itemClickListener.
        multiItemAdapter = new MultiItemAdapter(getActivity(), lesson_list);
        XuankeTitleDelegate titleDelegate = new XuankeTitleDelegate(itemClickListener);
        XuankeKCDeletage kcDeletage = new XuankeKCDeletage(getActivity(), itemClickListener);
        multiItemAdapter.addItemViewDelegate(titleDelegate);
        multiItemAdapter.addItemViewDelegate(kcDeletage);

        mEmptyWrapper = new EmptyWrapper(multiItemAdapter);
        mEmptyWrapper.setEmptyView(R.layout.empty_load_error);

        if (recyler_list != null) {
            recyler_list.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyler_list.setAdapter(mEmptyWrapper);
        }
    }

    /**
     * Registers this fragment as the delegate, so a pull-down calls
     * onBGARefreshLayoutBeginRefreshing.
     */
    private void setBgaRefreshLayout() {
        bgaRl.setDelegate(this);
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadViewHolder(getActivity(), true, true);
        bgaRl.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mDefineBAGRefreshWithLoadView.updateLoadingMoreText("加载更多");
    }

    /**
     * Routes a tapped row by its other type. Header types 5, 7 and 9 open the full course list
     * with that section's value and title. Course types 6, 8 and 10 open playback for that course.
     * Any other type is ignored.
     */
    BiItemClickListener itemClickListener = new BiItemClickListener() {
        @Override
        public void itemClick(Object object, View view) {
            // The instanceof test alone already rejects null.
            if (object == null || !(object instanceof CourseInfo)) {
                return;
            }

            CourseInfo courseInfo = (CourseInfo) object;
            if (StringUtils.isEmpty(courseInfo.getOtherType())) {
                return;
            }

            switch (courseInfo.getOtherType()) {
                case "5": //最新课程
                    Navigator.startNormalKC(getActivity(), FrgXKKC.this, "", 1, "", "", "最新课程");
                    break;

                case "7": //最热课程
                    Navigator.startNormalKC(getActivity(), FrgXKKC.this, "", 2, "", "", "最热课程");
                    break;

                case "9": //推荐课程
                    Navigator.startNormalKC(getActivity(), FrgXKKC.this, "", 4, "", "", "推荐课程");
                    break;

                case "6":// 正常课程列表
                case "8":
                case "10":
                    Navigator.startPlayDetail(getActivity(), FrgXKKC.this, courseInfo);
                    break;

                default:
            }
        }
    };


    /**
     * Reloads all sections whenever any activity result comes back, ignoring the request and
     * result codes.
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
     * Returning false tells the layout there is nothing more to load, so scrolling to the end
     * triggers no paging.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }



}
