/*
 * Shows a paged course list whose source is chosen by a page type passed in the fragment
 * arguments: the user's own courses, files with category "1", records with category "0", or a
 * title search. init reads the arguments, builds the adapter and click handling, then starts a
 * refresh. getData overrides the base hook and picks one of three request methods by page type.
 * Each request stores the received list in the inherited loadData and reports the outcome through
 * sendHandlerMessage with 0 or -1. The startRefresh overloads replace the search title or time
 * range and reload with the new values.
 */
package com.torronex.pudong.compound.ui.fragment.nClass;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.torronex.common.listener.BiItemClickListener;
import com.torronex.common_ui.adapter.wrapper.EmptyWrapper;
import com.torronex.http.api.service.HttpCallback;
import com.torronex.http.entity.course.ClassBeanGET;
import com.torronex.http.entity.course.CourseInfo;
import com.torronex.http.project.HttpServiceClass;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.config.Navigator;
import com.torronex.pudong.compound.polyv.adapter.MultiItemAdapter;
import com.torronex.pudong.compound.ui.detegate.XuankeZTDeletage;
import com.torronex.pudong.compound.ui.fragment.base.BaseListFragment;

public class FrgClassList extends BaseListFragment<CourseInfo> {

    /**
     * Page type values compared in getData; classFile and classRecord share one request and differ
     * only in the category string they send, "1" and "0" respectively.
     */
    public static final String TYPE_CLASS_FILE = "classFile";

    public static final String TYPE_CLASS_RECORD = "classRecord";

    /**
     * Bundle key for the page type; the other three arguments use literal keys that initParams
     * must read back with the same spelling, e.g. the title is stored under "searchContent".
     */
    public static final String KEY_PAGE_TYPE = "pageType";

    public static final String TYPE_MY_CLASS = "myClass";

    public static final String TYPE_CLASS_SEARCH = "classSearch";


    /**
     * Null when no arguments were set, in which case getData matches no type and sends no request.
     */
    private String pageType;

    /**
     * Time range sent only with the file and record requests; the other two requests ignore it.
     */
    private String startTime;

    private String endTime;

    /**
     * Search text sent only by getClassSearch, filled from the "searchContent" argument.
     */
    private String title;

    /**
     * Defaults the title and both times to empty strings, e.g. getInstance(TYPE_MY_CLASS) stores
     * "myClass" with "", "" and "".
     */
    public static FrgClassList getInstance(String pageType) {
        return getInstance(pageType, "", "");
    }

    /**
     * This two-string form fills the title and leaves the times empty, while the three-string
     * overload treats its strings as a time range, so the argument count decides what the strings
     * mean.
     */
    public static FrgClassList getInstance(String pageType, String title) {
        return getInstance(pageType, title, "", "");
    }

    public static FrgClassList getInstance(String pageType, String startTime, String endTime) {
        return getInstance(pageType, "", startTime, endTime);
    }

