/*
 * Numeric code and a DataBean wrapping a CourseInfo list. CourseXuanKCGet has the same layout but
 * exposes code through a boolean test.
 */
package com.torronex.http.entity.course;

import java.util.List;

public class SelectLessonGET {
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
     * getList returns the stored list as is; it is null until setList runs.
     */
    public static class DataBean {
        private List<CourseInfo> list;

        public List<CourseInfo> getList() {
            return list;
        }

        public void setList(List<CourseInfo> list) {
            this.list = list;
        }
    }
}
