/*
 * Holds a response envelope made of a boolean status flag, a message string and a list of nested
 * records, each record a flat set of text, integer, decimal and untyped fields. Every field is
 * private and is read or written only through its paired accessor, with no validation, conversion
 * or copying, so callers get back exactly what they set. Both the outer class and the nested
 * record implement Serializable, so the whole object graph can go through Java serialization,
 * provided the untyped fields hold serializable values or null.
 */
package com.torronex.http.entity.course.detail;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes it, and earlier serialized copies then fail to read back with an
 * InvalidClassException.
 */
public class CourseDetail1 implements Serializable {

    /**
     * Named code but typed boolean, so its accessor is isCode rather than getCode. It reads false
     * until set.
     */
    private boolean code;
    private String message;
    /**
     * Stays null until setData runs, so callers of getData must handle null as well as an empty
     * list.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list reference itself, so later changes made through either reference
     * are seen by both.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Declared static so it can be created and deserialized without an enclosing CourseDetail1. It
     * must stay Serializable, since writing the outer object writes every element of data, and a
     * non-serializable element raises NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String name;
        private String teachersname;
        private String teachtime;
        /**
         * duration is an int while realduration, hours and minutes are Strings, so any arithmetic
         * with the text forms needs parsing first.
         */
        private int duration;
        private String realduration;
        private String source;
        private String teachervideo;
        private int videotype;
        private String pptvideo;
        private String comment;
        private String imagephoto;
        /**
         * rate, outline and audio_name are typed Object, so their runtime type depends on whatever
         * filled them. Serialization succeeds only when the held value is itself serializable or
         * null.
         */
        private Object rate;
        /**
         * studytime and grade are doubles here but ints in Lesson, so copying a value across needs
         * an explicit cast that drops the fraction; for example, 4.5 becomes 4.
         */
        private double studytime;
        private int coursetype;
        private int isclasscourse;
        private double grade;
        private int gradecount;
        private String hours;
        private String minutes;
        private String suitejson;
        private Object outline;
        private Object audio_name;
        private String audio_url;
        private int clickrate;
        private int ifcollectedcourse;
        private int ifwaitcourse;
        private int isappraised;
        private String playpercentage;
        private int lastplaytime;
        private int ifenablecomment;//是否启用评论 0:不启用 1:启用

        /**
         * Returns the raw int unchecked; values other than 0 and 1 pass through as they are.
         */
        public int getIfenablecomment() {
            return ifenablecomment;
        }

        public void setIfenablecomment(int ifenablecomment) {
            this.ifenablecomment = ifenablecomment;
        }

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

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getRealduration() {
            return realduration;
        }

        public void setRealduration(String realduration) {
            this.realduration = realduration;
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

        public int getVideotype() {
            return videotype;
        }

        public void setVideotype(int videotype) {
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

        public String getImagephoto() {
            return imagephoto;
        }

        public void setImagephoto(String imagephoto) {
            this.imagephoto = imagephoto;
        }

        /**
         * Returns the stored Object without casting, so callers must check its runtime type before
         * using it as a number or a string.
         */
        public Object getRate() {
            return rate;
        }

        public void setRate(Object rate) {
            this.rate = rate;
        }

        public double getStudytime() {
            return studytime;
        }

        public void setStudytime(double studytime) {
            this.studytime = studytime;
        }

        public int getCoursetype() {
            return coursetype;
        }

        public void setCoursetype(int coursetype) {
            this.coursetype = coursetype;
        }

        public int getIsclasscourse() {
            return isclasscourse;
        }

        public void setIsclasscourse(int isclasscourse) {
            this.isclasscourse = isclasscourse;
        }

        public double getGrade() {
            return grade;
        }

        public void setGrade(double grade) {
            this.grade = grade;
        }

        public int getGradecount() {
            return gradecount;
        }

        public void setGradecount(int gradecount) {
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

        public String getSuitejson() {
            return suitejson;
        }

        public void setSuitejson(String suitejson) {
            this.suitejson = suitejson;
        }

        public Object getOutline() {
            return outline;
        }

        public void setOutline(Object outline) {
            this.outline = outline;
        }

        public Object getAudio_name() {
            return audio_name;
        }

        public void setAudio_name(Object audio_name) {
            this.audio_name = audio_name;
        }

        public String getAudio_url() {
            return audio_url;
        }

        public void setAudio_url(String audio_url) {
            this.audio_url = audio_url;
        }

        public int getClickrate() {
            return clickrate;
        }

        public void setClickrate(int clickrate) {
            this.clickrate = clickrate;
        }

        public int getIfcollectedcourse() {
            return ifcollectedcourse;
        }

        public void setIfcollectedcourse(int ifcollectedcourse) {
            this.ifcollectedcourse = ifcollectedcourse;
        }

        public int getIfwaitcourse() {
            return ifwaitcourse;
        }

        public void setIfwaitcourse(int ifwaitcourse) {
            this.ifwaitcourse = ifwaitcourse;
        }

        public int getIsappraised() {
            return isappraised;
        }

        public void setIsappraised(int isappraised) {
            this.isappraised = isappraised;
        }

        /**
         * playpercentage is kept as text, so a caller comparing progress must parse it and handle
         * null when it was never set.
         */
        public String getPlaypercentage() {
            return playpercentage;
        }

        public void setPlaypercentage(String playpercentage) {
            this.playpercentage = playpercentage;
        }

        /**
         * lastplaytime and the other int fields read 0 when never set, so a stored 0 cannot be
         * told apart from an unset value.
         */
        public int getLastplaytime() {
            return lastplaytime;
        }

        public void setLastplaytime(int lastplaytime) {
            this.lastplaytime = lastplaytime;
        }
    }
}
