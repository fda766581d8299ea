/*
 * Describes one file download: it holds the requested address and the save path, and when the
 * address starts with "http" it splits it once into protocol, host, port and path.
 * HttpBaseServiceManager reads the endpoint and request path from it to build a Retrofit client,
 * then reports through progress, success(File) and the inherited fail. The inherited
 * success(Object) is left empty because the file arrives through success(File).
 */
package com.torronex.http.api.service;

import com.torronex.common.kernel.BiKernel;
import com.torronex.common.utils.util.LogUtils;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 下载回调
 */
public abstract class DownloadCallback<T> extends HttpCallback {

    private String reqFileUrl;
    private String saveFilePath;
    /**
     * Codes passed to fail by HttpBaseServiceManager: 20001 when reading or writing the stream
     * throws IOException, 20002 when the response has no body, 20003 when the request itself
     * fails.
     */
    public static final int DOWNLOADING_ERROR = 20001;
    public static final int DOWNLOAD_FILE_ERROR = 20002;
    public static final int DOWNLOAD_REQ_ERROR = 20003;

    /**
     * 下载进度
     * @param read
     * @param total
     * @param done
     */
    public abstract void progress(long read, long total, boolean done);

    /**
     * 下载成功，文件返回
     * @param file
     */
    public abstract void success(File file);

    /**
     * 请求地址可能为绝对地址，形如：http://xxx.xxx.xxx.xxx:80/imgs/xxx.jpg
     * @param reqFileUrl 为下载路径或网址路径
     * @param saveFilePath
     */
    public DownloadCallback(String reqFileUrl, String saveFilePath) {
        this.reqFileUrl = reqFileUrl;
        this.saveFilePath = saveFilePath;
        // reqFileUrl must be non-null here, since isAbsUrl trims it; a relative address leaves
        // urlMap null.
        if(isAbsUrl()) {
            initUrlMap();
        }
    }

    //success不需要做任何处理
    @Override
    public void success(Object o) {

    }

    public String getDefaultReqFileUrl() {
        return reqFileUrl;
    }

    public String getReqFileUrl() {
        if (isAbsUrl()) {
            // 是绝对地址，直接取path避免重复
            return urlMap.get("path");
        }
        return reqFileUrl;
    }

    public String getSaveFilePath() {
        return saveFilePath;
    }

    public String getApiEndPoint() {
        if (isAbsUrl()) {
            // 是绝对地址
            StringBuilder sbApiEp = new StringBuilder();
            sbApiEp.append(urlMap.get("protocol")).append("://").append(urlMap.get("host"));
            if(!"-1".equals(urlMap.get("port"))) {
                sbApiEp.append(":").append(urlMap.get("port")).append("/");
            } else {
                sbApiEp.append("/");
            }
            return sbApiEp.toString();
        }
        return BiKernel.getInstance().getBaseUrl();
    }


    /**
     * This null initializer runs before the constructor body, so the map filled by initUrlMap is
     * kept.
     */
    Map<String, String> urlMap = null;
    // 拆分绝对地址
    private void initUrlMap() {
        URL url = null;
        urlMap = new HashMap<>();
        String protocol = null;
        String host = null;
        int port = 0;
        String path = null;
        try {
            url = new URL(reqFileUrl);
            host = url.getHost();//获取主机
            port = url.getPort();//获取端口号
            path = url.getFile();//获取文件路径
            protocol = url.getProtocol();//获取协议名
            LogUtils.d("downloadcallback", "protocol:[" + protocol + "]\n\thost:[" + host + "]\n\tport:[" +port+ "]\n\tpath:[" + path + "]");

            urlMap.put("host",host);
            urlMap.put("port",""+port);
            urlMap.put("protocol", protocol);
            urlMap.put("path", path);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // On a malformed address every key is still stored, with null values and port "0".
            urlMap.put("host",host);
            urlMap.put("port",""+port);
            urlMap.put("protocol", protocol);
            urlMap.put("path", path);
        }
    }

    // 是否是绝对地址
    private boolean isAbsUrl() {
        return reqFileUrl.trim().indexOf("http") == 0;
    }

}
