/*
 * Same outer shape as LessonGET2, but its DataBean holds a single Coursewarelist object instead of
 * a CourseInfo list, so the two classes can't stand in for each other.
 */
package com.torronex.http.entity.course;

public class LessonGET3 {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private Coursewarelist coursewarelist;

        public Coursewarelist getCoursewarelist() {
            return coursewarelist;
        }

        public void setCoursewarelist(Coursewarelist coursewarelist) {
            this.coursewarelist = coursewarelist;
        }
    }
}
