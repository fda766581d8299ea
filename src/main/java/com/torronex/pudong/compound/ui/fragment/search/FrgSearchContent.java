/*
 * Shows search results as two tabbed pages, one for lessons and one for classes, both given the
 * same query. The query arrives in the argument bundle built by getInstance and is read in init.
 * Later searches skip the bundle and push the new query into both pages' startRefresh.
 */
package com.torronex.pudong.compound.ui.fragment.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.torronex.pudong.compound.ui.fragment.base.BaseFrgFragment;
import com.torronex.pudong.compound.ui.fragment.lesson.FrgLessonList;
import com.torronex.pudong.compound.ui.fragment.nClass.FrgClassList;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页>搜索页>点击搜索之后>结果页
 */
public class FrgSearchContent extends BaseFrgFragment {

    private String searchContent;
    private FrgLessonList frgLessonList;
    private FrgClassList frgClassList;

    public static FrgSearchContent getInstance(String searchContent) {
        FrgSearchContent frg = new FrgSearchContent();
        Bundle bundle = new Bundle();
        bundle.putString("searchContent", searchContent);
        frg.setArguments(bundle);
        return frg;
    }

    public void initParams() {
        if (getArguments() == null) {
            return;
        }
        // Reads the argument only when the field is still null, so a query already stored by
        // search() is not replaced by the original argument if init runs again.
        if (searchContent == null) {
            searchContent = getArguments().getString("searchContent");
        }
    }

    @Override
    public void init() {
        initParams();
        // Titles and pages are matched by position, so the first title labels the lesson list and
        // the second labels the class list.
        String[] titles = new String[]{"课程", "班级"};
        List<Fragment> fragments = new ArrayList<>();
        frgLessonList = FrgLessonList.getInstance("lessonSearch", searchContent);
        frgClassList = FrgClassList.getInstance("classSearch", searchContent);
        fragments.add(frgLessonList);
        fragments.add(frgClassList);
        addFragments(fragments, titles);

    }

    /**
     * The field is stored first so a later init uses the new query. Both pages are null until init
     * has run, and in that case only the field changes.
     */
    public void search(String searchContent) {
        this.searchContent = searchContent;
        if (frgLessonList != null) {
            frgLessonList.startRefresh(searchContent);
        }
        if (frgClassList != null) {
            frgClassList.startRefresh(searchContent);
        }
    }
}
