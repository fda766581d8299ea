/*
 * Sizes a ViewPager to a height recorded for each page. addHeight stores a height for a page
 * index, and resetHeight makes a page current and copies its stored height into the layout params.
 * onMeasure then forces the current page's height exactly. A page's height must be added before
 * resetHeight is called for it.
 */
package com.torronex.pudong.compound.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class CustomViewPager extends ViewPager {

    /**
     * Maps a page index to a height in pixels; a later addHeight for the same index replaces the
     * earlier value.
     */
    private Map<Integer, Integer> map = new HashMap<>(3);
    //当前页
    private int currentPage = 0;

    public CustomViewPager(Context context) {
        this(context, null);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Forces the height recorded for currentPage. A page with no recorded height
     * measures to 0.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 使用当前页记录的高度
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(map.containsKey(currentPage) ? map.get(currentPage) : 0, MeasureSpec.EXACTLY);
        //实行父类的onMeasure
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }


    /**
     * 重新设置当前页的高度
     */
    public void resetHeight(int currentPage) {
        // currentPage changes even when no height is stored, so the next measure gives 0. Example:
        // after addHeight(1, 600), resetHeight(1) sets the layout height to 600.
        this.currentPage = currentPage;
        ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) this.getLayoutParams();
        if (map.size() > 0 && map.containsKey(currentPage)) {
            if (layoutParams == null) {
                layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, map.get(currentPage));
            } else {
                layoutParams.height = map.get(currentPage);
            }
            this.setLayoutParams(layoutParams);
        }

    }

    /**
     * 设置每页填充的高度
     */
    public void addHeight(int postion, int height) {
        map.put(postion, height);
    }
}
