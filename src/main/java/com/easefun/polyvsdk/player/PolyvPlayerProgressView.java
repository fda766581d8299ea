package com.easefun.polyvsdk.player;

import android.content.Context;
import android.util.AttributeSet;

/** Shows the target position while the player is swiped left or right. */
public class PolyvPlayerProgressView extends PolyvPlayerTipView {
    /** Duration of the prepared video in ms, used when a call brings no duration. */
    private int maxValue;

    public PolyvPlayerProgressView(Context context) {
        this(context, null);
    }

    public PolyvPlayerProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void resetMaxValue() {
        maxValue = 0;
    }

    public void setViewMaxValue(int max) {
        maxValue = max;
    }

    /** A position below 0 (swiped past the start) shows as 0. */
    public void setViewProgressValue(int position, int duration, boolean slideEnd, boolean isForward) {
        int total = duration > 0 ? duration : maxValue;
        showText((isForward ? "快进 " : "快退 ") + formatTime(position) + " / " + formatTime(total), slideEnd);
    }
}
