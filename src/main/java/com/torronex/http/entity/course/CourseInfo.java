/*
 * Flat data holder for one course or courseware record, extending BaseModel so Jackson ignores
 * JSON properties it does not declare. Course, class and courseware attributes sit side by side in
 * one type, each exposed through its own getter and setter, and no method computes one value from
 * another. Types vary by field: many numeric-looking values are Strings, others are int or double,
 * and three double fields accept both int and double setters. Unset Strings stay null, ints 0,
 * doubles 0.0 and the boolean false.
 */
package com.torronex.http.entity.course;

import com.torronex.http.entity.BaseModel;

public class CourseInfo extends BaseModel {

    /**
     * The case pass mark is a String, while the required and elective pass marks below are
     * doubles, so callers must convert it themselves.
     */
    private String casepassmark;
    private String casescore;
    /**
     * Primitive double; it reads 0.0 when never set, the same as a genuine zero pass mark.
     */
    private double requiredpassmark;
    private double requiredscore;
    private String finishedpercent;
    private double electivepassmark;
    private double electivescore;
    private String title;
    private String coursecode;
    /**
     * Declared double but given both an int and a double setter; either one stores here, so
     * setting 1 reads back as 1.0.
     */
    private double ifmustclass;
    private String comment;
    private String description;
    private String category;
    /**
     * Total scores are Strings, unlike requiredscore and electivescore, which are doubles; the
     * class never compares or converts them.
     */
    private String requiredtotalscore;
    private String electivetotalscore;
    /**
     * Required and elective study times, total and finished, are doubles; no method derives a
     * remaining time or a percentage from them.
     */
    private double requiredstudytime;
    private double electivestudytime;
    private double requiredfinishedstudytime;
    private double electivefinishedstudytime;
    private String suitesort;
    private String classid;
    private String videotype;
    private String studentid;
    private String progress;
    private String teachersname;
    private String teachervideo;
    /**
     * Held as a String here, while duration below is an int; the two are set independently and
     * never reconciled.
     */
    private String realduration;
    private String signnumber;
    private String audio_url;
    private String teachtime;
    private String otherType;
    private String playpercentage;
    private String lasttime;
    /**
     * Double with a single double setter, unlike electivenumber, which also takes an int.
     */
    private double compulsorynumber;
    private String ction;
    private String image_servername;
    private String studytime;
    private String source;
    private String coursewarename;
    /**
     * Stored as an int; any integer is kept, with nothing limiting it to 0 or 1.
     */
    private int isallowplay;
    private String coursetype;
    private String ifcollectedcourse;
    private String fileType;
    private String isappraised;
    private String position;
    private String starttime;
    private String imagephoto;
    private int duration;
    private String pptvideo;
    private String isclasscourse;
    private String lastplaytime;
    private int ifenablecomment;
    private String ifsignupclass;
    private String isrequire;
    /**
     * The only boolean field; it starts false and is read with isPlaying() rather than a
     * get-prefixed getter.
     */
    private boolean isPlaying;


    /**
     * Kept apart from classid, coursewareid and studentid; none of these ids is filled from
     * another.
     */
    private String id;
    private String classname;
    private String endtime;
    /**
     * The status ints graduatestatus, ifwaitcourse and signstatus default to 0 when never set, so
     * a missing value and a real 0 look the same.
     */
    private int graduatestatus;
    private int ifwaitcourse;
    private int signstatus;
    /**
     * These completion and sign-up markers are Strings, unlike the int status fields above, so any
     * check on them is a text comparison.
     */
    private String isplaycompletion;
    private String isfinished;
    private String ifsignup;
    private String rate;
    /**
     * Hours and minutes are separate Strings; nothing here combines them, so "1" and "30" stay two
     * values rather than becoming 90 minutes.
     */
    private String hours;
    private String minutes;
    /**
     * Kept as raw text; this class does not parse it into objects.
     */
    private String suitejson;
    private String outline;
    private String audio_name;
    private String clickrate;
    private String coursewareid;
    private String gradecount;
    private String grade;
    /**
     * Schedule completion is a double, while finishprogress and progress hold their values as
     * Strings.
     */
    private double schedulecomp;
    private double userstudytime;
    private double classtotalstudytime;
    private double electivenumber;
    private String finishprogress;
    private String name;
    /**
     * A String with its own accessors; nothing relates it to rate or progress.
     */
    private String ratio;


