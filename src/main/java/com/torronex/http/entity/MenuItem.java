package com.torronex.http.entity;

/**
 * One entry of a pop-up menu: the id handed back on a click and the name shown.
 */
public class MenuItem {
    private String id;
    private String name;

    public MenuItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
