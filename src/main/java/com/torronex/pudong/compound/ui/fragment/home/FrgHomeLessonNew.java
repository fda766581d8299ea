/*
 * Shows a paged, pull-to-refresh list of courses for one study period, filtered by a two-level
 * catalog picker and a time-order menu. init builds the filter lists, sets default filters and
 * starts the first load. getData then reads the current filter ids each time it asks for a page.
 * The first catalog level comes from the server under parent "0", with a local "全部" entry put in
 * front. Each second level is fetched when its parent is first picked and is kept on that parent.
 * Picking a second-level entry or a time option changes the filter ids and reloads the list. Async
 * callbacks check isDestroyed before they touch views.
 */
package com.torronex.pudong.compound.ui.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.torronex.UserSession;
import com.torronex.common.listener.BiItemClickListener;
import com.torronex.common_ui.adapter.wrapper.EmptyWrapper;
import com.torronex.http.api.service.HttpCallback;
import com.torronex.http.entity.MenuItem;
import com.torronex.http.entity.catalog.CatalogGet;
import com.torronex.http.entity.catalog.CatalogInfo;
import com.torronex.http.entity.course.CourseInfo;
import com.torronex.http.entity.course.SelectLessonGET;
import com.torronex.http.project.HttpServiceCatalog;
import com.torronex.http.project.HttpServiceLesson;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.adapter.FirstCatalogAdapter;
import com.torronex.pudong.compound.adapter.SecondCatalogAdapter;
import com.torronex.pudong.compound.config.Navigator;
import com.torronex.pudong.compound.polyv.adapter.MultiItemAdapter;
import com.torronex.pudong.compound.ui.detegate.XuankeKCDeletage;
import com.torronex.pudong.compound.ui.fragment.base.BaseListFragment;
import com.torronex.pudong.compound.ui.view.MenuPop;
import com.torronex.pudong.compound.ui.view.NavigationSearchBar;

import java.util.ArrayList;
import java.util.List;

public class FrgHomeLessonNew extends BaseListFragment<CourseInfo> {
    @Bind(R.id.view_search_bar)
    NavigationSearchBar viewSearchBar;
    @Bind(R.id.iv_filter_type)
    ImageView ivFilterType;
    @Bind(R.id.tv_filter_type)
    TextView tvFilterType;
    @Bind(R.id.ll_filter_type)
    LinearLayout llFilterType;
    @Bind(R.id.tv_filter_time)
    TextView tvFilterTime;
    @Bind(R.id.ll_filter_time)
    LinearLayout llFilterTime;
    @Bind(R.id.rv_content)
    RecyclerView rvContent;
    @Bind(R.id.view_refresh)
    BGARefreshLayout viewRefresh;
    @Bind(R.id.recy_calalog1)
    RecyclerView recyCalalog1;
    @Bind(R.id.recy_calalog2)
    RecyclerView recyCalalog2;
    @Bind(R.id.ll_catalog_layout)
    LinearLayout llCatalogLayout;

    /**
     * Backing lists shared with the catalog adapters. They are cleared and refilled in place,
     * never replaced, so the adapters keep seeing the same list objects.
     */
    private List<CatalogInfo> firstCatalogList = new ArrayList<>();
    private FirstCatalogAdapter firstCatalogAdapter;
    private List<CatalogInfo> secondCatalogList = new ArrayList<>();
    private SecondCatalogAdapter secondAdapter;

    /**
     * Filter ids passed to getLesson. An empty string selects the "全部" (all) level, and
     * setInitState resets them to that.
     */
    private String filterTypeFirstId;
    private String filterTypeSecondId;

    private String filterTypeSecondName;

    private String filterTimeId;

    /**
     * Tracks whether the catalog panel is visible. It is changed only through showCatalog and
     * hideCatalog, so it stays in step with the view.
     */
    private boolean isShowing = false;
    private String studentId;

    /**
     * Set when a course tap leads to a jump, so onResume reloads the list once the user comes
     * back.
     */
    private boolean isRefresh = false;

