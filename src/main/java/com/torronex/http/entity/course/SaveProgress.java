/*
 * Holds the values for saving viewing progress as thirteen string fields, each with a plain getter
 * and setter and no conversion or validation. Numeric-looking values such as times, durations and
 * counts are carried as text, so callers must format them before setting and parse them after
 * reading. No field depends on another, so setters can be called in any order, and unset fields
 * stay null.
 */
package com.torronex.http.entity.course;

/**
 * 保存观看进度
 */
public class SaveProgress {

    private String classid;
    /**
     * Stored as given; the class neither builds nor checks it.
     */
    private String pkey;
    private String studentid;
    private String coursewareid;
    private String coursewarename;
    private String currentID;
    /**
     * time and timestamp are separate strings; nothing here relates one to the other.
     */
    private String time;
    private String timestamp;
    /**
     * studytime and courwarestudytime are distinct fields, kept exactly as set with no unit
     * conversion.
     */
    private String studytime;
    private String videoDuration;
    private String accountid;
    private String studetailcount;
    private String courwarestudytime;

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getPkey() {
        return pkey;
    }

    public void setPkey(String pkey) {
        this.pkey = pkey;
    }

    public String getStudentid() {
        return studentid;
    }

    public void setStudentid(String studentid) {
        this.studentid = studentid;
    }

    public String getCoursewareid() {
        return coursewareid;
    }

    public void setCoursewareid(String coursewareid) {
        this.coursewareid = coursewareid;
    }

    public String getCurrentID() {
        return currentID;
    }

    public void setCurrentID(String currentID) {
        this.currentID = currentID;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getStudytime() {
        return studytime;
    }

    public void setStudytime(String studytime) {
        this.studytime = studytime;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getAccountid() {
        return accountid;
    }

    public void setAccountid(String accountid) {
        this.accountid = accountid;
    }

    public String getStudetailcount() {
        return studetailcount;
    }

    public void setStudetailcount(String studetailcount) {
        this.studetailcount = studetailcount;
    }

    public String getCourwarestudytime() {
        return courwarestudytime;
    }

    public void setCourwarestudytime(String courwarestudytime) {
        this.courwarestudytime = courwarestudytime;
    }

    /**
     * The accessors for coursewarename sit at the end although the field is declared fifth; their
     * order has no effect on behaviour.
     */
    public String getCoursewarename() {
        return coursewarename;
    }

    public void setCoursewarename(String coursewarename) {
        this.coursewarename = coursewarename;
    }
}
