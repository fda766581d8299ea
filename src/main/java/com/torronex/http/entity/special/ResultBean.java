/*
 * Boolean code read with isCode() and a DataBean with a boolean result and a message; the layout
 * matches ActivationBean.
 */
package com.torronex.http.entity.special;

public class ResultBean {
    private boolean code;
    private DataBean data;

    public boolean isCode() {
        return code;
    }

    public void setCode(boolean code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * result and the outer code are separate booleans, both false by default, so a caller tests
     * each one on its own.
     */
    public static class DataBean {
        private boolean result;
        private String message;

        public boolean isResult() {
            return result;
        }

        public void setResult(boolean result) {
            this.result = result;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
