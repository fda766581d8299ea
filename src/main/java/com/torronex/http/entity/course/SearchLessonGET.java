/*
 * Numeric code plus a flat CourseInfo list; the shape matches ClassLessonGET, except that the list
 * is named data instead of list.
 */
package com.torronex.http.entity.course;

import java.util.List;

public class SearchLessonGET {
    private int code;
    private List<CourseInfo> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<CourseInfo> getData() {
        return data;
    }

    public void setData(List<CourseInfo> data) {
        this.data = data;
    }
}
