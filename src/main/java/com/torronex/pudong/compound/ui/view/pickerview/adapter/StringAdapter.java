/*
 * Wheel adapter over a list of strings that uses string_layout rows. getItem gets the row view
 * from the base class, writes the string and styles it by its distance from selectPosition: black
 * with the top and bottom lines shown when selected, a grey one step away, and a paler grey
 * further off with the lines hidden. It has no all-black mode, and getItemText returns the entry
 * itself. setSelectPosition raises the base change event so the rows are redrawn.
 */
package com.torronex.pudong.compound.ui.view.pickerview.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.view.pickerview.base.AbstractWheelTextAdapter;

import java.util.List;

public class StringAdapter extends AbstractWheelTextAdapter {

    private List<String> list;
    private int selectPosition;

    public StringAdapter(Context context, List<String> names) {
        super(context, R.layout.string_layout, 0);
        setItemTextResource(R.id.nation_name);
        this.list = names;
    }

    public StringAdapter(Context context) {
        super(context);
    }

    public StringAdapter(Context context, int itemResource, int itemTextResource) {
        super(context, itemResource, itemTextResource);
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataChangedEvent();
    }

    /**
     * 设置这个adapter所包含的List
     * @param list
     */
    public void setList(List<String> list){
        // Clears the old list in place, if any and not the new one, also emptying whatever the caller
        // passed in before, then holds the new reference uncopied. The wheel is not notified.
        if (this.list != null && this.list != list) {
            this.list.clear();
        }
        this.list=list;
    }

    @Override
    public int getItemsCount() {
        // Requires list to be non-null; the constructors without a list leave it unset.
        return list.size();
    }

    @Override
    protected CharSequence getItemText(int index) {
        // Returns the raw entry for the base class; getItem then sets the same string again before
        // styling.
        return list.get(index);
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        View view = super.getItem(index, cachedView, parent);
        // A null list or null entry skips the styling and returns the base row.
        if(list==null || list.get(index)==null)
            return view;
        View topView = view.findViewById(R.id.topView);
        View bottomView = view.findViewById(R.id.bottomView);
        TextView textView = (TextView) view.findViewById(R.id.nation_name);
        textView.setText(list.get(index));
        // Only the exact selected index shows the separator lines; every other row hides them.
        if(index==selectPosition){
            textView.setTextColor(Color.BLACK);
            topView.setVisibility(View.VISIBLE);
            bottomView.setVisibility(View.VISIBLE);
        }else{
            // Example: with selectPosition 0, row 1 gets the nearer grey, and rows 2 onward get
            // the paler grey.
            if(index-selectPosition==1 || index-selectPosition==-1){
                textView.setTextColor(Color.parseColor("#B4B4B4"));
                topView.setVisibility(View.GONE);
                bottomView.setVisibility(View.GONE);
            }else{
                textView.setTextColor(Color.parseColor("#D8D8D8"));
                topView.setVisibility(View.GONE);
                bottomView.setVisibility(View.GONE);
            }
        }
        return view;
    }

}
