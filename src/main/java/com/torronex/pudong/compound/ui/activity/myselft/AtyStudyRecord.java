/*
 * Shows a record screen with two tabs, "选学记录" and "专题记录", each a separate FrgMyKc created with no
 * arguments. The base activity gets the fragment list and the titles through addFragments, matched
 * by position, and the back arrow finishes the activity.
 */
package com.torronex.pudong.compound.ui.activity.myselft;

import android.support.v4.app.Fragment;
import android.view.View;

import com.torronex.pudong.compound.ui.activity.base.BaseFragmentActivity;
import com.torronex.pudong.compound.ui.fragment.myKC.FrgMyKc;
import com.torronex.pudong.compound.ui.view.NavigationTopBarNormal;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习记录
 */
public class AtyStudyRecord extends BaseFragmentActivity {
    @Override
    public void init() {
        nViewBar.setTitleName("学习记录");
        nViewBar.setNavigationTopListener(new NavigationTopBarNormal.NavigationTopNormalListener() {
            @Override
            public void backClick() {
                finish();
            }

            @Override
            public void rightClick(View view) {

            }
        });

        String[] titles = {"选学记录", "专题记录"};

        // Two instances are needed because one fragment object can't be attached to two pages.
        FrgMyKc frgLesson = new FrgMyKc();
        FrgMyKc frgTopic = new FrgMyKc();

        List<Fragment> mList = new ArrayList<>();
        mList.add(frgLesson);
        mList.add(frgTopic);

        addFragments(mList, titles);
    }
}
