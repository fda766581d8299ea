/*
 * Click callbacks with empty defaults, so subclasses override only the overload they need.
 */
package com.torronex.pudong.compound.listener;

/**
 * Single item click event
 *
 */
public abstract class OnBiItemClickListener<T> {

    public void onItemClick(int viewType) {
    }

    public void onItemClick(int viewType, T data) {
    }
}
