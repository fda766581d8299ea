package com.torronex.http.entity.course.myKS;

import com.torronex.http.entity.special.UserExam;

import java.util.List;

/**
 * Answer of the exam-record list: code is true on success, and data holds one UserExam per class
 * whose exam the student has taken.
 */
public class MyKsGet {
    private boolean code;
    private String message;
    private List<UserExam> data;

    public boolean isCode() {
        return code;
    }

    public void setCode(boolean code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<UserExam> getData() {
        return data;
    }

    public void setData(List<UserExam> data) {
        this.data = data;
    }
}
