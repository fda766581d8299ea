/*
 * Outer numeric code and a DataBean holding a CourseInfo list plus a CourseExamInfo. Each level is
 * a plain field with a getter and a setter.
 */
package com.torronex.http.entity.course.detail;

import com.torronex.http.entity.course.CourseInfo;
import java.util.List;

public class LessonInfo {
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

    /**
     * Here the inner list is also named data, so a caller reads getData().getData() to reach the
     * CourseInfo entries, checking each step for null.
     */
    public static class DataBean {
        private List<CourseInfo> data;
        private CourseExamInfo courseexamdata;

        public List<CourseInfo> getData() {
            return data;
        }

        public void setData(List<CourseInfo> data) {
            this.data = data;
        }

        public CourseExamInfo getCourseexamdata() {
            return courseexamdata;
        }

        public void setCourseexamdata(CourseExamInfo courseexamdata) {
            this.courseexamdata = courseexamdata;
        }
    }

    /**
     * CourseExamInfo is a static member of LessonInfo, not of DataBean, so it can be built on its
     * own. exam is an int that reads 0 until setExam runs.
     */
    public static class CourseExamInfo {
        private int exam;

        public int getExam() {
            return exam;
        }

        public void setExam(int exam) {
            this.exam = exam;
        }
    }
}
