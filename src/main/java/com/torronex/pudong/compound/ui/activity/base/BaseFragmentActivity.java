/*
 * Base screen that puts fragments under a title bar in one of two modes. onCreate inflates
 * getContentLayoutId, finds the four views and then calls init, where a subclass sets the title
 * and calls addFragment for a single page or addFragments for tabbed pages. Each mode shows its
 * own container and hides the other, so the last call decides which one is visible.
 */
package com.torronex.pudong.compound.ui.activity.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.torronex.common_ui.adapter.FragmentAdapter;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.view.NavigationTopBarNormal;

import java.util.List;

/**
 * 标题栏下承载fragment的页面：一个fragment直接放入fl_content，多个fragment放入带标签的vp_content
 */
public abstract class BaseFragmentActivity extends BiBaseActivity {

    /**
     * Tag used to find the single fragment again after the activity is recreated.
     */
    private static final String TAG_CONTENT = "CONTENT";

    protected NavigationTopBarNormal nViewBar;
    protected SlidingTabLayout nViewTab;
    protected ViewPager nVpContent;
    protected FrameLayout nFlContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentLayoutId());
        // A lookup returns null when the layout lacks that view; the add methods check each view
        // before use.
        nViewBar = (NavigationTopBarNormal) findViewById(R.id.view_bar);
        nViewTab = (SlidingTabLayout) findViewById(R.id.view_tab);
        nVpContent = (ViewPager) findViewById(R.id.vp_content);
        nFlContent = (FrameLayout) findViewById(R.id.fl_content);
        init();
    }

    /**
     * 页面布局，需含view_bar、view_tab、vp_content、fl_content
     */
    public int getContentLayoutId() {
        return R.layout.activity_base_fragment;
    }

    /**
     * 显示单个fragment，隐藏标签与ViewPager
     */
    public void addFragment(Fragment fragment) {
        // Without fl_content in the layout the call does nothing.
        if (nFlContent == null) {
            return;
        }
        // After a restore the manager already holds the earlier fragment; it is kept.
        if (getSupportFragmentManager().findFragmentByTag(TAG_CONTENT) == null) {
            // commit is asynchronous, so the fragment attaches later, not when this returns; a
            // second call with another fragment is ignored once the first is attached.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment, TAG_CONTENT).commit();
        }
        nFlContent.setVisibility(View.VISIBLE);
        if (nViewTab != null) {
            nViewTab.setVisibility(View.GONE);
        }
        if (nVpContent != null) {
            nVpContent.setVisibility(View.GONE);
        }
    }

    /**
     * 显示多个fragment，每个对应一个标签
     */
    public void addFragments(List<Fragment> fragments, String[] titles) {
        // Mismatched counts, such as three fragments with two titles, leave the screen unchanged.
        if (fragments == null || fragments.isEmpty() || titles == null || fragments.size() != titles.length
                || nVpContent == null || nViewTab == null) {
            return;
        }
        // The limit equals the page count, so with 3 fragments every page stays alive while
        // switching tabs.
        nVpContent.setOffscreenPageLimit(fragments.size());
        nVpContent.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
        // The pager starts on the first page before the tab strip is bound to it, so tab 0 shows
        // as selected.
        nVpContent.setCurrentItem(0);
        nViewTab.setViewPager(nVpContent, titles);
        if (nFlContent != null) {
            nFlContent.setVisibility(View.GONE);
        }
        nViewTab.setVisibility(View.VISIBLE);
        nVpContent.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化标题与内容
     */
    public abstract void init();
}
