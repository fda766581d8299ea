package com.torronex.pudong.compound.polyv.model;

/**
 * A row of a two-level lesson list; type "2" marks a second-level title.
 */
public class LessonData {
    private String type;

    public String getType() {
        return type;
    }
}
