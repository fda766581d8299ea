/*
 * Base for wheel adapters whose items show text. Subclasses supply the item count and getItemText,
 * and this class builds or reuses the item views and fills in their text. A new view is either a
 * centred plain TextView or one inflated from itemResourceId. The text goes into the view found by
 * itemTextResourceId, or into the item view itself when that id is 0. It also keeps the registered
 * DataSetObservers and calls each one on notifyDataChangedEvent.
 */
package com.torronex.pudong.compound.ui.view.pickerview.base;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel adapter whose items show a text: each item view is inflated from itemResource (or is a
 * plain TextView) and gets getItemText(index) in its text view (itemTextResource, or the item
 * view itself when that is 0).
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    /**
     * Item resource meaning "a plain TextView".
     */
    public static final int TEXT_VIEW_ITEM_RESOURCE = -1;

    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;
    /**
     * Holds each observer at most once, because registration ignores duplicates.
     */
    private final List<DataSetObserver> observers = new ArrayList<DataSetObserver>();

    protected AbstractWheelTextAdapter(Context context) {
        this(context, TEXT_VIEW_ITEM_RESOURCE, 0);
    }

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.inflater = LayoutInflater.from(context);
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    /**
     * The text of the item at index; null leaves the item's text empty.
     */
    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // An out-of-range index gives null, which WheelView stores as an empty slot and skips when
        // drawing.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        // convertView is reused as it is, so it must have the layout this adapter builds;
        // WheelView only passes back views this adapter returned.
        View view = convertView != null ? convertView : newItemView(parent);
        TextView textView = getTextView(view);
        // A view without a matching TextView is returned with no text set rather than failing.
        if (textView != null) {
            CharSequence text = getItemText(index);
            textView.setText(text == null ? "" : text);
        }
        return view;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        // Builds the view the same way as getItem but always leaves the text empty.
        View view = convertView != null ? convertView : newItemView(parent);
        TextView textView = getTextView(view);
        if (textView != null) {
            textView.setText("");
        }
        return view;
    }

    private View newItemView(ViewGroup parent) {
        if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            return textView;
        }
        // attachToRoot false: the parent only supplies layout params for the inflated root, and
        // the view is not added to it.
        return inflater.inflate(itemResourceId, parent, false);
    }

    private TextView getTextView(View view) {
        if (itemTextResourceId == 0) {
            // With id 0 the item view itself must be the TextView, as it is for the plain TextView
            // item.
            return view instanceof TextView ? (TextView) view : null;
        }
        View textView = view.findViewById(itemTextResourceId);
        return textView instanceof TextView ? (TextView) textView : null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    /**
     * Tells the wheels showing this adapter that its items changed.
     */
    protected void notifyDataChangedEvent() {
        // Iterates over a copy so an observer can unregister itself inside onChanged without a
        // ConcurrentModificationException.
        for (DataSetObserver observer : new ArrayList<DataSetObserver>(observers)) {
            observer.onChanged();
        }
    }
}
