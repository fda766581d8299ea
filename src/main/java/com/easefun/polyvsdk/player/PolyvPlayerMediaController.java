/*
 * Builds its whole overlay in code and drives one PolyvVideoView. That view is found by a
 * depth-first search of the area given to initConfig; until one is found, every read falls back to
 * 0 and clicks return early. While the overlay is visible, a runnable that reposts itself
 * refreshes position, duration, the play label and the bit rate each second, and hide or disable
 * cancels it. Full screen turns to landscape and stretches the player area; portrait restores the
 * 16:9 height.
 */
package com.easefun.polyvsdk.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.easefun.polyvsdk.util.PolyvScreenUtils;
import com.easefun.polyvsdk.video.PolyvVideoView;

/**
 * Controls laid over the player: the title at the top, and at the bottom play/pause, the time,
 * a seek bar, the bit rate and the full-screen switch. It drives the PolyvVideoView found in the
 * player area given to initConfig and refreshes itself every second while shown.
 */
public class PolyvPlayerMediaController extends FrameLayout implements View.OnClickListener {
    /**
     * Indexed directly by videoView.getBitRate(), so only 0 to 3 map to a label, and 0 gives an
     * empty one.
     */
    private static final String[] BIT_RATE_NAMES = {"", "流畅", "高清", "超清"};
    /**
     * Public so the activity can set the lecture title.
     */
    public final TextView tv_title;
    public final RelativeLayout rl_port;
    private final TextView tv_play;
    private final TextView tv_time;
    private final TextView tv_bitrate;
    private final TextView tv_screen;
    private final SeekBar sb_play;
    private ViewGroup parentView;
    private PolyvVideoView videoView;
    /**
     * Set by disable and never cleared; from then on show and clicks do nothing.
     */
    private boolean disabled;
    private final Runnable update = new Runnable() {
        @Override
        public void run() {
            // Reposts only while visible, so a hidden controller stops ticking; hide also removes
            // any pending post.
            updateProgress();
            if (isShowing()) {
                postDelayed(this, 1000);
            }
        }
    };

    public PolyvPlayerMediaController(Context context) {
        this(context, null);
    }

    public PolyvPlayerMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        rl_port = new RelativeLayout(context);
        addView(rl_port, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // 8dp in pixels: with a density of 2 this gives 16.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);

        tv_title = text(context);
        tv_title.setBackgroundColor(0x66000000);
        tv_title.setPadding(padding, padding, padding, padding);
        RelativeLayout.LayoutParams top = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        top.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rl_port.addView(tv_title, top);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x66000000);
        bar.setPadding(padding, padding, padding, padding);
        tv_play = text(context);
        tv_time = text(context);
        sb_play = new SeekBar(context);
        tv_bitrate = text(context);
        tv_screen = text(context);
        tv_screen.setText("全屏");
        bar.addView(tv_play);
        bar.addView(tv_time);
        // Width 0 with weight 1 lets the seek bar take whatever space the four labels leave.
        bar.addView(sb_play, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(tv_bitrate);
        bar.addView(tv_screen);
        RelativeLayout.LayoutParams bottom = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rl_port.addView(bar, bottom);

        tv_play.setOnClickListener(this);
        tv_screen.setOnClickListener(this);
        sb_play.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the time text here; updateProgress writes it itself after
                // its own setProgress.
                if (fromUser) {
                    tv_time.setText(PolyvPlayerTipView.formatTime(progress) + "/" + PolyvPlayerTipView.formatTime(seekBar.getMax()));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek happens once, on release, not while dragging. updateProgress then
                // resets the bar and time from the view's actual position.
                if (videoView != null && !disabled) {
                    videoView.seekTo(seekBar.getProgress());
                }
                updateProgress();
            }
        });
        updateProgress();
    }

    private static TextView text(Context context) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        // Raw pixels, not scaled by density.
        view.setPadding(8, 0, 8, 0);
        return view;
    }

    /** Takes the player area; the video view inside it is the one controlled. */
    public void initConfig(ViewGroup parentView) {
        this.parentView = parentView;
        // Null when the area holds no PolyvVideoView; the controller then shows 0/0 and ignores
        // clicks.
        videoView = findVideoView(parentView);
    }

    private static PolyvVideoView findVideoView(ViewGroup group) {
        // Depth-first: each child is checked before its own children, and the first match in child
        // order wins.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof PolyvVideoView) {
                return (PolyvVideoView) child;
            }
            if (child instanceof ViewGroup) {
                PolyvVideoView found = findVideoView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Called once the video is prepared: takes its duration and bit rate. */
    public void preparedView() {
        updateProgress();
    }

    private void updateProgress() {
        int position = videoView == null ? 0 : videoView.getCurrentPosition();
        int duration = videoView == null ? 0 : videoView.getDuration();
        // Max is set before progress, so the new position is not clamped to an old, smaller max.
        sb_play.setMax(duration);
        sb_play.setProgress(position);
        tv_time.setText(PolyvPlayerTipView.formatTime(position) + "/" + PolyvPlayerTipView.formatTime(duration));
        tv_play.setText(videoView != null && videoView.isPlaying() ? "暂停" : "播放");
        tv_bitrate.setText(videoView == null ? "" : BIT_RATE_NAMES[videoView.getBitRate()]);
    }

    public void show() {
        if (disabled) {
            return;
        }
        setVisibility(VISIBLE);
        // Removing first keeps a single pending refresh when show is called while already shown.
        removeCallbacks(update);
        // post rather than postDelayed, so the first refresh runs at once.
        post(update);
    }

    public void hide() {
        removeCallbacks(update);
        setVisibility(GONE);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    /** Turns the screen back to portrait and the player area to its 16:9 height. */
    public void changeToPortrait() {
        Activity activity = activity();
        // Without an Activity behind the context, nothing changes.
        if (activity == null) {
            return;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Recomputes the 16:9 height, replacing the MATCH_PARENT height set by changeToLandscape.
        PolyvScreenUtils.generateHeight16_9(activity);
        tv_screen.setText("全屏");
    }

    private void changeToLandscape() {
        Activity activity = activity();
        if (activity == null || parentView == null) {
            return;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ViewGroup.LayoutParams params = parentView.getLayoutParams();
        // Only the height is changed to fill the screen; the width stays as it was.
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        parentView.setLayoutParams(params);
        tv_screen.setText("退出全屏");
    }

    private Activity activity() {
        Context context = getContext();
        // Unwraps ContextWrapper layers until an Activity turns up; reaching a context that is not
        // a wrapper ends with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Used when the screen closes: hides the controls for good. */
    public void disable() {
        disabled = true;
        hide();
    }

    @Override
    public void onClick(View v) {
        // Nothing acts before initConfig has found a view, or after disable.
        if (disabled || videoView == null) {
            return;
        }
        if (v == tv_play) {
            if (videoView.isPlaying()) {
                videoView.pause(false);
            } else {
                videoView.start();
            }
            // Refreshes the label at once instead of waiting up to a second for the timer.
            updateProgress();
        } else if (v == tv_screen) {
            // The direction is picked from the current orientation, not from the button's label.
            if (PolyvScreenUtils.isLandscape(getContext())) {
                changeToPortrait();
            } else {
                changeToLandscape();
            }
        }
    }
}