    /**
     * Every other factory delegates here; values travel in the arguments Bundle and are read back
     * in initParams.
     */
    public static FrgClassList getInstance(String pageType, String title, String startTime, String endTime) {
        FrgClassList frag = new FrgClassList();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PAGE_TYPE, pageType);
        bundle.putString("startTime", startTime);
        bundle.putString("endTime", endTime);
        bundle.putString("searchContent", title);
        frag.setArguments(bundle);
        return frag;
    }

    /**
     * 从参数中获取传递的值
     */
    private void initParams() {
        // Without arguments every field keeps its current value, which is null on a fresh
        // instance.
        if (getArguments() == null) {
            return;
        }
        this.pageType = getArguments().getString(KEY_PAGE_TYPE);
        startTime = getArguments().getString("startTime");
        endTime = getArguments().getString("endTime");
        title = getArguments().getString("searchContent");
    }

    /**
     * 初始化搜索
     **/
    public void startRefresh(String startTime, String endTime) {
        // Replaces only the range, keeps the page type and title, then reloads.
        this.startTime = startTime;
        this.endTime = endTime;
        startRefresh();
    }

    /**
     * 初始化搜索
     **/
    public void startRefresh(String content) {
        // For page types other than search, the new text is stored but not sent.
        this.title = content;
        startRefresh();
    }


    @Override
    public void init() {
        // Must run first, because getData depends on pageType and on the request parameters read
        // here.
        initParams();
        MultiItemAdapter adapter = new MultiItemAdapter(getActivity(), data);

        BiItemClickListener listener = new BiItemClickListener() {
            @Override
            public void itemClick(Object o, View view) {
                if (o != null && o instanceof CourseInfo) {
                    CourseInfo info = (CourseInfo) o;
                    // A sign status of 1 opens the class details; any other value routes to the
                    // personal-info form with the same id and student id.
                    if (info.getSignstatus() == 1) {
                        //个人信息已完善
                        Navigator.startAtyClassDetails(getContext(), info.getId(), info.getStudentid(), 0);
                    } else {
                        Navigator.startPerfectPersonInfo(getContext(), info.getId(), info.getStudentid(), null, 0);
                    }
                    // Marks the list stale so onResume reloads it once the user returns from the
                    // opened screen.
                    isRefresh = true;
                }
            }
        };

        XuankeZTDeletage deletage = new XuankeZTDeletage(getActivity(), listener);
        deletage.setType(0);

        adapter.addItemViewDelegate(deletage);

        // The wrapper shows the load-error layout when there are no items; it, not the inner
        // adapter, is what the RecyclerView and initView receive.
        EmptyWrapper wrapper = new EmptyWrapper(adapter);
        wrapper.setEmptyView(R.layout.empty_load_error);

        // When the inherited mRvContent is null, no layout manager is set here, but the wrapper is
        // still passed to initView.
        if (mRvContent != null) {
            mRvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRvContent.setAdapter(wrapper);
        }
        initView(wrapper, true, true);

        // Started last so the adapter is attached before any result arrives.
        startRefresh();
    }

    /**
     * 根据页面类型请求数据
     * 分为  我的课程、讲义课件、直播回放 或者搜索结果
     */
    @Override
    public void getData() {
        // The constants are on the left so a null pageType compares false; an unrecognized type
        // issues no request at all.
        if (TYPE_MY_CLASS.equals(pageType)) {
            getMyClassList();
        } else if (TYPE_CLASS_FILE.equals(pageType)) {
            getSpecialFile("1");
        } else if (TYPE_CLASS_RECORD.equals(pageType)) {
            getSpecialFile("0");
        } else if (TYPE_CLASS_SEARCH.equals(pageType)) {
            getClassSearch();
        }
    }

    /**
     * @param trainsourceType 所传来的 课程分类
     * @apiNote 此接口 用于获取直播回放或者讲义课件
     */
    public void getSpecialFile(String trainsourceType) {
        HttpServiceClass.getSpecialFiles(page, trainsourceType, startTime, endTime, new HttpCallback<ClassBeanGET>() {
            @Override
            public void success(ClassBeanGET response) {
                if (isDestroyed()) {
                    return;
                }
                // Success needs the outer code and the nested data code both equal to 1 and a
                // non-null course list. A null response or any failed check reports -1, the same
                // as a network failure, while an empty but non-null list still counts as success.
                if ((response != null && response.getCode() == 1) &&
                        (response.getData() != null && response.getData().getCode() == 1)
                        && (response.getData().getClasslist() != null && response.getData().getClasslist().getData() != null)) {
                    // The page is handed over through the inherited loadData field before the 0
                    // message is sent.
                    FrgClassList.this.loadData = response.getData().getClasslist().getData();
                    sendHandlerMessage(0);
                } else {
                    sendHandlerMessage(-1);
                }
            }

            @Override
            public void fail(HttpCallback.HttpError error) {
                if (isDestroyed()) {
                    return;
                }
                sendHandlerMessage(-1);
            }
        });
    }

    /**
     * @apiNote 此接口 用来获取我的课程列表
     */
    private void getMyClassList() {
        // Applies the same response checks as getSpecialFile, but sends only the page counter.
        HttpServiceClass.getMyClassList(page, new HttpCallback<ClassBeanGET>() {
            @Override
            public void success(ClassBeanGET response) {
                if (isDestroyed()) {
                    return;
                }

                if ((response != null && response.getCode() == 1) &&
                        (response.getData() != null && response.getData().getCode() == 1)
                        && (response.getData().getClasslist() != null && response.getData().getClasslist().getData() != null)) {
                    FrgClassList.this.loadData = response.getData().getClasslist().getData();
                    sendHandlerMessage(0);
                } else {
                    sendHandlerMessage(-1);
                }
            }

            @Override
            public void fail(HttpCallback.HttpError error) {
                if (isDestroyed()) {
                    return;
                }
                sendHandlerMessage(-1);
            }
        });
    }


    /**
     * @apiNote 此接口 用来获取搜索课程列表
     */
    private void getClassSearch() {
        // Sends the title, then the page; an empty title is passed as is.
        HttpServiceClass.getClassSearch(title, page, new HttpCallback<ClassBeanGET>() {
            @Override
            public void success(ClassBeanGET response) {
                if (isDestroyed()) {
                    return;
                }

                if ((response != null && response.getCode() == 1)
                        && (response.getData() != null && response.getData().getCode() == 1)
                        && (response.getData().getClasslist() != null
                        && response.getData().getClasslist().getData() != null)) {
                    FrgClassList.this.loadData = response.getData().getClasslist().getData();
                    sendHandlerMessage(0);
                } else {
                    sendHandlerMessage(-1);
                }
            }

            @Override
            public void fail(HttpCallback.HttpError error) {
                if (isDestroyed()) {
                    return;
                }
                sendHandlerMessage(-1);
            }
        });
    }

    /**
     * Set by the item click listener created in init and read in onResume.
     */
    private boolean isRefresh = false;

    @Override
    public void onResume() {
        super.onResume();
        // Reloads at most once per return, then clears the flag so later resumes without a click
        // do not refetch.
        if (isRefresh) {
            startRefresh();
            isRefresh = false;
        }
    }
}
