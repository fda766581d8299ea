/*
 * Outer numeric code and a DataBean holding a second code and a list of SelfStudyInfo entries.
 */
package com.torronex.http.entity.selfStudy;

import java.util.List;

public class SelfStudyGet {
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
     * The entries are reached through getData().getData(). The inner code is read separately and
     * defaults to 0 when never set.
     */
    public static class DataBean {
        private int code;
        private List<SelfStudyInfo> data;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public List<SelfStudyInfo> getData() {
            return data;
        }

        public void setData(List<SelfStudyInfo> data) {
            this.data = data;
        }
    }
}
