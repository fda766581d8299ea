/*
 * Holder for one entry with an id, two titles (title and fltitle), a student name, content text
 * and two date values. Every field, dates included, is a plain String, so any date format is kept
 * verbatim and no parsing happens here.
 */
package com.torronex.http.entity;

public class Feeling {
    private String id;
    private String title;
    private String fltitle;
    private String studentname;
    private String content;
    /**
     * Both times stay text, so sorting or comparing them needs parsing first.
     */
    private String createdtime;
    private String studydate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFltitle() {
        return fltitle;
    }

    public void setFltitle(String fltitle) {
        this.fltitle = fltitle;
    }

    public String getStudentname() {
        return studentname;
    }

    public void setStudentname(String studentname) {
        this.studentname = studentname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatedtime() {
        return createdtime;
    }

    public void setCreatedtime(String createdtime) {
        this.createdtime = createdtime;
    }

    public String getStudydate() {
        return studydate;
    }

    public void setStudydate(String studydate) {
        this.studydate = studydate;
    }
}
