/*
 * Shows the study screen: a search bar that displays a period value and a content area that hosts
 * a FrgStudyClass. getInstance stores the period in the arguments, and init reads it back, pushes
 * it to the search bar and adds the child fragment. ButterKnife fills the two view fields in
 * bindView and clears them in onDestroyView.
 */
package com.torronex.pudong.compound.ui.fragment.home;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.fragment.base.BaseFrgFragment;
import com.torronex.pudong.compound.ui.view.NavigationSearchBar;

/**
 * Description: 首页 学习界面
 */
public class FrgHomeStudyNew extends BaseFrgFragment {

    @Bind(R.id.view_search_bar)
    NavigationSearchBar viewSearchBar;
    @Bind(R.id.fl_content)
    FrameLayout flContent;

    private FrgStudyClass frgStudyClass;
    private String period;

    public static FrgHomeStudyNew getInstance(String period) {
        FrgHomeStudyNew instance = new FrgHomeStudyNew();

        Bundle bundle = new Bundle();
        bundle.putString("Period", period);
        instance.setArguments(bundle);

        return instance;
    }


    @Override
    public void init() {

        if (getArguments() != null) {
            // If the "Period" key is missing, the value is "0.0". If there are no arguments at
            // all, period stays null, and the concatenation below passes "null" to the search bar.
            period = getArguments().getString("Period", "0.0");
        }
        setStudyPeriod(period + "");

        frgStudyClass = new FrgStudyClass();
        addFragment(frgStudyClass);
    }

    @Override
    public void bindView(View rootView) {
        ButterKnife.bind(this, rootView);
    }

    public void setStudyPeriod(String period) {
        // While the search bar is not bound, the call does nothing.
        if (viewSearchBar != null) {
            viewSearchBar.setPeriod(period);
        }
    }

    public void startRefresh() {
        if (frgStudyClass != null) {
            // Forwards the refresh to the child fragment. This does nothing if init has not
            // created the child yet.
            frgStudyClass.refresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears the bound view fields, so no stale views are used after the
        // view is destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public int getContentView() {
        return R.layout.frg_home_study_new;
    }
}
