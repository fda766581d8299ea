// Stand-in for the Polyv video SDK listener IPolyvOnPreloadPlayListener.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnPreloadPlayListener {
    void onPlay();
}
