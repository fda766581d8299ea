/*
 * Callback delivering the single item string chosen from a picker.
 */
package com.torronex.pudong.compound.ui.view.pickerview.impl;

public interface StringSelection {
    void stringSelection(String item);
}
