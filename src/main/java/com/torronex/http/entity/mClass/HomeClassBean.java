/*
 * Carries one row of class and per-student learning figures: class identity and schedule as
 * Strings, counts and statuses as ints, scores split into required, elective and case groups, and
 * exam results. Every field has a plain getter and setter with no validation, so unset ints read
 * 0, floats and doubles 0.0, and Strings null. Four float properties are written through int
 * setters, so only whole numbers enter through those setters. Every field is a primitive or a
 * String, so Java serialization of an instance pulls in no other types.
 */
package com.torronex.http.entity.mClass;

import java.io.Serializable;

public class HomeClassBean implements Serializable {

    /**
     * Statuses and counts are raw ints with no constants or range checks here, so any int is
     * accepted and returned unchanged.
     */
    private int graduatestatus;


    private int mylearningsensecount;
    private int classlearningsensecount;

    private int senstprogress;
    private int senstatus;

    private int graduatedays;
    /**
     * The total score is a String, unlike the numeric score fields. Callers must parse it before
     * doing arithmetic, and a null or non-numeric value passes through untouched.
     */
    private String stutotalscore;
    private int totalstudytime;
    /**
     * A double with no bound enforced, so any value is stored as given.
     */
    private double finishedpercent;


    private int signstatus;
    private String assessment;
    /**
     * Declared float but written only through an int setter; electivepassmark, requiredscore and
     * electivescore follow the same pattern.
     */
    private float requiredpassmark;
    /**
     * The case-group pass mark and score stay int throughout, unlike their required and elective
     * counterparts, which are float.
     */
    private int casepassmark;

    private float electivepassmark;
    private int summaryscore;
    private int summarypassscore;
    private int learningsensecount;
    private float requiredscore;
    private float electivescore;
    private int casescore;


    /**
     * The group totals are ints even where the matching score is float. Comparing requiredscore
     * with requiredtotalscore therefore widens the int: 59.0f against 60 compares as 59.0 < 60.0.
     */
    private int requiredtotalscore;
    private int electivetotalscore;
    private int casetotalscore;
    private String studentid;
    private int sensecount;
    private int studentcount;
    private String dimension;
    private int examcount;
    /**
     * isexampass and exampass are two separate ints with no link enforced between them.
     */
    private int isexampass;
    private int examscore;
    private int scoresubmit;
    /**
     * examscale is a String, kept apart from the int examscore.
     */
    private String examscale;
    private int exampass;

    public int getGraduatestatus() {
        return graduatestatus;
    }

    public void setGraduatestatus(int graduatestatus) {
        this.graduatestatus = graduatestatus;
    }

    public String getStudentid() {
        return studentid;
    }

    public void setStudentid(String studentid) {
        this.studentid = studentid;
    }

    public int getSignstatus() {
        return signstatus;
    }

    public void setSignstatus(int signstatus) {
        this.signstatus = signstatus;
    }

    public int getMylearningsensecount() {
        return mylearningsensecount;
    }

    public void setMylearningsensecount(int mylearningsensecount) {
        this.mylearningsensecount = mylearningsensecount;
    }

    public int getClasslearningsensecount() {
        return classlearningsensecount;
    }

    public void setClasslearningsensecount(int classlearningsensecount) {
        this.classlearningsensecount = classlearningsensecount;
    }

    public int getSenstprogress() {
        return senstprogress;
    }

    public void setSenstprogress(int senstprogress) {
        this.senstprogress = senstprogress;
    }

    public int getSenstatus() {
        return senstatus;
    }

    public void setSenstatus(int senstatus) {
        this.senstatus = senstatus;
    }

    public int getGraduatedays() {
        return graduatedays;
    }

    public void setGraduatedays(int graduatedays) {
        this.graduatedays = graduatedays;
    }

    public String getStutotalscore() {
        return stutotalscore;
    }

    public void setStutotalscore(String stutotalscore) {
        this.stutotalscore = stutotalscore;
    }

    public int getTotalstudytime() {
        return totalstudytime;
    }

    public void setTotalstudytime(int totalstudytime) {
        this.totalstudytime = totalstudytime;
    }

    public double getFinishedpercent() {
        return finishedpercent;
    }