    /**
     * Last play time is a String and is separate from lasttime, which has its own pair of
     * accessors.
     */
    public String getLastplaytime() {
        return lastplaytime;
    }

    public void setLastplaytime(String lastplaytime) {
        this.lastplaytime = lastplaytime;
    }

    public int getIfenablecomment() {
        return ifenablecomment;
    }

    public void setIfenablecomment(int ifenablecomment) {
        this.ifenablecomment = ifenablecomment;
    }


    /**
     * The setter appears before its getter here; the order of accessors in the class has no
     * effect.
     */
    public void setIfsignupclass(String ifsignupclass) {
        this.ifsignupclass = ifsignupclass;
    }

    public String getIfsignupclass() {
        return ifsignupclass;
    }

    public String getSignnumber() {
        return signnumber;
    }

    public void setSignnumber(String signnumber) {
        this.signnumber = signnumber;
    }

    /**
     * Getter only; its setter, setIsrequire, is declared much further down.
     */
    public String getIsrequire() {
        return isrequire;
    }

    /**
     * Under JavaBeans naming, this pair defines a boolean property called playing, not isPlaying,
     * even though the field keeps the is prefix.
     */
    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * The parameter is named playing, so the bare isPlaying here refers to the field.
     */
    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOtherType() {
        return otherType;
    }

