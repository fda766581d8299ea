package com.torronex.http.entity.course.xuankeKC;

import com.torronex.http.entity.course.CourseInfo;

import java.util.List;

/**
 * Same answer as SelectLessonGET (one request key for both), so code arrives as the number 1 on
 * success; isCode() reads that as true.
 */
public class CourseXuanKCGet {
    private int code;
    private DataBean data;

    public boolean isCode() {
        return code == 1;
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
        private List<CourseInfo> list;

        public List<CourseInfo> getList() {
            return list;
        }

        public void setList(List<CourseInfo> list) {
            this.list = list;
        }
    }
}
