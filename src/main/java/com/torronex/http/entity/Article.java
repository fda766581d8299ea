/*
 * Declares nine private article fields with no accessors or methods beyond the implicit default
 * constructor.
 */
package com.torronex.http.entity;

public class Article {

    private String id;
    private String title;
    private String classname;
    private int clickcount;
    private String createdtime;
    private String type;
    private String dyear;
    private String dtime;
    private String studydate;

}
