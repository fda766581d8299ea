// Stand-in for the Polyv video SDK's downloader: fetches the video file from the backend over HTTP.
package com.easefun.polyvsdk;

import android.os.Handler;
import android.os.Looper;

import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PolyvDownloader {
    private final String vid;
    private final int bitrate;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile IPolyvDownloaderProgressListener listener;
    /** The running download; a download whose thread is no longer this one stops. */
    private volatile Thread worker;

    PolyvDownloader(String vid, int bitrate) {
        this.vid = vid;
        this.bitrate = bitrate;
    }

    /** Where the finished file of this video and bit rate is kept (null before the app is set up). */
    public static File getVideoFile(String vid, int bitrate) {
        File dir = PolyvSDKClient.getInstance().getDownloadDir();
        return dir == null ? null : new File(dir, vid.replaceAll("[^\\w.-]", "_") + "_" + bitrate + ".mp4");
    }

    public void setPolyvDownloadProressListener(IPolyvDownloaderProgressListener listener) {
        this.listener = listener;
    }

    /** Starts fetching the file from the beginning unless a download is already running. */
    public synchronized void start() {
        if (worker != null) {
            return;
        }
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        });
        worker.start();
    }

    /** Stops a running download; its partial file stays until the next start. */
    public synchronized void stop() {
        worker = null;
    }

    public boolean isDownloading() {
        return worker != null;
    }

    /** Stops and removes the downloaded file. */
    public boolean deleteVideo() {
        stop();
        File file = getVideoFile(vid, bitrate);
        return file != null && file.delete();
    }

    private void download() {
        Thread self = Thread.currentThread();
        File file = getVideoFile(vid, bitrate);
        // In this stub the file comes from one plain GET to whatever address
        // PolyvSDKUtil.toBackendUrl gives for a v.polyv.net URL, and a null address fails the
        // download; the Polyv SDK instead downloads from Polyv's own video servers.
        String url = PolyvSDKUtil.toBackendUrl("http://v.polyv.net/uc/video/file?vid=" + PolyvSDKUtil.encode(vid) + "&bitrate=" + bitrate);
        if (file == null || url == null) {
            fail(self, "no download folder or backend address");
            return;
        }
        File part = new File(file.getPath() + ".part");
        HttpURLConnection conn = null;
        try {
            if (!file.getParentFile().isDirectory() && !file.getParentFile().mkdirs()) {
                throw new IOException("cannot create " + file.getParent());
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                fail(self, "GET " + url + " answered " + code);
                return;
            }
            final long total = conn.getContentLength();
            long current = 0;
            long reported = 0;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (worker != self) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    current += n;
                    if (current - reported >= 64 * 1024) {
                        reported = current;
                        progress(self, current, total);
                    }
                }
            }
            if (total > 0 && current != total) {
                fail(self, "got " + current + " of " + total + " bytes");
                return;
            }
            if (file.exists() && !file.delete() || !part.renameTo(file)) {
                throw new IOException("cannot store " + file);
            }
            final long size = current;
            post(self, true, new Runnable() {
                @Override
                public void run() {
                    IPolyvDownloaderProgressListener l = listener;
                    if (l != null) {
                        l.onDownload(size, size);
                        l.onDownloadSuccess();
                    }
                }
            });
        } catch (IOException e) {
            fail(self, e.toString());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void progress(Thread self, final long current, final long total) {
        post(self, false, new Runnable() {
            @Override
            public void run() {
                IPolyvDownloaderProgressListener l = listener;
                if (l != null) {
                    l.onDownload(current, total);
                }
            }
        });
    }

    private void fail(Thread self, final String message) {
        post(self, true, new Runnable() {
            @Override
            public void run() {
                IPolyvDownloaderProgressListener l = listener;
                if (l != null) {
                    l.onDownloadFail(new PolyvDownloaderErrorReason(message));
                }
            }
        });
    }

    /**
     * Runs the callback on the main thread if this download is still the running one; a last
     * callback (success or failure) marks the download as ended first.
     */
    private void post(final Thread self, final boolean last, final Runnable callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (PolyvDownloader.this) {
                    if (worker != self) {
                        return;
                    }
                    if (last) {
                        worker = null;
                    }
                }
                callback.run();
            }
        });
    }
}
