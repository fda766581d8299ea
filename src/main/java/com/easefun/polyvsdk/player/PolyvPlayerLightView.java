package com.easefun.polyvsdk.player;

import android.content.Context;
import android.util.AttributeSet;

/** Shows the screen brightness while the left half of the player is dragged. */
public class PolyvPlayerLightView extends PolyvPlayerTipView {

    public PolyvPlayerLightView(Context context) {
        this(context, null);
    }

    public PolyvPlayerLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewLightValue(int brightness, boolean slideEnd) {
        showText("亮度 " + brightness + "%", slideEnd);
    }
}
