/*
 * Outer numeric code and a DataBean holding a second code and a sessionId string.
 */
package com.torronex.http.entity.login;

public class SessionGET {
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
     * sessionId is stored as a plain string and returned unchanged; it is null until setSessionId
     * runs. The inner code is read apart from the outer one.
     */
    public static class DataBean {
        private int code;
        private String sessionId;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }
    }
}
