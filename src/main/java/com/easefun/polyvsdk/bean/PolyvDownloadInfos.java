/*
 * Plain holder with two constructors. The empty one leaves every field at its default; the
 * two-argument one sets only vid and bitrate.
 */
package com.easefun.polyvsdk.bean;

/**
 * One stored image (a handout page): bitrate holds the image address, total the image bytes and
 * filesize the page number.
 */
public class PolyvDownloadInfos {
    private String vid;
    private String title;
    private String duration;
    private long filesize;
    /**
     * A String here, unlike the int bitrate of PolyvDownloadInfo.
     */
    private String bitrate;
    /**
     * getTotal returns the stored array itself, so callers share it with this object.
     */
    private byte[] total;

    public PolyvDownloadInfos() {
    }

    public PolyvDownloadInfos(String vid, String bitrate) {
        this.vid = vid;
        this.bitrate = bitrate;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * duration can be set but has no getter in this class.
     */
    public void setDuration(String duration) {
        this.duration = duration;
    }

    public long getFilesize() {
        return filesize;
    }

    public void setFilesize(long filesize) {
        this.filesize = filesize;
    }

    public String getBitrate() {
        return bitrate;
    }

    public void setBitrate(String bitrate) {
        this.bitrate = bitrate;
    }

    public byte[] getTotal() {
        return total;
    }

    public void setTotal(byte[] total) {
        this.total = total;
    }
}
