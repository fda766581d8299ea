/*
 * Boolean code read with isCode(), false until set, and a DataBean that wraps a CourseInfo list
 * named dataList.
 */
package com.torronex.http.entity.course.myKC;

import com.torronex.http.entity.course.CourseInfo;
import java.util.List;

public class MyKcGet {
    private boolean code;
    private DataBean data;

    public boolean isCode() {
        return code;
    }

    public void setCode(boolean code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * dataList is the only field, so the course entries are reached by getData().getDataList(),
     * with a null check at each step.
     */
    public static class DataBean {
        private List<CourseInfo> dataList;

        public List<CourseInfo> getDataList() {
            return dataList;
        }

        public void setDataList(List<CourseInfo> dataList) {
            this.dataList = dataList;
        }
    }
}
