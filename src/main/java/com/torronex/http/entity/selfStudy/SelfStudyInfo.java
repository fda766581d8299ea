/*
 * Holds self-study totals on top of BaseModel: two double times set through int setters and an int
 * course count, with no checks.
 */
package com.torronex.http.entity.selfStudy;

import com.torronex.http.entity.BaseModel;

public class SelfStudyInfo extends BaseModel {

    private double studytime;
    private int mystudycoursecount;
    private double alltimes;

    public double getStudytime() {
        return studytime;
    }

    /**
     * The int argument is widened to double, so setStudytime(90) reads back 90.0; setAlltimes
     * behaves the same way.
     */
    public void setStudytime(int studytime) {
        this.studytime = studytime;
    }

    public double getAlltimes() {
        return alltimes;
    }

    public void setAlltimes(int alltimes) {
        this.alltimes = alltimes;
    }

    public int getMystudycoursecount() {
        return mystudycoursecount;
    }

    public void setMystudycoursecount(int mystudycoursecount) {
        this.mystudycoursecount = mystudycoursecount;
    }
}
