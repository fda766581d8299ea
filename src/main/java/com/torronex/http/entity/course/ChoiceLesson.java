/*
 * Lesson entry holding four string properties and an int duration, each with a plain getter and
 * setter.
 */
package com.torronex.http.entity.course;

public class ChoiceLesson {
    private String coursewareid;
    private String coursewarename;
    /**
     * Kept as a string, so any ordering by it compares text: "10" sorts before "9".
     */
    private String suitesort;
    private String shortname;
    /**
     * Primitive int, so it reads 0 until set; this class does not state its unit.
     */
    private int realduration;//课程时间

    public String getCoursewareid() {
        return coursewareid;
    }

    public void setCoursewareid(String coursewareid) {
        this.coursewareid = coursewareid;
    }

    public String getCoursewarename() {
        return coursewarename;
    }

    public void setCoursewarename(String coursewarename) {
        this.coursewarename = coursewarename;
    }

    public String getSuitesort() {
        return suitesort;
    }

    public void setSuitesort(String suitesort) {
        this.suitesort = suitesort;
    }

    public String getShortname() {
        return shortname;
    }

    public void setShortname(String shortname) {
        this.shortname = shortname;
    }

    public int getRealduration() {
        return realduration;
    }

    public void setRealduration(int realduration) {
        this.realduration = realduration;
    }
}
