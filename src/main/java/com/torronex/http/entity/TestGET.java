/*
 * Three-level answer holder for a test: an outer code, then under data a canexam value and a list
 * of named groups, each DataTestBean holding a name and its TestBean items. The questions are
 * reached as getData().getData().get(i).getData(), and any level may be null when its key is
 * absent.
 */
package com.torronex.http.entity;

import java.util.List;

public class TestGET {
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
        /**
         * Kept as a raw int; it reads 0 when the key is missing.
         */
        private int canexam;
        private List<DataTestBean> data;

        public int getCanexam() {
            return canexam;
        }

        public void setCanexam(int canexam) {
            this.canexam = canexam;
        }

        public List<DataTestBean> getData() {
            return data;
        }

        public void setData(List<DataTestBean> data) {
            this.data = data;
        }
    }

    public static class DataTestBean {
        private String name;
        private List<TestBean> data;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<TestBean> getData() {
            return data;
        }

        public void setData(List<TestBean> data) {
            this.data = data;
        }
    }
}
