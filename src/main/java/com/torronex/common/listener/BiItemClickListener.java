/*
 * Single-method callback taking an arbitrary object and the View it concerns.
 */
package com.torronex.common.listener;

import android.view.View;

public interface BiItemClickListener {

    void itemClick(Object object, View view);
}
