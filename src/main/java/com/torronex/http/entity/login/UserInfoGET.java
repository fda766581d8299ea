/*
 * Outer numeric code and a DataBean holding a second code and a list of UserInfo records.
 */
package com.torronex.http.entity.login;

import java.util.List;

public class UserInfoGET {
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
     * The inner list is also named data, so reaching the records takes getData().getData(), with a
     * null check at each step.
     */
    public static class DataBean {
        private int code;
        private List<UserInfo> data;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public List<UserInfo> getData() {
            return data;
        }

        public void setData(List<UserInfo> data) {
            this.data = data;
        }
    }
}
