/*
 * Static request builders for class data. Each method fills a fresh JSONObject from its arguments
 * and then passes an action name, the params and the typed callback to the inherited doPost. Most
 * methods also add ids read from the current user in UserSession. No state is kept between calls,
 * so the methods can be called in any order. The session's user is read at the moment of each call
 * that needs it. Paged lists send the caller's page index with a fixed page size of 10.
 */
package com.torronex.http.project;

import com.alibaba.fastjson.JSONObject;
import com.torronex.UserSession;
import com.torronex.http.api.service.HttpBaseServiceManager;
import com.torronex.http.api.service.HttpCallback;
import com.torronex.http.entity.course.ClassBeanGET;
import com.torronex.http.entity.mClass.ClassDetailsGET;
import com.torronex.http.entity.mClass.ClassTestInfoGET;
import com.torronex.http.entity.mClass.ExperienceGET;
import com.torronex.http.entity.mClass.HomeClassGET;
import com.torronex.http.entity.special.ResultBean1;

public class HttpServiceClass extends HttpBaseServiceManager {

    //得到首页班级
    public static void getHomeMyClass(HttpCallback<HomeClassGET> callback){
        JSONObject params = new JSONObject();
        // Both ids come from the session's current user rather than from arguments, so the request
        // follows whatever class id the session holds when the method is called.
        params.put("classid", UserSession.getInstance().getUser().getClassId());
        params.put("studentid", UserSession.getInstance().getUser().getStudentId());
        doPost("getMyCurrentClassInfo",  params, callback);
    }

    //得到我的班级
    public static void getMyClassList(int pageIndex, HttpCallback<ClassBeanGET> callback){
        JSONObject params = new JSONObject();
        params.put("accountid", UserSession.getInstance().getUser().getAccountId());
        params.put("pageindex", pageIndex);
        // Page size is fixed at 10 and pageIndex is forwarded unchanged, so the caller decides
        // where page numbering starts.
        params.put("pagesize", 10);
        doPost("getMyClassList",  params, callback);
    }

    //选择当前班级
    public static void getClassDetails(String classid, String studentid,HttpCallback<ClassDetailsGET> callback){
        JSONObject params = new JSONObject();
        params.put("classid", classid);
        params.put("studentid", studentid);
        // The ids come from the arguments rather than the session, so the caller can name any
        // class and student pair. logcontent is a fixed label sent with every change.
        params.put("logcontent","学习中心");
        doPost("ChangeClass",  params, callback);
    }

    //体验感
    public static void getClassFeeling(String classid, HttpCallback<ExperienceGET> callback){
        JSONObject params = new JSONObject();
        params.put("classid", classid);
        params.put("studentid", UserSession.getInstance().getUser().getStudentId());
        doPost("mystudy-mytask-getsense",  params, callback);
    }

    public static void getClassTestInfo(String classid,HttpCallback<ClassTestInfoGET> callback){
        JSONObject params = new JSONObject();
        params.put("classid", classid);
        params.put("studentid", UserSession.getInstance().getUser().getStudentId());
        doPost("getStudentGraduationExamAssessment",  params, callback);
    }

    /**
     * Sends only the class id and the session's student id, with no answer data, under the
     * submitexamscore action.
     */
    public static void submitTeat(String classid, HttpCallback<ResultBean1> callback){
        JSONObject params = new JSONObject();
        params.put("classid", classid);
        params.put("studentid", UserSession.getInstance().getUser().getStudentId());
        doPost("submitexamscore",  params, callback);
    }

    //得到专题归档
    public static void getSpecialFiles(int pageIndex, String type,String start,String over,HttpCallback<ClassBeanGET> callback){
        JSONObject params = new JSONObject();
        params.put("pageindex", pageIndex);
        params.put("pagesize", 10);
        // The type argument goes out as state, and start and over go out unchanged as begindate
        // and enddate. Their format is whatever the caller supplies.
        params.put("state", type);
        params.put("accountid", UserSession.getInstance().getUser().getAccountId());
        params.put("begindate",start);
        params.put("enddate",over);
        doPost("getmyclassrecord",  params, callback);
    }

    public static void getClassSearch(String keyword,int page, HttpCallback<ClassBeanGET> callback){
        JSONObject params = new JSONObject();
        params.put("pageindex", page);
        params.put("pagesize", 10);
        // The keyword is sent as title, together with the account and student ids from the session
        // and the fixed page size of 10.
        params.put("title",keyword);
        params.put("accountid", UserSession.getInstance().getUser().getAccountId());
        params.put("studentid", UserSession.getInstance().getUser().getStudentId());
        doPost("searchclassbykeywords",  params, callback);
    }
}
