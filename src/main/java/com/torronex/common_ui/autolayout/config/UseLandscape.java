/*
 * Empty marker interface; it declares no members to implement.
 */
package com.torronex.common_ui.autolayout.config;

public interface UseLandscape {
}
