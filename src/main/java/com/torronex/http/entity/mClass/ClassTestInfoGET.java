/*
 * Outer numeric code and a DataBean holding a second code and a list of ClassTestInfo entries.
 */
package com.torronex.http.entity.mClass;

import com.torronex.http.entity.ClassTestInfo;
import java.util.List;

public class ClassTestInfoGET {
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
     * The list shares the name data with the outer field, so a caller reads getData().getData()
     * and checks each step for null before iterating.
     */
    public static class DataBean {
        private int code;
        private List<ClassTestInfo> data;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public List<ClassTestInfo> getData() {
            return data;
        }

        public void setData(List<ClassTestInfo> data) {
            this.data = data;
        }
    }
}
