/*
 * Course list screen. init reads the page type extra, picks the bar title from it, and passes the
 * same value to a FrgLessonList through its arguments before adding that fragment. nViewBar and
 * addFragment come from BaseFragmentActivity.
 */
package com.torronex.pudong.compound.ui.activity.lesson;

import android.os.Bundle;
import android.view.View;

import com.torronex.pudong.compound.ui.activity.base.BaseFragmentActivity;
import com.torronex.pudong.compound.ui.fragment.lesson.FrgLessonList;
import com.torronex.pudong.compound.ui.view.NavigationTopBarNormal;

/**
 * 课程列表
 */
public class AtyLessonList extends BaseFragmentActivity {
    public static final String KEY_TYPE = "pageType";//   newLesson-最新课程  lessonCollection-我的收藏

    private String pageType;

    @Override
    public void init() {
        initParams();
        // Calling equals on the constant works with a null pageType, which falls through to the
        // generic title.
        if("newLesson".equals(pageType)){
            nViewBar.setTitleName("最新课程");
        }else if("lessonCollection".equals(pageType)){
            nViewBar.setTitleName("我的收藏");
        }else {
            nViewBar.setTitleName("课程");
        }
        nViewBar.setNavigationTopListener(new NavigationTopBarNormal.NavigationTopNormalListener() {
            @Override
            public void backClick() {
                AtyLessonList.this.finish();
            }

            @Override
            public void rightClick(View v) {

            }
        });
        FrgLessonList lessonList=new FrgLessonList();
        Bundle bundle=new Bundle();
        // The value is passed on unchanged, including null, so the fragment reads the same value
        // under KEY_TYPE.
        bundle.putString(KEY_TYPE,pageType);
        lessonList.setArguments(bundle);
        addFragment(lessonList);
    }
    private void initParams() {
        pageType = getIntent().getStringExtra(KEY_TYPE);
    }
}
