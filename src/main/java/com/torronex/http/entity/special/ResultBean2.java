/*
 * Outer numeric code and message, with a DataBean that carries a boolean result and its own
 * message.
 */
package com.torronex.http.entity.special;

public class ResultBean2 {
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

    /**
     * Unlike ResultBean, the outer code is an int while result stays boolean. Success is therefore
     * read differently at each level: getCode() at the top and isResult() inside.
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
