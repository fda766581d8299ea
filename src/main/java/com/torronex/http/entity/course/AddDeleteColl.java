/*
 * Carries the courseware id and student id for adding or removing a favourite, as two strings with
 * plain accessors and no validation, so either may be null.
 */
package com.torronex.http.entity.course;

/**
 * 添加/删除收藏课件
 */
public class AddDeleteColl {

    private String coursewareid;
    private String studentid;


    public String getCoursewareid() {
        return coursewareid;
    }

    public void setCoursewareid(String coursewareid) {
        this.coursewareid = coursewareid;
    }

    public String getStudentid() {
        return studentid;
    }

    public void setStudentid(String studentid) {
        this.studentid = studentid;
    }
}
