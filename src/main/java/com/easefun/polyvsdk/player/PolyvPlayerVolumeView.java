package com.easefun.polyvsdk.player;

import android.content.Context;
import android.util.AttributeSet;

/** Shows the volume while the right half of the player is dragged. */
public class PolyvPlayerVolumeView extends PolyvPlayerTipView {

    public PolyvPlayerVolumeView(Context context) {
        this(context, null);
    }

    public PolyvPlayerVolumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewVolumeValue(int volume, boolean slideEnd) {
        showText("音量 " + volume + "%", slideEnd);
    }
}
