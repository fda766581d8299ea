/*
 * Top-level response shape that nests a Classlist, a Coursewarelist and an int code, inheriting
 * BaseModel's rule of ignoring unknown JSON properties.
 */
package com.torronex.http.entity.course;

import com.torronex.http.entity.BaseModel;

public class CourseXkGet extends BaseModel {
    public Classlist getClasslist() {
        return classlist;
    }

    public void setClasslist(Classlist classlist) {
        this.classlist = classlist;
    }

    public Coursewarelist getCoursewarelist() {
        return coursewarelist;
    }

    public void setCoursewarelist(Coursewarelist coursewarelist) {
        this.coursewarelist = coursewarelist;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    private Classlist classlist;
    private Coursewarelist coursewarelist;
    /**
     * Primitive, so it reads 0 when never set, while the two lists stay null.
     */
    private int code;
}
