/*
 * Fetches the category list under one parent id: fid is the only parameter, sent through the
 * inherited doPost as mystudy-allcourse-category, with the result delivered to the callback as
 * CatalogGet.
 */
package com.torronex.http.project;

import com.alibaba.fastjson.JSONObject;
import com.torronex.http.api.service.HttpBaseServiceManager;
import com.torronex.http.api.service.HttpCallback;
import com.torronex.http.entity.catalog.CatalogGet;

public class HttpServiceCatalog extends HttpBaseServiceManager {

    public static void getCatalogList(String fid, HttpCallback<CatalogGet> callback) {
        JSONObject params = new JSONObject();
        params.put("fid", fid);
        doPost("mystudy-allcourse-category", params, callback);
    }
}
