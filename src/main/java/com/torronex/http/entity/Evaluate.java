/*
 * Mutable holder for one rating line: an item id and name, the chosen rate with its upper bound
 * max, a read-only flag and a percent. The setters store values as given with no range check, so
 * rate is not held within 0 to max here.
 */
package com.torronex.http.entity;

/**
 * One rating item of a course evaluation, sent with submitAppraise.
 */
public class Evaluate {
    private int itemid;
    private String itemname;
    private int rate;
    private int max;
    private boolean isReadonly;
    private int percent;

    public int getItemid() {
        return itemid;
    }

    public void setItemid(int itemid) {
        this.itemid = itemid;
    }

    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public boolean isReadonly() {
        return isReadonly;
    }

    /**
     * Gson maps the field name isReadonly, while the accessors drop the "is" prefix.
     */
    public void setReadonly(boolean isReadonly) {
        this.isReadonly = isReadonly;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }
}
