/*
 * Holder for an answer with a status code, a message and a data object that bundles a class list
 * and a courseware list. When read through HttpCallback's Gson, the JSON keys map to the field
 * names exactly as written. Absent keys leave the int at 0 and the objects null.
 */
package com.torronex.http.entity;

import com.torronex.http.entity.course.Classlist;
import com.torronex.http.entity.course.Coursewarelist;

public class DataGet {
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
        private Classlist classlist;
        private Coursewarelist coursewarelist;

        public Classlist getClasslist() {
            return classlist;
        }

        public void setClasslist(Classlist classlist) {
            this.classlist = classlist;
        }

        public Coursewarelist getCoursewarelist() {
            return coursewarelist;
        }

        public void setCoursewarelist(Coursewarelist coursewarelist) {
            this.coursewarelist = coursewarelist;
        }
    }
}
