/*
 * Answer holder for a play check: an outer code and message, and under data an inner code and a
 * canplay int. canplay is left as a raw number for the caller to interpret. It reads 0 when data
 * arrived without that key, and getData() is null when data itself is absent.
 */
package com.torronex.http.entity.course;

public class CheckPlayGET {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int code;
        private int canplay;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public int getCanplay() {
            return canplay;
        }

        public void setCanplay(int canplay) {
            this.canplay = canplay;
        }
    }
}
