/*
 * Outer numeric code and message, plus a DataBean holding a second code and two message strings
 * under different field names.
 */
package com.torronex.http.entity.special;

public class ResultBean1 {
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
     * The inner level keeps message and messsage as separate fields, each with its own getter. A
     * caller reads whichever one the answer filled, and the other may be null.
     */
    public static class DataBean {
        private int code;
        private String message;
        /**
         * The register check sends its text under this spelling.
         */
        private String messsage;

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

        /**
         * These accessors follow the messsage field name exactly and never touch message, so the
         * two values never mix.
         */
        public String getMesssage() {
            return messsage;
        }

        public void setMesssage(String messsage) {
            this.messsage = messsage;
        }
    }
}
