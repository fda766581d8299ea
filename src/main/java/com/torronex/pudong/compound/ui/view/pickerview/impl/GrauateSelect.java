/*
 * Callback interface that hands a picked time string and an education string to its listener.
 */
package com.torronex.pudong.compound.ui.view.pickerview.impl;

public interface GrauateSelect {
    void onGrauate(String grauateTime, String educationBack);
}
