/*
 * Declares a name, an int count and a CourseInfo list, with no accessors.
 */
package com.torronex.http.entity.course;

import com.torronex.http.entity.BaseModel;

import java.util.List;

public class CourseXkInfoGet  extends BaseModel{

    private String name;
    private int datacount;
    private List<CourseInfo> data;

}
