/*
 * Shows a FrgMoreZT list whose type and title come from the launching intent's "type" and "title"
 * extras. onCreate reads both extras first so initView can set the title. It then passes the type
 * to the fragment as an argument and swaps the fragment into the content container. Missing or
 * empty extras leave the fragment without arguments and the bar with its layout title.
 */
package com.torronex.pudong.compound.ui.activity.homeMenu;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.torronex.common.utils.util.StringUtils;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.activity.base.BiBaseActivity;
import com.torronex.pudong.compound.ui.fragment.FrgMoreZT;
import com.torronex.pudong.compound.ui.view.NavigationTopBarNormal;

public class AtyHomeMoreBXZT extends BiBaseActivity {
    private String mType;
    private String mTitle;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_bxzt);

        // Either extra is null when the caller leaves it out; each use below checks for empty
        // first.
        mType = getIntent().getStringExtra("type");
        mTitle = getIntent().getStringExtra("title");
        // initView runs after the extras are read because it needs mTitle.
        initView();
        FrgMoreZT frgLesson=new FrgMoreZT();
        // Arguments are attached only for a non-empty type, so otherwise the fragment's
        // getArguments() returns null.
        if (!StringUtils.isEmpty(mType)){
            Bundle bundle= new Bundle();
            bundle.putString("type",mType);
            frgLesson.setArguments(bundle);
        }

        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.fl_home_content,frgLesson);
        beginTransaction.commit();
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
        // An empty or missing title keeps whatever title the layout gives the bar.
        if (!StringUtils.isEmpty(mTitle)){
            viewBar.setTitleName(mTitle);
        }

    }
}
