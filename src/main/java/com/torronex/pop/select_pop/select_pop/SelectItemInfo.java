/*
 * Immutable pair of a key and the text shown for it; SelectItemAdapter displays only the value.
 */
package com.torronex.pop.select_pop.select_pop;

/**
 * 选项信息：key为选项值，value为显示文字
 */
public class SelectItemInfo {

    private String key;
    private String value;

    public SelectItemInfo(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
