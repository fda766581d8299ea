/*
 * Shows two download-list pages, DownLoadFragment and DownLoadingFragment, in a ViewPager with a
 * sliding tab strip, and closes when the back icon is tapped. onCreate runs initView, initFragment
 * and initViewPager in that order. The views and the "two" intent extra are read first, then the
 * fragment list is filled, and only then is the adapter built over that list. A listener on the
 * second fragment refreshes the first, which links the two pages.
 */
package com.easefun.polyvsdk.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.easefun.polyvsdk.R;
import com.torronex.common_ui.adapter.FragmentAdapter;
import com.easefun.polyvsdk.fragment.DownLoadFragment;
import com.easefun.polyvsdk.fragment.DownLoadingFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class PolyvDownloadActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView iv_finish;
    private SlidingTabLayout slidingTabLayout;
    private ViewPager viewPager;
    private FragmentAdapter fragmentAdapter;
    private List<Fragment> fragmentList;
    private DownLoadFragment downloadFragment;
    private DownLoadingFragment downloadingFragment;
    private TextView use_size;
    public String mTwo;

    private void initView() {
        // Read here, before initViewPager uses it to pick the opening page; it stays null when the
        // caller sent no such extra.
        mTwo = getIntent().getStringExtra("two");
        iv_finish = (ImageView) findViewById(R.id.iv_finish);
        iv_finish.setOnClickListener(this);
        slidingTabLayout = (SlidingTabLayout) findViewById(R.id.slidingTabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        use_size = (TextView) findViewById(R.id.use_size);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.polyv_activity_downlaod);
        initView();
        initFragment();
        initViewPager();
    }

    private void initFragment() {
        fragmentList = new ArrayList<>();
        downloadFragment = new DownLoadFragment();
        downloadingFragment = new DownLoadingFragment();
        fragmentList.add(downloadFragment);
        fragmentList.add(downloadingFragment);
        // When the second page reports a change through onRefreshActivity, the first page is
        // refreshed with onRefresh(true) so the two lists stay in step.
        downloadingFragment.setActivityLSitener(new DownLoadingFragment.ActivityLSitener() {
            @Override
            public void onRefreshActivity() {
                if (downloadFragment != null) {
                    downloadFragment.onRefresh(true);
                }
            }
        });
    }

    private void initViewPager() {
        // Keeps one page on each side of the current one alive; with only two pages, both stay
        // attached.
        viewPager.setOffscreenPageLimit(1);
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(fragmentAdapter);
        // Labels pair with fragmentList by index: index 0 is downloadFragment and index 1 is
        // downloadingFragment.
        String[] tabName = new String[]{"已缓存", "缓存中"};
        slidingTabLayout.setViewPager(viewPager, tabName);
        // Only the exact value "two" opens the second page; null or any other value falls back to
        // page 0.
        if(mTwo!=null&&"two".equals(mTwo)){
            viewPager.setCurrentItem(1);
        }else{
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onClick(View view) {
        // Only iv_finish registers this listener, so any click it receives closes the screen.
        finish();
    }
}
