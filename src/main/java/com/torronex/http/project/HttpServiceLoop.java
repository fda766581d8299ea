/*
 * Loads the banner images: the session user's platform id is the only parameter, sent through the
 * inherited doPost as getAllbannerImg, with the result typed as LoopGet.
 */
package com.torronex.http.project;

import com.alibaba.fastjson.JSONObject;
import com.torronex.UserSession;
import com.torronex.http.api.service.HttpBaseServiceManager;
import com.torronex.http.api.service.HttpCallback;
import com.torronex.http.entity.loop.LoopGet;

public class HttpServiceLoop extends HttpBaseServiceManager {
    public static void getMainLoop(HttpCallback<LoopGet> callback) {
        JSONObject params = new JSONObject();
        params.put("platformid", UserSession.getInstance().getUser().getPlatformid());
        doPost("getAllbannerImg", params, callback);
    }
}
