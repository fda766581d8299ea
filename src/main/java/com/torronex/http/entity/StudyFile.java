package com.torronex.http.entity;

/**
 * One entry of the study-file list.
 */
public class StudyFile {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
