/*
 * Draws a vertical wheel of adapter items itself, without adding them as child views. buildItems
 * asks the adapter for views from ITEMS_AROUND before to ITEMS_AROUND after the current item and
 * measures and lays them out off-screen; onDraw then paints each at its slot around the middle,
 * shifted by scrollOffset. A GestureDetector handles touches: drags call scrollItems directly,
 * while flings and the final snap run on a Scroller stepped by scrollFrame once per animation
 * frame. scrollItems keeps scrollOffset within half an item by moving currentItem as the offset
 * grows, and every change of currentItem goes through changeCurrentItem, which marks the items for
 * a rebuild around it.
 */
package com.torronex.pudong.compound.ui.view.pickerview.base;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel showing VISIBLE_ITEMS items of its adapter with the current item in the middle.
 * Dragging or flinging turns it and it always comes to rest on an item; tapping an item turns it
 * to that item. Every change of the current item is reported to the changing listeners.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;
    /**
     * Items built on each side of the current one: the visible ones plus one that scrolls in.
     */
    private static final int ITEMS_AROUND = VISIBLE_ITEMS / 2 + 1;
    private static final int JUSTIFY_DURATION = 200;

    private WheelViewAdapter viewAdapter;
    /**
     * Index of the item drawn in the middle. It changes only through changeCurrentItem, which
     * clamps it to the adapter's items when there are any.
     */
    private int currentItem;
    /**
     * How far the items are moved down from their rest place, in px.
     */
    private int scrollOffset;
    /**
     * Slot height for every item: the tallest view from the latest buildItems that measured one.
     * While it is 0, nothing is drawn, scrolled or tapped.
     */
    private int itemHeight;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

    /** Parent passed to the adapter for inflating; the item views are drawn by this view. */
    private final LinearLayout itemsParent;
    /**
     * Views for indices firstItem to firstItem + 2 * ITEMS_AROUND, with null for indices outside
     * the adapter.
     */
    private final List<View> itemViews = new ArrayList<View>();
    private int firstItem;
    /**
     * Content width the items were last measured at, -1 meaning unbounded; onDraw rebuilds when
     * the width differs.
     */
    private int builtWidth = -1;
    private boolean itemsDirty = true;

    private final GestureDetector gestureDetector;
    private final Scroller scroller;
    /**
     * Scroller position at the previous frame. scrollFrame passes the difference to scrollItems,
     * and every new fling or snap resets it to 0.
     */
    private int lastScrollY;

    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            scrollFrame();
        }
    };

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }

        @Override
        public void onInvalidated() {
            onDataChanged();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        itemsParent = new LinearLayout(context);
        itemsParent.setOrientation(LinearLayout.VERTICAL);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops any fling or snap so the finger takes over.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the old position minus the new one, so negating it gives the
                // finger's downward movement.
                scrollItems((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollY = 0;
                // The fling starts at 0 with about half the int range of room each way, so only
                // the list ends, through scrollItems, stop it, not the scroller's bounds.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                ViewCompat.postOnAnimation(WheelView.this, scrollStep);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (itemHeight > 0) {
                    // Distance of the tap from the middle item's centre: with a 300 px view, 60 px
                    // items and offset 0, a tap at y 250 is 100 px below, and 100 / 60 rounds to
                    // 2, so the item two below becomes current at once.
                    float fromMiddle = e.getY() - getHeight() / 2f - scrollOffset;
                    setCurrentItem(currentItem + Math.round(fromMiddle / itemHeight));
                }
                return true;
            }
        });
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        // The old views came from the previous adapter and must not be passed to the new one as
        // convertView.
        itemViews.clear();
        // Clamps currentItem to the new count and marks the items for a rebuild; requestLayout
        // follows because the measured size depends on the items.
        onDataChanged();
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Turns the wheel to the item at index, limited to the adapter's items.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // An out-of-range index is clamped: 9 on a 5-item list selects item 4.
        index = Math.max(0, Math.min(count - 1, index));
        // Stops any fling or snap and drops the partial offset, so the new item rests exactly in
        // the middle.
        scroller.forceFinished(true);
        scrollOffset = 0;
        changeCurrentItem(index);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private void changeCurrentItem(int index) {
        // Items are marked for a rebuild even when the index is unchanged, but listeners hear only
        // real changes.
        itemsDirty = true;
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        // Iterates over a copy so a listener can add listeners while being called.
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    private void onDataChanged() {
        int count = getItemsCount();
        if (count > 0 && currentItem >= count) {
            // The list got shorter than the current item: the last item becomes current.
            scrollOffset = 0;
            changeCurrentItem(count - 1);
        }
        itemsDirty = true;
        invalidate();
    }

    /**
     * Moves the items by dy px (down when positive) and makes the item nearest to the middle the
     * current one. Returns false when an end of the list stopped the move.
     */
    private boolean scrollItems(int dy) {
        int count = getItemsCount();
        if (count == 0 || itemHeight == 0) {
            return false;
        }
        scrollOffset += dy;
        // Each whole item of offset moves the current item one step the other way: itemHeight 60,
        // currentItem 3, offset 0 and dy 100 give round(100 / 60) = 2 and target 1, and the offset
        // drops by 120 to -20, so item 1 sits 20 px above its rest place.
        int target = currentItem - Math.round((float) scrollOffset / itemHeight);
        // At an end the target is clamped, so the offset that is left can exceed half an item and
        // is cut below.
        target = Math.max(0, Math.min(count - 1, target));
        scrollOffset -= (currentItem - target) * itemHeight;
        // Past the first or last item the wheel moves at most half an item.
        int limited = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, scrollOffset));
        // free turns false when the cut changed the offset, which scrollFrame uses to end a fling
        // at the list's end.
        boolean free = limited == scrollOffset;
        scrollOffset = limited;
        changeCurrentItem(target);
        invalidate();
        return free;
    }

    /**
     * Brings the current item back to the middle.
     */
    private void justify() {
        if (scrollOffset != 0) {
            lastScrollY = 0;
            // Moves by -scrollOffset over JUSTIFY_DURATION ms, frame by frame through scrollFrame
            // and scrollItems: an offset of 20 animates 20 px up to 0.
            scroller.startScroll(0, 0, 0, -scrollOffset, JUSTIFY_DURATION);
            ViewCompat.postOnAnimation(this, scrollStep);
        }
    }

    /**
     * One animation frame of a fling or of justify().
     */
    private void scrollFrame() {
        // A scroller stopped by forceFinished returns false here, which ends the chain of posted
        // frames; a scroll that runs to its end still gets a last true frame.
        if (!scroller.computeScrollOffset()) {
            return;
        }
        int y = scroller.getCurrY();
        int dy = y - lastScrollY;
        lastScrollY = y;
        // A zero step needs no move and lets the scroll go on, while a step stopped by a list end
        // finishes it at once.
        boolean free = dy == 0 || scrollItems(dy);
        if (!free) {
            scroller.forceFinished(true);
        }
        // After a fling, justify snaps to the middle; when the snap itself ends, the offset is 0,
        // justify does nothing and the chain stops.
        if (scroller.isFinished()) {
            justify();
        } else {
            ViewCompat.postOnAnimation(this, scrollStep);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Keeps a scrolling parent from taking the vertical drag away from the wheel.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // Snaps only when nothing is animating; after a fling, the last frame in scrollFrame snaps
        // instead.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            justify();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        } else {
            // Builds at unbounded width to find the widest item for wrap_content or at-most
            // widths.
            buildItems(-1);
            int widest = 0;
            for (View item : itemViews) {
                if (item != null) {
                    widest = Math.max(widest, item.getMeasuredWidth());
                }
            }
            width = resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        }
        // Builds again at the final content width so itemHeight reflects text wrapped at that
        // width.
        buildItems(width - getPaddingLeft() - getPaddingRight());
        // Shows VISIBLE_ITEMS slots: 60 px items with 10 px padding top and bottom need 320 px.
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    /**
     * Gets the item views around the current item from the adapter, reusing the old ones, and
     * measures and lays them out at the given width (unbounded when negative).
     */
    private void buildItems(int width) {
        List<View> old = new ArrayList<View>(itemViews);
        itemViews.clear();
        int count = getItemsCount();
        firstItem = currentItem - ITEMS_AROUND;
        int widthSpec = width < 0 ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int tallest = 0;
        for (int index = firstItem; index <= currentItem + ITEMS_AROUND; index++) {
            View item = null;
            if (index >= 0 && index < count) {
                View convert = null;
                // The views of the last build go to the adapter as convertView in order, whatever
                // index they showed before, with nulls skipped; once they run out, the adapter
                // builds new ones.
                while (convert == null && !old.isEmpty()) {
                    convert = old.remove(0);
                }
                item = viewAdapter.getItem(index, convert, itemsParent);
            }
            if (item != null) {
                // A view built without a parent gets match-parent by wrap-content params, so the
                // height check below always has params to read.
                if (item.getLayoutParams() == null) {
                    item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                ViewGroup.LayoutParams params = item.getLayoutParams();
                // A fixed positive height is measured exactly; match_parent and wrap_content,
                // which are negative values, are measured unbounded.
                int heightSpec = params != null && params.height > 0
                        ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                item.measure(widthSpec, heightSpec);
                // Laid out at the origin; onDraw moves the canvas to each slot instead.
                item.layout(0, 0, item.getMeasuredWidth(), item.getMeasuredHeight());
                tallest = Math.max(tallest, item.getMeasuredHeight());
            }
            itemViews.add(item);
        }
        // Keeps the previous itemHeight when no item was built, as with an empty adapter.
        if (tallest > 0) {
            itemHeight = tallest;
        }
        builtWidth = width;
        itemsDirty = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (itemsDirty || width != builtWidth) {
            buildItems(width);
        }
        if (itemHeight == 0) {
            return;
        }
        // Top of the middle slot: a 320 px view with 10 px padding and 60 px items gives 10 + (300
        // - 60) / 2 = 130, plus scrollOffset.
        int middleTop = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - itemHeight) / 2
                + scrollOffset;
        canvas.save();
        // Clips to the padded area so items scrolling in are cut at its edges.
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        for (int i = 0; i < itemViews.size(); i++) {
            View item = itemViews.get(i);
            if (item == null) {
                continue;
            }
            // Slot i shows index firstItem + i and sits its distance from currentItem away in
            // whole slots; an item shorter than the slot is centred in it.
            int top = middleTop + (firstItem + i - currentItem) * itemHeight
                    + (itemHeight - item.getHeight()) / 2;
            canvas.save();
            canvas.translate(getPaddingLeft(), top);
            item.draw(canvas);
            canvas.restore();
        }
        canvas.restore();
    }
}
