/*
 * Holder for one training record: an info id, a class name, a name, start and end times, and a
 * certificate address. All six fields are Strings stored as given, so times stay unparsed text and
 * any field may be null. The key names, spelling included, must match the answer for field
 * mapping.
 */
package com.torronex.http.entity;

public class TraningReportItem {
    private String infoid;
    private String classname;
    private String name;
    private String starttime;
    private String endtime;
    private String certificaturl;

    public String getInfoid() {
        return infoid;
    }

    public void setInfoid(String infoid) {
        this.infoid = infoid;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getCertificaturl() {
        return certificaturl;
    }

    public void setCertificaturl(String certificaturl) {
        this.certificaturl = certificaturl;
    }
}
