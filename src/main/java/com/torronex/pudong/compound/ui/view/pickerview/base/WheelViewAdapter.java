package com.torronex.pudong.compound.ui.view.pickerview.base;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 供各种adapter实现的接口
 */
public interface WheelViewAdapter {
	
	/**
	 * Gets items count 
	 * @return the count of wheel items
	 */
	 int getItemsCount();
	
	/**
	 * Get a View that displays an item from Wheel for displays the item
	 * @param index the item index
	 * @param convertView the old view to reuse if possible. May be null
	 * @return the wheel item View
	 */
	 View getItem(int index, View convertView, ViewGroup parent);
	
	/**
	 * Get a View that displays the Wheel for Empty Wheel Item
	 * @param convertView the old view to reuse if possible. May be null
	 * @return the WheelView's empty item
	 */
	 View getEmptyItem(View convertView, ViewGroup parent);
	
	/**
	 * Register an Wheel data set observer
	 * @param observer the observer
	 */
	 void registerDataSetObserver(DataSetObserver observer);
	
	/**
	 * Unregister an Wheel data set observer
	 * @param observer the observer
	 */
	 void unregisterDataSetObserver(DataSetObserver observer);
}
