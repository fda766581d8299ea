/*
 * Shows a pull-to-refresh list of topic courses in two sections, required then elective, each
 * headed by a title row. A refresh gesture or refresh() calls requestData, which sends one request
 * per section. Each successful response rebuilds its section list as a title plus items, and
 * refreshAdapter merges both sections into lesson_list, the list the adapter renders. Rows are
 * told apart by otherType: "1" and "3" are the required and elective titles, and "2" and "4" are
 * their items; the shared click listener routes on that code. Required items the user has not
 * signed up for go through sign() before their detail screen opens, and any activity result
 * reloads both sections.
 */
package com.torronex.pudong.compound.ui.fragment.xuankeZT;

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

public class FrgXKZT extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private View mContentView;
    private RecyclerView recyler_list;

    private BGARefreshLayout bgaRl;

    private MultiItemAdapter multiItemAdapter;

    private DefineBAGRefreshWithLoadViewHolder mDefineBAGRefreshWithLoadView;
    private EmptyWrapper<CourseInfo> mEmptyWrapper;
    private List<CourseInfo> lesson_list = new ArrayList<>();
    /**
     * Required section rows, title first; it holds its seeded title from initRecyler on and is
     * replaced only by a successful required response.
     */
    private List<CourseInfo> bixue_list = new ArrayList<>();
    /**
     * Elective section rows, title first; it follows the same rules as bixue_list but is filled
     * only by the elective request.
     */
    private List<CourseInfo> xuanxue_list = new ArrayList<>();
    private AlertHelper alertHelper;

    @Override
    public View initViews() {
        mContentView = View.inflate(getActivity(), R.layout.frg_xkzt, null);
        // Order matters: views are looked up before the adapter and the refresh layout use them,
        // and the delegate must be set before refresh() so that beginRefreshing reaches
        // requestData.
        initView();
        initRecyler();
        setBgaRefreshLayout();
        refresh();
        return mContentView;
    }

    public void refresh() {
        // bgaRl stays null until initView runs; beginRefreshing shows the header and calls back
        // onBGARefreshLayoutBeginRefreshing, which sends the requests.
        if (bgaRl != null) {
            bgaRl.beginRefreshing();
        }
    }

    private void requestData() {

        // Falls back to an empty participant ID when the user has no student ID.
        String participantId = "";
        if (!StringUtils.isEmpty(UserSession.getInstance().getUser().getStudentId())) {
            participantId = UserSession.getInstance().getUser().getStudentId();//参训学员ID（用户成员ID）
        }

        // First argument 1 selects the required section, the same 1 passed to
        // Navigator.startNormalZT for the required title; the two requests run independently and
        // may complete in either order.
        HttpServiceHomeCourse.getXuanKeZT(1, 0, 5, participantId, new HttpCallback<CourseXuanZTGet>() {
            @Override
            public void success(CourseXuanZTGet courseXuanZTGet) {
                if (isDestroyed()) {
                    return;
                }
                // Only the required request ends the refresh indicator, and it does so on any
                // response that arrives while the fragment is alive, before checking the result
                // code; an unsuccessful response leaves bixue_list as it was.
                mHandler.sendEmptyMessage(1);
                if (courseXuanZTGet != null && courseXuanZTGet.isCode()) {
                    bixue_list.clear();
                    List<CourseInfo> list = new ArrayList<>();
                    CourseInfo courseInfo = new CourseInfo();
                    // The title row is rebuilt on each success because bixue_list is cleared
                    // above; otherType "1" marks it as the required title for the click listener.
                    courseInfo.setFileType("1");
                    courseInfo.setOtherType("1");
                    courseInfo.setName("必修专题");
                    list.add(courseInfo);
                    if (courseXuanZTGet.getData() != null && courseXuanZTGet.getData().size() > 0) {
                        for (int i = 0; i < courseXuanZTGet.getData().size(); i++) {
                            // Tags every returned item as a required item (otherType "2"),
                            // overwriting what the server sent, so the click listener applies the
                            // sign-up check to it.
                            courseXuanZTGet.getData().get(i).setFileType("1");
                            courseXuanZTGet.getData().get(i).setOtherType("2");
                        }
                        list.addAll(courseXuanZTGet.getData());
                    }
                    bixue_list.addAll(list);

                    refreshAdapter();
                }
            }

            @Override
            public void fail(HttpError httpError) {
                if (isDestroyed()) {
                    return;
                }
                mHandler.sendEmptyMessage(1);
            }
        });

        // Elective request with first argument 0; its callbacks never touch the refresh indicator,
        // so refreshing ends as soon as the required request answers, even while this one is still
        // pending.
        HttpServiceHomeCourse.getXuanKeZT(0, 0, 5, participantId, new HttpCallback<CourseXuanZTGet>() {
            @Override
            public void success(CourseXuanZTGet courseXuanZTGet) {
                if (isDestroyed()) {
                    return;
                }
                if (courseXuanZTGet != null && courseXuanZTGet.isCode()) {
                    xuanxue_list.clear();
                    List<CourseInfo> list = new ArrayList<>();
                    CourseInfo courseInfo = new CourseInfo();
                    courseInfo.setFileType("1");
                    courseInfo.setOtherType("3");
                    courseInfo.setName("选修专题");
                    list.add(courseInfo);
                    if (courseXuanZTGet.getData() != null && courseXuanZTGet.getData().size() > 0) {
                        for (int i = 0; i < courseXuanZTGet.getData().size(); i++) {
                            courseXuanZTGet.getData().get(i).setFileType("1");
                            // Elective items get otherType "4", which opens the detail screen
                            // directly with no sign-up step.
                            courseXuanZTGet.getData().get(i).setOtherType("4");
                        }
                        list.addAll(courseXuanZTGet.getData());
                    }
                    xuanxue_list.addAll(list);

                    refreshAdapter();
                }
            }

            @Override
            public void fail(HttpError httpError) {
                if (isDestroyed()) {
                    return;
                }
            }
        });
    }

    /**
     * Rebuilds the shown list as required rows then elective rows, whichever response came first.
     * lesson_list is the instance the adapter holds, so it is changed in place rather than
     * reassigned. Both the inner adapter and the wrapper are notified. A section whose request has
     * not yet succeeded contributes just its seeded title.
     */
    public void refreshAdapter() {
        lesson_list.clear();
        lesson_list.addAll(bixue_list);
        lesson_list.addAll(xuanxue_list);
        multiItemAdapter.notifyDataSetChanged();
        mEmptyWrapper.notifyDataSetChanged();
    }

    /**
     * Handles only message 1, which ends the pull-to-refresh animation; the Handler is bound to
     * the looper of the thread that constructs the fragment.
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


    private void initRecyler() {
        // Seeds both title rows, in the shown list and in the section lists, so each section keeps
        // its title until its own response replaces it.
        CourseInfo courseInfo = new CourseInfo();
        courseInfo.setFileType("1");
        courseInfo.setOtherType("1");
        courseInfo.setName("必修专题");

        CourseInfo courseInfo1 = new CourseInfo();
        courseInfo1.setFileType("1");
        courseInfo1.setOtherType("3");
        courseInfo1.setName("选修专题");

        lesson_list.add(courseInfo);
        lesson_list.add(courseInfo1);
        bixue_list.add(courseInfo);
        xuanxue_list.add(courseInfo1);

        multiItemAdapter = new MultiItemAdapter(getActivity(), lesson_list);
        XuankeTitleDelegate xuankeTitleDelegate = new XuankeTitleDelegate(itemClickListener);
        // Both delegates share itemClickListener, so clicks on title rows and item rows are routed
        // by otherType in one place.
        XuankeZTDeletage xuankeZTDeletage = new XuankeZTDeletage(getActivity(), itemClickListener);
        multiItemAdapter.addItemViewDelegate(xuankeTitleDelegate);
        multiItemAdapter.addItemViewDelegate(xuankeZTDeletage);
        // The wrapper, not multiItemAdapter, is the adapter attached to the RecyclerView, and it
        // shows empty_load_error when the wrapped adapter has no rows.
        mEmptyWrapper = new EmptyWrapper<>(multiItemAdapter);
        mEmptyWrapper.setEmptyView(R.layout.empty_load_error);

        if (recyler_list != null) {
            recyler_list.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyler_list.setAdapter(mEmptyWrapper);
        }
    }

    BiItemClickListener itemClickListener = new BiItemClickListener() {
        @Override
        public void itemClick(Object o, View v) {
            // Routes on otherType; rows whose code is missing or unknown are ignored.
            if (o != null && o instanceof CourseInfo) {
                CourseInfo courseInfo = (CourseInfo) o;
                if (!StringUtils.isEmpty(courseInfo.getOtherType())) {
                    switch (courseInfo.getOtherType()) {
                        case "1":
                            Navigator.startNormalZT(getActivity(), FrgXKZT.this, 1, "必修专题");
                            break;
                        case "2":
                            // For a required item, getIfsignup equal to "1" opens the detail at
                            // once; any other value, including null, calls sign() first.
                            if ("1".equals(((CourseInfo) o).getIfsignup())) {
                                Navigator.startZTDetail(getActivity(), FrgXKZT.this, courseInfo);
                            } else {
                                sign(courseInfo);
                            }

                            break;
                        case "3":
                            Navigator.startNormalZT(getActivity(), FrgXKZT.this, 0, "选修专题");
                            break;
                        case "4":
                            Navigator.startZTDetail(getActivity(), FrgXKZT.this, courseInfo);
                            break;
                    }
                }
            }
        }
    };

    private void sign(CourseInfo gceData) {
        alertHelper = new AlertHelper(getContext());
        // Signs up for the topic by its ID and opens the detail only when both the outer code and
        // the data's result flag succeed. A refused sign-up shows the server's message, a failed
        // call shows a generic toast, and neither case opens the detail.
        HttpServiceManagerSpecial.putSign(gceData.getId(), new HttpCallback<ResultBean>() {
            @Override
            public void success(ResultBean resultBean) {
                if (isDestroyed()) {
                    return;
                }
                if (alertHelper != null) {
                    alertHelper.dissmiss();
                }
                if (resultBean.isCode()) {
                    if (resultBean.getData().isResult()) {
                        Navigator.startZTDetail(getActivity(), FrgXKZT.this, gceData);
                    } else {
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
     * 配置下拉刷新与上拉加载
     */
    private void setBgaRefreshLayout() {
        bgaRl.setDelegate(this);
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadViewHolder(getActivity(), true, true);

        bgaRl.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mDefineBAGRefreshWithLoadView.updateLoadingMoreText("加载更多");
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returning false declines load-more, so the list is only reloaded as a whole by
        // pull-to-refresh.
        return false;

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        requestData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads both sections on any returning result, whatever the request or result code, so
        // the list reflects what changed on the screen that returned.
        refresh();
    }
}
