// Stand-in for the Polyv video SDK listener IPolyvOnCompletionListener2.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnCompletionListener2 {
    void onCompletion();
}
