/*
 * Callback delivering start and end dates with hours, plus a type string.
 */
package com.torronex.pudong.compound.ui.view.pickerview.impl;

public interface SelectYMDandHM {
    void setYMDAndHM(String startYearMonthDay, String startHour, String endYearMonthDay, String endHour, String type);
}
