/*
 * Shows the course play-list tab of the player screen and the collect/evaluate bar under it.
 * `getListData` sends the host activity's `mCourseInfo`, refills `lesson_list` (the list backing
 * the adapter) and marks the current item as playing. Callbacks post to `mHandler`, which
 * refreshes the adapters and ends the pull-to-refresh. Row clicks, delegate choices and
 * `setNextVideo` move the playing flag and report to the `OnPlayListTabListener`.
 * `initBottomBarState` must run before the bottom bar is used: it sets `type`, `course_id` and
 * `mLesson_list`, which `setCollection` and the evaluate popup then read.
 */
package com.torronex.pudong.compound.ui.fragment.playDetail.FrgPlayDetailTab;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.torronex.http.entity.course.AddDeleteColl;
import com.torronex.http.entity.course.ChoiceLesson;
import com.torronex.http.entity.course.CollectionInfo;
import com.torronex.http.entity.course.CourseInfo;
import com.torronex.http.entity.course.detail.KCListInfo;
import com.torronex.http.entity.course.detail.LessonInfo;
import com.torronex.http.entity.course.normalCourse.NormalCourseDeleteGet;
import com.torronex.http.project.HttpServiceHomeCourse;
import com.torronex.http.project.HttpServiceManagerLesson;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.listener.OnPlayListTabListener;
import com.torronex.pudong.compound.polyv.PolyvPlayTabActivity;
import com.torronex.pudong.compound.polyv.adapter.MultiItemAdapter;
import com.torronex.pudong.compound.polyv.delegate.PlayTabListDeletage;
import com.torronex.pudong.compound.ui.view.CommentPop;
import com.torronex.pudong.compound.utils.RecylerViewPosition;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：播放界面Tab,课程列表目录
 */

public class FrgTabPalyList extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, PlayTabListDeletage.OnChoiceListener, View.OnClickListener {
    private RecyclerView recyler_list;
    private BGARefreshLayout bgaRl;
    private LinearLayout bottom_lin;
    private LinearLayout ll_collection;
    private TextView tv_collection;
    private ImageView iv_collection;
    private LinearLayout ll_evaluate;
    private View view_divide;
    private TextView tv_evaluate;
    private ImageView iv_evaluate;
    /**
     * Collection request mode passed to `addCollection`: 0 when the course is not collected (the
     * next tap adds), 1 when it is (the next tap cancels); it flips after each successful request.
     */
    private int type;

    private DefineBAGRefreshWithLoadViewHolder mDefineBAGRefreshWithLoadView;
    private EmptyWrapper<CourseInfo> mEmptyWrapper;
    private MultiItemAdapter multiItemAdapter;
    private PlayTabListDeletage mItemDeletage1;
    /**
     * Shared with `MultiItemAdapter` as its data; positions into it are what the listener and
     * `getProgress` receive.
     */
    private List<CourseInfo> lesson_list = new ArrayList<>();
    private CourseInfo mCourseInfo;
    /**
     * Makes `getListData` scroll to the current item only on the first load that finds it, not on
     * later refreshes.
     */
    private boolean isFirst = true;
    /**
     * Called without a null check by `itemClickListener` and `choiceItem`, so `setListener` must
     * run before the user can tap rows.
     */
    private OnPlayListTabListener listener;
    /**
     * Course id from the last `initBottomBarState` call; compared with the next one to decide
     * whether the cached `commentPop` is still valid.
     */
    private String course_id;
    private CommentPop commentPop;

    public void setListener(OnPlayListTabListener listener) {
        this.listener = listener;
    }

    @SuppressLint("InflateParams")
    @Override
    public View initViews() {
        // Order matters: `initView` finds the views that `setBgaRefreshLayout` and `initRecyler`
        // use, and `mCourseInfo` must be read before `getListData` sends it. The cast requires the
        // host to be a `PolyvPlayTabActivity`.
        View view = View.inflate(getActivity(), R.layout.frg_tab_play_list, null);
        initView(view);
        setBgaRefreshLayout();
        initRecyler();
        mCourseInfo = ((PolyvPlayTabActivity) getActivity()).mCourseInfo;
        getListData();
        return view;
    }

