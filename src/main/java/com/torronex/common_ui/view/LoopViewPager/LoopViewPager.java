/*
 * Pager that wraps its adapter and page listener in loop-aware versions and can advance itself on
 * a timer. A Handler message moves to the next item and reposts itself every iLoopPeriod
 * milliseconds. startLoop and stopLoop add or cancel that pending message, and touch down and up
 * events pause and resume it. setAdapter has to run before auto-scroll can start, because
 * setIsAuto starts the timer only once the loop adapter exists.
 */
package com.torronex.common_ui.view.LoopViewPager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class LoopViewPager extends BasicViewPager {
    private Boolean isAuto = true;
    private Boolean isLoop = true;
    private LoopPagerAdapter mLoopPagerAdapter;
    private OnLoopPageChangeListener mOnLoopPageChangeListener;
    /**
     * No-op default, so setAdapter can install the loop wrapper even when the caller never sets a
     * listener.
     */
    BasicViewPager.OnPageChangeListener mOnPageChangeListener = new BasicViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }
    };
    private final static int HANDLE_MESSAGE = 1;
    private final static int ONE_SECOND = 1000;
    /**
     * Delay between automatic page moves, in milliseconds.
     */
    private int iLoopPeriod = 5 * 1000;// 默认5秒

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // 如果消息是处理表示循环滑动
            if (msg.what == HANDLE_MESSAGE) {
                // In loop mode, moving past the last real page lands on the trailing copy;
                // OnLoopPageChangeListener then snaps back to position 1 once scrolling stops.
                setCurrentItem(getCurrentItem() + 1, true);
                // Each handled message schedules the next one, so a single message keeps
                // auto-scroll running until it is removed.
                mHandler.sendEmptyMessageDelayed(HANDLE_MESSAGE, iLoopPeriod);
            }
        }

    };

    private void sendEmptyMessage() {
        // Removing first keeps at most one message pending, so repeated starts restart the delay
        // instead of stacking timers.
        mHandler.removeMessages(HANDLE_MESSAGE);
        mHandler.sendEmptyMessageDelayed(HANDLE_MESSAGE, iLoopPeriod);
    }

    private void removeEmptyMessage() {
        mHandler.removeMessages(HANDLE_MESSAGE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the pending move so the handler stops scrolling a view that is no longer
        // attached.
        removeEmptyMessage();

        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Auto-scroll pauses on down and restarts on up or cancel. This is done in both touch and
        // intercept, so the pause applies whichever one sees the gesture.
        if (isAuto) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                stopLoop();
            }
            if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                startLoop();
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isAuto) {
            // 判断down和up事件
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                stopLoop();
            }
            if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                startLoop();
            }
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // 包装adapter，使其支持rollPageView的滚动
        if (mLoopPagerAdapter == null) {
            // The wrapper is built once; later calls only swap the adapter inside it, which keeps
            // its observer registration in order.
            mLoopPagerAdapter = new LoopPagerAdapter(this, adapter);
        } else {
            mLoopPagerAdapter.changeLoopPagerAdapter(adapter);
        }

        super.setAdapter(mLoopPagerAdapter);

        // Re-applies the current listener so the loop-aware listener wrapper is installed
        // alongside the new adapter.
        setOnPageChangeListener(mOnPageChangeListener);
        // Now that the wrapper exists, this starts the timer if auto-scroll is on.
        setIsAuto(isAuto);
    }

    /**
     * 添加页面改变的事件监听
     *
     */
    @Override
    public void setOnPageChangeListener(BasicViewPager.OnPageChangeListener listener) {
        // The caller's listener is kept; the pager itself only ever receives the wrapper, which
        // forwards to it.
        mOnPageChangeListener = listener;
        // 包装OnPageChangeListener，可以处理在页面滚动到第一页和最后一页时对页面进行位置的重置，因为当设置loop为true时，我们在最前面添加了一页，在最后面添加了一页
        if (mOnLoopPageChangeListener == null) {
            mOnLoopPageChangeListener = new OnLoopPageChangeListener(this, mOnPageChangeListener);
        } else {
            mOnLoopPageChangeListener.changeOnLoopPageChangeListener(mOnPageChangeListener);
        }

        super.setOnPageChangeListener(mOnLoopPageChangeListener);
    }

    /**
     * 设置轮训的间隔时间
     */
    public void setLoopPeriod(int imerval) {
        // The argument is in seconds: 3 gives 3000 ms. A message already pending keeps its old
        // delay; the new period applies from the next post.
        iLoopPeriod = (int) (imerval * ONE_SECOND);
    }

    public Boolean getIsLoop() {
        return isLoop;
    }

    /**
     * 设置滚动是否循环显示
     *
     */
    public void setIsLoop(Boolean isLoop) {
        // The loop adapter and listener read this flag on each call, so the new value applies the
        // next time the pager queries them.
        this.isLoop = isLoop;
    }

    public void setIsAuto(Boolean isAuto) {
        this.isAuto = isAuto;
        // Turning auto on starts the timer only after setAdapter has run; turning it off always
        // cancels the pending move.
        if (isAuto == true) {
            if (mLoopPagerAdapter != null) {
                startLoop();
            }
        } else {
            stopLoop();
        }
    }

    public void loadNextPage() {
        // Posts the move at once; since the handler reschedules itself, the periodic chain runs
        // afterwards even if auto-scroll was off.
        mHandler.removeMessages(HANDLE_MESSAGE);
        mHandler.sendEmptyMessage(HANDLE_MESSAGE);
    }

    public void startLoop() {
        sendEmptyMessage();
    }

    public void stopLoop() {
        removeEmptyMessage();
    }
}
