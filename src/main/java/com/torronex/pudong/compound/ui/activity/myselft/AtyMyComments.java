/*
 * Shows the user's questions as three tabs built from one comment-list fragment type, with the
 * navigation bar closing the activity on back.
 */
package com.torronex.pudong.compound.ui.activity.myselft;

import android.support.v4.app.Fragment;
import android.view.View;

import com.torronex.pudong.compound.ui.activity.base.BaseFragmentActivity;
import com.torronex.pudong.compound.ui.fragment.lesson.FrgCommentList;
import com.torronex.pudong.compound.ui.view.NavigationTopBarNormal;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 我的问题
 */

public class AtyMyComments extends BaseFragmentActivity {

    /**
     * @desc: 初始化
     */
    @Override public void init() {
        nViewBar.setTitleName("我的问题");
        nViewBar.setNavigationTopListener(new NavigationTopBarNormal.NavigationTopNormalListener() {
            @Override public void backClick() {
                finish();
            }

            @Override public void rightClick(View v) {

            }
        });

        List<Fragment> fragmentList = new ArrayList<>();

        // The first factory argument gives each tab its list type, 1, 2 or 3, and each tab passes
        // an empty string as the second.
        FrgCommentList quest = FrgCommentList.getInstance(1, "");
        FrgCommentList ans = FrgCommentList.getInstance(2, "");
        FrgCommentList follow = FrgCommentList.getInstance(3, "");

        fragmentList.add(quest);
        fragmentList.add(ans);
        fragmentList.add(follow);

        String[] tabTitle = new String[] {"提问", "回答", "关注"};

        // Titles are matched to fragments by position, so the list order and the title array must
        // stay in step.
        this.addFragments(fragmentList, tabTitle);
    }
}
