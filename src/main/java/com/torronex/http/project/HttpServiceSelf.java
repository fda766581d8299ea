/*
 * Static helpers for the user's own area: study time, own articles, training reports, profile
 * reads and updates, photo upload and the certificate list. Each one assembles a JSONObject,
 * mostly from UserSession ids read at call time, and posts it to a literal service name through
 * the inherited doPost. The callback type fixes the bean that each reply is parsed into. No state
 * is shared between calls.
 */
package com.torronex.http.project;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torronex.UserSession;
import com.torronex.http.api.service.HttpBaseServiceManager;
import com.torronex.http.api.service.HttpCallback;
import com.torronex.http.entity.FeelingGET;
import com.torronex.http.entity.ImageInfo;
import com.torronex.http.entity.PerfectHandInfo;
import com.torronex.http.entity.PerfectUserInfoGET;
import com.torronex.http.entity.TraningReport;
import com.torronex.http.entity.login.UserInfoGET;
import com.torronex.http.entity.selfStudy.SelfStudyGet;

public class HttpServiceSelf extends HttpBaseServiceManager
{


    //自考时长统计
    public static void   getMySelfStudy(String accid, HttpCallback<SelfStudyGet> callback )
    {
        // The account id comes from the caller, not from UserSession, so any account's study time
        // can be requested.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("accountid",accid);
        doPost("getUserStudyTime", jsonObject, callback);
    }

    //获取我的文章
    public static void   getMyArticle       (int pageindex, HttpCallback<FeelingGET> callback)
    {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("studentid",UserSession.getInstance().getUser().getStudentId());
        jsonObject.put("classid",UserSession.getInstance().getUser().getClassId());
        jsonObject.put("accountid",UserSession.getInstance().getUser().getAccountId());
        // The page size is fixed at 15; callers choose only which page to load.
        jsonObject.put("pagesize",15);
        jsonObject.put("pageindex",pageindex);
        doPost("usercenter-studentssay",jsonObject,callback);
    }

    //获取培训报告
    public static void   getTrainingReport   (int pageindex, HttpCallback<TraningReport> callback)
    {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("accountid", UserSession.getInstance().getUser().getAccountId());
        // Training reports page 10 at a time using "pageSize" and "currentPage". The class name
        // filter is sent as an empty string.
        jsonObject.put("pageSize", 10);
        jsonObject.put("currentPage", pageindex);
        jsonObject.put("classname", "");
        doPost("gettrainclasslist", jsonObject, callback);
    }

    public static void   getPerfectPersoninfo(String classid, HttpCallback<PerfectUserInfoGET> callback)
    {
        // This uses the same "getUserInfo" service as getPersionalInfo, but the class id comes
        // from the caller rather than from the session.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("accountid",UserSession.getInstance().getUser().getAccountId());
        jsonObject.put("classid",classid);
        doPost("getUserInfo",jsonObject,callback);
    }

    //获取用户信息
    public static void   getPersionalInfo    (HttpCallback<UserInfoGET> callback)
    {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("classid",UserSession.getInstance().getUser().getClassId());
        jsonObject.put("accountid",UserSession.getInstance().getUser().getAccountId());
        doPost("getUserInfo",jsonObject,callback);
    }

    /**
     * 上传用户头像
     * @param callback
     * @param imagedata
     */
    public static void   handImg             (HttpCallback<ImageInfo> callback, String imagedata)
    {

        JSONObject jsonObject = new JSONObject();
        // The image string is sent as given, labelled with the extension "png" and the category
        // "userPhoto" whatever its real format.
        jsonObject.put("ext","png");
        jsonObject.put("upcategory","userPhoto");
        jsonObject.put("imagedata",imagedata);
        doPost("uploaduserphoto",jsonObject,callback);
    }

    public static void handPerfectInfo(String classid, String sex, int checkedId, String nation, String positions, String political, String rank, String email,String company,String companyaddress,String province,String city,String area,String unitlevel,String officetel,String idphoto_servername,HttpCallback<PerfectHandInfo> callback)
    {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("classid", classid);
        jsonObject.put("sex", checkedId);
        jsonObject.put("nation", nation);
        jsonObject.put("positions", positions);
        jsonObject.put("political", political);
        jsonObject.put("rank",rank);
        jsonObject.put("email", email);
        jsonObject.put("company",company);
        jsonObject.put("companyaddress",companyaddress);
        jsonObject.put("provice",province);
        jsonObject.put("city",city);
        jsonObject.put("area",area);
        jsonObject.put("unitlevel",unitlevel);
        jsonObject.put("officetel",officetel);
        jsonObject.put("studentid",sex);
        // The session account id goes out under "accid", not under "accountid".
        jsonObject.put("accid",UserSession.getInstance().getUser().getAccountId());
        jsonObject.put("idphoto_servername",idphoto_servername);
        Log.e("jsoninfo",JSON. toJSONString(jsonObject));
        doPost("mystudy-mytask-welcome-update",jsonObject,callback);
    }

    /**
     * 获取证书列表
     * @param index
     */
    public static void getCertificateList(int index, HttpCallback<TraningReport> callback)
    {
        // The certificate list pages 15 at a time, and its reply is parsed into the same
        // TraningReport type as getTrainingReport.
        JSONObject  jsonObject=new JSONObject();
        jsonObject.put("accountid",UserSession.getInstance().getUser().getAccountId());
        jsonObject.put("pageindex",index);
        jsonObject.put("pagesize",15);

        doPost("getGraduateClasslist",jsonObject,callback);
    }
}
