package com.torronex.http.entity.course;

/**
 * No screen reads the newest-courseware answer.
 */
public class LessonGET {
}
