/*
 * ViewPager whose paging can be switched off. While the flag is false, both touch interception and
 * touch handling return false without reaching the ViewPager, so swipes do nothing. Pages start
 * locked, because the flag defaults to false.
 */
package com.torronex.pudong.compound.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager滑动设置类
 * 可以设置状态
 */
public class ViewPagerSlide extends ViewPager{


    private boolean isSlide = false;

    public ViewPagerSlide(Context context) {
        super(context);
    }

    public ViewPagerSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置是否可以滑动
     * @param isSlide
     */
    public void setSlide(boolean isSlide){
        this.isSlide = isSlide;
    }
    //触摸事件的拦截
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuit order matters: the ViewPager is consulted only when sliding is on, so it
        // never begins tracking a drag while locked.
        return isSlide && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isSlide && super.onTouchEvent(ev);
    }

}