    public void setFinishedpercent(double finishedpercent) {
        this.finishedpercent = finishedpercent;
    }

    public String getAssessment() {
        return assessment;
    }

    public void setAssessment(String assessment) {
        this.assessment = assessment;
    }

    public float getRequiredpassmark() {
        return requiredpassmark;
    }

    /**
     * The int argument is widened to float on assignment, so setRequiredpassmark(60) reads back
     * 60.0f and no fractional mark can pass through this setter.
     */
    public void setRequiredpassmark(int requiredpassmark) {
        this.requiredpassmark = requiredpassmark;
    }

    public int getCasepassmark() {
        return casepassmark;
    }

    public void setCasepassmark(int casepassmark) {
        this.casepassmark = casepassmark;
    }

    public float getElectivepassmark() {
        return electivepassmark;
    }

    /**
     * The same int-to-float widening applies: 59 is stored as 59.0f.
     */
    public void setElectivepassmark(int electivepassmark) {
        this.electivepassmark = electivepassmark;
    }

    public int getSummaryscore() {
        return summaryscore;
    }

    public void setSummaryscore(int summaryscore) {
        this.summaryscore = summaryscore;
    }

    public int getSummarypassscore() {
        return summarypassscore;
    }

    public void setSummarypassscore(int summarypassscore) {
        this.summarypassscore = summarypassscore;
    }

    public int getLearningsensecount() {
        return learningsensecount;
    }

    public void setLearningsensecount(int learningsensecount) {
        this.learningsensecount = learningsensecount;
    }

    public float getRequiredscore() {
        return requiredscore;
    }

    /**
     * The same widening applies; a caller holding a fractional score must convert it to int before
     * calling, losing the fraction.
     */
    public void setRequiredscore(int requiredscore) {
        this.requiredscore = requiredscore;
    }

    public float getElectivescore() {
        return electivescore;
    }

    /**
     * As with setRequiredscore, getElectivescore returns the float built from the int given here.
     */
    public void setElectivescore(int electivescore) {
        this.electivescore = electivescore;
    }

    public int getCasescore() {
        return casescore;
    }

    public void setCasescore(int casescore) {
        this.casescore = casescore;
    }

    public int getRequiredtotalscore() {
        return requiredtotalscore;
    }

    public void setRequiredtotalscore(int requiredtotalscore) {
        this.requiredtotalscore = requiredtotalscore;
    }

    public int getElectivetotalscore() {
        return electivetotalscore;
    }

    public void setElectivetotalscore(int electivetotalscore) {
        this.electivetotalscore = electivetotalscore;
    }

    public int getCasetotalscore() {
        return casetotalscore;
    }

    public void setCasetotalscore(int casetotalscore) {
        this.casetotalscore = casetotalscore;
    }

    public int getSensecount() {
        return sensecount;
    }

    public void setSensecount(int sensecount) {
        this.sensecount = sensecount;
    }

    public int getStudentcount() {
        return studentcount;
    }

    public void setStudentcount(int studentcount) {
        this.studentcount = studentcount;
    }

    public String getDimension() {
        return dimension;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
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

    public String getExamscale() {
        return examscale;
    }

    public void setExamscale(String examscale) {
        this.examscale = examscale;
    }

    public int getExampass() {
        return exampass;
    }

    public void setExampass(int exampass) {
        this.exampass = exampass;
    }

    /**
     * The class identity and schedule fields are declared after the accessors above but belong to
     * the same object. The times are Strings whose format is neither parsed nor checked here.
     */
    private String classname;
    private String classid;

    private String starttime;
    private String endtime;

    /**
     * The underscore name carries through to the accessors, which are getImage_servername and
     * setImage_servername.
     */
    private String image_servername;

    /**
     * id and classid are distinct fields and nothing here ties one to the other.
     */
    private String id;

    /**
     * Uses the same underscore naming as image_servername, so its accessors are
     * getBoardimg_servername and setBoardimg_servername.
     */
    private String boardimg_servername;

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getImage_servername() {
        return image_servername;
    }

    public void setImage_servername(String image_servername) {
        this.image_servername = image_servername;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBoardimg_servername() {
        return boardimg_servername;
    }

    public void setBoardimg_servername(String boardimg_servername) {
        this.boardimg_servername = boardimg_servername;
    }
}
