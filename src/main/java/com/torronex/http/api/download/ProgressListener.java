package com.torronex.http.api.download;

/**
 * 下载进度回调
 */
public interface ProgressListener {
    // 已读取,总大小，是否下载完成
    void onProgress(long read, long total, boolean done);
}
