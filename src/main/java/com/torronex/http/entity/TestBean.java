/*
 * One node of a quiz. The same class holds either a question (id, title, category) or one of its
 * answers (examid, answerid, answer text, isright). A question gathers its answers in a nested
 * list, and each answer carries its own selection flag, so a single bean type serves both levels
 * of the tree.
 */
package com.torronex.http.entity;

import java.util.List;

public class TestBean {
    private String id;
    private String examtitle;
    private int examcategory;
    private String examid;
    private String answerid;
    private String answer;
    /**
     * isright is an int rather than a boolean, so it is compared as a number; it stays 0 when the
     * key is absent.
     */
    private int isright;
    /**
     * Set on the answer beans when the user picks them; not part of the answer.
     */
    private boolean state;
    /**
     * The answers of a question, attached after loading by matching examid to id.
     */
    private List<TestBean> answers;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExamtitle() {
        return examtitle;
    }

    public void setExamtitle(String examtitle) {
        this.examtitle = examtitle;
    }

    public int getExamcategory() {
        return examcategory;
    }

    public void setExamcategory(int examcategory) {
        this.examcategory = examcategory;
    }

    public String getExamid() {
        return examid;
    }

    public void setExamid(String examid) {
        this.examid = examid;
    }

    public String getAnswerid() {
        return answerid;
    }

    public void setAnswerid(String answerid) {
        this.answerid = answerid;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getIsright() {
        return isright;
    }

    public void setIsright(int isright) {
        this.isright = isright;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public List<TestBean> getAnswers() {
        return answers;
    }

    /**
     * Stores the given list itself, so later changes to that list show up here.
     */
    public void setAnswers(List<TestBean> answers) {
        this.answers = answers;
    }
}
