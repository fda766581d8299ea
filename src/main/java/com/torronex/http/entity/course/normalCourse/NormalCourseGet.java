/*
 * Boolean code read with isCode(), false until set, and a flat CourseInfo list under data; the
 * layout matches MyLearnedCourse and OnlineModel.
 */
package com.torronex.http.entity.course.normalCourse;

import com.torronex.http.entity.course.CourseInfo;
import java.util.List;

public class NormalCourseGet {
    private boolean code;
    private List<CourseInfo> data;

    public boolean isCode() {
        return code;
    }

    public void setCode(boolean code) {
        this.code = code;
    }

    public List<CourseInfo> getData() {
        return data;
    }

    public void setData(List<CourseInfo> data) {
        this.data = data;
    }
}
