/*
 * Shows the class list screen. init reads the page type from the launching intent, sets the "my
 * classes" title only for TYPE_MY_CLASS, makes the top bar's back button close the activity and
 * adds a FrgClassList fragment.
 */
package com.torronex.pudong.compound.ui.activity.nClass;

import android.view.View;

import com.torronex.pudong.compound.ui.activity.base.BaseFragmentActivity;
import com.torronex.pudong.compound.ui.fragment.nClass.FrgClassList;
import com.torronex.pudong.compound.ui.view.NavigationTopBarNormal;

public class AtyClassList extends BaseFragmentActivity {

    private String pageType;

    public static final String KEY_PAGE_TYPE = "pageType";
    public static final String TYPE_MY_CLASS = "myClass";

    @Override
    public void init() {
        pageType = getIntent().getStringExtra(KEY_PAGE_TYPE);
        // The constant is the receiver of equals, so a missing extra (null pageType) skips the
        // title change instead of throwing.
        if(TYPE_MY_CLASS.equals(pageType)){
            nViewBar.setTitleName("我的班级");
        }

        nViewBar.setNavigationTopListener(new NavigationTopBarNormal.NavigationTopNormalListener() {
            @Override
            public void backClick() {
                finish();
            }

            @Override
            public void rightClick(View rightView) {

            }
        });

        addFragment(FrgClassList.getInstance(TYPE_MY_CLASS));
    }
}
