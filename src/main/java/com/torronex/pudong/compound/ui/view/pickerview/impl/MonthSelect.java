/*
 * Callback reporting either a single year and month pick, or a start and end month range with
 * times.
 */
package com.torronex.pudong.compound.ui.view.pickerview.impl;

public interface MonthSelect {
    void setMonth(String year, String month);

    void setMonth(String startMonth, String endMonth, String startTime, String endTime);
}