    /**
     * Course taps go through Navigator.startPlayByCheck. The idJump callback runs only when a jump
     * happens, and it only sets the flag, because the reload has to wait until onResume.
     */
    BiItemClickListener itemClickListener = new BiItemClickListener() {
        @Override
        public void itemClick(Object o, View view) {
            if (o != null && o instanceof CourseInfo) {
                CourseInfo courseInfo = (CourseInfo) o;
                Navigator.startPlayByCheck(getActivity(), FrgHomeLessonNew.this, courseInfo, new Navigator.HasJump() {
                    @Override
                    public void idJump() {
                        isRefresh = true;
                    }
                });
            }
        }
    };

    /**
     * Stores the period under the "Period" key that init reads back, with "0.0" as the default
     * there.
     */
    public static FrgHomeLessonNew getInstance(String period) {
        FrgHomeLessonNew frgHomeCourseProLive = new FrgHomeLessonNew();
        Bundle bundle = new Bundle();
        bundle.putString("Period", period);
        frgHomeCourseProLive.setArguments(bundle);
        return frgHomeCourseProLive;
    }

    @Override
    public int getContentView() {
        return R.layout.frg_home_lesson_new;
    }

    @Override
    public void bindView(View mainView) {
        ButterKnife.bind(this, mainView);
    }

    /**
     * Order matters here. initFilterView creates firstCatalogAdapter before setInitState runs, so
     * setInitState can reset the second level. setInitState sets filterTimeId "1" and empty type
     * ids before startRefresh, so the first page request carries the default filters.
     */
    @Override
    public void init() {
        // setStudyPeriod skips the search bar if it is null, so calling it before binding is
        // harmless.
        setStudyPeriod(getArguments().getString("Period", "0.0"));
        studentId = UserSession.getInstance().getUser().getStudentId();
        initFilterView();

        // Hands the bound list and refresh views to the base list fragment's fields, which it uses
        // in initView.
        mRvContent = rvContent;
        mViewRefresh = viewRefresh;
        MultiItemAdapter adapter = new MultiItemAdapter(getActivity(), data);
        XuankeKCDeletage xuankeKCDeletage = new XuankeKCDeletage(getActivity(), itemClickListener);
        adapter.addItemViewDelegate(xuankeKCDeletage);
        xuankeKCDeletage.setTypeTrue(true);
        // The wrapper shows the empty_load_error layout when the course list has no items.
        EmptyWrapper emptyWrapper = new EmptyWrapper(adapter);
        emptyWrapper.setEmptyView(R.layout.empty_load_error);
        initView(emptyWrapper, true, true);
        setInitState();
        startRefresh();
    }

    public void setStudyPeriod(String period) {
        if (viewSearchBar != null) {
            viewSearchBar.setPeriod(period);
        }

    }

    /**
     * secondAdapter is set to null so refreshSecondLayout creates it lazily on its first call.
     */
    private void initFilterView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyCalalog1.setLayoutManager(mLayoutManager);
        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(getActivity());
        mLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyCalalog2.setLayoutManager(mLayoutManager2);
        secondAdapter = null;

        firstCatalogAdapter = new FirstCatalogAdapter(getActivity(), firstCatalogList);
        recyCalalog1.setAdapter(firstCatalogAdapter);

