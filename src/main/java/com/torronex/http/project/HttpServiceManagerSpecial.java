/*
 * Static helpers for class topic pages: guide information, progress, exam results, sign-up status,
 * signing up and the course list. Each one builds a JSONObject keyed by the caller's class id and
 * posts it through the inherited doPost. Results arrive in a callback typed to a matching bean.
 * Most of them also add the session user's student id, read at call time. No state is kept in the
 * class, so the calls are independent of each other.
 */
package com.torronex.http.project;

import com.alibaba.fastjson.JSONObject;
import com.torronex.UserSession;
import com.torronex.http.api.service.HttpBaseServiceManager;
import com.torronex.http.api.service.HttpCallback;
import com.torronex.http.entity.special.ResultBean;
import com.torronex.http.entity.special.SpecialBean;
import com.torronex.http.entity.special.SpecialBean1;
import com.torronex.http.entity.special.SpecialBean2;
import com.torronex.http.entity.special.SpecialLessonBean;
import com.torronex.http.entity.special.SpecialSignInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题接口
 */
public class HttpServiceManagerSpecial extends HttpBaseServiceManager
{

    /**
     * One service key for each request method below; all except the course list use these
     * constants.
     */
    public static final String   KEY_GET_SPECIAL_INFO            = "getAppTopicClassInfo";
    public static final String   KEY_GET_SPECIAL_PROGRESS        = "getAppTopicClassProgress";
    public static final String KEY_GET_SPECIAL_SCORE             ="getExamInfo";  //成绩公布
    public static final String KEY_GET_SPECIAL_LAST_SCORE        ="getLastExamDetailsInfo";//最新成绩公布
    public static final String KEY_GET_SPECIAL_SING              ="GetIsSignUp";//获取当前专题是否已报名
    public static final String KEY_POST_SPECIAL_SING             ="SignUp";//报名当前专题


    public static void getSpecialGuideInfo(String classId, HttpCallback<SpecialBean> callback)
    {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("classid", classId);
        jsonObject.put("studentid", UserSession.getInstance().getUser().getStudentId());
        doPost(KEY_GET_SPECIAL_INFO, jsonObject, callback);
    }

    public static void getSpecialGuideProgress(String classid, HttpCallback<SpecialBean1> callback)
    {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("classid", classid);
        jsonObject.put("studentid", UserSession.getInstance().getUser().getStudentId());
        doPost(KEY_GET_SPECIAL_PROGRESS, jsonObject, callback);
    }

    public  static void   getSpecialGuideScore (String classid, HttpCallback<SpecialBean2> callback)
    {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("classid", classid);
        // The two score requests send the session student id under "userid", while the other calls
        // in this class use "studentid".
        jsonObject.put("userid", UserSession.getInstance().getUser().getStudentId());
        doPost(KEY_GET_SPECIAL_SCORE, jsonObject, callback);
    }
    public static void getLastSpecialGuideScore(String classid, HttpCallback<SpecialBean2> callback)
    {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("classid", classid);
        jsonObject.put("userid", UserSession.getInstance().getUser().getStudentId());
        doPost(KEY_GET_SPECIAL_LAST_SCORE, jsonObject, callback);
    }

    /**
     * 获取专题是否已经报名
     * @param classid
     * @param callback
     */
    public static void   getSpecialSignInfo     (String classid,HttpCallback<SpecialSignInfo> callback)
    {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("classid", classid);
        jsonObject.put("studentid", UserSession.getInstance().getUser().getStudentId());
        doPost(KEY_GET_SPECIAL_SING, jsonObject, callback);
    }

    /**
     * Signing up sends only the class id; no student or account id is read from the session here.
     */
    public static void putSign         (String classid,HttpCallback<ResultBean> callback )
    {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("classid", classid);
        doPost(KEY_POST_SPECIAL_SING, jsonObject, callback);
    }

    public static void   getSpecialLesson    (String classid,int pagesize,int pageindex,HttpCallback<SpecialLessonBean> callback)
    {
        // The service name goes in as a one-element list and uses the doPost overload that takes a
        // List<String>, not a single key string.
        List<String> list=new ArrayList<>();
        list.add("getTopicClassRequiredElectiveCourseListUseWeicatTwo");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("classid", classid);
        // Paging here uses the lower-case keys "pageindex" and "pagesize"; the caller supplies
        // both values.
        jsonObject.put("pageindex", pageindex);
        jsonObject.put("pagesize", pagesize);
        doPost(list, jsonObject, callback);
    }
}
