/*
 * Checks for an app update by posting an empty body to "GetVersionData", with the reply parsed
 * into a VersionBean. It also starts the update download through the inherited fileDownLoad, which
 * reports to a DownloadCallback.
 */
package com.torronex.http.project;

import com.alibaba.fastjson.JSONObject;
import com.torronex.http.api.service.DownloadCallback;
import com.torronex.http.api.service.HttpBaseServiceManager;
import com.torronex.http.api.service.HttpCallback;
import com.torronex.http.entity.version.VersionBean;

public class HttpServiceVersion extends HttpBaseServiceManager
{

    public static   void   getVersion(HttpCallback<VersionBean> callback)
    {
        // No fields are needed, so an empty object is posted.
        JSONObject jsonObject = new JSONObject();
        doPost("GetVersionData", jsonObject, callback);
    }

    public static   void   downloadUpdateFile       (DownloadCallback callback)
    {
        // No url or file name is passed here; the inherited fileDownLoad receives only the
        // callback.
        fileDownLoad(callback);
    }

}
