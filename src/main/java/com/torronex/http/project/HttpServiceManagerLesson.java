/*
 * Static helpers for the lesson and study screens. Each one builds a fastjson JSONObject request
 * body and hands it, with a service key, to the inherited doPost, which reports the reply through
 * the HttpCallback. Most of them also read the signed-in user's student id and account id from
 * UserSession at call time, so the ids sent belong to whoever is signed in at that moment. The
 * class holds no state of its own between calls, and the methods can be called in any order.
 */
package com.torronex.http.project;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torronex.UserSession;
import com.torronex.common.utils.util.StringUtils;
import com.torronex.http.api.service.HttpBaseServiceManager;
import com.torronex.http.api.service.HttpCallback;
import com.torronex.http.entity.Evaluate;
import com.torronex.http.entity.course.AddDeleteColl;
import com.torronex.http.entity.course.ClassLessonGET;
import com.torronex.http.entity.course.CourseInfo;
import com.torronex.http.entity.course.SaveProgress;
import com.torronex.http.entity.insertStudy.InsertStudyGet;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习页接口
 */
public class HttpServiceManagerLesson extends HttpBaseServiceManager
{
    /**
     * Service keys for adding and removing favourites; addCollection chooses between these two
     * from its type argument.
     */
    public static final String KEY_ADD_COLLECTION = "insertCourseWareCollectionForApp";
    public static final String KEY_DELETE_COLLECTION = "deleteCourseWareCollectionForApp";
    //学习记录
    public static final String KEY_LAST_RECORD = "getVideoLogPKey";
    /**
     * Service key used by getTabPlayList.
     */
    public static final String KEY_GET_PLAY_LIST = "getCoursewareVideoplay";
    public static final String KEY_SAVE_RECORD = "videoplayforapp";
    public static final String KEY_LESSON_INFO = "selectFrontCoursewareById";
    public static final String KEY_LESSON_TEACHER_INFO = "videoCourse-teachersComment";

    //强制学习
    public static final String KEY_ADD_WITH_STUDY = "inertToBeStudiedUseWeicatApp";

    //已学习课程
    public static final String KEY_GET_ALL_LEARNED = "selectFinishedCourseware";
    public static final String KEY_HOME_ZHUANTI = "getHomepageSpecialClassList";

    /**
     * 取得主页专题
     * @param searchCount
     * @param callback
     */
    public static void           homeLessonZhuanTi   ( String url,String searchCount, HttpCallback callback)
    {
        // The service key is whatever url the caller passes, not a constant from this class;
        // searchCount is sent unchanged as a string under "searchcount".
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("searchcount",searchCount);
        doPost(url, jsonObject, callback);
    }


    public  static  void getLession(String url,HttpCallback callback)
    {
        // No JSON body is built here; the caller's url goes straight to the inherited getJsonData.
        getJsonData(url,callback);
    }


    public static void getLastRecord(String id, String studentId, String coursewareId, HttpCallback callback)
    {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("studentid", studentId);
        jsonObject.put("coursewareid", id);
        jsonObject.put("courwarestudytime", coursewareId);
        // The account id comes from the session, not from the arguments.
        jsonObject.put("accountid", UserSession.getInstance().getUser().getAccountId());
        doPost(KEY_LAST_RECORD, jsonObject, callback);
    }

    /**
     * 保存视频进度
     * @param saveProgress
     * @param callback
     */
    public  static void saveVideoProgress(SaveProgress saveProgress,HttpCallback callback)
    {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pkey", saveProgress.getPkey());
        jsonObject.put("studentid", saveProgress.getStudentid());
        jsonObject.put("coursewareid", saveProgress.getCoursewareid());
        jsonObject.put("time", saveProgress.getTime());
        // No class course is attached to a progress save; "classcourseid" is always an empty
        // string.
        jsonObject.put("classcourseid", "");
        jsonObject.put("currentID", saveProgress.getCurrentID());
        jsonObject.put("timestamp", saveProgress.getTimestamp());
        jsonObject.put("videoDuration", saveProgress.getVideoDuration());
        jsonObject.put("accountid", UserSession.getInstance().getUser().getAccountId());
        // The user type is fixed to "0" for every progress save.
        jsonObject.put("usertype", "0");
        jsonObject.put("studytime", saveProgress.getStudytime());
        jsonObject.put("classid", saveProgress.getClassid());
        jsonObject.put("accountid", saveProgress.getAccountid());
        doPost(KEY_SAVE_RECORD, jsonObject, callback);
    }

    /**
     * 获取课程信息
     * @param id
     * @param callback
     */
    public  static void getLessonInfo(String id,HttpCallback callback)
    {
        // The lesson is picked by id, and the viewer is identified by the student and account ids
        // of the current session user.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("studentid", UserSession.getInstance().getUser().getStudentId());
        jsonObject.put("accountid", UserSession.getInstance().getUser().getAccountId());
        jsonObject.put("id",id);
        doPost(KEY_LESSON_INFO, jsonObject, callback);

    }

    /**
     * 获取老师信息数据
     * @param id
     * @param callback
     */
    public static void getLessonTeacherInfo(String id, HttpCallback callback)
    {
        // Only the courseware id is sent; this request carries no session ids.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("coursewareid", id);
        doPost(KEY_LESSON_TEACHER_INFO, jsonObject, callback);

    }

