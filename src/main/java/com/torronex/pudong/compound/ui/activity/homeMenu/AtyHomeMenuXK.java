/*
 * Shows a FrgStudyClass fragment full-screen under a top navigation bar titled "学课". onCreate
 * inflates the shared search-pager layout and swaps a new FrgStudyClass into its content
 * container. initView then wires the bar so that back closes the activity.
 */
package com.torronex.pudong.compound.ui.activity.homeMenu;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.activity.base.BiBaseActivity;
import com.torronex.pudong.compound.ui.fragment.home.FrgStudyClass;
import com.torronex.pudong.compound.ui.view.NavigationTopBarNormal;

public class AtyHomeMenuXK extends BiBaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_search_pager);
        FrgStudyClass fs=new FrgStudyClass();
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in fl_home_content, so only this one stays in the
        // container.
        beginTransaction.replace(R.id.fl_home_content,fs);
        beginTransaction.commit();
        initView();
    }
    private void initView() {
        NavigationTopBarNormal viewBar= (NavigationTopBarNormal) findViewById(R.id.nav_main_top);
        viewBar.setNavigationTopListener(new NavigationTopBarNormal.NavigationTopNormalListener() {
            @Override
            public void backClick() {
                finish();
            }

            @Override
            public void rightClick(View v) {


            }
        });
        // Fixed title; nothing from the intent changes it.
        viewBar.setTitleName("学课");
    }
}
