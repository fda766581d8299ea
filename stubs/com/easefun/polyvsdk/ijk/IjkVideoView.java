// Stand-in for the Polyv video SDK's IjkVideoView: only the types nested in it are used here.
package com.easefun.polyvsdk.ijk;

public final class IjkVideoView {

    private IjkVideoView() {
    }

    public interface OnPlayPauseListener {
        void onPause();

        void onPlay();

        void onCompletion();
    }

    public static class ErrorReason {
        private final ErrorType type;

        public ErrorReason(ErrorType type) {
            this.type = type;
        }

        public ErrorType getType() {
            return type;
        }

        /** The play error codes the stand-in player and the question controller report. */
        public enum ErrorType {
            VID_EMPTY(10001),
            LOAD_VIDEO_INFO_ERROR(10002),
            LOCAL_VIDEO_MISSING(10003),
            VIDEO_STATUS_ERROR(10004),
            QUESTION_ERROR(30012),
            OTHER(-1);

            private final int code;

            ErrorType(int code) {
                this.code = code;
            }

            public int getCode() {
                return code;
            }

            public static ErrorType getErrorType(int code) {
                for (ErrorType type : values()) {
                    if (type.code == code) {
                        return type;
                    }
                }
                return OTHER;
            }
        }
    }
}
