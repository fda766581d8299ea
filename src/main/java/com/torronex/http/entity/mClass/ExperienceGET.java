/*
 * Outer numeric code and a DataBean holding a second code and a list of Experience records.
 */
package com.torronex.http.entity.mClass;

import java.util.List;

public class ExperienceGET {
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
     * The records are reached through getData().getData(). Each level's code is a separate int
     * that defaults to 0.
     */
    public static class DataBean {
        private int code;
        private List<Experience> data;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public List<Experience> getData() {
            return data;
        }

        public void setData(List<Experience> data) {
            this.data = data;
        }
    }
}
