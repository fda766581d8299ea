/*
 * Holds eight String fields for one entry behind plain getters and setters, on top of whatever
 * BaseModel supplies.
 */
package com.torronex.http.entity.loop;

import com.torronex.http.entity.BaseModel;

/**
 * Inherits BaseModel's members, so a same-named field declared there is hidden by the one here,
 * and a same-signature accessor is overridden.
 */
public class LoopInfo extends BaseModel {

    /**
     * Every field is a String that stays null until its setter runs, and no setter checks format
     * or emptiness.
     */
    private String id;
    private String bannerimg_servername;
    private String linkurl;
    private String appbannerimgurl;
    private String category;

    /**
     * applinkurl is stored apart from linkurl, and appbannerimgurl apart from
     * bannerimg_servername. Setting one of a pair leaves the other unchanged.
     */
    private String applinkurl;
    private String coursewarename;
    private String coursewareid;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getApplinkurl() {
        return applinkurl;
    }

    public void setApplinkurl(String applinkurl) {
        this.applinkurl = applinkurl;
    }

    public String getCoursewarename() {
        return coursewarename;
    }

    public void setCoursewarename(String coursewarename) {
        this.coursewarename = coursewarename;
    }

    public String getCoursewareid() {
        return coursewareid;
    }

    public void setCoursewareid(String coursewareid) {
        this.coursewareid = coursewareid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBannerimg_servername() {
        return bannerimg_servername;
    }

    public void setBannerimg_servername(String bannerimg_servername) {
        this.bannerimg_servername = bannerimg_servername;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    public String getAppbannerimgurl() {
        return appbannerimgurl;
    }

    public void setAppbannerimgurl(String appbannerimgurl) {
        this.appbannerimgurl = appbannerimgurl;
    }
}
