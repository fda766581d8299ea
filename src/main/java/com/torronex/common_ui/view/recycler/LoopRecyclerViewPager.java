package com.torronex.common_ui.view.recycler;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Horizontal RecyclerView that moves one page at a time and loops: with two or more items the
 * adapter is wrapped so that paging past the last item shows the first again. Set a horizontal
 * LinearLayoutManager; pages are the items, usually as wide as this view.
 * <p>
 * The given adapter is bound with the real position (0 to its count - 1); the holder's adapter
 * position is the position in the looping list.
 */
public class LoopRecyclerViewPager extends RecyclerView {

    /**
     * Share of the fling that turns into pages: pages = velocity (px/s) * factor / page width,
     * at least one.
     */
    private float mFlingFactor = 0.15f;
    /**
     * Share of a page that a drag must cover to move to the next page on release.
     */
    private float mTriggerOffset = 0.25f;
    private boolean mDragging;
    private int mPositionBeforeDrag = NO_POSITION;
    private LoopAdapter mLoopAdapter;

    public LoopRecyclerViewPager(Context context) {
        super(context);
    }

    public LoopRecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoopRecyclerViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setFlingFactor(float flingFactor) {
        mFlingFactor = flingFactor;
    }

    public void setTriggerOffset(float triggerOffset) {
        mTriggerOffset = triggerOffset;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mLoopAdapter != null) {
            mLoopAdapter.release();
        }
        mLoopAdapter = adapter == null ? null : new LoopAdapter(adapter);
        super.setAdapter(mLoopAdapter);
        scrollToFirstPage();
    }

    /**
     * The real position (0 to the adapter's count - 1) of the page in the middle of this view, or
     * NO_POSITION when nothing is shown.
     */
    public int getSelectPosition() {
        int position = getCurrentPosition();
        int count = mLoopAdapter == null ? 0 : mLoopAdapter.getActualItemCount();
        if (position == NO_POSITION || count == 0) {
            return NO_POSITION;
        }
        return position % count;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_DRAGGING) {
            if (!mDragging) {
                mDragging = true;
                mPositionBeforeDrag = getCurrentPosition();
            }
        } else if (state == SCROLL_STATE_IDLE && mDragging) {
            // Released without a fling.
            mDragging = false;
            snapAfterDrag();
        }
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        if (!isHorizontalPager() || getChildCount() == 0) {
            return super.fling(velocityX, velocityY);
        }
        if (Math.abs(velocityX) < getMinFlingVelocity()) {
            return false;
        }
        int from = mPositionBeforeDrag != NO_POSITION ? mPositionBeforeDrag : getCurrentPosition();
        int pages = Math.max(1, Math.round(Math.abs(velocityX) * mFlingFactor / Math.max(1, getWidth())));
        mDragging = false;
        scrollToPage(from + (velocityX > 0 ? pages : -pages));
        return true;
    }

    private boolean isHorizontalPager() {
        return getLayoutManager() != null && getLayoutManager().canScrollHorizontally();
    }

    private void snapAfterDrag() {
        if (!isHorizontalPager() || getChildCount() == 0) {
            return;
        }
        View page = mPositionBeforeDrag == NO_POSITION ? null
                : getLayoutManager().findViewByPosition(mPositionBeforeDrag);
        if (page == null) {
            scrollToPage(getCurrentPosition());
            return;
        }
        // Negative when the page moved left, that is towards the next page.
        int offset = (page.getLeft() + page.getRight()) / 2 - getWidth() / 2;
        int trigger = (int) (page.getWidth() * mTriggerOffset);
        int target = mPositionBeforeDrag;
        if (offset < -trigger) {
            target++;
        } else if (offset > trigger) {
            target--;
        }
        scrollToPage(target);
    }

    private void scrollToPage(int position) {
        int count = getLayoutManager().getItemCount();
        if (count == 0 || position == NO_POSITION) {
            return;
        }
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Centres the page.
                return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
            }
        };
        scroller.setTargetPosition(Math.max(0, Math.min(count - 1, position)));
        getLayoutManager().startSmoothScroll(scroller);
    }

    /**
     * Adapter position of the child nearest to the middle of this view.
     */
    private int getCurrentPosition() {
        int center = getWidth() / 2;
        View best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs((child.getLeft() + child.getRight()) / 2 - center);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = child;
            }
        }
        return best == null ? NO_POSITION : getChildAdapterPosition(best);
    }

    /**
     * Shows the first item, placed in the middle of the looping list so both directions can page.
     */
    private void scrollToFirstPage() {
        if (mLoopAdapter == null) {
            return;
        }
        int count = mLoopAdapter.getActualItemCount();
        if (count > 1) {
            int middle = Integer.MAX_VALUE / 2;
            scrollToPosition(middle - middle % count);
        } else {
            scrollToPosition(0);
        }
    }

    /**
     * Repeats the wrapped adapter's items endlessly when it has two or more.
     */
    private class LoopAdapter extends Adapter<ViewHolder> {
        private final Adapter<ViewHolder> mAdapter;
        private boolean mLooping;
        private final AdapterDataObserver mObserver = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                boolean looping = getActualItemCount() > 1;
                notifyDataSetChanged();
                if (looping != mLooping) {
                    mLooping = looping;
                    scrollToFirstPage();
                }
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                onChanged();
            }
        };

        @SuppressWarnings("unchecked")
        LoopAdapter(Adapter adapter) {
            mAdapter = adapter;
            setHasStableIds(adapter.hasStableIds());
            mLooping = getActualItemCount() > 1;
            mAdapter.registerAdapterDataObserver(mObserver);
        }

        void release() {
            mAdapter.unregisterAdapterDataObserver(mObserver);
        }

        int getActualItemCount() {
            return mAdapter.getItemCount();
        }

        private int real(int position) {
            int count = getActualItemCount();
            return count == 0 ? position : position % count;
        }

        @Override
        public int getItemCount() {
            int count = getActualItemCount();
            return count > 1 ? Integer.MAX_VALUE : count;
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(real(position));
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(real(position));
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return mAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            mAdapter.onBindViewHolder(holder, real(position));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            mAdapter.onBindViewHolder(holder, real(position), payloads);
        }

        @Override
        public void onViewRecycled(ViewHolder holder) {
            mAdapter.onViewRecycled(holder);
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            mAdapter.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            mAdapter.onViewDetachedFromWindow(holder);
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            mAdapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            mAdapter.onDetachedFromRecyclerView(recyclerView);
        }
    }
}
