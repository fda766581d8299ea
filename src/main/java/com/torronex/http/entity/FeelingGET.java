/*
 * Answer holder with a code on the outside and, nested under data, a second code plus a list of
 * Feeling entries, so the list is read as getData().getData(). Either level may be null when its
 * key is absent.
 */
package com.torronex.http.entity;

import java.util.List;

public class FeelingGET {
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
        private int code;
        private List<Feeling> data;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public List<Feeling> getData() {
            return data;
        }

        public void setData(List<Feeling> data) {
            this.data = data;
        }
    }
}
