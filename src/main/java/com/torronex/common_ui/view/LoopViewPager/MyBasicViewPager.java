/*
 * BasicViewPager subclass with no behavior of its own; the one-argument constructor passes null
 * attributes.
 */
package com.torronex.common_ui.view.LoopViewPager;

import android.content.Context;
import android.util.AttributeSet;

public class MyBasicViewPager extends BasicViewPager {

    public MyBasicViewPager(Context context) {
        this(context, null);
    }

    public MyBasicViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

}
