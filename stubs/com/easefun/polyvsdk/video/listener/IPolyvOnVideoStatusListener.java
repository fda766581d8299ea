// Stand-in for the Polyv video SDK listener IPolyvOnVideoStatusListener.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnVideoStatusListener {
    void onStatus(int status);
}
