/*
 * Shows the training report screen: it sets the top bar title, finishes on back, and hands a
 * single FrgTrainingReport to the base activity through addFragment, leaving the content to that
 * fragment.
 */
package com.torronex.pudong.compound.ui.activity.myselft;

import android.view.View;

import com.torronex.pudong.compound.ui.activity.base.BaseFragmentActivity;
import com.torronex.pudong.compound.ui.fragment.my.FrgTrainingReport;
import com.torronex.pudong.compound.ui.view.NavigationTopBarNormal;

/**
 * 培训报告
 */
public class AtyTrainingReport extends BaseFragmentActivity {
    @Override
    public void init() {
        nViewBar.setTitleName("培训报告");
        nViewBar.setNavigationTopListener(new NavigationTopBarNormal.NavigationTopNormalListener() {
            @Override
            public void backClick() {
                finish();
            }

            @Override
            public void rightClick(View view) {

            }
        });

        // The fragment is created with no arguments, so anything it shows must come from its own
        // loading.
        addFragment(new FrgTrainingReport());
    }
}
