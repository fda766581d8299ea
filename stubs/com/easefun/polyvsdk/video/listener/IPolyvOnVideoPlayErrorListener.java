// Stand-in for the Polyv video SDK listener IPolyvOnVideoPlayErrorListener.
package com.easefun.polyvsdk.video.listener;

import com.easefun.polyvsdk.ijk.IjkVideoView;

public interface IPolyvOnVideoPlayErrorListener {
    boolean onVideoPlayError(IjkVideoView.ErrorReason errorReason);
}
