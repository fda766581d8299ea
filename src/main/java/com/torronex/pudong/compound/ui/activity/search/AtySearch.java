/*
 * Search screen. The recommendation fragment is shown first. A search can start from the bar's
 * search action, a tapped recommended item or the Enter key. Each of these sets searchName and
 * calls search(). The first search swaps the frame over to the result fragment. Every search
 * records the term in the recommendation fragment, runs the query in the result fragment, hides
 * the keyboard and reports the keyword to the server.
 */
package com.torronex.pudong.compound.ui.activity.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torronex.common.utils.util.StringUtils;
import com.torronex.common.utils.util.ToastMng;
import com.torronex.http.api.service.HttpCallback;
import com.torronex.http.entity.special.ResultBean;
import com.torronex.http.project.HttpServiceLesson;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.activity.base.BiBaseActivity;
import com.torronex.pudong.compound.ui.fragment.search.FrgSearchContent;
import com.torronex.pudong.compound.ui.fragment.search.FrgSearchRecommend;
import com.torronex.pudong.compound.ui.view.NavigationSearchBar;
import com.torronex.pudong.compound.utils.LayoutParamUtils;

public class AtySearch extends BiBaseActivity implements FrgSearchRecommend.OnItemClick {

    @Bind(R.id.view_bar)
    NavigationSearchBar viewBar;
    @Bind(R.id.fl_content)
    FrameLayout flContent;

    private FrgSearchContent mFraSearchContent;
    private FrgSearchRecommend mFrgSearchRecommend;
    /**
     * Holds the current term. It starts empty, so the result fragment is created with an empty
     * term before any search.
     */
    private String searchName = "";
    /**
     * True until the first search; search() replaces the recommendation fragment only while it is
     * set.
     */
    private boolean isFirst = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        initView();
        initFragment();
        initSearchView();
    }

    //初始化Fragment
    private void initFragment() {
        mFrgSearchRecommend = new FrgSearchRecommend();
        // Created up front but not attached; search() puts it into fl_content on the first search.
        mFraSearchContent = FrgSearchContent.getInstance(searchName);
        LayoutParamUtils.addFragment(this, mFrgSearchRecommend, R.id.fl_content);
    }

    private void initView() {
        viewBar.setType(1);
        viewBar.setActionListener(new NavigationSearchBar.SearchBarActionListener() {
            @Override
            public void onSearch(String searchContent) {
                // Blank input (empty or only whitespace) is rejected with a toast and no search.
                if (StringUtils.isBlank(searchContent)) {
                    ToastMng.toastShow("请输入搜索内容");
                } else {
                    searchName = searchContent;
                    search();
                }
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
    }

    //搜索item 点击
    @Override
    public void onSearchItemClick(String name) {
        searchName = name;
        // Copies the tapped term into the bar so the field shows what was searched.
        viewBar.setSearchContent(searchName);
        search();
    }


    //搜索
    public void search() {
        if (isFirst) {
            // Later searches reuse the attached result fragment and only call search on it again.
            LayoutParamUtils.replaceFragment(this, mFraSearchContent, R.id.fl_content);
        }
        if (mFrgSearchRecommend != null) {
            mFrgSearchRecommend.saveSearch(searchName);
        }
        mFraSearchContent.search(searchName);
        hidekeyBoard();
        isFirst = false;
        initSearContent();
    }

    private void initSearContent() {
        // Sends the keyword to the server. Both success and failure are ignored, so this call
        // never affects the UI.
        HttpServiceLesson.savekeyword(searchName, new HttpCallback<ResultBean>() {
            @Override
            public void success(ResultBean userBean) {


            }

            @Override
            public void fail(HttpError error) {
            }
        });
    }

    private void initSearchView() {
        viewBar.getSearchEdit().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Searches only on key up, so one Enter press triggers one search. This path uses
                // isEmpty, so whitespace-only text passes here but not in onSearch.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    hidekeyBoard();
                    String searchContent = viewBar.getSearchContent();
                    if (StringUtils.isEmpty(searchContent)) {
                        ToastMng.toastShow("请输入搜索内容");
                        return false;
                    }
                    searchName = searchContent;
                    searchName = searchContent;
                    search();
                }
                // Consumes both the down and up Enter events, so the edit field does not handle
                // Enter itself.
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
    }

    private void hidekeyBoard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the soft keyboard by using the window token of the view that has focus.
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
