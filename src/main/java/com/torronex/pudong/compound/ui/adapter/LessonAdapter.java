/*
 * Declares an empty class with no members.
 */
package com.torronex.pudong.compound.ui.adapter;

public class LessonAdapter {
}
