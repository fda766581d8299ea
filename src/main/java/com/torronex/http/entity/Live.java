/*
 * Display holder for one broadcast entry: an icon address, a title, a presenter, a time kept as
 * free text, and an int type. Nothing here checks type, so any int passes through the setter.
 */
package com.torronex.http.entity;

/**
 * One live-broadcast entry; type 0 is on air, any other value a preview.
 */
public class Live {
    private String iconUrl;
    private String title;
    private String presenter;
    private String time;
    /**
     * An unset type stays 0, the same value an on-air entry carries.
     */
    private int type;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPresenter() {
        return presenter;
    }

    public void setPresenter(String presenter) {
        this.presenter = presenter;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
