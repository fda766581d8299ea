/*
 * Holds app-wide shared state in one lazily created instance: an Android Context, base and
 * resource URLs, a longitude, latitude and address, a mac string and the current top Activity.
 * Every field stays null or zero until an init overload or setter fills it, so init must run
 * before other code reads the context or base URL through getInstance. The utilities in this
 * package read the context and base URL this way.
 */
package com.torronex.common.kernel;

import android.app.Activity;
import android.content.Context;

public class BiKernel {

    private static BiKernel instance;
    private Context mContext;
    private String baseUrl;
    private String resUrl;
    private String addr;
    private String mac;
    private double lng;
    private double lat;
    private Activity currTopActivity;

    /**
     * Creates the instance on first use; the second null check inside the lock stops two threads
     * that both passed the first check from each creating one.
     */
    public static BiKernel getInstance() {
        if (instance == null) {
            synchronized (BiKernel.class) {
                if (instance == null) {
                    instance = new BiKernel();
                }
            }
        }
        return instance;
    }

    /**
     * Each init overload replaces the context; the shorter overloads leave any earlier baseUrl and
     * resUrl as they were.
     */
    public void init(Context mContext) {
        this.mContext = mContext;
    }

    public void init(Context mContext, String baseUrl) {
        this.mContext = mContext;
        this.baseUrl = baseUrl;
    }

    public void init(Context mContext, String baseUrl, String resUrl) {
        this.mContext = mContext;
        this.baseUrl = baseUrl;
        this.resUrl = resUrl;
    }

    public Context getContext() {
        return mContext;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getResUrl() {
        return resUrl;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public Activity getCurrTopActivity() {
        return currTopActivity;
    }

    public void setCurrTopActivity(Activity currTopActivity) {
        this.currTopActivity = currTopActivity;
    }
}
