package com.torronex.config;

/**
 * 常量
 */
public class BiConstant {
    /**
     * Preference key: whether the player plays video (true) or audio only (false).
     */
    public static final String PLAY_TYPE_IS_VIDEO = "play_type_is_video";
}
