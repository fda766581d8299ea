// Stand-in for the Polyv video SDK's video view: decodes nothing; it loads the video's info from the backend and runs a play clock.
package com.easefun.polyvsdk.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.Video;
import com.easefun.polyvsdk.ijk.IjkVideoView;
import com.easefun.polyvsdk.log.PolyvLogFile;
import com.easefun.polyvsdk.question.QuestionController;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayErrorListener2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PolyvVideoView extends PolyvVideoViewListenerEvent {
    private static final int ERROR = -1, IDLE = 0, LOADING = 1, PREPARED = 2, PLAYING = 3, PAUSED = 4, COMPLETED = 5;
    private static final int TICK_MS = 1000;
    private static final int NONE = 0, LEFT_UP = 1, LEFT_DOWN = 2, RIGHT_UP = 3, RIGHT_DOWN = 4, SWIPE_LEFT = 5, SWIPE_RIGHT = 6;
    /** Position each video was left at, used with setAutoContinue(true). */
    private static final Map<String, Integer> lastPositions = new HashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final QuestionController questionController = new QuestionController(this);
    private int state = IDLE;
    /** Raised by release(), so a load that finishes afterwards is dropped. */
    private int generation;
    private String vid;
    private int bitRate;
    private int position;
    private int duration;
    private int watchSeconds;
    private long loadedAt = -1;
    private boolean openQuestion;
    private boolean autoContinue;
    private boolean needGesture;
    private View bufferingIndicator;
    private IPolyvOnVideoPlayErrorListener2 onVideoPlayErrorListener;

    private float downX, downY, lastX, lastY;
    private boolean gestureStarted;
    /** Area of the running touch gesture: 0 none yet, 1 left half, 2 right half, 3 horizontal swipe. */
    private int gestureArea;
    private int lastGesture = NONE;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (state != PLAYING) {
                return;
            }
            // The position moves on in whole seconds of wall time, so getCurrentPosition steps by
            // 1000 ms and watchSeconds counts ticks; the library's view takes both from the
            // decoder playing the stream.
            position = Math.min(position + TICK_MS, duration);
            watchSeconds++;
            if (position >= duration) {
                complete();
            } else {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    public PolyvVideoView(Context context) {
        this(context, null);
    }

    public PolyvVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolyvVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
    }

    /**
     * Loads the video's info (and, with questions on, its questions) on a worker thread, then
     * reports status and prepared and starts playing. bitrate 0 picks the highest level; with
     * fromLocal the downloaded file must be present.
     */
    public void setVid(final String vid, final int bitrate, boolean fromLocal) {
        release();
        this.vid = vid;
        state = LOADING;
        loadedAt = SystemClock.elapsedRealtime();
        setPlayerBufferingViewVisibility(VISIBLE);
        if (onInfoListener != null) {
            // Buffering is reported only around the info load here, with its end sent from
            // prepared, and never for stalls during play; the library's player reports buffering
            // whenever the stream stalls.
            onInfoListener.onInfo(MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
        }
        if (TextUtils.isEmpty(vid)) {
            playError(IjkVideoView.ErrorReason.ErrorType.VID_EMPTY);
            return;
        }
        if (fromLocal && !hasLocalFile(vid, bitrate)) {
            playError(IjkVideoView.ErrorReason.ErrorType.LOCAL_VIDEO_MISSING);
            return;
        }
        final int gen = generation;
        final String playId = UUID.randomUUID().toString();
        questionController.setInteractive(openQuestion);
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> logList = new ArrayList<>();
                List<String> errorList = new ArrayList<>();
                final Video video = Video.load(vid, logList, errorList);
                if (video == null) {
                    PolyvLogFile.extractLogcat2File(playId, vid, logList, errorList);
                }
                final boolean questionsReady = video == null || gen != generation
                        || questionController.prepareQuestions(playId, video);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (gen != generation) {
                            return;
                        }
                        if (video == null) {
                            playError(IjkVideoView.ErrorReason.ErrorType.LOAD_VIDEO_INFO_ERROR);
                        } else if (questionsReady) {
                            prepared(video, bitrate);
                        } else {
                            state = ERROR;
                        }
                    }
                });
            }
        }).start();
    }

    private static boolean hasLocalFile(String vid, int bitrate) {
        for (int level = bitrate > 0 ? bitrate : 3; level >= 1; level--) {
            File file = PolyvDownloader.getVideoFile(vid, level);
            if (file != null && file.isFile()) {
                return true;
            }
            if (bitrate > 0) {
                break;
            }
        }
        return false;
    }

    private void prepared(Video video, int bitrate) {
        setPlayerBufferingViewVisibility(GONE);
        if (onInfoListener != null) {
            onInfoListener.onInfo(MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
        }
        if (onVideoStatusListener != null) {
            onVideoStatusListener.onStatus(video.getStatus());
        }
        if (video.getStatus() < 60) {
            state = ERROR;
            return;
        }
        duration = video.getSeconds() * 1000;
        if (duration <= 0 || video.getDfNum() == 0) {
            state = ERROR;
            if (onErrorListener != null) {
                onErrorListener.onError();
            }
            return;
        }
        bitRate = bitrate >= 1 && bitrate <= video.getDfNum() ? bitrate : video.getDfNum();
        state = PREPARED;
        if (autoContinue && lastPositions.containsKey(vid)) {
            position = Math.min(lastPositions.get(vid), duration);
        }
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared();
        }
        start();
    }

    private void playError(IjkVideoView.ErrorReason.ErrorType type) {
        state = ERROR;
        setPlayerBufferingViewVisibility(GONE);
        if (onVideoPlayErrorListener != null) {
            onVideoPlayErrorListener.onVideoPlayError(type.getCode());
        }
    }

    private void complete() {
        state = COMPLETED;
        handler.removeCallbacks(tick);
        if (onPlayPauseListener != null) {
            onPlayPauseListener.onCompletion();
        }
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion();
        }
    }

    public void start() {
        if (!isInPlaybackState() || state == PLAYING) {
            return;
        }
        if (state == COMPLETED && position >= duration) {
            position = 0;
        }
        state = PLAYING;
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
        if (onPlayPauseListener != null) {
            onPlayPauseListener.onPlay();
        }
        questionController.scheduleNextQuestion();
    }

    /** fromQuestion only tells who paused (an in-video question or the user); pausing is the same. */
    public void pause(final boolean fromQuestion) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    pause(fromQuestion);
                }
            });
            return;
        }
        if (state != PLAYING) {
            return;
        }
        state = PAUSED;
        handler.removeCallbacks(tick);
        if (onPlayPauseListener != null) {
            onPlayPauseListener.onPause();
        }
    }

    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            // Only the clock is moved, clamped to 0..duration, because no stream is read here; the
            // library's view makes its decoder seek in the media.
            position = Math.max(0, Math.min(msec, duration));
        }
    }

    /** Stops and forgets the current video; listeners and settings stay. */
    public void release() {
        generation++;
        handler.removeCallbacks(tick);
        if (vid != null && isInPlaybackState()) {
            lastPositions.put(vid, state == COMPLETED ? 0 : position);
        }
        questionController.cancelTimers();
        questionController.clearQuestions();
        state = IDLE;
        vid = null;
        bitRate = 0;
        position = 0;
        duration = 0;
        watchSeconds = 0;
        loadedAt = -1;
        setPlayerBufferingViewVisibility(GONE);
    }

    public void destroy() {
        release();
        questionController.release();
        handler.removeCallbacksAndMessages(null);
    }

    public int getCurrentPosition() {
        return position;
    }

    public int getDuration() {
        return duration;
    }

    /** The bit rate level being played, 1..3; 0 before prepared. */
    public int getBitRate() {
        return bitRate;
    }

    public boolean isInPlaybackState() {
        return state == PREPARED || state == PLAYING || state == PAUSED || state == COMPLETED;
    }

    public boolean isPlaying() {
        return state == PLAYING;
    }

    public boolean isCompletedState() {
        return state == COMPLETED;
    }

    /** Seconds actually played since the video was set. */
    public int getWatchTimeDuration() {
        return watchSeconds;
    }

    /** Seconds since the video was set, played or not. */
    public int getStayTimeDuration() {
        return loadedAt < 0 ? 0 : (int) ((SystemClock.elapsedRealtime() - loadedAt) / 1000);
    }

    public void setOnVideoPlayErrorListener(IPolyvOnVideoPlayErrorListener2 l) {
        onVideoPlayErrorListener = l;
        questionController.setVideoPlayErrorListener2(l);
    }

    /** The stand-in leaves showing and hiding the controller to its owner. */
    public void setMediaController(View mediaController) {
    }

    public void setPlayerBufferingIndicator(View indicator) {
        bufferingIndicator = indicator;
    }

    public void setPlayerBufferingViewVisibility(final int visibility) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    setPlayerBufferingViewVisibility(visibility);
                }
            });
        } else if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(visibility);
        }
    }

    public void setOpenQuestion(boolean open) {
        openQuestion = open;
    }

    /** Resume each video where it was left. */
    public void setAutoContinue(boolean autoContinue) {
        this.autoContinue = autoContinue;
    }

    public void setNeedGestureDetector(boolean need) {
        needGesture = need;
    }

    /** No effect: the stand-in has no advertisements. */
    public void setOpenAd(boolean open) {
    }

    /** No effect: the stand-in has no teasers. */
    public void setOpenTeaser(boolean open) {
    }

    /** No effect: the stand-in has no subtitles. */
    public void setOpenSRT(boolean open) {
    }

    /** No effect: the stand-in does no preloading. */
    public void setOpenPreload(boolean open, int seconds) {
    }

    /** No effect: the stand-in draws no marquee. */
    public void setOpenMarquee(boolean open) {
    }

    /** Screen brightness of the activity's window, 0..100 (50 while the system value is in use). */
    public int getBrightness(Activity activity) {
        float brightness = activity.getWindow().getAttributes().screenBrightness;
        return brightness < 0 ? 50 : Math.round(brightness * 100);
    }

    public void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = brightness / 100f;
        activity.getWindow().setAttributes(params);
    }

    /** Media volume, 0..100. */
    public int getVolume() {
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return max <= 0 ? 0 : Math.round(audio.getStreamVolume(AudioManager.STREAM_MUSIC) * 100f / max);
    }

    public void setVolume(int volume) {
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(volume * max / 100f), 0);
    }

    public void clearGestureInfo() {
        gestureArea = 0;
        lastGesture = NONE;
        gestureStarted = false;
    }

    /**
     * A tap reports a click. A drag reports steps: up/down on the left half (brightness) or the
     * right half (volume), or left/right swipes; each step is called with start true for the
     * first one, and the release repeats the last direction with end true.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!needGesture) {
            return super.onTouchEvent(event);
        }
        int step = ViewConfiguration.get(getContext()).getScaledTouchSlop() * 2;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                clearGestureInfo();
                gestureStarted = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (gestureArea == 0) {
                    float dx = Math.abs(event.getX() - downX);
                    float dy = Math.abs(event.getY() - downY);
                    if (Math.max(dx, dy) < step / 2f) {
                        return true;
                    }
                    gestureArea = dx > dy ? 3 : downX < getWidth() / 2f ? 1 : 2;
                }
                if (gestureArea == 3 && Math.abs(event.getX() - lastX) >= step) {
                    gesture(event.getX() < lastX ? SWIPE_LEFT : SWIPE_RIGHT, false);
                    lastX = event.getX();
                } else if (gestureArea != 3 && Math.abs(event.getY() - lastY) >= step) {
                    boolean up = event.getY() < lastY;
                    gesture(gestureArea == 1 ? (up ? LEFT_UP : LEFT_DOWN) : (up ? RIGHT_UP : RIGHT_DOWN), false);
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (gestureArea == 0) {
                    if (onGestureClickListener != null) {
                        onGestureClickListener.callback(true, true);
                    }
                } else if (lastGesture != NONE) {
                    gesture(lastGesture, true);
                }
                clearGestureInfo();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (lastGesture != NONE) {
                    gesture(lastGesture, true);
                }
                clearGestureInfo();
                return true;
            default:
                return true;
        }
    }

    private void gesture(int kind, boolean end) {
        boolean start = gestureStarted;
        gestureStarted = false;
        lastGesture = kind;
        switch (kind) {
            case LEFT_UP:
                if (onGestureLeftUpListener != null) onGestureLeftUpListener.callback(start, end);
                break;
            case LEFT_DOWN:
                if (onGestureLeftDownListener != null) onGestureLeftDownListener.callback(start, end);
                break;
            case RIGHT_UP:
                if (onGestureRightUpListener != null) onGestureRightUpListener.callback(start, end);
                break;
            case RIGHT_DOWN:
                if (onGestureRightDownListener != null) onGestureRightDownListener.callback(start, end);
                break;
            case SWIPE_LEFT:
                if (onGestureSwipeLeftListener != null) onGestureSwipeLeftListener.callback(start, end);
                break;
            case SWIPE_RIGHT:
                if (onGestureSwipeRightListener != null) onGestureSwipeRightListener.callback(start, end);
                break;
            default:
                break;
        }
    }
}
