/*
 * Holds a response with a code, a message and a nested DataBean that carries its own code and
 * message; the getters and setters only store and return fields, with no checks or defaults.
 */
package com.torronex.http.entity.special;

public class ResultBean3 {
    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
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

    /**
     * Nested payload with its own code and message, separate from the outer pair; data stays null
     * until setData is called.
     */
    public static class DataBean {
        private String code;
        private String message;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
