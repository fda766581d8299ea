/*
 * Adjusts the pager's target page after a drag so that a small drag near the current page still
 * moves one page. The offset from the current page's left edge is compared against a fraction of
 * the width.
 */
package com.torronex.common_ui.view.LoopViewPager;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

/**
 * 处理页面点击时会停止在两页之间的问题，在超过一定距离时主动跳转到锁定页
 */
public class SmoothViewPager extends BasicViewPager {
	
	public SmoothViewPager(Context context) {
		super(context);
	}
	
	public SmoothViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public int redetermineTargetPage(int targetPage) {
		int currentPage = this.getCurrentItem();
		// 如果此时停留在相邻两页而不是锁定页
		if (currentPage != targetPage) {
			// A different target means the pager has already decided to move, so it is kept.
			return targetPage;
		}
		// 如果页面缓存为空，则不调整
		if (this.getChildCount() == 0) {
			return targetPage;
		}
		// 如果滑动位置超过了屏幕的宽度的一定比例，则进行微调
		int width = this.getWidth();
		// Offset is measured from the left edge of the current page: with width 1200 on page 2,
		// scrollX 2500 gives an offset of 100.
		int xOffset = this.getScrollX() - currentPage * width;// 相对一开始的偏移位置

		// The threshold is width / 12 in integer math, so at width 1200 an offset above 100 moves
		// forward a page and one below -100 moves back a page.
		if (xOffset > width / 12) {
			targetPage++;
		} else if ( xOffset < -width / 12) {
			targetPage--;
		}
		Log.d("SmoothViewPager", "scrollX:" + this.getScrollX() + "width :" + width);
		Log.d("SmoothViewPager", "redetermineTargetPage--> targetPage:" + targetPage + " currentPage:" + currentPage);
		return targetPage;
	}
}
