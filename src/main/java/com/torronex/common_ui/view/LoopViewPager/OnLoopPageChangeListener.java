/*
 * Sits between the pager and the caller's page listener, turning loop-padded positions into real
 * page indices and snapping off the padding pages once a scroll settles. Scroll offsets pass
 * through unchanged, selections are remapped, and scroll-state changes first trigger the snap and
 * then reach the inner listener. It reads the loop flag and padded count from the pager on each
 * event.
 */
package com.torronex.common_ui.view.LoopViewPager;

public class OnLoopPageChangeListener implements BasicViewPager.OnPageChangeListener {
    private LoopViewPager mLoopViewPager;

    private BasicViewPager.OnPageChangeListener mOnPageChangeListener;

    public OnLoopPageChangeListener(LoopViewPager mLoopViewPager, BasicViewPager.OnPageChangeListener mOnPageChangeListener) {
        this.mLoopViewPager = mLoopViewPager;
        this.mOnPageChangeListener = mOnPageChangeListener;
    }

    public void changeOnLoopPageChangeListener(BasicViewPager.OnPageChangeListener mOnPageChangeListener) {
        this.mOnPageChangeListener = mOnPageChangeListener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // With no inner listener, callbacks are dropped, but onPageScrollStateChanged still
        // performs the snap.
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (mOnPageChangeListener != null) {
            // 如果支持loop
            if (mLoopViewPager.getIsLoop() && mLoopViewPager.getAdapter().getCount()!=1) {
                if (position == 0) {
                    // With a padded count of 5 (three real pages), position 0 is the copy of real
                    // page 2, which equals 5 - 3; the last position, 4, maps to 0; and the others
                    // shift down by one.
                    position = mLoopViewPager.getAdapter().getCount() - 3;
                } else if (position == mLoopViewPager.getAdapter().getCount() - 1) {
                    position = 0;
                } else {
                    position = position - 1;
                }
            }
            mOnPageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mLoopViewPager.getIsLoop()) {
            // 滚动停止时，在首尾的附加页上跳回对应的真实页
            if (state == 0) {
                // State 0 means scrolling has stopped. A jump without animation from the trailing
                // copy to position 1 or from the leading copy to count - 2 shows the same content
                // at its real position. Example with count 5: 4 goes to 1, and 0 goes to 3.
                if (mLoopViewPager.getCurrentItem() == mLoopViewPager.getAdapter().getCount() - 1) {
                    mLoopViewPager.setCurrentItem(1, false);
                } else if (mLoopViewPager.getCurrentItem() == 0) {
                    mLoopViewPager.setCurrentItem(mLoopViewPager.getAdapter().getCount() - 2, false);
                }
            }
        }
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
