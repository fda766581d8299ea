package com.torronex.common_ui.autolayout.attr;

import android.view.View;

/**
 * One size attribute of a view: its value in px and the flags telling which screen side it
 * scales with. baseWidth and baseHeight hold the attrVal() flags of the attributes that follow
 * the width or the height; an attribute in neither follows defaultBaseWidth().
 */
public abstract class AutoAttr {
    protected int pxVal;
    protected int baseWidth;
    protected int baseHeight;

    public AutoAttr(int pxVal, int baseWidth, int baseHeight) {
        this.pxVal = pxVal;
        this.baseWidth = baseWidth;
        this.baseHeight = baseHeight;
    }

    /**
     * The flag that stands for this attribute in baseWidth and baseHeight.
     */
    protected abstract int attrVal();

    /**
     * Whether the attribute follows the width when neither flag names it.
     */
    protected abstract boolean defaultBaseWidth();

    /**
     * Sets the computed value on the view.
     */
    protected abstract void execute(View view, int val);
}
