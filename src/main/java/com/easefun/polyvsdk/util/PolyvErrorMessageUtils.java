package com.easefun.polyvsdk.util;

import com.easefun.polyvsdk.ijk.IjkVideoView;

public class PolyvErrorMessageUtils {

    /** Text shown to the user for a play error code. */
    public static String getPlayErrorMessage(int errorCode) {
        switch (IjkVideoView.ErrorReason.ErrorType.getErrorType(errorCode)) {
            case VID_EMPTY:
                return "视频id为空";
            case LOAD_VIDEO_INFO_ERROR:
                return "获取视频信息失败，请检查网络后重试";
            case LOCAL_VIDEO_MISSING:
                return "本地视频文件不存在";
            case VIDEO_STATUS_ERROR:
                return "视频暂时无法播放";
            case QUESTION_ERROR:
                return "获取视频问答失败";
            default:
                return "视频播放失败";
        }
    }
}
