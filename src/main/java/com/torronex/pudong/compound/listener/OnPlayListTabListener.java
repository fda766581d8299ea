/*
 * Playlist tab callbacks: one for a tapped item with its view, list, position and audio flag, and
 * one for the item now playing.
 */
package com.torronex.pudong.compound.listener;

import android.view.View;

import com.torronex.http.entity.course.CourseInfo;

import java.util.List;

public interface OnPlayListTabListener {
    void playClick(CourseInfo courseInfo, View view, List<CourseInfo> data, int position, boolean isMp3);

    void playingVideo(CourseInfo courseInfo, List<CourseInfo> data, int position);
}
