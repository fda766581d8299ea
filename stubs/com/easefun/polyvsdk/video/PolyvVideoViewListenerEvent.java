// Stand-in for the Polyv video SDK's PolyvVideoViewListenerEvent: holds the listeners of the stand-in video view.
package com.easefun.polyvsdk.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.easefun.polyvsdk.ijk.IjkVideoView;
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementEventListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnErrorListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureClickListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeLeftListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeRightListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnInfoListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreloadPlayListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoStatusListener;

public abstract class PolyvVideoViewListenerEvent extends FrameLayout {
    protected IPolyvOnPreparedListener2 onPreparedListener;
    protected IPolyvOnInfoListener2 onInfoListener;
    protected IPolyvOnErrorListener2 onErrorListener;
    protected IPolyvOnCompletionListener2 onCompletionListener;
    protected IjkVideoView.OnPlayPauseListener onPlayPauseListener;
    protected IPolyvOnVideoStatusListener onVideoStatusListener;
    protected IPolyvOnGestureClickListener onGestureClickListener;
    protected IPolyvOnGestureLeftUpListener onGestureLeftUpListener;
    protected IPolyvOnGestureLeftDownListener onGestureLeftDownListener;
    protected IPolyvOnGestureRightUpListener onGestureRightUpListener;
    protected IPolyvOnGestureRightDownListener onGestureRightDownListener;
    protected IPolyvOnGestureSwipeLeftListener onGestureSwipeLeftListener;
    protected IPolyvOnGestureSwipeRightListener onGestureSwipeRightListener;

    public PolyvVideoViewListenerEvent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnPreparedListener(IPolyvOnPreparedListener2 l) {
        onPreparedListener = l;
    }

    public void setOnInfoListener(IPolyvOnInfoListener2 l) {
        onInfoListener = l;
    }

    public void setOnErrorListener(IPolyvOnErrorListener2 l) {
        onErrorListener = l;
    }

    public void setOnCompletionListener(IPolyvOnCompletionListener2 l) {
        onCompletionListener = l;
    }

    public void setOnPlayPauseListener(IjkVideoView.OnPlayPauseListener l) {
        onPlayPauseListener = l;
    }

    /** Not called back: the stand-in does no preloading. */
    public void setOnPreloadPlayListener(IPolyvOnPreloadPlayListener l) {
    }

    public void setOnVideoStatusListener(IPolyvOnVideoStatusListener l) {
        onVideoStatusListener = l;
    }

    /** Not called back: the stand-in plays no advertisements. */
    public void setOnAdvertisementEventListener(IPolyvOnAdvertisementEventListener2 l) {
    }

    public void setOnGestureClickListener(IPolyvOnGestureClickListener l) {
        onGestureClickListener = l;
    }

    public void setOnGestureLeftUpListener(IPolyvOnGestureLeftUpListener l) {
        onGestureLeftUpListener = l;
    }

    public void setOnGestureLeftDownListener(IPolyvOnGestureLeftDownListener l) {
        onGestureLeftDownListener = l;
    }

    public void setOnGestureRightUpListener(IPolyvOnGestureRightUpListener l) {
        onGestureRightUpListener = l;
    }

    public void setOnGestureRightDownListener(IPolyvOnGestureRightDownListener l) {
        onGestureRightDownListener = l;
    }

    public void setOnGestureSwipeLeftListener(IPolyvOnGestureSwipeLeftListener l) {
        onGestureSwipeLeftListener = l;
    }

    public void setOnGestureSwipeRightListener(IPolyvOnGestureSwipeRightListener l) {
        onGestureSwipeRightListener = l;
    }
}
