/*
 * Wheel adapter over a list of JSON objects that shows each object's "title" string in a row.
 * getItem lets the base class build the row view and then styles it by its distance from
 * selectPosition. The selected row is black with its top and bottom lines shown, and other rows
 * are grey with the lines hidden. setSelectPosition stores the index and raises the base change
 * event, so the wheel rebuilds rows with the new styling.
 */
package com.torronex.pudong.compound.ui.view.pickerview.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.view.pickerview.base.AbstractWheelTextAdapter;

import java.util.List;

public class JsonObjectWheelViewAdapter extends AbstractWheelTextAdapter {
	
	private List<JSONObject> list;
	private int selectPosition;
	/**
	 * When set, the selected row's top and bottom lines also get a fixed light grey background.
	 */
	private boolean isBlack;//是否是要全黑的
	
	public void setBlack(boolean isBlack) {
		this.isBlack = isBlack;
	}

	public JsonObjectWheelViewAdapter(Context context, List<JSONObject> names) {
		// Passes 0 as the text resource and then points it at the row's text view id.
		super(context, R.layout.nation_layout, 0);
		setItemTextResource(R.id.nation_name);
		this.list = names;
	}

	@Override
	public View getItem(int index, View cachedView, ViewGroup parent) {
		
		View view = super.getItem(index, cachedView, parent);
		// A null list or null entry returns the row as the base class built it, unstyled.
		if(list==null || list.get(index)==null)
			return view;
		View topView = view.findViewById(R.id.topView);
		View bottomView = view.findViewById(R.id.bottomView);
		TextView textView = (TextView) view.findViewById(R.id.nation_name);
		
		textView.setText(list.get(index).getString("title"));
		if(index==selectPosition){
			textView.setTextColor(Color.BLACK);
			topView.setVisibility(View.VISIBLE);
		    bottomView.setVisibility(View.VISIBLE);
		    if(isBlack){
		    	topView.setBackgroundColor(Color.parseColor("#e6e6e6"));
		    	bottomView.setBackgroundColor(Color.parseColor("#e6e6e6"));
		    }
		}else{
			// Example: with selectPosition 3, rows 2 and 4 get the nearer grey, and rows such as 0
			// or 6 get the paler grey.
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
	public JsonObjectWheelViewAdapter(Context context) {
		super(context);
	}

	public JsonObjectWheelViewAdapter(Context context, int itemResource, int itemTextResource) {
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
		// Requires list to be non-null; the constructors without a list leave it unset.
		return list.size();
	}

	@Override
	protected CharSequence getItemText(int index) {
		// No text comes from here; getItem writes the title into the row itself.
		return null;
	}
	/**
	 * 设置这个adapter所包含的List
	 * @param list
	 */
	public void setList(List<JSONObject> list){
		// Empties the list held before, if any and unless it is the new one, which is the caller's
		// own object, then keeps the new reference without copying. No change event is fired.
		if(this.list!=null && this.list!=list)
			this.list.clear();
		this.list=list;
	}
}
