/*
 * Two-level response holder: the outer int code wraps a DataBean, which holds its own int code and
 * the list of Version entries.
 */
package com.torronex.http.entity.version;

import java.util.List;

public class VersionBean {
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
     * Inner level; a reader reaches the version list through getData().getData(), and either call
     * returns null when nothing was set.
     */
    public static class DataBean {
        private int code;
        private List<Version> data;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public List<Version> getData() {
            return data;
        }

        public void setData(List<Version> data) {
            this.data = data;
        }
    }
}
