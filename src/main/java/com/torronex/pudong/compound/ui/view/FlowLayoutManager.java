/*
 * Places every adapter item in rows from the left padding, starting a new row when the next item's
 * decorated width plus margins would pass the right padding, and scrolls the whole block
 * vertically. onLayoutChildren rebuilds all views on each pass and records contentHeight. It
 * shares scrollOffset with scrollVerticallyBy, and both keep that offset between 0 and
 * contentHeight minus the view height, so the rows never scroll past either end.
 */
package com.torronex.pudong.compound.ui.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays items out left to right like words in a line, starting a new line when the next item does
 * not fit; scrolls vertically when the lines are taller than the list. Meant for short lists such
 * as keyword tags: every item is laid out.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Pixels the content is scrolled up, subtracted from every item's top at layout.
     */
    private int scrollOffset;
    /**
     * Height of all rows plus top and bottom padding from the last layout pass; it bounds
     * scrolling.
     */
    private int contentHeight;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // With auto-measure, RecyclerView sizes itself from where onLayoutChildren places the
        // children, so a wrap_content list grows to fit its rows.
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // All views are scrapped and laid out again on every pass, with none left off-screen, so
        // the cost grows with the item count.
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        int right = getWidth() - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < count; i++) {
            View item = recycler.getViewForPosition(i);
            addView(item);
            measureChildWithMargins(item, 0, 0);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) item.getLayoutParams();
            int width = getDecoratedMeasuredWidth(item) + params.leftMargin + params.rightMargin;
            int height = getDecoratedMeasuredHeight(item) + params.topMargin + params.bottomMargin;
            // The left > padding test keeps an item wider than a whole row on a row of its own
            // instead of wrapping it again: with right at 300, a 400 px item at the row start
            // stays there.
            if (left + width > right && left > getPaddingLeft()) {
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            layoutDecoratedWithMargins(item, left, top - scrollOffset, left + width, top + height - scrollOffset);
            left += width;
            lineHeight = Math.max(lineHeight, height);
        }
        contentHeight = top + lineHeight + getPaddingBottom();
        int maxOffset = Math.max(0, contentHeight - getHeight());
        // A shorter list or a taller view can leave the old offset past the new maximum: offset
        // 200 with max 120 moves the children down 80 and sets the offset to 120.
        if (scrollOffset > maxOffset) {
            offsetChildrenVertical(scrollOffset - maxOffset);
            scrollOffset = maxOffset;
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, contentHeight - getHeight());
        // The new offset is clamped to 0..maxOffset and only the applied part is returned: offset
        // 100, max 120, dy 50 gives min(120, 150) = 120, so 20 is consumed.
        int consumed = Math.max(0, Math.min(maxOffset, scrollOffset + dy)) - scrollOffset;
        // A positive dy scrolls the content up, hence the negative shift.
        offsetChildrenVertical(-consumed);
        scrollOffset += consumed;
        return consumed;
    }
}
