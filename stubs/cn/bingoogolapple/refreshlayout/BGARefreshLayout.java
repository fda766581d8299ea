// Stand-in for BGARefreshLayout (cn.bingoogolapple), not served: pull-to-refresh and load-more around one content view.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.bingoogolapple.refreshlayout.utils.DefineBAGRefreshWithLoadViewHolder;

/**
 * Holds the content view given in the layout between a refresh header and a load-more footer.
 * Pulling the content down from its top and releasing past the header height starts a refresh;
 * moving up at its end starts loading more. Both stay on until the caller ends them.
 */
public class BGARefreshLayout extends LinearLayout {

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /**
         * @return true when loading more has begun, false when there is nothing to load
         */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    private final int touchSlop;
    private BGARefreshLayoutDelegate delegate;
    private DefineBAGRefreshWithLoadViewHolder viewHolder;
    private View content;
    private View scrollTarget;
    private boolean pullDownRefreshEnable = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    private boolean pulling;

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            content = getChildAt(0);
            // The content takes the room left by the header and footer.
            LayoutParams lp = (LayoutParams) content.getLayoutParams();
            lp.height = 0;
            lp.weight = 1;
            content.setLayoutParams(lp);
        }
    }

    /** The innermost vertical scroller under the touch, else the content; searched per touch as lists and pages come after inflation. */
    private void findScrollTarget(MotionEvent ev) {
        View found = findScrollable(content, (int) ev.getRawX(), (int) ev.getRawY());
        if (found instanceof RecyclerView && found != scrollTarget) {
            if (scrollTarget instanceof RecyclerView) {
                ((RecyclerView) scrollTarget).removeOnScrollListener(endListener);
            }
            ((RecyclerView) found).addOnScrollListener(endListener);
        }
        scrollTarget = found != null ? found : content;
    }

    private static View findScrollable(View view, int x, int y) {
        Rect shown = new Rect();
        if (view == null || view.getVisibility() != VISIBLE || !view.getGlobalVisibleRect(shown) || !shown.contains(x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = findScrollable(group.getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        if (view instanceof RecyclerView) {
            RecyclerView.LayoutManager lm = ((RecyclerView) view).getLayoutManager();
            return lm != null && lm.canScrollVertically() ? view : null;
        }
        return view instanceof AbsListView || view instanceof ScrollView || view instanceof NestedScrollView ? view : null;
    }

    /** A fling that comes to rest at the end of the list also loads more. */
    private final RecyclerView.OnScrollListener endListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.canScrollVertically(-1)
                    && !recyclerView.canScrollVertically(1)) {
                beginLoadingMore();
            }
        }
    };

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public void setRefreshViewHolder(DefineBAGRefreshWithLoadViewHolder holder) {
        if (viewHolder != null) {
            removeView(viewHolder.getRefreshHeaderView());
            removeView(viewHolder.getLoadMoreFooterView());
        }
        viewHolder = holder;
        addView(holder.getRefreshHeaderView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(holder.getLoadMoreFooterView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPullDownRefreshEnable(boolean enable) {
        pullDownRefreshEnable = enable;
    }

    /** Shows the refreshing header and asks the delegate to refresh, unless a refresh is on. */
    public void beginRefreshing() {
        if (refreshing || delegate == null) {
            return;
        }
        refreshing = true;
        if (viewHolder != null) {
            viewHolder.changeToRefreshing();
        }
        delegate.onBGARefreshLayoutBeginRefreshing(this);
    }

    /**
     * This stub hides the header at once and resets the state even when no refresh is running. The
     * library's endRefreshing acts only while a refresh is running, and it animates the header
     * back out of view.
     */
    public void endRefreshing() {
        refreshing = false;
        if (viewHolder != null) {
            viewHolder.changeToIdle();
        }
    }

    private void beginLoadingMore() {
        if (loadingMore || refreshing || delegate == null || viewHolder == null || !viewHolder.isLoadingMoreEnabled()) {
            return;
        }
        loadingMore = true;
        viewHolder.getLoadMoreFooterView().setVisibility(VISIBLE);
        if (!delegate.onBGARefreshLayoutBeginLoadingMore(this)) {
            endLoadingMore();
        }
    }

    public void endLoadingMore() {
        loadingMore = false;
        if (viewHolder != null) {
            viewHolder.getLoadMoreFooterView().setVisibility(GONE);
        }
    }

    private boolean canPull() {
        return pullDownRefreshEnable && !refreshing && viewHolder != null && viewHolder.isPullDownRefreshEnabled()
                && scrollTarget != null && !scrollTarget.canScrollVertically(-1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = false;
            findScrollTarget(ev);
        } else if (action == MotionEvent.ACTION_UP && !pulling && downY - ev.getY() > touchSlop) {
            if (scrollTarget != null && !scrollTarget.canScrollVertically(1)) {
                beginLoadingMore();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - downY > touchSlop && canPull()) {
            pulling = true;
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pulling) {
            // Content that takes no touches leaves the gesture here.
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                return canPull() || super.onTouchEvent(ev);
            }
            if (ev.getActionMasked() != MotionEvent.ACTION_MOVE || ev.getY() - downY <= touchSlop || !canPull()) {
                return super.onTouchEvent(ev);
            }
            pulling = true;
        }
        float distance = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                viewHolder.changeToPulling((int) distance / 2);
                break;
            case MotionEvent.ACTION_UP:
                pulling = false;
                if (viewHolder.isReleaseToRefresh((int) distance / 2)) {
                    beginRefreshing();
                } else {
                    viewHolder.changeToIdle();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                viewHolder.changeToIdle();
                break;
            default:
                break;
        }
        return true;
    }
}
