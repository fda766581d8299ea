package com.torronex.pudong.compound.ui.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves the given space (px) right of and below every item.
 */
public class SpaceItemDeco extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDeco(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, space, space);
    }
}
