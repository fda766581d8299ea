/*
 * Smoothly scrolls a RecyclerView so that a target position ends up at the top. Targets above the
 * visible range, or inside it, are handled directly. A target below the last visible item is first
 * scrolled into view. A one-shot scroll listener then calls the method again once scrolling stops,
 * so the in-range branch aligns the item. The pending target and flag are static and shared across
 * all lists.
 */
package com.torronex.pudong.compound.utils;

import android.support.v7.widget.RecyclerView;

public class RecylerViewPosition {
    /**
     * Pending target for the follow-up pass. Because it is static, a later call on any list
     * overwrites it.
     */
    private static int mToPosition;
    private static boolean mShouldScroll;
    /**
     * 滑动到指定位置
     */
    public static void  smoothMoveToPosition(RecyclerView recyclerView, int position) {
        // first and last are the layout positions of the first and last attached children, which
        // means the visible range.
        int first = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int last = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        if (position < first) {
            // 跳转位置在第一个可见项之前，直接滑动
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= last) {
            // 跳转位置在第一个可见项之后，且在最后一个可见项之前
            // smoothScrollBy来滑动到指定位置
            int movePosition = position - first;
            // For example, with first at 10 and position 13, the child index is 3. Scrolling by
            // that child's top offset pulls it to the top of the list.
            if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
                int top = recyclerView.getChildAt(movePosition).getTop();
                recyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 跳转位置在最后可见项之后，直接滑动
            recyclerView.smoothScrollToPosition(position);
            // 记录需要在接下来的滑动中移动到该位置
            mToPosition = position;
            mShouldScroll = true;
            if (recyclerView.getChildCount() == 0) {
                return; // 列表尚未布局，不会滑动，也就不需要接着移动
            }
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView view, int newState) {
                    super.onScrollStateChanged(view, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // The listener removes itself at the first idle state, so each call leaves
                        // at most one follow-up pass.
                        view.removeOnScrollListener(this);
                        if (mShouldScroll) {
                            mShouldScroll = false;
                            // The second pass normally lands in the in-range branch because the
                            // target is now on screen.
                            smoothMoveToPosition(view, mToPosition);
                        }
                    }
                }
            });
        }
    }
}
