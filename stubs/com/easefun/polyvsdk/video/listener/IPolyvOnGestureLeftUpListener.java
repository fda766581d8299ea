// Stand-in for the Polyv video SDK listener IPolyvOnGestureLeftUpListener.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGestureLeftUpListener {
    void callback(boolean start, boolean end);
}