    /**
     * 加入强制学习
     * @param studentId
     * @param accountId
     * @param callback
     */
    public  static void   addWithStudy(String studentId, String accountId, HttpCallback<InsertStudyGet> callback)
    {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("coursewareid", accountId);
        jsonObject.put("studentid", studentId);
        // The account id is taken from the session, not from the arguments.
        jsonObject.put("accountid", UserSession.getInstance().getUser().getAccountId());
        doPost(KEY_ADD_WITH_STUDY, jsonObject, callback);
    }

    /**
     * 获取已学习课程
     * @param pagesize
     * @param pageindex
     */
    public static void getAllLearned(int pagesize, int pageindex, HttpCallback callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageindex", pagesize);
        jsonObject.put("pagesize", pageindex);
        jsonObject.put("studentid", UserSession.getInstance().getUser().getStudentId());
        doPost(KEY_GET_ALL_LEARNED, jsonObject, callback);

    }

    /**
     * 获取播放记录
     * @param   fileType
     * @param   callback
     */
    public static void getTabPlayList(CourseInfo fileType, HttpCallback callback) {

        // The file type decides whether the resolved id is sent as a class id or as a courseware
        // id.
        String type=fileType.getFileType();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("enableplaylist", true);
        jsonObject.put("accountid", UserSession.getInstance().getUser().getAccountId());
        jsonObject.put("studentid", UserSession.getInstance().getUser().getStudentId());
        String id;
        // getId() takes priority, and getCoursewareid() is used only when getId() is blank.
        if(StringUtils.isBlank(fileType.getId()))
        {
            id=fileType.getCoursewareid();
        }
        else
        {
            id=fileType.getId();
        }
        // "1".equals(type) is null-safe, so a null file type falls into the courseware branch. For
        // example, type "1", blank id and coursewareid "c9" give classid "c9" and coursewareid "".
        if("1".equals(type))
        {
            jsonObject.put("classid", id);
            jsonObject.put("coursewareid", "");

        }
        else
        {
            jsonObject.put("classid", "");
            jsonObject.put("coursewareid", id);
        }
        doPost(KEY_GET_PLAY_LIST, jsonObject, callback);
    }


    public static void       addCollection       (List<AddDeleteColl> list, int type, HttpCallback callback  )
    {
        // Each entry becomes one object with its own courseware and student ids plus the session
        // account id. An empty list produces an empty "courseCollection".
        List<JSONObject> l = new ArrayList<>();
        JSONObject json;
        for (int i = 0; i < list.size(); i++) {
            json = new JSONObject();
            json.put("coursewareid", list.get(i).getCoursewareid());
            json.put("studentid", list.get(i).getStudentid());
            json.put("accountid", UserSession.getInstance().getUser().getAccountId());
            l.add(json);
        }
        JSONObject object = new JSONObject();
        // toArray() yields an Object[] of the built JSONObjects in the same order as the input
        // list.
        object.put("courseCollection", l.toArray());
        object.toString();
        String key;
        // Only type 0 adds favourites; any other value, for example 1 or -1, sends the delete
        // request.
        if (type == 0) {
            key = KEY_ADD_COLLECTION;
        } else {
            key = KEY_DELETE_COLLECTION;
        }

        doPost(key, object, callback);
    }

    public static void postEvaluate(String coursewareid, List<Evaluate> list, HttpCallback<com.torronex.http.entity.special.ResultBean1> callback)
    {
        // The class course and class fields are always sent empty. The student and account ids
        // come from the session.
        JSONObject object=new JSONObject();
        object.put("coursewareid", coursewareid);
        object.put("studentid", UserSession.getInstance().getUser().getStudentId());
        object.put("accountid", UserSession.getInstance().getUser().getAccountId());
        object.put("classcourseid", "");
        object.put("classid", "");
        JSONArray jsonArray=new JSONArray();
        JSONObject jsonObject;
        // Each Evaluate becomes one "scoreList" entry, in list order, carrying its item, rate,
        // max, read-only flag and percent.
        for(Evaluate evaluate:list)
        {
            jsonObject=new JSONObject();
            jsonObject.put("itemid",evaluate.getItemid());
            jsonObject.put("itemname",evaluate.getItemname());
            jsonObject.put("rate",evaluate.getRate());
            jsonObject.put("max",evaluate.getMax());
            jsonObject.put("isReadonly",evaluate.isReadonly());
            jsonObject.put("overStar",null);
            jsonObject.put("percent",evaluate.getPercent());
            jsonArray.add(jsonObject);
        }
        object.put("scoreList",jsonArray);
        doPost("submitAppraise",object,callback);
    }

    public static void getClassLesson(String classid, String category,int  pageindex, int pagesize, HttpCallback<ClassLessonGET> callback)
    {

        // Unlike the other list calls, this one uses the camel-case keys "pageIndex" and
        // "pageSize". Category display is turned off, and "onecate", "twocate" and "keyword1" are
        // sent as empty strings.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("classid", classid);
        jsonObject.put("category", category);
        jsonObject.put("showCategory", false);
        jsonObject.put("pageIndex", pageindex);
        jsonObject.put("pageSize", pagesize);
        jsonObject.put("onecate", "");
        jsonObject.put("twocate", "");
        jsonObject.put("keyword1", "");
        jsonObject.put("studentid", UserSession.getInstance().getUser().getStudentId());
        jsonObject.put("accountid", UserSession.getInstance().getUser().getAccountId());
        doPost("getclasscourselist", jsonObject, callback);
    }

}
