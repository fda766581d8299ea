/*
 * Shows the user's courses in the search-pager layout: onCreate finds its top bar, makes the
 * activity itself the bar's listener, sets the title and swaps a course fragment into the content
 * frame.
 */
package com.torronex.pudong.compound.ui.activity.myselft;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.activity.base.BiBaseActivity;
import com.torronex.pudong.compound.ui.fragment.myKC.FrgMyKc;
import com.torronex.pudong.compound.ui.view.NavigationTopBarNormal;

/**
 * 我的课程
 */

public class AtyMyKC extends BiBaseActivity implements NavigationTopBarNormal.NavigationTopNormalListener {

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_search_pager);
		NavigationTopBarNormal navTopBar = (NavigationTopBarNormal) findViewById(R.id.nav_main_top);
		navTopBar.setNavigationTopListener(this);
		navTopBar.setTitleName("我的课程");
		initFragment();
	}

	private void initFragment() {
		FrgMyKc frgMyKc = new FrgMyKc();
		FragmentTransaction fragTr = getSupportFragmentManager().beginTransaction();
		// replace clears whatever fragment already sits in fl_home_content before adding this one.
		fragTr.replace(R.id.fl_home_content, frgMyKc);
		fragTr.commit();
	}

	@Override
	public void backClick() {
		// The back button only finishes the activity; the right button does nothing.
		finish();
	}

	@Override
	public void rightClick(View v) {

	}
}
