/*
 * Holds a two-level answer: an outer numeric code and a DataBean that carries its own code and a
 * Classlist. Both levels are plain fields with getters and setters, and nothing is checked or
 * derived when a value is set.
 */
package com.torronex.http.entity.course;

public class ClassBeanGET {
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
     * The inner code is a separate field from the outer one. A caller must read both levels, and
     * setting one never changes the other.
     */
    public static class DataBean {
        private int code;
        private Classlist classlist;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public Classlist getClasslist() {
            return classlist;
        }

        public void setClasslist(Classlist classlist) {
            this.classlist = classlist;
        }
    }
}
