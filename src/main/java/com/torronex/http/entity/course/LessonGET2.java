/*
 * Holds an outer numeric code and a DataBean that pairs a CourseInfo list with an int total,
 * sumstudytime. Callers reach the list through getData().getCoursewarelist().
 */
package com.torronex.http.entity.course;

import java.util.List;

public class LessonGET2 {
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
        private List<CourseInfo> coursewarelist;
        /**
         * sumstudytime is an int, so it reads 0 both when it was never set and when it was set to
         * 0; the two cases can't be told apart here.
         */
        private int sumstudytime;

        public List<CourseInfo> getCoursewarelist() {
            return coursewarelist;
        }

        public void setCoursewarelist(List<CourseInfo> coursewarelist) {
            this.coursewarelist = coursewarelist;
        }

        public int getSumstudytime() {
            return sumstudytime;
        }

        public void setSumstudytime(int sumstudytime) {
            this.sumstudytime = sumstudytime;
        }
    }
}
