/*
 * Contract for one row type: its layout id, which items it claims, and how it binds one.
 */
package com.torronex.common_ui.adapter.base;

public interface ItemViewDelegate<T>
{

    public abstract int getItemViewLayoutId();

    public abstract boolean isForViewType(T item, int position);

    public abstract void convert(ViewHolder holder, T t, int position);

}
