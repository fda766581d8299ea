/*
 * Callback delivering a picked hour, minute and second as strings.
 */
package com.torronex.pudong.compound.ui.view.pickerview.impl;

public interface TimeSelect {
    void timeSelection(String hour , String minute , String second);
}
