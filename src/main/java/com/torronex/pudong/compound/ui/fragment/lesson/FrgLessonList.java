/*
 * Shows one of several lesson lists, chosen by a page-type string that the getInstance factories
 * store in the fragment's arguments together with class id, keyword and a time range. init reads
 * those arguments back, builds a multi-type adapter with one course delegate inside an empty-view
 * wrapper, and starts the first refresh. getData then picks one of five request methods by page
 * type. Each method puts the returned list into loadData and posts 0, or posts -1 on any failure.
 * Tapping a course opens playback and sets isRefresh, so onResume reloads once, either through the
 * host activity's OnListRefreshListener or directly.
 */
package com.torronex.pudong.compound.ui.fragment.lesson;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.torronex.common.listener.BiItemClickListener;
import com.torronex.common_ui.adapter.wrapper.EmptyWrapper;
import com.torronex.http.api.service.HttpCallback;
import com.torronex.http.entity.course.ClassLessonGET;
import com.torronex.http.entity.course.CourseInfo;
import com.torronex.http.entity.course.LessonGET2;
import com.torronex.http.entity.course.LessonGET3;
import com.torronex.http.entity.course.SearchLessonGET;
import com.torronex.http.entity.course.SelectLessonGET;
import com.torronex.http.project.HttpServiceLesson;
import com.torronex.http.project.HttpServiceManagerLesson;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.config.Navigator;
import com.torronex.pudong.compound.polyv.adapter.MultiItemAdapter;
import com.torronex.pudong.compound.ui.detegate.XuankeKCDeletage;
import com.torronex.pudong.compound.ui.fragment.base.BaseListFragment;

/**
 * description: 课程信息列表 <br>
 */
public class FrgLessonList extends BaseListFragment<CourseInfo> {

    /**
     * Bundle keys written by getInstance and read back by initParams.
     */
    public static final String KEY_ID_CLASS = "classId";//班级Id
    public static final String KEY_PAGE_TYPE = "pageType";//课程类型

    /**
     * Each TYPE_ value selects one branch in getData; a page type outside this set matches no
     * branch, so getData sends no request.
     */
    public static final String TYPE_NEW = "newLesson";//我的 - 最新课程
    public static final String TYPE_FILE = "lessonFile";//我的 - 累计学习课件
    public static final String TYPE_RECORD = "lessonRecord";//我的 - 历史观看记录
    public static final String TYPE_COLLECTION = "lessonCollection";//我的 - 收藏加保存离线课程
    public static final String TYPE_SEARCH = "lessonSearch";//新课-搜索
    public static final String TYPE_CLASS_REQUIRE = "classRequire";//班级课程-必修
    public static final String TYPE_CLASS_ELECTIVE = "classElective";//班级课程-选修

    /**
     * 根据不同类型的课程，获取初始化实例(调用此方法，只可以初始化以上列出来的课程类型)，避免app出现不可估计的bug，禁止手动调用构造方法
     *
     * @param pageType 页面类型(上述已列出来的类型)
     * @param idOrKeyword classRequire = 班级课号；lessonSearch = 搜索的关键字；
     */
    public static FrgLessonList getInstance(String pageType, String idOrKeyword) {
        // Search pages put the second argument into the keyword slot, and every other type puts it
        // into the classId slot. For example, getInstance(TYPE_CLASS_REQUIRE, "12") gives classId
        // "12" with an empty keyword and empty times.
        if (TYPE_SEARCH.equals(pageType))
            return getInstance(pageType, "", idOrKeyword ,"", "");
        return getInstance(pageType, idOrKeyword, "", "", "");
    }

    /**
     * 根据不同类型的课程，获取初始化实例(调用此方法，只可以初始化以上列出来的课程类型)，避免app出现不可估计的bug，禁止手动调用构造方法<br>
     * 默认没有班级课号和关键字
     * @param startTime 开始时间
     * @param endTime 结束时间
     */
    public static FrgLessonList getInstance(String pageType, String startTime, String endTime) {
        // Time-range variant for the record and courseware pages, whose getLessonRecord request
        // sends startTime and endTime; classId and keyword stay empty.
        return getInstance(pageType, "", "", startTime, endTime);
    }

