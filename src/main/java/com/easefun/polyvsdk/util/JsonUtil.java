package com.easefun.polyvsdk.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class JsonUtil {

    /** The objects of the array stored under key in the JSON object text; empty when there is none. */
    public static List<JSONObject> getListFromJSONObject(String json, String key) {
        JSONObject object = JSON.parseObject(json);
        JSONArray array = object == null ? null : object.getJSONArray(key);
        return array == null ? new ArrayList<JSONObject>() : array.toJavaList(JSONObject.class);
    }
}
