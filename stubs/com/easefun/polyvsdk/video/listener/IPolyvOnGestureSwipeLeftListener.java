// Stand-in for the Polyv video SDK listener IPolyvOnGestureSwipeLeftListener.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGestureSwipeLeftListener {
    void callback(boolean start, boolean end);
}
