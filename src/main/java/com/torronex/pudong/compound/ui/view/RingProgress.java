/*
 * Draws a circular progress ring: a full background circle, then an arc whose length is progress
 * divided by max times 360 degrees, both starting at the top and running clockwise. Colors, stroke
 * width, max and progress come from RingProgress attributes. They can be changed later through
 * setProgress and setProgressColor, each of which triggers a redraw. onMeasure records the spec
 * sizes that onDraw uses to fit the ring into the smaller side.
 */
package com.torronex.pudong.compound.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.torronex.pudong.compound.R;

/**
 * 自定义圆环进度条
 */

public class RingProgress extends View {
    private Context context;

    private int backgroundColor;
    private int progressColor;
    private float ringWith;
    private float progressMax;
    private float progress;
    private int width;
    private int height;

    private float progressDegree;

    public RingProgress(Context context) {
        this(context, null);
    }

    public RingProgress(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        //获取自定义属性
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RingProgress);
        backgroundColor = array.getColor(0, Color.parseColor("#FFFFFFFF"));
        progressColor = array.getColor(2, Color.parseColor("#FFFFFFFF"));
        ringWith = array.getDimension(4, 1);
        // Max and progress are read as integers but kept as floats; a missing max stays 0, which
        // draws no progress arc.
        progressMax = array.getInteger(3, 0);
        progress = array.getInteger(1, 0);
        array.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(ringWith);
        paint.setStyle(Paint.Style.STROKE);
        // 取宽高最小值
        int minSize = width < height ? width : height;
        RectF oval = new RectF(1 + ringWith / 2, 1 + ringWith / 2, minSize - ringWith / 2 - 1, minSize - ringWith / 2 - 1);
        //用于绘制背景
        paint.setColor(backgroundColor);
        // -90 degrees is the twelve o'clock position, and a positive sweep runs clockwise.
        canvas.drawArc(oval, -90, 360, false, paint);
        //用于绘制进度
        getProgressDegree();
        paint.setColor(progressColor);
        canvas.drawArc(oval, -90, progressDegree, false, paint);
    }

    public void setProgress(float max, float progress) {
        this.progressMax = max;
        this.progress = progress;
        invalidate();
    }

    /**
     * A max of 0 yields 0 degrees instead of dividing by zero. Otherwise, progress 30 of max 120
     * gives 30 / 120 * 360 = 90 degrees, a quarter ring.
     */
    private void getProgressDegree() {
        if (progressMax == 0) {
            this.progressDegree = 0;
        } else {
            this.progressDegree = progress * 1f / progressMax * 360f;
        }
    }

    /**
     * Accepts Color.parseColor formats such as #RRGGBB; an unparsable string throws
     * IllegalArgumentException.
     */
    public void setProgressColor(String recolor) {
        progressColor = Color.parseColor(recolor);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获取宽高
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        MeasureSpec.getMode(heightMeasureSpec);
    }
}
