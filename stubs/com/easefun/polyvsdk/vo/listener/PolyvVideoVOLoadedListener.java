// Stand-in for the Polyv video SDK's callback for a loaded video info.
package com.easefun.polyvsdk.vo.listener;

import android.support.annotation.Nullable;

import com.easefun.polyvsdk.Video;

public interface PolyvVideoVOLoadedListener {
    /** Called on the main thread; null when the info could not be loaded. */
    void onloaded(@Nullable Video video);
}
