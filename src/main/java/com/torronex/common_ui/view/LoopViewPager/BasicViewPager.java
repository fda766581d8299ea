package com.torronex.common_ui.view.LoopViewPager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager base of the pagers in this package. It keeps a single page change listener and lets a
 * subclass correct the page chosen when a drag is released (see redetermineTargetPage).
 */
public class BasicViewPager extends ViewPager {

    /**
     * Page change callbacks for the pagers in this package.
     */
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    private int mItemBeforeRelease = -1;

    public BasicViewPager(Context context) {
        super(context);
    }

    public BasicViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the listener set before, if any.
     */
    @SuppressWarnings("deprecation")
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        super.setOnPageChangeListener(listener);
    }

    /**
     * Called when a drag is released and the pager settles back on the page it was on. The
     * returned page is shown instead; by default the pager keeps its choice.
     */
    public int redetermineTargetPage(int targetPage) {
        return targetPage;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP) {
            mItemBeforeRelease = getCurrentItem();
        }
        boolean handled = super.onTouchEvent(ev);
        if (action == MotionEvent.ACTION_UP && getAdapter() != null
                && getCurrentItem() == mItemBeforeRelease) {
            // The scroll position still shows where the finger left the pages.
            int target = redetermineTargetPage(mItemBeforeRelease);
            if (target != mItemBeforeRelease) {
                setCurrentItem(target, true);
            }
        }
        return handled;
    }
}
