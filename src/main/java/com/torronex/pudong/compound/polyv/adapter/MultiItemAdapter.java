/*
 * Multi-type list adapter whose whole item list can be replaced through setData.
 */
package com.torronex.pudong.compound.polyv.adapter;

import android.content.Context;

import com.torronex.common_ui.adapter.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class MultiItemAdapter extends MultiItemTypeAdapter {

    public MultiItemAdapter(Context context, List datas) {
        super(context, datas);
    }

    /**
     * Copies the list, so the caller's later edits don't leak in, and doesn't refresh the view
     * itself.
     */
    public void setData(List datas) {
        mDatas = new ArrayList<Object>(datas);
    }
}
