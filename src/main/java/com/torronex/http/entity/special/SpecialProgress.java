/*
 * Holds one record's progress and requirement figures: identity and image name, a
 * graduation-requirement text and flag, exam fields, and required versus elective pass marks,
 * counts and study times. Every field has a plain getter and setter with no checks. Study times
 * come in mixed types: studytime, requiredstudytime and electivestudytime are Strings while
 * examstudytime is an int. Callers parsing or summing them must handle both kinds.
 */
package com.torronex.http.entity.special;

public class SpecialProgress {
    private String id;
    private String name;
    private String image_servername;
    private String isgraduationrequirement;
    private String graduationrequirement;
    /**
     * isexam is a String while exampass is an int; they are separate and nothing ties one to the
     * other.
     */
    private String isexam;
    private int exampass;
    private int examstudytime;
    private String requiredstudytime;
    private String electivestudytime;
    /**
     * Pass marks are int here, whereas HomeClassBean keeps requiredpassmark and electivepassmark
     * as float. Moving a value from there into this class needs a narrowing cast that drops the
     * fraction, so 59.5f becomes 59.
     */
    private int requiredpassmark;
    private int electivepassmark;
    private int examcount;
    /**
     * cu_compulsorynumber, cu_electivenumber, requirecount and electivecount are four independent
     * ints with no relation enforced among them, and each defaults to 0.
     */
    private int cu_compulsorynumber;
    private int cu_electivenumber;
    private int requirecount;
    private int electivecount;
    /**
     * As a String, this study time reads null until set, unlike the int fields, which read 0.
     */
    private String studytime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRequiredpassmark() {
        return requiredpassmark;
    }

    public void setRequiredpassmark(int requiredpassmark) {
        this.requiredpassmark = requiredpassmark;
    }

    public int getElectivepassmark() {
        return electivepassmark;
    }

    public void setElectivepassmark(int electivepassmark) {
        this.electivepassmark = electivepassmark;
    }

    public int getCu_compulsorynumber() {
        return cu_compulsorynumber;
    }

    public void setCu_compulsorynumber(int cu_compulsorynumber) {
        this.cu_compulsorynumber = cu_compulsorynumber;
    }

    public int getCu_electivenumber() {
        return cu_electivenumber;
    }

    public void setCu_electivenumber(int cu_electivenumber) {
        this.cu_electivenumber = cu_electivenumber;
    }

    public int getRequirecount() {
        return requirecount;
    }

    public void setRequirecount(int requirecount) {
        this.requirecount = requirecount;
    }

    public int getElectivecount() {
        return electivecount;
    }

    public void setElectivecount(int electivecount) {
        this.electivecount = electivecount;
    }

    public String getStudytime() {
        return studytime;
    }

    public void setStudytime(String studytime) {
        this.studytime = studytime;
    }

    public String getImage_servername() {
        return image_servername;
    }

    public void setImage_servername(String image_servername) {
        this.image_servername = image_servername;
    }

    public String getIsgraduationrequirement() {
        return isgraduationrequirement;
    }

    public void setIsgraduationrequirement(String isgraduationrequirement) {
        this.isgraduationrequirement = isgraduationrequirement;
    }

    public String getGraduationrequirement() {
        return graduationrequirement;
    }

    public void setGraduationrequirement(String graduationrequirement) {
        this.graduationrequirement = graduationrequirement;
    }

    public String getIsexam() {
        return isexam;
    }

    public void setIsexam(String isexam) {
        this.isexam = isexam;
    }

    public int getExampass() {
        return exampass;
    }

    public void setExampass(int exampass) {
        this.exampass = exampass;
    }

    public int getExamstudytime() {
        return examstudytime;
    }

    public void setExamstudytime(int examstudytime) {
        this.examstudytime = examstudytime;
    }

    public String getRequiredstudytime() {
        return requiredstudytime;
    }

    public void setRequiredstudytime(String requiredstudytime) {
        this.requiredstudytime = requiredstudytime;
    }

    public String getElectivestudytime() {
        return electivestudytime;
    }

    public void setElectivestudytime(String electivestudytime) {
        this.electivestudytime = electivestudytime;
    }

    public int getExamcount() {
        return examcount;
    }

    public void setExamcount(int examcount) {
        this.examcount = examcount;
    }
}
