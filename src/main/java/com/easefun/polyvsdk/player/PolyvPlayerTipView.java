package com.easefun.polyvsdk.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * A hidden-by-default box in the middle of the player that shows one line of text while a gesture
 * runs and hides itself half a second after the gesture ends.
 */
abstract class PolyvPlayerTipView extends FrameLayout {
    private final TextView text;
    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    PolyvPlayerTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setTextSize(16);
        text.setBackgroundColor(0x99000000);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    void showText(String value, boolean end) {
        removeCallbacks(hideTask);
        text.setText(value);
        setVisibility(VISIBLE);
        if (end) {
            postDelayed(hideTask, 500);
        }
    }

    public void hide() {
        removeCallbacks(hideTask);
        setVisibility(GONE);
    }

    /** 83000 ms gives "01:23"; an hour or more adds the hours. */
    static String formatTime(int ms) {
        int seconds = Math.max(ms, 0) / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
