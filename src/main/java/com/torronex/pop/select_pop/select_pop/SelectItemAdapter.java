/*
 * Feeds a list widget from SelectItemInfo entries, drawing each row as a plain TextView with the
 * entry's value; the row at selectedPosition gets blue text and every other row dark grey. The
 * caller picks the row with setSelectedPosition and must then have the list redraw, since the
 * setter itself does not notify.
 */
package com.torronex.pop.select_pop.select_pop;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 选项列表适配器：显示每项的value，选中项高亮
 */
public class SelectItemAdapter extends BaseAdapter {

    private Context context;
    private List<SelectItemInfo> list;
    /**
     * -1 matches no row, so nothing is highlighted until a position is set.
     */
    private int selectedPosition = -1;

    public SelectItemAdapter(Context context, List<SelectItemInfo> list) {
        this.context = context;
        this.list = list;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public SelectItemInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is always a TextView built below, so the cast holds; a new one is made
        // only when none is handed back.
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(context);
            // 12 dp in pixels: on a density of 2.0 the padding is 24 px.
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            tv.setPadding(padding, padding, padding, padding);
            tv.setTextSize(15);
            tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        tv.setText(getItem(position).getValue());
        // Text color and background are set on every bind, so a recycled row that was highlighted
        // does not keep its blue text.
        tv.setTextColor(position == selectedPosition ? Color.parseColor("#2C7FE8") : Color.parseColor("#333333"));
        tv.setBackgroundColor(Color.WHITE);
        return tv;
    }
}
