/*
 * Wheel adapter over a list of strings that uses nation_layout rows. getItem takes the row built
 * by the base class, sets the string and colors it by its distance from selectPosition, showing
 * the top and bottom lines only on the selected row. The isBlack option also paints those lines
 * light grey. setSelectPosition raises the base change event so the wheel redraws, while setList
 * only swaps the reference.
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

public class StringWheelViewAdapter extends AbstractWheelTextAdapter {
	
	private List<String> list;
	private int selectPosition;
	/**
	 * When set, the selected row's top and bottom lines get a fixed light grey background.
	 */
	private boolean isBlack;//是否是要全黑的
	
	public void setBlack(boolean isBlack) {
		this.isBlack = isBlack;
	}

	public StringWheelViewAdapter(Context context, List<String> names) {
		super(context, R.layout.nation_layout, 0);
		setItemTextResource(R.id.nation_name);
		this.list = names;
	}

	@Override
	public View getItem(int index, View cachedView, ViewGroup parent) {
		View view = super.getItem(index, cachedView, parent);
		// Rows with no list or a null entry are returned unstyled.
		if(list==null || list.get(index)==null)
			return view;
		View topView = view.findViewById(R.id.topView);
		View bottomView = view.findViewById(R.id.bottomView);
		TextView textView = (TextView) view.findViewById(R.id.nation_name);
		textView.setText(list.get(index));
		if(index==selectPosition){
			textView.setTextColor(Color.BLACK);
			topView.setVisibility(View.VISIBLE);
		    bottomView.setVisibility(View.VISIBLE);
		    if(isBlack){
		    	topView.setBackgroundColor(Color.parseColor("#e6e6e6"));
		    	bottomView.setBackgroundColor(Color.parseColor("#e6e6e6"));
		    }
		}else{
			// Example: with selectPosition 5, rows 4 and 6 get the nearer grey, and rows 3 or 7
			// get the paler grey.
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
	public StringWheelViewAdapter(Context context) {
		super(context);
	}

	public StringWheelViewAdapter(Context context, int itemResource, int itemTextResource) {
		super(context, itemResource, itemTextResource);
	}
	
	public int getSelectPosition() {
		return selectPosition;
	}

	public void setSelectPosition(int selectPosition) {
		this.selectPosition = selectPosition;
		notifyDataChangedEvent();
	}

	@Override
	public int getItemsCount() {
		// A null list counts as an empty wheel, so the constructors without a list still report
		// zero items.
		return list == null ? 0 : list.size();
	}

	@Override
	protected CharSequence getItemText(int index) {
		// Returns the entry itself for the base class to place in the row.
		return list.get(index);
	}
	/**
	 * 设置这个adapter所包含的List
	 * @param list
	 */
	public void setList(List<String> list){
		// Keeps the new list without copying; the earlier list object is left untouched.
		// No change event follows.
		this.list=list;
	}
}
