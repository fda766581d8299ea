// Stand-in for the Polyv video SDK's downloader registry: one downloader per video and bit rate.
package com.easefun.polyvsdk;

import java.util.HashMap;
import java.util.Map;

public class PolyvDownloaderManager {
    private static final Map<String, PolyvDownloader> downloaders = new HashMap<>();

    public static synchronized PolyvDownloader getPolyvDownloader(String vid, int bitrate) {
        String key = vid + "_" + bitrate;
        PolyvDownloader downloader = downloaders.get(key);
        if (downloader == null) {
            downloader = new PolyvDownloader(vid, bitrate);
            downloaders.put(key, downloader);
        }
        return downloader;
    }
}
