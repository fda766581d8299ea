// Stand-in for the Polyv video SDK's video info, read from the backend's answer for the video.
package com.easefun.polyvsdk.vo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PolyvVideoVO {
    private final String vid;
    private final String duration;
    private final int seconds;
    private final int status;
    private final boolean interactive;
    private final long[] fileSizes;

    public PolyvVideoVO(JSONObject o) throws JSONException {
        vid = o.getString("vid");
        duration = o.getString("duration");
        int total = 0;
        for (String part : duration.split(":")) {
            total = total * 60 + Integer.parseInt(part.trim());
        }
        seconds = total;
        status = o.getInt("status");
        interactive = o.optBoolean("interactive");
        JSONArray sizes = o.getJSONArray("filesize");
        fileSizes = new long[sizes.length()];
        for (int i = 0; i < fileSizes.length; i++) {
            fileSizes[i] = sizes.getLong(i);
        }
    }

    public String getVid() {
        return vid;
    }

    /** "hh:mm:ss" as the backend gives it. */
    public String getDuration() {
        return duration;
    }

    public int getSeconds() {
        return seconds;
    }

    /** Video state on the backend: 60 and above is playable, below 60 is not. */
    public int getStatus() {
        return status;
    }

    public boolean isInteractiveVideo() {
        return interactive;
    }

    /** Number of bit rate levels (1..dfNum). */
    public int getDfNum() {
        return fileSizes.length;
    }

    /** File size in bytes at bit rate level 1..dfNum; 0 for a level the video lacks. */
    public long getFileSize(int bitrate) {
        return bitrate >= 1 && bitrate <= fileSizes.length ? fileSizes[bitrate - 1] : 0;
    }
}
