/*
 * Callback delivering a picked start time and end time as strings.
 */
package com.torronex.pudong.compound.ui.view.pickerview.impl;

public interface SelectHourAndMinute {
    void onHourAndMinute(String startTime, String endTime);
}
