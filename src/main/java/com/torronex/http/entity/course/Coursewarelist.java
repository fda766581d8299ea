/*
 * Same shape as Classlist, a CourseInfo list with a string count and an extra string field, but
 * kept as its own type.
 */
package com.torronex.http.entity.course;

import java.util.List;

public class Coursewarelist {

    private String CourseInfo;
    /**
     * Stored apart from data, so it is not recomputed from the list size and the two can differ.
     */
    private String datacount;
    private List<CourseInfo> data;

    public String getCourseInfo() {
        return CourseInfo;
    }

    public void setCourseInfo(String CourseInfo) {
        this.CourseInfo = CourseInfo;
    }

    public String getDatacount() {
        return datacount;
    }

    public void setDatacount(String datacount) {
        this.datacount = datacount;
    }

    public List<CourseInfo> getData() {
        return data;
    }

    public void setData(List<CourseInfo> data) {
        this.data = data;
    }

}
