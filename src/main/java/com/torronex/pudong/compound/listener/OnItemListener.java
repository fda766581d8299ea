/*
 * Callback that receives the CourseInfo of a clicked list item.
 */
package com.torronex.pudong.compound.listener;

import com.torronex.http.entity.course.CourseInfo;

public interface OnItemListener {
    void itemClicks(CourseInfo info);
}
