/*
 * Drives the swipe with the view's own horizontal scroll offset: scrollX 0 is closed, scrollX
 * equal to the menu width is open, and every path keeps it in that range. onInterceptTouchEvent
 * watches the children's gestures and takes over once a horizontal swipe passes the touch slop;
 * onTouchEvent then moves the offset and, on release, passes the final position to settle. settle
 * animates through a Scroller that the settleStep runnable advances once per animation frame.
 */
package com.torronex.pudong.compound.ui.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * List row whose menu is revealed by swiping the content to the left. The first child is the
 * content and fills the row; the second child is the menu, laid out right of the content at the
 * content's height. A swipe past OPEN_FRACTION of the menu width opens it, a shorter one springs
 * back; a tap on the content of an open row closes it.
 */
public class EasySwipeMenuLayout extends ViewGroup {

    /**
     * Share of the menu width a swipe must cover: from closed more than 30% opens; from open the
     * row must be pushed below 70% shown to close.
     */
    private static final float OPEN_FRACTION = 0.3f;
    /**
     * Settle animation length in milliseconds.
     */
    private static final int SETTLE_DURATION = 250;

    private boolean canLeftSwipe = true;
    private final int touchSlop;
    private final Scroller scroller;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;
    /**
     * Whether the row was open when this drag began, which picks the threshold used on release.
     */
    private boolean openWhenDragStarted;
    /**
     * Set by a down on the visible content of an open row; the matching up then closes the row.
     */
    private boolean closeOnUp;
    private final Runnable settleStep = new Runnable() {
        @Override
        public void run() {
            // Each frame moves to the scroller's current x and posts itself again until the scroll
            // ends; forceFinished elsewhere makes computeScrollOffset false and stops the chain at
            // the next frame.
            if (scroller.computeScrollOffset()) {
                scrollTo(scroller.getCurrX(), 0);
                ViewCompat.postOnAnimation(EasySwipeMenuLayout.this, this);
            }
        }
    };

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Touch slop is the system distance a finger must move before it counts as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    /**
     * Whether a left swipe may open the menu; turning it off closes an open menu.
     */
    public void setCanLeftSwipe(boolean canLeftSwipe) {
        this.canLeftSwipe = canLeftSwipe;
        if (!canLeftSwipe) {
            // The running animation is stopped first so it cannot scroll the row open again after
            // the reset.
            scroller.forceFinished(true);
            scrollTo(0, 0);
        }
    }

    public boolean isCanLeftSwipe() {
        return canLeftSwipe;
    }

    private View getMenu() {
        // A GONE or absent second child means no menu, so the width is 0 and a closed row cannot
        // be swiped.
        return getChildCount() > 1 && getChildAt(1).getVisibility() != GONE ? getChildAt(1) : null;
    }

    private int getMenuWidth() {
        View menu = getMenu();
        return menu == null ? 0 : menu.getMeasuredWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View content = getChildAt(0);
        // The content is measured with the row's own specs, so it alone decides the row's size.
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(content.getMeasuredWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        View menu = getMenu();
        if (menu != null) {
            // The menu width follows its own layout width with no limit from the row, e.g. a fixed
            // 160 px or wrap content, while its height is forced to the content's height.
            int menuWidthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    0, menu.getLayoutParams().width);
            menu.measure(menuWidthSpec, MeasureSpec.makeMeasureSpec(content.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
        // The menu is not counted, so the row's width excludes the hidden menu.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }
        View content = getChildAt(0);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        View menu = getMenu();
        if (menu != null) {
            // The menu starts at the content's right edge, outside the row's bounds, and comes
            // into view only as scrollX grows.
            menu.layout(content.getRight(), top, content.getRight() + menu.getMeasuredWidth(),
                    top + menu.getMeasuredHeight());
        }
        // Keeps an open row in range after a relayout shrinks or hides the menu; e.g. scrollX 200
        // with a menu now 120 wide is pulled to 120.
        if (getScrollX() > getMenuWidth()) {
            scrollTo(getMenuWidth(), 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any settle animation so the row stays where the finger catches
                // it.
                scroller.forceFinished(true);
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // A tap on the content of an open row only closes it.
                closeOnUp = getScrollX() > 0 && ev.getX() < getWidth() - getScrollX();
                // Example: width 400 and scrollX 120 show content below x 280, so a down at x 300
                // lands on the menu and goes to its children; for content, returning true takes
                // the whole gesture so the content never sees the tap.
                return closeOnUp;
            case MotionEvent.ACTION_MOVE:
                return startDragIfSwiped(ev);
            default:
                // Other actions are taken from the children only once a drag is under way.
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child took the down, so the start point is recorded here as
                // well; returning true keeps the rest of the gesture coming.
                downX = lastX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || startDragIfSwiped(ev)) {
                    // A finger moving left gives a positive dx and scrolls the menu in; e.g. lastX
                    // 300 to 290 adds 10.
                    int dx = (int) (lastX - ev.getX());
                    lastX = ev.getX();
                    // Clamped to 0..menu width, so the row cannot be pulled right of closed or
                    // past fully open.
                    scrollTo(Math.max(0, Math.min(getMenuWidth(), getScrollX() + dx)), 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Fraction of the menu shown; a zero-width menu counts as closed.
                    float share = getMenuWidth() == 0 ? 0 : getScrollX() / (float) getMenuWidth();
                    // Example with a 200 px menu: opened from closed to scrollX 70 gives 0.35 >
                    // 0.3 and opens; started open and pushed back to 130 gives 0.65, not above
                    // 0.7, so it closes.
                    boolean open = openWhenDragStarted ? share > 1 - OPEN_FRACTION : share > OPEN_FRACTION;
                    settle(open ? getMenuWidth() : 0);
                } else if (closeOnUp) {
                    settle(0);
                }
                // Both flags are reset on every up or cancel so the next gesture starts fresh.
                dragging = false;
                closeOnUp = false;
                return true;
            default:
                return true;
        }
    }

    private boolean startDragIfSwiped(MotionEvent ev) {
        if (dragging) {
            return true;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        // An open row can always be swiped back, even with canLeftSwipe off; a closed row needs
        // left swipes allowed and a visible menu.
        boolean canMove = getScrollX() > 0 || (canLeftSwipe && getMenuWidth() > 0);
        // Horizontal movement must beat both the slop and the vertical movement; e.g. with slop 8,
        // dx -20 and dy 5 start a drag, while dx -20 and dy 30 leave the gesture to a scrolling
        // parent.
        if (canMove && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            dragging = true;
            openWhenDragStarted = getScrollX() > 0;
            // lastX restarts at the current point so the slop distance is not applied as a sudden
            // jump.
            lastX = ev.getX();
            if (getParent() != null) {
                // Stops a parent list from claiming the gesture as a vertical scroll once the drag
                // has begun.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return dragging;
    }

    private void settle(int x) {
        // The distance is relative to the current offset; e.g. from 70 to 0 scrolls by -70 over
        // 250 ms.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, SETTLE_DURATION);
        // Steps begin on the next animation frame through settleStep.
        ViewCompat.postOnAnimation(this, settleStep);
    }

    @Override
    protected void onDetachedFromWindow() {
        // A recycled row comes back closed.
        scroller.forceFinished(true);
        scrollTo(0, 0);
        super.onDetachedFromWindow();
    }
}
