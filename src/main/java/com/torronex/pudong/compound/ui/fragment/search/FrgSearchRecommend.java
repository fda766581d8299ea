/*
 * Builds the lower panel of the search screen: a hot-search list fetched from the server and a
 * recent-search list read from a local database, each shown as flowing tags. Tapping any tag
 * passes its text to the OnItemClick listener. The host activity becomes that listener on attach
 * if it implements the interface, or one can be set with setOnItemClick. initViews must find the
 * views before the adapters are made, and the adapters must exist before either list is filled.
 * The hot-search request is registered under a key so it can be cancelled when the view is torn
 * down.
 */
package com.torronex.pudong.compound.ui.fragment.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.torronex.common.base.fragment.BaseFragment;
import com.torronex.common.utils.util.StringUtils;
import com.torronex.common.utils.util.ToastMng;
import com.torronex.db.SearchDbManager;
import com.torronex.http.api.service.HttpBaseServiceManager;
import com.torronex.http.api.service.HttpCallback;
import com.torronex.http.entity.SearchGET;
import com.torronex.http.entity.SearchItem;
import com.torronex.http.project.HttpServiceLesson;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.adapter.SearchAdapter;
import com.torronex.pudong.compound.ui.view.FlowLayoutManager;
import com.torronex.pudong.compound.ui.view.SpaceItemDeco;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页>搜索的底部推荐部分
 */

public class FrgSearchRecommend extends BaseFragment {

    /**
     * Key that registers the hot-search request and is later used to cancel it in onDestroyView.
     */
    private static final String KEY_REQUEST_HOT = "searchHot";
    private View mContentView;
    private RecyclerView rmss_recyler;//热门搜索
    /**
     * The adapter is built on this same list object, so clearing and refilling it and then calling
     * notifyDataSetChanged updates the shown tags.
     */
    private List<String> rm_list = new ArrayList<>();//热门搜索
    private SearchAdapter rm_Adapter;//热门搜索适配器
    private RecyclerView zjss_recyler;//最近搜索
    private List<String> zj_list = new ArrayList<>();//最近搜索
    private SearchAdapter zj_Adapter;//最近搜索适配器

    //item 点击事件
    private OnItemClick onItemClick;


    @Override
    public View initViews() {
        // Order matters here. findById fills the recycler fields that initRecyler needs, and
        // getNewSearch calls zj_Adapter, so it must run after initRecyler.
        mContentView = View.inflate(getActivity(), R.layout.frg_search_recommend, null);
        // 组件获取
        findById();
        // 业务逻辑
        initRecyler();
        getHotSearch();
        getNewSearch();
        return mContentView;
    }

    private void initRecyler() {
        //热门搜索设置
        rmss_recyler.addItemDecoration(new SpaceItemDeco(10));
        rmss_recyler.setLayoutManager(new FlowLayoutManager());
        rm_Adapter = new SearchAdapter(getActivity(), rm_list);
        rmss_recyler.setAdapter(rm_Adapter);
        // Both adapters forward to the same listener. The null check covers a host that does not
        // implement OnItemClick and the time after onDetach.
        rm_Adapter.setOnItemClickListener(new SearchAdapter.OnItemClickListener() {
            @Override
            public void ItemClick(String s) {
                if (onItemClick != null) {
                    onItemClick.onSearchItemClick(s);
                }
            }
        });
        //最近搜索设置
        zjss_recyler.addItemDecoration(new SpaceItemDeco(10));
        zjss_recyler.setLayoutManager(new FlowLayoutManager());
        zj_Adapter = new SearchAdapter(getActivity(), zj_list);
        zjss_recyler.setAdapter(zj_Adapter);
        zj_Adapter.setOnItemClickListener(new SearchAdapter.OnItemClickListener() {
            @Override
            public void ItemClick(String s) {
                if (onItemClick != null) {
                    onItemClick.onSearchItemClick(s);
                }
            }
        });
    }

    private void findById() {
        rmss_recyler = (RecyclerView) mContentView.findViewById(R.id.rmss_recyler);
        zjss_recyler = (RecyclerView) mContentView.findViewById(R.id.zjss_recyler);
        LinearLayout ll_clear_history = (LinearLayout) mContentView.findViewById(R.id.ll_clear_history);
        // Wipes the stored history and then reloads, so the recent list shows empty at once.
        ll_clear_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchDbManager.getInstance().clearSearch();
                getNewSearch();
            }
        });
    }

    /**
     * 获取热门搜索内容
     */
    private void getHotSearch() {
        HttpBaseServiceManager.addRequest(KEY_REQUEST_HOT, HttpServiceLesson.getSearchHot(new HttpCallback<SearchGET>() {
            @Override
            public void success(SearchGET searchGET) {
                // The response can arrive after the fragment is gone, so it returns before
                // touching the lists or the adapter.
                if (FrgSearchRecommend.this.isDestroyed()) {
                    return;
                }
                // Two result codes must both be 1 before the list is replaced. If the outer code
                // fails, the server message is shown, or the default text when that message is
                // blank. If the inner code fails, the default text is always shown. When the data
                // is null, the old tags stay.
                if (searchGET.getCode() == 1) {
                    if (searchGET.getData().getCode() == 1) {
                        List<SearchItem> data = searchGET.getData().getData();
                        if (data != null) {
                            rm_list.clear();
                            for (SearchItem searchItem : data) {
                                rm_list.add(searchItem.getName());
                            }
                            rm_Adapter.notifyDataSetChanged();
                        }
                    } else {
                        //获取热搜失败
                        ToastMng.toastShow("获取热搜失败");
                    }
                } else {
                    //获取热搜失败
                    if (StringUtils.isBlank(searchGET.getMessage())) {
                        ToastMng.toastShow("获取热搜失败");
                    } else {
                        ToastMng.toastShow(searchGET.getMessage());
                    }

                }

            }

            @Override
            public void fail(HttpError httpError) {
                if (FrgSearchRecommend.this.isDestroyed()) {
                    return;
                }
                //获取热搜失败
                ToastMng.toastShow("获取热搜失败");
            }
        }));

    }

    /**
     * 获取最近搜索内容
     */
    private void getNewSearch() {
        // The list is cleared before reloading so entries are not duplicated. If the database
        // returns null, the list ends up empty.
        zj_list.clear();
        List<SearchItem> data = SearchDbManager.getInstance().getSearch();
        if (data != null) {
            for (SearchItem searchItem : data) {
                zj_list.add(searchItem.getName());
            }
        }
        zj_Adapter.notifyDataSetChanged();
    }

    /**
     * 保存最近搜索内容
     */
    public void saveSearch(String searchName) {
        // Stores the term and then reloads the recent list. This depends on zj_Adapter, so it may
        // only be called after initViews.
        SearchItem searchItem = new SearchItem();
        searchItem.setName(searchName);
        SearchDbManager.getInstance().saveSearch(searchItem);
        getNewSearch();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the keyed request stops its callback from running against the destroyed view.
        HttpBaseServiceManager.cancelRequest(KEY_REQUEST_HOT);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A later onAttach replaces any listener set by setOnItemClick when the host implements
        // the interface.
        if (getActivity() instanceof OnItemClick) {
            onItemClick = (OnItemClick) getActivity();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment stops referring to the host activity once detached.
        onItemClick = null;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void onSearchItemClick(String searchContent);
    }

}
