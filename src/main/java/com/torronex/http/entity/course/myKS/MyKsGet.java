package com.torronex.http.entity.course.myKS;

/**
 * The exam-record screen only waits for this answer and reads nothing from it.
 */
public class MyKsGet {
}
