// Stand-in for the Polyv video SDK's PolyvSDKUtil: fetches Polyv cloud URLs from the app's backend instead.
package com.easefun.polyvsdk;

import com.torronex.common.kernel.BiKernel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

public class PolyvSDKUtil {
    private static final String CLOUD_HOST = "://v.polyv.net/";

    /**
     * Maps http(s)://v.polyv.net/PATH to BASE/PATH, BASE being the app's backend address
     * (BiKernel base URL). Returns null when that address is not set; other URLs stay as they are.
     */
    public static String toBackendUrl(String url) {
        int i = url.indexOf(CLOUD_HOST);
        if (i < 0 || !url.substring(0, i).matches("https?")) {
            return url;
        }
        String base = BiKernel.getInstance().getBaseUrl();
        if (base == null) {
            return null;
        }
        return (base.endsWith("/") ? base : base + "/") + url.substring(i + CLOUD_HOST.length());
    }

    public static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * GETs the URL (a Polyv cloud URL goes to the backend) and returns the body as UTF-8 text, or
     * null on any failure or a status other than 200. Each request is noted in logList, each
     * failure in errorList.
     */
    public static String getUrl2String(String url, int connectTimeout, int readTimeout, List<String> logList, List<String> errorList) {
        String target = toBackendUrl(url);
        if (target == null) {
            errorList.add("no backend address for " + url);
            return null;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(target).openConnection();
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);
            int code = conn.getResponseCode();
            logList.add("GET " + target + " " + code);
            if (code != HttpURLConnection.HTTP_OK) {
                errorList.add("GET " + target + " answered " + code);
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            errorList.add(getExceptionFullMessage(e, -1));
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** The stack trace as text, cut to maxLines lines when maxLines is positive. */
    public static String getExceptionFullMessage(Throwable e, int maxLines) {
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        String text = writer.toString();
        if (maxLines <= 0) {
            return text;
        }
        String[] lines = text.split("\n");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < lines.length && i < maxLines; i++) {
            sb.append(lines[i]).append('\n');
        }
        return sb.toString();
    }

    public static int formatToSecond(int hours, int minutes, int seconds) {
        return hours * 3600 + minutes * 60 + seconds;
    }
}