    /**
     * Coursewares of the current course parsed from `suitejson`; `setCollection` sends one entry
     * per item and does nothing when this is null or empty.
     */
    private List<ChoiceLesson> mLesson_list;

    /**
     * 初始化底部评价,收藏信息
     *
     * @param lessonInfo
     */
    public void initBottomBarState(CourseInfo lessonInfo) {
        // A different course id drops the cached popup, so the next evaluate tap builds one for
        // the new course; the same id keeps it.
        if (!TextUtils.equals(course_id, lessonInfo.getId())) {
            commentPop = null;
        }
        course_id = lessonInfo.getId();
        // `Integer.parseInt` throws `NumberFormatException` on null or non-numeric flags. A
        // collected flag of 0 shows "收藏" with `type` 0; any other value, e.g. 1, shows "取消收藏" with
        // `type` 1.
        int collection = Integer.parseInt(lessonInfo.getIfcollectedcourse());
        int evaluation = Integer.parseInt(lessonInfo.getIsappraised());
        final int collectionSet = 0;
        final int collectionCancel = 1;
        final int collectionSetAppraise = 1;
        final int collectionCancelAppraise = 0;
        if (collection == collectionSet) {
            setCollectionState(false);
            type = collectionSet;
        } else {
            setCollectionState(true);
            type = collectionCancel;
        }
        // Visibility is reset first so that a course that hid the evaluate block earlier (state
        // -1) does not keep it hidden.
        bottom_lin.setVisibility(View.VISIBLE);
        ll_evaluate.setVisibility(View.VISIBLE);
        view_divide.setVisibility(View.VISIBLE);
        // An appraised flag of 0 enables the evaluate row; any other value shows it as already
        // evaluated and disables it.
        if (evaluation == collectionCancelAppraise) {
            setEvaluationState(collectionCancelAppraise);
        } else {
            setEvaluationState(collectionSetAppraise);
        }
        // Runs after the state above, so a course with comments disabled always ends up with the
        // evaluate block and divider hidden.
        if (lessonInfo.getIfenablecomment() == 0) {
            //不可评价,隐藏布局
            setEvaluationState(-1);
        }
        //获取每节课id列表
        String suitejson = lessonInfo.getSuitejson();
        // Replaced before parsing, so a course with empty `suitejson` leaves an empty list and
        // collecting does nothing.
        mLesson_list = new ArrayList<>();
        try {
            if (StringUtils.isEmpty(suitejson)) {
                return;
            }
            // `getString`/`getInt` throw on a missing key; the catch then stops the loop, keeping
            // only the entries parsed before the bad one.
            JSONArray jsonArray = new JSONArray(suitejson);
            for (int i = 0; i < jsonArray.length(); i++) {
                ChoiceLesson choiceLesson = new ChoiceLesson();
                JSONObject object = jsonArray.optJSONObject(i);
                choiceLesson.setCoursewareid(object.getString("coursewareid"));
                choiceLesson.setCoursewarename(object.getString("coursewarename"));
                choiceLesson.setRealduration(object.getInt("realduration"));
                choiceLesson.setSuitesort(object.getString("suitesort"));
                choiceLesson.setShortname(object.getString("shortname"));
                mLesson_list.add(choiceLesson);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initRecyler() {
        // The adapter holds `lesson_list` itself, so the clear/addAll in `getListData` appear once
        // both adapters are notified.
        multiItemAdapter = new MultiItemAdapter(getActivity(), lesson_list);
        mItemDeletage1 = new PlayTabListDeletage(getActivity(), itemClickListener);
        multiItemAdapter.addItemViewDelegate(mItemDeletage1);
        mItemDeletage1.setOnChoiceListener(this);
        mEmptyWrapper = new EmptyWrapper<>(multiItemAdapter);
        // `EmptyWrapper` shows the `empty_load_error` layout in place of rows while the list is
        // empty.
        mEmptyWrapper.setEmptyView(R.layout.empty_load_error);
        if (recyler_list != null) {
            recyler_list.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyler_list.setAdapter(mEmptyWrapper);
        }
    }


    BiItemClickListener itemClickListener = new BiItemClickListener() {
        @Override
        public void itemClick(Object bean, View view) {
            if (bean != null && bean instanceof CourseInfo) {
                final CourseInfo lesson = (CourseInfo) bean;
                // The delete button is handled apart from a row tap; a lesson that is playing
                // cannot be deleted.
                if (view != null && view.getId() == R.id.btn_delete) {
                    if (!lesson.isPlaying()) {
                        delete(lesson);
                    } else {
                        ToastMng.getInstance().showToast("正在播放，不能删除！");
                    }
                    return;
                }
                // A row tap moves the playing flag to every entry whose id matches, clearing the
                // rest. `playClick` is called for each match with that entry's index.
                for (int i = 0; i < lesson_list.size(); i++) {
                    CourseInfo lesson1 = lesson_list.get(i);
                    if (lesson1.getId().equals(lesson.getId())) {
                        lesson1.setPlaying(true);
                        listener.playClick(lesson, view, lesson_list, i, true);
                    } else {
                        lesson1.setPlaying(false);
                    }
                }
                multiItemAdapter.notifyDataSetChanged();
                mEmptyWrapper.notifyDataSetChanged();
            }
        }
    };

    private void delete(final CourseInfo lesson) {
        String isrequire = lesson.getIsrequire();
        // Only lessons whose `isrequire` is "3" can be deleted; all others just get a toast.
        if (!StringUtils.isEmpty(isrequire) && isrequire.equals("3")) {
            final AlertHelper alertHelper = new AlertHelper(getActivity());
            alertHelper.showCancelLoading();
            // An empty student id is sent as "". The courseware id is used when present, else the
            // lesson id.
            HttpServiceHomeCourse.deleteXueKeKC(StringUtils.isEmpty(UserSession.getInstance().getUser().getStudentId()) ? "" : UserSession.getInstance().getUser().getStudentId(),
                    StringUtils.isEmpty(lesson.getCoursewareid()) ? lesson.getId() : lesson.getCoursewareid(),
                    new HttpCallback<NormalCourseDeleteGet>() {
                        @Override
                        public void success(NormalCourseDeleteGet normalCourseDeleteGet) {
                            // The fragment may be gone when the reply arrives; returning early
                            // avoids touching its views and dialog.
                            if (isDestroyed()) {
                                return;
                            }
                            alertHelper.dissmiss();
                            // Success needs both the outer and inner codes to be 1; then message 2
                            // shows the toast and reloads the list.
                            if (normalCourseDeleteGet != null && normalCourseDeleteGet.getCode() == 1 && normalCourseDeleteGet.getData() != null && normalCourseDeleteGet.getData().getCode() == 1) {
                                mHandler.sendEmptyMessage(2);
                            } else {
                                ToastMng.getInstance().showToast("删除失败！");
                            }
                        }

                        @Override
                        public void fail(HttpError httpError) {
                            if (isDestroyed()) {
                                return;
                            }
                            alertHelper.dissmiss();
                            ToastMng.getInstance().showToast("删除失败！");
                        }
                    });
        } else {
            ToastMng.getInstance().showToast("该类型课程不能删除");
        }

    }


    /**
     * Created on the thread that builds the fragment and uses its looper, so list and view updates
     * posted here run there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // What 0 follows a successful load: both adapters are notified and the refresh
                    // spinner stops.
                    multiItemAdapter.notifyDataSetChanged();
                    mEmptyWrapper.notifyDataSetChanged();
                    if (bgaRl != null) {
                        bgaRl.endRefreshing();
                    }
                    break;
                // What 1 follows a failed load: only the spinner stops; the adapters are not
                // notified.
                case 1:
                    if (bgaRl != null) {
                        bgaRl.endRefreshing();
                    }
                    break;
                case 2:
                    ToastMng.getInstance().showToast("删除成功！");
                    if (bgaRl != null) {
                        // Starting the refresh calls `onBGARefreshLayoutBeginRefreshing`, which
                        // reloads the list without the deleted lesson.
                        bgaRl.beginRefreshing();
                    }
                    break;
            }
        }
    };

    private void initView(View view) {
        recyler_list = view.findViewById(R.id.recyler_list);
        bgaRl = view.findViewById(R.id.bga_rl);
        bottom_lin = view.findViewById(R.id.bottom_lin);
        ll_collection = view.findViewById(R.id.ll_collection);
        ll_evaluate = view.findViewById(R.id.ll_evaluate);
        // Both bottom rows go to `onClick`, which tells them apart by view id.
        ll_collection.setOnClickListener(this);
        ll_evaluate.setOnClickListener(this);
        tv_collection = view.findViewById(R.id.tv_collection);
        tv_evaluate = view.findViewById(R.id.tv_evaluate);
        iv_collection = view.findViewById(R.id.iv_collection);
        iv_evaluate = view.findViewById(R.id.iv_evaluate);
        view_divide = view.findViewById(R.id.view_divide);
    }


    private void setBgaRefreshLayout() {
        // Setting the delegate routes pull-to-refresh to `getListData`.
        bgaRl.setDelegate(this);
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadViewHolder(getActivity(), true, true);
        bgaRl.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mDefineBAGRefreshWithLoadView.updateLoadingMoreText("加载更多");
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getListData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Load-more is never started; each refresh fetches the whole play list in one request.
        return false;
    }


    public void getListData() {
        HttpServiceManagerLesson.getTabPlayList(mCourseInfo, new HttpCallback<KCListInfo>() {
            @Override
            public void success(KCListInfo kCListInfo) {
                if (isDestroyed()) {
                    return;
                }
                // The list is cleared on every reply that reaches here, before the response code
                // is checked.
                lesson_list.clear();
                if (kCListInfo != null && kCListInfo.getCode() == 1) {
                    //当前课件
                    CourseInfo currentlesson = kCListInfo.getData() == null ? null : kCListInfo.getData().getCurrentcourseware();
                    if (kCListInfo.getData() != null && kCListInfo.getData().getPlaylist() != null && kCListInfo.getData().getPlaylist().size() > 0) {
                        List<CourseInfo> playlist = kCListInfo.getData().getPlaylist();
                        lesson_list.addAll(playlist);
                        //设置获取的播放视频id
                        if (currentlesson == null) {
                            currentlesson = lesson_list.get(0);
                        }
                        // Gives the row delegate the id of the playing item.
                        mItemDeletage1.setVideoid(currentlesson.getId());
                        String playIdVideoId = "";
                        if (!StringUtils.isEmpty(currentlesson.getId())) {
                            playIdVideoId = currentlesson.getId();
                        }
                        String lessonId = "";
                        //设置当前播放课程
                        for (int i = 0; i < lesson_list.size(); i++) {
                            CourseInfo lesson = lesson_list.get(i);
                            //设置点播视频id
                            if (!StringUtils.isEmpty(lesson.getId())) {
                                lessonId = lesson.getId();
                            }
                            if (playIdVideoId.equals(lessonId)) {
                                lesson.setPlaying(true);
                                if (isFirst) {
                                    RecylerViewPosition.smoothMoveToPosition(recyler_list, i);
                                    isFirst = false;
                                }
                            }
                        }
                    }
                    // Sent even for an empty playlist, so `EmptyWrapper` switches to its empty
                    // view.
                    mHandler.sendEmptyMessage(0);
                } else {
                    // On a non-1 code the host activity's loading dialog is closed here; the
                    // spinner stops via message 1.
                    if (((PolyvPlayTabActivity) getActivity()).alertHelper != null)
                        ((PolyvPlayTabActivity) getActivity()).alertHelper.dissmiss();
                    mHandler.sendEmptyMessage(1);
                }
            }

            @Override
            public void fail(HttpError httpError) {
                if (isDestroyed()) {
                    return;
                }
                // Same cleanup as a bad response code: close the host's loading dialog and stop
                // the spinner.
                if (((PolyvPlayTabActivity) getActivity()).alertHelper != null)
                    ((PolyvPlayTabActivity) getActivity()).alertHelper.dissmiss();
                mHandler.sendEmptyMessage(1);
            }

        });
    }

    @Override
    public void choiceItem(CourseInfo lesson, View view, int position) {
        //播放课件
        RecylerViewPosition.smoothMoveToPosition(recyler_list, position);
        // Called back by `PlayTabListDeletage` for a row choice: scroll to it and pass the whole
        // list and index to the player.
        listener.playingVideo(lesson, lesson_list, position);
    }

    /**
     * //循环播放,设置播放状态
     *
     * @param p
     */
    public void setNextVideo(int p) {
        //获取上一个视频进度
        int playPosition = p - 1;
        // `p` is the index now playing; the entry before it gets its progress refreshed. At `p` 0
        // it wraps to the last entry, e.g. size 5 gives index 4; `p` 3 gives index 2.
        if (playPosition < lesson_list.size() && playPosition != -1) {
            getProgress(lesson_list.get(playPosition).getId(), playPosition);
        } else if (playPosition == -1) {
            getProgress(lesson_list.get(lesson_list.size() - 1).getId(), lesson_list.size() - 1);
        }
        //获取当前视频播放id
        CourseInfo lesson = lesson_list.get(p);
        // `p` must be a valid index, since `lesson_list.get(p)` throws otherwise.
        String playPositionVideoId = "";
        if (!StringUtils.isEmpty(lesson.getId())) {
            playPositionVideoId = lesson.getId();
        }
        String lessonId = "";
        //设置当前播放课程
        for (int i = 0; i < lesson_list.size(); i++) {
            CourseInfo lesson1 = lesson_list.get(i);
            //设置点播视频id
            if (!StringUtils.isEmpty(lesson1.getId())) {
                lessonId = lesson1.getId();
            }
            // The playing flag moves to entries matching the id at `p` and is cleared elsewhere;
            // an empty id reuses the previous entry's id.
            if (lessonId.equals(playPositionVideoId)) {
                lesson1.setPlaying(true);
            } else {
                lesson1.setPlaying(false);
            }
            // When playback wraps back to index 0, the list scrolls to the top.
            if (p == 0) {
                //正序播放到0，从第一个开始播放
                RecylerViewPosition.smoothMoveToPosition(recyler_list, 0);
            }
        }
        multiItemAdapter.notifyDataSetChanged();
        mEmptyWrapper.notifyDataSetChanged();
    }

    /**
     * 获取上一个视频进度条
     */
    public void getProgress(final String lessonId, final int pos) {
        // Reads `playpercentage` from the first record of the lesson info and writes it into the
        // entry at `pos`. Only that row is then redrawn; a failure is ignored.
        HttpServiceManagerLesson.getLessonInfo(lessonId, new HttpCallback<LessonInfo>() {
            @Override
            public void success(LessonInfo lessonInfo) {
                if (lessonInfo.getData() != null && lessonInfo.getData().getData() != null && lessonInfo.getData().getData().size() > 0) {
                    String playpercentage = lessonInfo.getData().getData().get(0).getPlaypercentage();
                    lesson_list.get(pos).setPlaypercentage(playpercentage);
                    multiItemAdapter.notifyItemChanged(pos);
                    mEmptyWrapper.notifyItemChanged(pos);
                }
            }

            @Override
            public void fail(HttpError httpError) {
            }
        });
    }

    /**
     * 设置收藏布局
     *
     * @param isCollection
     */
    private void setCollectionState(boolean isCollection) {
        // `true` means collected: gray "取消收藏" with the second icon; `false` shows the main-color
        // "收藏".
        if (isCollection) {
            tv_collection.setText("取消收藏");
            tv_collection.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextGray));
            iv_collection.setImageResource(R.mipmap.collection2);
        } else {
            tv_collection.setText("收藏");
            tv_collection.setTextColor(ContextCompat.getColor(getContext(), R.color.colorMain));
            iv_collection.setImageResource(R.mipmap.collection);
        }
    }

    private void setEvaluationState(int isEvaluation) {
        // Three states: 1 shows evaluated and disables the row so no more taps reach `onClick`; 0
        // shows the active "评价"; -1 hides the block and divider. Any other value changes nothing.
        if (isEvaluation == 1) {
            tv_evaluate.setText("已评价");
            tv_evaluate.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextGray));
            iv_evaluate.setImageResource(R.mipmap.evaluate2);
            ll_evaluate.setFocusable(false);
            ll_evaluate.setEnabled(false);
        } else if (isEvaluation == 0) {
            tv_evaluate.setText("评价");
            tv_evaluate.setTextColor(ContextCompat.getColor(getContext(), R.color.colorMain));
            iv_evaluate.setImageResource(R.mipmap.evaluate);
            ll_evaluate.setFocusable(true);
            ll_evaluate.setEnabled(true);
        } else if (isEvaluation == -1) {
            //不可评价,隐藏布局
            ll_evaluate.setVisibility(View.GONE);
            view_divide.setVisibility(View.GONE);
        }
    }

    /**
     * 添加收藏/取消收藏
     */
    public void setCollection() {
        // One request item per courseware of the course, each tagged with the current student id.
        List<AddDeleteColl> addDel = new ArrayList<>();
        if (mLesson_list == null || mLesson_list.size() == 0) {
            return;
        }
        for (int i = 0; i < mLesson_list.size(); i++) {
            AddDeleteColl addDel1 = new AddDeleteColl();
            addDel1.setStudentid(UserSession.getInstance().getUser().getStudentId());
            addDel1.setCoursewareid(mLesson_list.get(i).getCoursewareid());
            addDel.add(addDel1);
        }
        // On success with inner code 1, the label and `type` flip: e.g. `type` 0 sends an add,
        // then shows "取消收藏" and sets `type` to 1. The server message is shown whenever the outer
        // code is 1, even when the flip was skipped.
        HttpServiceManagerLesson.addCollection(addDel, type, new HttpCallback<CollectionInfo>() {
            @Override
            public void success(CollectionInfo collectionInfo) {
                if (isDestroyed()) {
                    return;
                }
                if (collectionInfo != null && collectionInfo.getCode() == 1) {
                    if (collectionInfo.getData().getCode() == 1) {
                        if (type == 0) {
                            setCollectionState(true);
                            type = 1;
                        } else {
                            setCollectionState(false);
                            type = 0;
                        }
                    }
                    ToastMng.getInstance().showToast(collectionInfo.getData().getMessage());
                }
            }

            @Override
            public void fail(HttpError httpError) {
                if (isDestroyed()) {
                    return;
                }
                // Network failure leaves `type` and the label unchanged, so tapping again retries
                // the same request.
                ToastMng.getInstance().showToast("请求失败");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_collection:
                setCollection();
                break;
            case R.id.ll_evaluate:
                //评价课程
                if ("评价".equals(tv_evaluate.getText().toString())) {
                    if (commentPop == null) {
                        // The popup keeps the course_id current when it is built.
                        // initBottomBarState drops it when the course changes, so it is rebuilt.
                        commentPop = new CommentPop(getActivity(), course_id);
                        commentPop.setOnCommitListener(new CommentPop.OnCommitListener() {
                            @Override
                            public void onSuccess() {
                                // A successful comment marks the course evaluated and disables the
                                // row.
                                setEvaluationState(1);
                            }

                            @Override
                            public void onFail() {

                            }
                        });
                        commentPop.setActivity(getActivity());
                        commentPop.showPop(v);
                    } else {
                        // A cached popup is shown again, still bound to the course id it was built
                        // with.
                        commentPop.showPop(v);
                    }
                }
                break;
        }
    }
}
