/*
 * Callback for a list item click that receives the item data and a view.
 */
package com.torronex.pudong.compound.listener;

import android.view.View;

/**
 * <p>
 * 列表单击事件接口
 */
public interface BiItemClickListener {
    void itemClick(Object data, View view);
}