        // Loads the top catalog level with parent id "0". On a non-empty result, an entry named
        // "全部" with empty id is put at index 0 and selected. Its second level is then filled
        // locally without a network call. A failed request leaves the first list as it was.
        HttpServiceCatalog.getCatalogList("0", new HttpCallback<CatalogGet>() {
            @Override
            public void success(CatalogGet obj) {
                if (isDestroyed())
                    return;
                if (obj != null) {
                    if (obj.getCode() == 1) {
                        if (obj.getData() != null) {
                            if (obj.getData().getData() != null) {
                                List<CatalogInfo> catalogList = obj.getData().getData();
                                if (catalogList != null && catalogList.size() > 0) {
                                    CatalogInfo catalogInfo = new CatalogInfo();
                                    catalogInfo.setId("");
                                    catalogInfo.setName("全部");
                                    catalogList.add(0, catalogInfo);
                                    firstCatalogList.clear();
                                    firstCatalogList.addAll(catalogList);
                                    firstCatalogAdapter.setCurrSelectId(catalogList.get(0).getId());
                                    refreshSecondLayout(catalogList.get(0));
                                }
                                // Runs whenever the result has a data list, including an empty
                                // one, so the adapter always matches firstCatalogList.
                                firstCatalogAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

            @Override
            public void fail(HttpError error) {
                if (isDestroyed())
                    return;
            }
        });

        // A first-level tap only records the parent id and loads that parent's children. The
        // course list is not reloaded until a second-level entry is picked.
        firstCatalogAdapter.setItemClickListener(new com.torronex.pudong.compound.listener.BiItemClickListener() {
            @Override
            public void itemClick(Object o, View view) {
                if (o != null && o instanceof CatalogInfo) {
                    CatalogInfo catalogInfo = (CatalogInfo) o;
                    if (catalogInfo != null && catalogInfo.getId() != null) {
                        filterTypeFirstId = catalogInfo.getId();
                        refreshSecondLayout(catalogInfo);
                    }
                }
            }
        });
    }

    /**
     * Requests the page held by the base class's page field with a page size of "10". A non-null
     * list stores it in loadData and sends message 0; any other outcome, including a failed
     * request, sends -1, so the base class always gets one message per request.
     */
    @Override
    public void getData() {
        HttpServiceLesson.getLesson(filterTimeId, "", filterTypeFirstId, filterTypeSecondId, page + "", "10", new HttpCallback<SelectLessonGET>() {
            @Override
            public void success(SelectLessonGET get) {
                if (isDestroyed())
                    return;
                if (get != null) {
                    if (get.getCode() == 1) {
                        if (get.getData() != null) {
                            if (get.getData() != null && get.getData().getList() != null) {
                                loadData = get.getData().getList();
                                sendHandlerMessage(0);
                            }else {
                                sendHandlerMessage(-1);
                            }
                        }else {
                            sendHandlerMessage(-1);
                        }
                    }else {
                        sendHandlerMessage(-1);
                    }
                } else {
                    sendHandlerMessage(-1);
                }
            }

            @Override
            public void fail(HttpError error) {
                if (isDestroyed())
                    return;
                sendHandlerMessage(-1);
            }
        });

    }

    @Override
    public void startRefresh() {
        super.startRefresh();
    }

    /**
     * Fills the second-level list in one of three ways. It reuses children already cached on the
     * parent. For the empty "全部" parent it builds a single local "全部" child. Otherwise it fetches
     * the children by parent id and caches them on the parent, so a later tap on the same parent
     * needs no request.
     */
    public void refreshSecondLayout(CatalogInfo currCatalogInfo) {
        String parentId = currCatalogInfo.getId();
        if (secondAdapter == null) {
            secondAdapter = new SecondCatalogAdapter(getActivity(), secondCatalogList);
            // Picking a second-level entry is what applies the type filter. It updates the label,
            // closes the panel and reloads from the first page.
            secondAdapter.setItemClickListener(new com.torronex.pudong.compound.listener.BiItemClickListener() {
                @Override
                public void itemClick(Object o, View view) {
                    if (o != null && o instanceof CatalogInfo) {
                        CatalogInfo catalogInfo = (CatalogInfo) o;
                        filterTypeSecondId = catalogInfo.getId();
                        filterTypeSecondName = catalogInfo.getName();
                        tvFilterType.setText(filterTypeSecondName);
                        hideCatalog();
                        startRefresh();
                    }
                }
            });
            recyCalalog2.setAdapter(secondAdapter);
        }
        List<CatalogInfo> catalogList = currCatalogInfo.getCatalogList();
        if (currCatalogInfo != null && catalogList != null && catalogList.size() > 0) {
            secondCatalogList.clear();
            secondCatalogList.addAll(catalogList);
            secondAdapter.notifyDataSetChanged();

        } else if ("".equals(parentId)){
            secondCatalogList.clear();
            List<CatalogInfo> subCatalogList = new ArrayList<>();
            CatalogInfo subCurrCatalogInfo = new CatalogInfo();
            subCurrCatalogInfo.setName("全部");
            subCurrCatalogInfo.setId("");
            subCatalogList.add(subCurrCatalogInfo);
            secondCatalogList.addAll(subCatalogList);
            // The child list is cached on the parent, so the next tap on "全部" takes the first
            // branch instead.
            currCatalogInfo.setCatalogList(subCatalogList);
            secondAdapter.notifyDataSetChanged();
        }else{
            HttpServiceCatalog.getCatalogList(parentId, new HttpCallback<CatalogGet>() {
                @Override
                public void success(CatalogGet obj) {
                    if (isDestroyed())
                        return;
                    if (obj != null) {
                        if (obj.getCode() == 1) {
                            if (obj.getData() != null) {
                                if (obj.getData().getData() != null) {
                                    // The list is cleared before the size check, so an empty
                                    // server result shows no second-level entries and caches
                                    // nothing on the parent.
                                    secondCatalogList.clear();
                                    List<CatalogInfo> catalogList = obj.getData().getData();
                                    if (catalogList != null && catalogList.size() > 0) {
                                        secondCatalogList.addAll(catalogList);
                                        currCatalogInfo.setCatalogList(catalogList);
                                    }
                                    secondAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }

                @Override
                public void fail(HttpError error) {
                    if (isDestroyed())
                        return;
                    // On failure the second level shows no entries rather than the previous
                    // parent's children.
                    secondCatalogList.clear();
                    secondAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    private void hideCatalog() {
        if (isShowing) {
            llCatalogLayout.setVisibility(View.GONE);
            isShowing = false;
        }
    }

    private void showCatalog() {
        if (!isShowing) {
            llCatalogLayout.setVisibility(View.VISIBLE);
            isShowing = true;
        }
    }

    /**
     * Builds a fresh three-item menu on each tap. The chosen item's id becomes filterTimeId, so
     * picking the third item sends "4" to getLesson, and the list reloads.
     */
    private void showFilterTime(View view) {
        List<MenuItem> list = new ArrayList<>();
        MenuItem menuItem1 = new MenuItem("1", "最新");
        MenuItem menuItem2 = new MenuItem("2", "最热");
        MenuItem menuItem3 = new MenuItem("4", "推荐");
        list.add(menuItem1);
        list.add(menuItem2);
        list.add(menuItem3);
        MenuPop menuPop = new MenuPop(getActivity(), list, new MenuPop.OnMenuClickListener() {
            @Override
            public void onClick(int chosePosition, MenuItem menuItem) {
                filterTimeId = menuItem.getId();
                tvFilterTime.setText(menuItem.getName());
                startRefresh();
            }
        });
        menuPop.show(view);
    }

    /**
     * Tapping the catalog container itself closes the panel. Opening the time menu closes it
     * first, so both are never shown at once. The type button toggles the panel.
     */
    @OnClick({R.id.ll_catalog_layout, R.id.ll_filter_time, R.id.ll_filter_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_catalog_layout:
                hideCatalog();
                break;
            case R.id.ll_filter_time:
                hideCatalog();
                showFilterTime(view);
                break;
            case R.id.ll_filter_type:
                if (isShowing) {
                    hideCatalog();
                } else {
                    showCatalog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Restores the default filters: empty type ids, "全部" labels and time id "1". When the
     * first-level adapter exists, it clears the selection and rebuilds the second level from an
     * empty-id placeholder, which takes the local branch of refreshSecondLayout.
     */
    public void setInitState() {
        filterTypeFirstId = "";
        filterTypeSecondId = "";
        filterTypeSecondName = "全部";
        tvFilterType.setText(filterTypeSecondName);
        if (firstCatalogAdapter != null){
            firstCatalogAdapter.setCurrSelectId("");
            firstCatalogAdapter.notifyDataSetChanged();
            CatalogInfo catalogInfo = new CatalogInfo();
            catalogInfo.setId("");
            catalogInfo.setName("全部");
            refreshSecondLayout(catalogInfo);
        }

        filterTimeId = "1";
        tvFilterTime.setText("最新");

    }

    /**
     * Unbinding nulls the view fields, so any late HTTP callback must rely on the isDestroyed
     * checks and not touch those views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared after the refresh is started, so returning from the jump reloads
        // only once.
        if (isRefresh){
            startRefresh();
            isRefresh = false;
        }
    }
}
