/*
 * Callback for a home tab menu click, identified by a title resource id.
 */
package com.torronex.pudong.compound.listener;

/**
 * 描述：首页tab的点击接口
 */
public interface NaviGationMainListener {

    void onMenuClick(int titleResId);
}
