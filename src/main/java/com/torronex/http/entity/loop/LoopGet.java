/*
 * Outer numeric code and a DataBean holding a second code and a list of LoopInfo entries.
 */
package com.torronex.http.entity.loop;

import java.util.List;

public class LoopGet {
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
     * The entries are reached through getData().getData(). The inner code defaults to 0 when never
     * set and is independent of the outer one.
     */
    public static class DataBean {
        private int code;
        private List<LoopInfo> data;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public List<LoopInfo> getData() {
            return data;
        }

        public void setData(List<LoopInfo> data) {
            this.data = data;
        }
    }
}
