/*
 * Hosts child fragments in a fixed layout in one of two modes: a single child placed in a frame,
 * or several children paged in a ViewPager under a sliding tab strip, with the other mode's views
 * hidden. Both entry points look up their views from contentView first, so they must run after the
 * inherited onCreateView has inflated it, for example from init. The single child is added under
 * the tag "CONTENT", and onReCreate later uses that tag to hand the restored child back to the
 * subclass.
 */
package com.torronex.pudong.compound.ui.fragment.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import com.torronex.common_ui.adapter.FragmentAdapter;
import com.torronex.pudong.compound.R;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.List;

/**
 * 包含fragment基类
 */

public abstract class BaseFrgFragment extends BiBaseFragment {

    private FrameLayout fl_content;
    private SlidingTabLayout view_tab;
    private ViewPager vp_content;

    private FragmentManager fragmentManager;

    /**
     * 初始化view
     */
    private void initView() {
        fl_content = (FrameLayout) contentView.findViewById(R.id.fl_content);
        view_tab = (SlidingTabLayout) contentView.findViewById(R.id.view_tab);
        vp_content = (ViewPager) contentView.findViewById(R.id.vp_content);
    }

    @Override
    public void onReCreate(Bundle savedInstanceState) {
        // Only a restored instance can have an earlier child; the tag matches the one addFragment
        // uses, and the lookup gives null if no single child was added.
        if (savedInstanceState != null) {
            fragmentManager = getChildFragmentManager();
            onReCreate(savedInstanceState, fragmentManager.findFragmentByTag("CONTENT"));
        }
    }

    /**
     * 子类处理fragment页面重建
     *
     * @param savedInstanceState
     * @param fragment
     */
    public void onReCreate(Bundle savedInstanceState, Fragment fragment) {

    }

    /**
     * 添加子fragment
     *
     * @param fragment
     */
    public void addFragment(Fragment fragment) {
        initView();
        if (fl_content == null) {
            return;
        }

        fl_content.setVisibility(View.VISIBLE);
        fragmentManager = getChildFragmentManager();
        // This adds rather than replaces, so each call puts another child in the frame;
        // FrgHomeClassNew checks its field first so it adds only once.
        fragmentManager.beginTransaction().add(R.id.fl_content, fragment, "CONTENT").commit();

        if (fl_content != null) {
            fl_content.setVisibility(View.VISIBLE);
        }
        if (view_tab != null) {
            view_tab.setVisibility(View.GONE);
            vp_content.setVisibility(View.GONE);
        }
    }

    /**
     * 批量添加 多个fragment
     *
     * @param fragments
     */
    public void addFragments(List<Fragment> fragments, String[] titles) {
        initView();
        if (fragments == null || fragments.size() == 0 || titles == null || titles.length == 0) {
            return;
        }
        // A count mismatch, such as 3 fragments with 2 titles, leaves every view untouched.
        if (fragments.size() != titles.length) {
            return;
        }

        // With 3 fragments the limit is 3, so every page stays alive while the user swipes between
        // them.
        vp_content.setOffscreenPageLimit(fragments.size());
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        vp_content.setAdapter(adapter);
        vp_content.setCurrentItem(0);
        view_tab.setViewPager(vp_content, titles);

        if (fl_content != null) {
            fl_content.setVisibility(View.GONE);
        }

        if (view_tab != null) {
            view_tab.setVisibility(View.VISIBLE);
            vp_content.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_fragment_base;
    }

}
