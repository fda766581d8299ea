/*
 * Numeric code and a DataBean that pairs one CourseInfo, currentcourseware, with a playlist of
 * CourseInfo entries. Both are read through getData() once it is non-null.
 */
package com.torronex.http.entity.course.detail;

import com.torronex.http.entity.course.CourseInfo;
import java.util.List;

public class KCListInfo {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * currentcourseware and playlist are independent fields. Nothing checks that the current entry
     * also appears in playlist, and either one can be null on its own.
     */
    public static class DataBean {
        private CourseInfo currentcourseware;
        private List<CourseInfo> playlist;

        public CourseInfo getCurrentcourseware() {
            return currentcourseware;
        }

        public void setCurrentcourseware(CourseInfo currentcourseware) {
            this.currentcourseware = currentcourseware;
        }

        public List<CourseInfo> getPlaylist() {
            return playlist;
        }

        public void setPlaylist(List<CourseInfo> playlist) {
            this.playlist = playlist;
        }
    }
}