    public void setOtherType(String otherType) {
        this.otherType = otherType;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public String getIfsignup() {
        return ifsignup;
    }

    public void setIfsignup(String ifsignup) {
        this.ifsignup = ifsignup;
    }

    public int getGraduatestatus() {
        return graduatestatus;
    }

    public void setGraduatestatus(int graduatestatus) {
        this.graduatestatus = graduatestatus;
    }

    /**
     * Reads a field declared below the methods; Java allows this because field order only matters
     * for initializers, not for method bodies.
     */
    public String getElectivecount() {
        return electivecount;
    }

    public String getRequirecount() {
        return requirecount;
    }

    public void setElectivecount(String electivecount) {
        this.electivecount = electivecount;
    }

    public void setRequirecount(String requirecount) {
        this.requirecount = requirecount;
    }

    /**
     * Declared after accessors that already use them; like the other fields, both counts and
     * totalstudytime start as null.
     */
    private String electivecount;
    private String requirecount;
    private String totalstudytime;

    /**
     * Total study time as a String, beside classtotalstudytime, which is a double; the two are set
     * separately.
     */
    public String getTotalstudytime() {
        return totalstudytime;
    }

    public void setTotalstudytime(String totalstudytime) {
        this.totalstudytime = totalstudytime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getIsplaycompletion() {
        return isplaycompletion;
    }

    public void setIsplaycompletion(String isplaycompletion) {
        this.isplaycompletion = isplaycompletion;
    }

    public String getIsfinished() {
        return isfinished;
    }

    public void setIsfinished(String isfinished) {
        this.isfinished = isfinished;
    }

    public String getCtion() {
        return ction;
    }

    public void setCtion(String ction) {
        this.ction = ction;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSuitejson() {
        return suitejson;
    }

    public void setSuitejson(String suitejson) {
        this.suitejson = suitejson;
    }

    public String getOutline() {
        return outline;
    }

    public void setOutline(String outline) {
        this.outline = outline;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getSuitesort() {
        return suitesort;
    }

    public void setSuitesort(String suitesort) {
        this.suitesort = suitesort;
    }

    public String getTeachersname() {
        return teachersname;
    }

    public void setTeachersname(String teachersname) {
        this.teachersname = teachersname;
    }

    public String getTeachtime() {
        return teachtime;
    }

    public void setTeachtime(String teachtime) {
        this.teachtime = teachtime;
    }

    /**
     * Returns the String form; callers that need a number must parse it and handle null or
     * non-numeric text.
     */
    public String getRealduration() {
        return realduration;
    }

    public void setRealduration(String realduration) {
        this.realduration = realduration;
    }

    /**
     * Int duration, 0 when unset, and unrelated to the String realduration.
     */
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTeachervideo() {
        return teachervideo;
    }

    public void setTeachervideo(String teachervideo) {
        this.teachervideo = teachervideo;
    }

    public String getVideotype() {
        return videotype;
    }

    public void setVideotype(String videotype) {
        this.videotype = videotype;
    }

    public String getPptvideo() {
        return pptvideo;
    }

    public void setPptvideo(String pptvideo) {
        this.pptvideo = pptvideo;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getStudytime() {
        return studytime;
    }

    public void setStudytime(String studytime) {
        this.studytime = studytime;
    }

    public String getCoursetype() {
        return coursetype;
    }

    public void setCoursetype(String coursetype) {
        this.coursetype = coursetype;
    }

    public String getIsclasscourse() {
        return isclasscourse;
    }

    public void setIsclasscourse(String isclasscourse) {
        this.isclasscourse = isclasscourse;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getGradecount() {
        return gradecount;
    }

    public void setGradecount(String gradecount) {
        this.gradecount = gradecount;
    }

    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public String getMinutes() {
        return minutes;
    }

    public void setMinutes(String minutes) {
        this.minutes = minutes;
    }

    public String getLasttime() {
        return lasttime;
    }

    public void setLasttime(String lasttime) {
        this.lasttime = lasttime;
    }

    public String getAudio_name() {
        return audio_name;
    }

    public void setAudio_name(String audio_name) {
        this.audio_name = audio_name;
    }

    /**
     * The underscore carries into the property name, so the bean property is audio_url.
     */
    public String getAudio_url() {
        return audio_url;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public String getClickrate() {
        return clickrate;
    }

    public void setClickrate(String clickrate) {
        this.clickrate = clickrate;
    }

    /**
     * The collected flag is a String, so its values are text rather than a boolean.
     */
    public String getIfcollectedcourse() {
        return ifcollectedcourse;
    }

    public void setIfcollectedcourse(String ifcollectedcourse) {
        this.ifcollectedcourse = ifcollectedcourse;
    }

    public String getPlaypercentage() {
        return playpercentage;
    }

    public void setPlaypercentage(String playpercentage) {
        this.playpercentage = playpercentage;
    }

    public String getIsappraised() {
        return isappraised;
    }

    public void setIsappraised(String isappraised) {
        this.isappraised = isappraised;
    }

    public String getCoursewareid() {
        return coursewareid;
    }

    public void setCoursewareid(String coursewareid) {
        this.coursewareid = coursewareid;
    }

    public String getFinishprogress() {
        return finishprogress;
    }

    public void setFinishprogress(String finishprogress) {
        this.finishprogress = finishprogress;
    }

    public double getSchedulecomp() {
        return schedulecomp;
    }

    public void setSchedulecomp(double schedulecomp) {
        this.schedulecomp = schedulecomp;
    }

    /**
     * Same underscore pattern as audio_url and audio_name; the property is image_servername.
     */
    public String getImage_servername() {
        return image_servername;
    }

    public void setImage_servername(String image_servername) {
        this.image_servername = image_servername;
    }

    public double getCompulsorynumber() {
        return compulsorynumber;
    }

    public void setCompulsorynumber(double compulsorynumber) {
        this.compulsorynumber = compulsorynumber;
    }

    /**
     * Returns a double whether the value came through the int setter or the double setter.
     */
    public double getElectivenumber() {
        return electivenumber;
    }

    /**
     * Int overload; the argument widens to double, so 3 is stored and returned as 3.0.
     */
    public void setElectivenumber(int electivenumber) {
        this.electivenumber = electivenumber;
    }

    public double getClasstotalstudytime() {
        return classtotalstudytime;
    }

    /**
     * Has only a double setter, unlike userstudytime, which also accepts an int.
     */
    public void setClasstotalstudytime(double classtotalstudytime) {
        this.classtotalstudytime = classtotalstudytime;
    }

    public double getUserstudytime() {
        return userstudytime;
    }

    /**
     * Int overload of the userstudytime setter; 45 becomes 45.0 in the double field.
     */
    public void setUserstudytime(int userstudytime) {
        this.userstudytime = userstudytime;
    }

    public double getIfmustclass() {
        return ifmustclass;
    }

    /**
     * Int overload; the double overload further down writes the same field, and whichever call
     * runs last wins.
     */
    public void setIfmustclass(int ifmustclass) {
        this.ifmustclass = ifmustclass;
    }

    public double getRequiredstudytime() {
        return requiredstudytime;
    }

    public void setRequiredstudytime(double requiredstudytime) {
        this.requiredstudytime = requiredstudytime;
    }

    public double getElectivestudytime() {
        return electivestudytime;
    }

    public void setElectivestudytime(double electivestudytime) {
        this.electivestudytime = electivestudytime;
    }

    public double getRequiredfinishedstudytime() {
        return requiredfinishedstudytime;
    }

    public void setRequiredfinishedstudytime(double requiredfinishedstudytime) {
        this.requiredfinishedstudytime = requiredfinishedstudytime;
    }

    public double getElectivefinishedstudytime() {
        return electivefinishedstudytime;
    }

    public void setElectivefinishedstudytime(double electivefinishedstudytime) {
        this.electivefinishedstudytime = electivefinishedstudytime;
    }

    /**
     * Double overload for ifmustclass; a value such as 0.5 is kept as is, whereas the int overload
     * only passes whole numbers.
     */
    public void setIfmustclass(double ifmustclass) {
        this.ifmustclass = ifmustclass;
    }

    /**
     * Setter for isrequire, declared far from its getter; both work on the same String field.
     */
    public void setIsrequire(String isrequire) {
        this.isrequire = isrequire;
    }

    public String getCoursecode() {
        return coursecode;
    }

    public void setCoursecode(String coursecode) {
        this.coursecode = coursecode;
    }

    public String getRequiredtotalscore() {
        return requiredtotalscore;
    }

    public void setRequiredtotalscore(String requiredtotalscore) {
        this.requiredtotalscore = requiredtotalscore;
    }

    public String getElectivetotalscore() {
        return electivetotalscore;
    }

    public void setElectivetotalscore(String electivetotalscore) {
        this.electivetotalscore = electivetotalscore;
    }

    /**
     * Double overload matching the int one above; both assign electivenumber directly.
     */
    public void setElectivenumber(double electivenumber) {
        this.electivenumber = electivenumber;
    }

    /**
     * Double overload; 12.5 is stored exactly, which the int overload cannot express.
     */
    public void setUserstudytime(double userstudytime) {
        this.userstudytime = userstudytime;
    }

    /**
     * Returns the stored int unchanged, with no mapping to a boolean.
     */
    public int getIsallowplay() {
        return isallowplay;
    }

    public void setIsallowplay(int isallowplay) {
        this.isallowplay = isallowplay;
    }

    public String getStudentid() {
        return studentid;
    }

    public void setStudentid(String studentid) {
        this.studentid = studentid;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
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

    /**
     * Returns the int status, unlike ifsignup and ifsignupclass, which are Strings.
     */
    public int getSignstatus() {
        return signstatus;
    }

    public void setSignstatus(int signstatus) {
        this.signstatus = signstatus;
    }


    /**
     * The required score is a double, whereas requiredtotalscore is a String.
     */
    public double getRequiredscore() {
        return requiredscore;
    }

    public void setRequiredscore(double requiredscore) {
        this.requiredscore = requiredscore;
    }

    public double getElectivescore() {
        return electivescore;
    }

    public void setElectivescore(double electivescore) {
        this.electivescore = electivescore;
    }

    /**
     * The case score is a String, unlike the double required and elective scores.
     */
    public String getCasescore() {
        return casescore;
    }

    public void setCasescore(String casescore) {
        this.casescore = casescore;
    }

    public double getRequiredpassmark() {
        return requiredpassmark;
    }

    public void setRequiredpassmark(double requiredpassmark) {
        this.requiredpassmark = requiredpassmark;
    }

    public String getCasepassmark() {
        return casepassmark;
    }

    public void setCasepassmark(String casepassmark) {
        this.casepassmark = casepassmark;
    }

    public double getElectivepassmark() {
        return electivepassmark;
    }

    public void setElectivepassmark(double electivepassmark) {
        this.electivepassmark = electivepassmark;
    }

    /**
     * Finished percent is returned as text; any "%" sign or number format is whatever was set.
     */
    public String getFinishedpercent() {
        return finishedpercent;
    }

    public void setFinishedpercent(String finishedpercent) {
        this.finishedpercent = finishedpercent;
    }

    public String getCoursewarename() {
        return coursewarename;
    }

    public void setCoursewarename(String coursewarename) {
        this.coursewarename = coursewarename;
    }

    public String getImagephoto() {
        return imagephoto;
    }

    public void setImagephoto(String imagephoto) {
        this.imagephoto = imagephoto;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * An int that reads 0 when never set.
     */
    public int getIfwaitcourse() {
        return ifwaitcourse;
    }

    public void setIfwaitcourse(int ifwaitcourse) {
        this.ifwaitcourse = ifwaitcourse;
    }

}