    /**
     * 根据不同类型的课程，获取初始化实例(调用此方法，只可以初始化以上列出来的课程类型)，避免app出现不可估计的bug，禁止手动调用构造方法
     *
     * @param classId  班级id
     * @param pageType 页面类型
     * @param keyword  搜索关键字
     * @param startTime 开始时间
     * @param endTime 结束时间
     */
    public static FrgLessonList getInstance(String pageType, String classId, String keyword,
            String startTime, String endTime) {
        // All values travel through the arguments Bundle, which Android keeps when it re-creates a
        // fragment, and initParams reads them back from there.
        FrgLessonList frgLessonList = new FrgLessonList();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ID_CLASS, classId);
        bundle.putString(KEY_PAGE_TYPE, pageType);
        // The time and keyword keys are plain literals; initParams reads the same strings, so both
        // places must change together.
        bundle.putString("startTime", startTime);
        bundle.putString("endTime", endTime);
        bundle.putString("keyword", keyword);
        frgLessonList.setArguments(bundle);
        return frgLessonList;
    }

    /**
     * Implemented by the host activity to receive the summed study time that getLessonRecord
     * reports after a successful load.
     */
    public interface OnStudyFileListener {
        void getStudyTime(int time);
    }

    /**
     * When the host activity implements this, onResume hands the reload to the activity instead of
     * refreshing only this list.
     */
    public interface OnListRefreshListener {
        void onRefresh();
    }

    private String classId;
    /**
     * title holds the search keyword sent by getSearchLesson, and startTime and endTime bound
     * getLessonRecord; the startRefresh overloads overwrite these values.
     */
    private String pageType, startTime, endTime, title;
    /**
     * Set when a course is opened from the list; onResume consumes and clears it, so the list
     * reloads once after the user returns.
     */
    private boolean isRefresh = false;
    private OnStudyFileListener onStudyFileListener;
    private OnListRefreshListener refreshListener;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each listener is taken from the activity only if the activity implements that interface,
        // so a host that implements neither still works; onDetach clears both.
        if (getActivity() instanceof OnListRefreshListener)
            refreshListener = (OnListRefreshListener) getActivity();
        if (getActivity() instanceof OnStudyFileListener)
            onStudyFileListener = (OnStudyFileListener) getActivity();
    }
    @Override
    public void init() {
        // Must run first, because pageType decides the click behaviour and the initView flags
        // below.
        initParams();

        MultiItemAdapter adapter = new MultiItemAdapter(getActivity(), data);

        XuankeKCDeletage addItem = new XuankeKCDeletage(getActivity(), new BiItemClickListener() {
            @Override
            public void itemClick(Object item, View view) {
                // Clicks that carry no CourseInfo are ignored.
                if (item == null) return;
                if (!(item instanceof CourseInfo)) return;
                final CourseInfo info = (CourseInfo) item;
                // On the newest-lesson page, playback goes through startPlayByCheck, and a refresh
                // is flagged only when its HasJump callback reports a jump. Every other page opens
                // the detail screen and always flags a refresh.
                if (FrgLessonList.TYPE_NEW.equals(pageType)) {
                    Navigator.startPlayByCheck(getActivity(), FrgLessonList.this, info, new Navigator.HasJump() {
                        @Override
                        public void idJump() {
                            //需要刷新列表
                            isRefresh = true;
                        }
                    });
                }else {
                    Navigator.startPlayDetail(getActivity(), FrgLessonList.this, info);
                    //需要刷新列表
                    isRefresh = true;
                }
            }
        });
        addItem.setTypeTrue(true);

        adapter.addItemViewDelegate(addItem);

        // The adapter is wrapped so the empty_load_error layout can stand in for an empty list;
        // the wrapper, not the bare adapter, goes to initView.
        EmptyWrapper wrapper = new EmptyWrapper<>(adapter);
        wrapper.setEmptyView(R.layout.empty_load_error);
        //其他类型的课程，需要支持下拉刷新
        if (TYPE_CLASS_REQUIRE.equals(pageType) || TYPE_CLASS_ELECTIVE.equals(pageType))
            initView(wrapper, true, false);
        else {
            initView(wrapper, true, true);
        }

        // The first load starts only after the adapter and view are in place.
        startRefresh();
    }

    /**
     * 开始刷新
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    public void startRefresh(String startTime, String endTime) {
        // Replaces the time range sent by getLessonRecord, then reloads with it.
        this.startTime = startTime;
        this.endTime = endTime;
        startRefresh();
    }

    /**
     * 开始刷新
     *
     * @param title 标题关键字
     */
    public void startRefresh(String title) {
        // Replaces the search keyword sent by getSearchLesson, so a search page can rerun with new
        // text without a new instance.
        this.title = title;
        startRefresh();
    }

    private void initParams() {
        // Without arguments every field stays null, pageType matches nothing in getData, and no
        // request is made.
        if (getArguments() == null) return;
        classId = getArguments().getString(KEY_ID_CLASS);
        pageType = getArguments().getString(KEY_PAGE_TYPE);
        startTime = getArguments().getString("startTime");
        endTime = getArguments().getString("endTime");
        title = getArguments().getString("keyword");
    }

    @Override
    public void getData() {
        // Each page type maps to exactly one request. The record and courseware pages share
        // getLessonRecord and differ only in its flag: "0" for history and "1" for courseware.
        if (TYPE_CLASS_REQUIRE.equals(pageType) || TYPE_CLASS_ELECTIVE.equals(pageType))//班级课程
            getClassLesson();
        else if (TYPE_NEW.equals(pageType))//最新课程
            getNewLesson();
        else if (TYPE_FILE.equals(pageType))//学习课件
            getLessonRecord("1");
        else if (TYPE_RECORD.equals(pageType))//历史观看记录
            getLessonRecord("0");
        else if (TYPE_COLLECTION.equals(pageType))//我的收藏
            getLessonCollect();
        else if (TYPE_SEARCH.equals(pageType))//搜索课程
            getSearchLesson();
    }

    /**
     * 请求班级课程
     */
    private void getClassLesson() {
        // Required classes send "0" and electives send "1"; only these two types reach this
        // method, because getData calls it only for them.
        String isrequire;
        if (TYPE_CLASS_REQUIRE.equals(pageType))
            isrequire = "0";
        else
            isrequire = "1";
        //这里默认每页数据为 99999
        HttpServiceManagerLesson.getClassLesson(classId, isrequire, page, 99999, new HttpCallback<ClassLessonGET>() {
            @Override
            public void success(ClassLessonGET entity) {
                // Callbacks can arrive after the fragment is gone, so each one returns early
                // without touching loadData or posting a message.
                if (FrgLessonList.this.isDestroyed()) return;
                // Only code 1 with a non-null list counts as success: the list replaces loadData
                // and 0 is posted; any other response posts -1.
                if (entity.getCode() == 1 && entity.getList() != null) {
                    loadData = entity.getList();
                    sendHandlerMessage(0);
                } else
                    sendHandlerMessage(-1);
            }

            @Override
            public void fail(HttpError error) {
                if (FrgLessonList.this.isDestroyed()) return;
                //请求失败
                sendHandlerMessage(-1);
            }
        });
    }

    /**
     * 请求最新课程
     */
    private void getNewLesson() {
        // Requests the current page with a page size of "10", with the numbers passed as strings,
        // a leading "1" and three empty filters.
        HttpServiceLesson.getLesson("1", "", "", "", page + "", "10", new HttpCallback<SelectLessonGET>() {
            @Override
            public void success(SelectLessonGET entity) {
                if (FrgLessonList.this.isDestroyed()) return;
                if (entity != null && entity.getCode() == 1) {
                    if (entity.getData() != null && entity.getData() != null && entity.getData().getList() != null) {
                        // A missing data object or list is treated the same as a failed request.
                        loadData = entity.getData().getList();
                        sendHandlerMessage(0);
                    } else
                        sendHandlerMessage(-1);
                } else
                    sendHandlerMessage(-1);
            }

            @Override
            public void fail(HttpError error) {
                if (FrgLessonList.this.isDestroyed()) return;
                //请求失败
                sendHandlerMessage(-1);
            }
        });
    }

    /**
     * 历史观看记录  / 累计学习课件
     *
     * @param isCoursewareStr 0：历史观看记录；1：学习课件
     */
    private void getLessonRecord(String isCoursewareStr) {
        // Sends the current page, the 0/1 flag and the time range held in the fields, so an
        // earlier startRefresh(startTime, endTime) narrows the result.
        HttpServiceLesson.getLessonRecord(page, isCoursewareStr, startTime, endTime, new HttpCallback<LessonGET2>() {
            @Override
            public void success(LessonGET2 entity) {
                if (FrgLessonList.this.isDestroyed()) return;
                if (entity != null && entity.getCode() == 1) {
                    if (entity.getData() != null && entity.getData() != null && entity.getData().getCoursewarelist() != null) {
                        loadData = entity.getData().getCoursewarelist();
                        sendHandlerMessage(0);
                        // The summed study time reaches the host only on success, after the list
                        // message has been posted.
                        if (onStudyFileListener != null)
                            onStudyFileListener.getStudyTime(entity.getData().getSumstudytime());
                    } else
                        sendHandlerMessage(-1);
                } else
                    sendHandlerMessage(-1);
            }

            @Override
            public void fail(HttpError error) {
                if (FrgLessonList.this.isDestroyed()) return;
                //请求失败
                sendHandlerMessage(-1);
            }
        });
    }

    /**
     * 收藏 以及在线保存课程
     */
    private void getLessonCollect() {
        HttpServiceLesson.getCollectLesson(page, new HttpCallback<LessonGET3>() {
            @Override
            public void success(LessonGET3 entity) {
                if (FrgLessonList.this.isDestroyed()) return;
                if (entity != null && entity.getCode() == 1) {
                    if (entity.getData() != null && entity.getData() != null && entity.getData().getCoursewarelist() != null) {
                        // The collection response nests its items one level deeper, under
                        // coursewarelist's own getData().
                        loadData = entity.getData().getCoursewarelist().getData();
                        sendHandlerMessage(0);
                    } else
                        sendHandlerMessage(-1);
                } else
                    sendHandlerMessage(-1);
            }

            @Override
            public void fail(HttpError error) {
                if (FrgLessonList.this.isDestroyed()) return;
                //请求失败
                sendHandlerMessage(-1);
            }
        });
    }

    /**
     * 搜索课件
     */
    private void getSearchLesson() {
        // Sends title, which starts as the keyword argument and is replaced by
        // startRefresh(title).
        HttpServiceLesson.getSearchLesson(title, page, new HttpCallback<SearchLessonGET>() {
            @Override
            public void success(SearchLessonGET entity) {
                if (FrgLessonList.this.isDestroyed()) return;
                if(entity.getCode() == 1 && entity.getData() != null){
                    loadData = entity.getData();
                    sendHandlerMessage(0);
                } else
                    sendHandlerMessage(-1);
            }

            @Override
            public void fail(HttpError error) {
                if (FrgLessonList.this.isDestroyed()) return;
                //请求失败
                sendHandlerMessage(-1);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: opening a course sets isRefresh. Returning to this screen calls onResume, which
        // reloads once through the activity or this list, then clears the flag so later resumes do
        // not reload again.
        if (isRefresh) {
            if (refreshListener != null)
                refreshListener.onRefresh();
            else
                startRefresh();
            isRefresh = false;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, a late getLessonRecord success finds onStudyFileListener null and skips
        // the study-time call.
        refreshListener = null;
        onStudyFileListener = null;
    }
}
