/*
 * A cover view that starts hidden and is shown again for each video about to play. show clears the
 * previous picture before loading the new one, so a course without a picture shows black instead
 * of an old cover. A tap anywhere on the view hides it before the callback runs.
 */
package com.easefun.polyvsdk.player;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torronex.http.entity.course.CourseInfo;
import com.torronex.pudong.compound.MyApplication;

/**
 * Covers the player with the course picture and a start button until the user taps it; the tap
 * hides the cover and calls the callback, which starts the video.
 */
public class PolyvPlayerPreviewView extends FrameLayout {
    private final ImageView cover;
    private Callback callback;

    public interface Callback {
        void onClickStart();
    }

    public PolyvPlayerPreviewView(Context context) {
        this(context, null);
    }

    public PolyvPlayerPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView start = new TextView(context);
        start.setText("▶ 开始播放");
        start.setTextColor(Color.WHITE);
        start.setTextSize(18);
        start.setBackgroundColor(0x99000000);
        // 12dp in pixels for this screen's density.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        start.setPadding(padding, padding, padding, padding);
        addView(start, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The listener is on the whole view, so a tap anywhere counts, not only on the label.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                // With no callback set, a tap only hides the cover.
                if (callback != null) {
                    callback.onClickStart();
                }
            }
        });
        // Hidden until show is called.
        setVisibility(GONE);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Shows the cover for the video about to be played, with the course picture if it has one. */
    public void show(String vid, CourseInfo courseInfo) {
        setVisibility(VISIBLE);
        // Cleared first so a reused view never keeps the last course's picture while loading, or
        // when the next course has none.
        cover.setImageDrawable(null);
        if (courseInfo != null && !TextUtils.isEmpty(courseInfo.getImagephoto())) {
            // The picture path is appended to MyApplication's base image address, and Glide loads
            // it into cover asynchronously.
            Glide.with(getContext()).load(MyApplication.getBaseImgUrl() + courseInfo.getImagephoto()).into(cover);
        }
    }

    public void hide() {
        setVisibility(GONE);
    }
}
