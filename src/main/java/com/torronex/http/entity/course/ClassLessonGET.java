/*
 * Carries a numeric code and a flat list of CourseInfo entries with no nested wrapper; list stays
 * null until setList runs.
 */
package com.torronex.http.entity.course;

import java.util.List;

public class ClassLessonGET {
    private int code;
    private List<CourseInfo> list;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<CourseInfo> getList() {
        return list;
    }

    public void setList(List<CourseInfo> list) {
        this.list = list;
    }
}
