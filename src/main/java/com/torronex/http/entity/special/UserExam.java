/*
 * Holds one exam result for a class: a score and pass flag, a creation time, and an id, score and
 * number prefixed max. Scores are doubles while the pass flag, time and max number are Strings.
 * Every setter stores its argument as given.
 */
package com.torronex.http.entity.special;

public class UserExam {
    private String classname;
    private double examscore;
    private String isexampass;
    private String createtime;
    private String maxexamscoreid;
    /**
     * maxexamscore is kept separately from examscore. Nothing here computes one from the other or
     * compares them, so maxexamscore can be set below examscore.
     */
    private double maxexamscore;
    private String maxexamnum;

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public double getExamscore() {
        return examscore;
    }

    public void setExamscore(double examscore) {
        this.examscore = examscore;
    }

    public String getIsexampass() {
        return isexampass;
    }

    public void setIsexampass(String isexampass) {
        this.isexampass = isexampass;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getMaxexamscoreid() {
        return maxexamscoreid;
    }

    public void setMaxexamscoreid(String maxexamscoreid) {
        this.maxexamscoreid = maxexamscoreid;
    }

    public double getMaxexamscore() {
        return maxexamscore;
    }

    public void setMaxexamscore(double maxexamscore) {
        this.maxexamscore = maxexamscore;
    }

    public String getMaxexamnum() {
        return maxexamnum;
    }

    public void setMaxexamnum(String maxexamnum) {
        this.maxexamnum = maxexamnum;
    }
}
