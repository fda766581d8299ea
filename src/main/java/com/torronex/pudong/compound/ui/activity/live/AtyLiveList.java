/*
 * Sets the top bar title, makes its back button finish the activity, leaves its right button
 * inert, then adds a new FrgLiveList through the base class's addFragment.
 */
package com.torronex.pudong.compound.ui.activity.live;

import android.view.View;

import com.torronex.pudong.compound.ui.activity.base.BaseFragmentActivity;
import com.torronex.pudong.compound.ui.fragment.live.FrgLiveList;
import com.torronex.pudong.compound.ui.view.NavigationTopBarNormal;

public class AtyLiveList extends BaseFragmentActivity {
    @Override
    public void init() {
        nViewBar.setTitleName("直播");
        nViewBar.setNavigationTopListener(new NavigationTopBarNormal.NavigationTopNormalListener() {
            @Override
            public void backClick() {
                finish();
            }

            // The right-hand button has no action on this screen.
            @Override
            public void rightClick(View v) {
            }
        });
        FrgLiveList frgLiveList = new FrgLiveList();
        addFragment(frgLiveList);
    }
}
