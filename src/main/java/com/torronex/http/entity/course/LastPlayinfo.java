/*
 * Wraps a numeric code and a DataBean whose only field is the string pkey; no value is checked or
 * changed when set.
 */
package com.torronex.http.entity.course;

public class LastPlayinfo {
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
     * pkey is null until setPkey runs, and getPkey returns it exactly as stored.
     */
    public static class DataBean {
        private String pkey;

        public String getPkey() {
            return pkey;
        }

        public void setPkey(String pkey) {
            this.pkey = pkey;
        }
    }
}
