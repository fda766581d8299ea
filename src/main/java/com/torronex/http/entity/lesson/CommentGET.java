/*
 * Outer numeric code and a DataBean holding a second code and a list of Comment entries. The
 * entries are reached through getData().getQuestionList().
 */
package com.torronex.http.entity.lesson;

import java.util.List;

public class CommentGET {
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
     * questionList holds the Comment entries. The inner code sits beside it and must be read
     * separately from the outer one; either list or data can be null until set.
     */
    public static class DataBean {
        private int code;
        private List<Comment> questionList;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public List<Comment> getQuestionList() {
            return questionList;
        }

        public void setQuestionList(List<Comment> questionList) {
            this.questionList = questionList;
        }
    }
}
