/*
 * Shows a FrgClassList, created with "myClass", as the single child of BaseFrgFragment and passes
 * a study-period string from the arguments to the search bar. Butter Knife binds the bar in
 * bindView before init runs. When the fragment is restored, onReCreate picks up the existing list
 * child so init does not add a second one.
 */
package com.torronex.pudong.compound.ui.fragment.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.fragment.base.BaseFrgFragment;
import com.torronex.pudong.compound.ui.fragment.nClass.FrgClassList;
import com.torronex.pudong.compound.ui.view.NavigationSearchBar;

/**
 * 我的课程页面
 */

public class FrgHomeClassNew extends BaseFrgFragment {

    @Bind(R.id.view_search_bar)
    NavigationSearchBar viewSearchBar;
    @Bind(R.id.fl_content)
    FrameLayout flContent;

    private String period;

    public static FrgHomeClassNew getInstance(String period) {
        FrgHomeClassNew frgHomeClassNew = new FrgHomeClassNew();
        Bundle data = new Bundle();
        data.putString("Period",period);
        frgHomeClassNew.setArguments(data);
        return frgHomeClassNew;
    }

    @Override
    public void init() {
        // Falls back to "0.0" when no period was passed, for example when the fragment is built
        // without getInstance.
        period = getArguments().getString("Period","0.0");
        setStudyPeriod(""+period);
        // This is null only on a fresh start; after a restore, the parent calls onReCreate before
        // init, and that sets the field from the "CONTENT" child.
        if (frgClassList == null) {
            frgClassList = FrgClassList.getInstance("myClass");
            addFragment(frgClassList);
        }
    }

    private FrgClassList frgClassList;

    @Override
    public void onReCreate(Bundle savedInstanceState, Fragment fragment) {
        if (savedInstanceState == null || fragment == null) {
            return;
        }

        if (fragment instanceof FrgClassList) {//我的课程
            frgClassList = (FrgClassList) fragment;
        }
    }

    /**
     * 开启刷新
     */
    public void startRefresh() {
        if (frgClassList != null) {
            frgClassList.startRefresh();
        }
    }

    /**
     * 设置学时
     */
    public void setStudyPeriod(String period) {
        if (viewSearchBar != null) {
            viewSearchBar.setPeriod(period);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, viewSearchBar is null, so setStudyPeriod then does nothing.
        ButterKnife.unbind(this);
    }

    @Override
    public void bindView(View contentView) {
        ButterKnife.bind(this, contentView);
    }

    @Override
    public int getContentView() {
        return R.layout.frg_home_class_new;
    }

}
