package com.easefun.polyvsdk.bean;

/**
 * One video download: percent is the bytes done and total the bytes of the file, so it is
 * complete when percent equals a non-zero total.
 */
public class PolyvDownloadInfo {
    private String vid;
    private String duration;
    private long filesize;
    private int bitrate;
    private String title;
    private long percent;
    private long total;

    public PolyvDownloadInfo(String vid, String duration, long filesize, int bitrate, String title) {
        this.vid = vid;
        this.duration = duration;
        this.filesize = filesize;
        this.bitrate = bitrate;
        this.title = title;
    }

    public String getVid() {
        return vid;
    }

    public String getDuration() {
        return duration;
    }

    public long getFilesize() {
        return filesize;
    }

    public void setFilesize(long filesize) {
        this.filesize = filesize;
    }

    public int getBitrate() {
        return bitrate;
    }

    public String getTitle() {
        return title;
    }

    public long getPercent() {
        return percent;
    }

    public void setPercent(long percent) {
        this.percent = percent;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}
