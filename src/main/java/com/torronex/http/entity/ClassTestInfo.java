/*
 * Bean for a class's in-lesson test figures: eight int fields, each exposed through a matching
 * getter and setter, with no checks and no derived values.
 */
package com.torronex.http.entity;

/**
 * 随堂测试班级信息
 */
public class ClassTestInfo {

    /**
     * Every field is a primitive int, so an unset value reads as 0 and looks the same as a real
     * zero.
     */
    private int radiocount;
    private int chkcount;
    private int judgecount;
    private int exampass;
    private int examcount;
    /**
     * Held as an int, not a boolean; any integer is accepted and stored as given.
     */
    private int isexampass;
    /**
     * No range is enforced, so negative or out-of-range scores are kept unchanged.
     */
    private int examscore;
    private int scoresubmit;

    public int getRadiocount() {
        return radiocount;
    }

    public void setRadiocount(int radiocount) {
        this.radiocount = radiocount;
    }

    public int getChkcount() {
        return chkcount;
    }

    public void setChkcount(int chkcount) {
        this.chkcount = chkcount;
    }

    public int getJudgecount() {
        return judgecount;
    }

    public void setJudgecount(int judgecount) {
        this.judgecount = judgecount;
    }

    public int getExampass() {
        return exampass;
    }

    public void setExampass(int exampass) {
        this.exampass = exampass;
    }

    public int getExamcount() {
        return examcount;
    }

    public void setExamcount(int examcount) {
        this.examcount = examcount;
    }

    public int getIsexampass() {
        return isexampass;
    }

    public void setIsexampass(int isexampass) {
        this.isexampass = isexampass;
    }

    public int getExamscore() {
        return examscore;
    }

    public void setExamscore(int examscore) {
        this.examscore = examscore;
    }

    public int getScoresubmit() {
        return scoresubmit;
    }

    public void setScoresubmit(int scoresubmit) {
        this.scoresubmit = scoresubmit;
    }
}
