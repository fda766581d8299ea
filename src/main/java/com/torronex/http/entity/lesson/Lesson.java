/*
 * Holds one flat record of text and integer fields behind plain getters and setters, with no
 * validation, copying or serialization support.
 */
package com.torronex.http.entity.lesson;

public class Lesson{

    private String id;
    private String name;//课程的名字
    private String coursecode;// 课程编号
    private String teachersname;//讲师名字
    /**
     * Stored as an int, so a fractional score such as 4.5 cannot be held here and must be rounded
     * or cast by the caller before setGrade.
     */
    private int grade;//课程评分
    private String realduration;//课程时长
    /**
     * studytime has no inline note and is an int, while realduration is text, so the two cannot be
     * compared without parsing.
     */
    private int studytime;
    private int clickrate;//点击率
    private String imagephoto;// 课程图片
    private String description;// 课程描述
    /**
     * Text rather than a number, so callers must parse it and handle null when it was never set.
     */
    private String playpercentage;//学习百分比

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

    public String getCoursecode() {
        return coursecode;
    }

    public void setCoursecode(String coursecode) {
        this.coursecode = coursecode;
    }

    public String getTeachersname() {
        return teachersname;
    }

    public void setTeachersname(String teachersname) {
        this.teachersname = teachersname;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getRealduration() {
        return realduration;
    }

    public void setRealduration(String realduration) {
        this.realduration = realduration;
    }

    public int getStudytime() {
        return studytime;
    }

    public void setStudytime(int studytime) {
        this.studytime = studytime;
    }

    public int getClickrate() {
        return clickrate;
    }

    public void setClickrate(int clickrate) {
        this.clickrate = clickrate;
    }

    public String getImagephoto() {
        return imagephoto;
    }

    public void setImagephoto(String imagephoto) {
        this.imagephoto = imagephoto;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPlaypercentage() {
        return playpercentage;
    }

    public void setPlaypercentage(String playpercentage) {
        this.playpercentage = playpercentage;
    }
}
