/*
 * Wraps a PagerAdapter so the pager can cycle. In loop mode with more than one real page it
 * reports two extra positions, a copy of the last page at position 0 and a copy of the first page
 * at the end. instantiateItem and destroyItem translate pager positions back to real indices. One
 * shared observer forwards data changes from the wrapped adapter to this wrapper. The loop flag is
 * read from the owning LoopViewPager on every call, so it is never cached here.
 */
package com.torronex.common_ui.view.LoopViewPager;

import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 对PagerAdapter的包装处理，使得LoopViewPager支持循环的Adapter
 * 
 */
public class LoopPagerAdapter extends PagerAdapter {
	private LoopViewPager mLoopViewPager;
	private PagerAdapter mAdapter;
	private PagerObserver mPagerObserver;

	public LoopPagerAdapter(LoopViewPager mLoopViewPager, PagerAdapter mAdapter) {
		this.mLoopViewPager = mLoopViewPager;
		this.mAdapter = mAdapter;
		// The observer is created lazily and reused, so the same instance can later be
		// unregistered from this adapter.
		this.mAdapter.registerDataSetObserver(getPagerObserver());
	}

	public void changeLoopPagerAdapter(PagerAdapter mAdapter) {
		// Unregistering before the swap stops the old adapter's changes from refreshing this
		// wrapper.
		this.mAdapter.unregisterDataSetObserver(getPagerObserver());
		this.mAdapter = mAdapter;
		this.mAdapter.registerDataSetObserver(getPagerObserver());
	}

	private PagerObserver getPagerObserver() {
		if (mPagerObserver == null) {
			mPagerObserver = new PagerObserver();
		}
		return mPagerObserver;
	}

	@Override
	public int getCount() {
		if (mLoopViewPager.getIsLoop()) {
			// 如果adapter长度多于1
			if (mAdapter.getCount() > 1) {
				// Example: three real pages give five positions, 0 to 4; position 0 shows real
				// page 2, positions 1 to 3 show pages 0 to 2, and position 4 shows page 0.
				return mAdapter.getCount() + 2;
			}
		}
		return mAdapter.getCount();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return mAdapter.isViewFromObject(view, object);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Uses the same mapping as instantiateItem, so the wrapped adapter destroys the real index
		// it created for that position.
		if (mLoopViewPager.getIsLoop()) {
			if (position == 0) {
				position = mAdapter.getCount() - 1;
			} else if (position == mAdapter.getCount() + 1) {
				position = 0;
			} else {
				position = position - 1;
			}
		}
		mAdapter.destroyItem(container, position, object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if (mLoopViewPager.getIsLoop()) {
			if (position == 0) {
				return mAdapter.instantiateItem(container, mAdapter.getCount() - 1);
			} else if (position == mAdapter.getCount() + 1) {
				return mAdapter.instantiateItem(container, 0);
			}
			return mAdapter.instantiateItem(container, position - 1);
		} else {
			return mAdapter.instantiateItem(container, position);
		}
	}

	/**
	 * 数据变更的监听器
	 * 
	 */
	private class PagerObserver extends DataSetObserver {

		@Override
		public void onChanged() {
			// Any change in the wrapped adapter also changes the padded count, so the wrapper must
			// notify the pager too.
			if (mAdapter != null) {
				LoopPagerAdapter.this.notifyDataSetChanged();
			}
		}

		@Override
		public void onInvalidated() {
			if (mAdapter != null) {
				LoopPagerAdapter.this.notifyDataSetChanged();
			}
		}
	}
}
