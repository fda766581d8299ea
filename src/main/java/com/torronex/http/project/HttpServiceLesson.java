/*
 * Request builders for lessons: listings, tests, learning-sense entries, question comments,
 * attention and praise, study records, favourites and keyword search. Each method assembles a
 * fresh JSONObject and passes it with an action name to the inherited doPost. Most methods also
 * add account, student, class or platform ids taken from the session's current user. getSearchHot
 * and savekeyword return the Disposable that doPost gives back, so callers can dispose of those
 * two requests; all the other methods discard it. commitTest is the only method that builds nested
 * data, turning a list of TestBean into a JSON array.
 */
package com.torronex.http.project;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torronex.UserSession;
import com.torronex.http.api.service.HttpBaseServiceManager;
import com.torronex.http.api.service.HttpCallback;
import com.torronex.http.entity.FeelingGET;
import com.torronex.http.entity.SearchGET;
import com.torronex.http.entity.TestBean;
import com.torronex.http.entity.TestGET;
import com.torronex.http.entity.course.CheckPlayGET;
import com.torronex.http.entity.course.LessonGET;
import com.torronex.http.entity.course.LessonGET2;
import com.torronex.http.entity.course.LessonGET3;
import com.torronex.http.entity.course.SearchLessonGET;
import com.torronex.http.entity.course.SelectLessonGET;
import com.torronex.http.entity.lesson.CommentGET;
import com.torronex.http.entity.special.ResultBean;
import com.torronex.http.entity.special.ResultBean1;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class HttpServiceLesson extends HttpBaseServiceManager {

    public static void getHomeNewLesson(HttpCallback<LessonGET> callback) {
        JSONObject params = new JSONObject();
        // Only the session's platform id is sent, so the result depends on which platform the
        // current user belongs to.
        params.put("platformid", UserSession.getInstance().getUser().getPlatformid());
        doPost("getAppNewCourseware", params, callback);
    }

    /**
     * Unlike getKcData, the ids here come from the session and the action is always the session
     * variant, even when the student id is empty. All paging and filter values are taken as
     * strings.
     */
    public static void getLesson(String sort, String search, String classIfy, String subject, String page, String pageSize, HttpCallback<SelectLessonGET> callback) {
        JSONObject params = new JSONObject();
        params.put("searchType", sort);
        params.put("pageIndex", page);
        params.put("pageSize", pageSize);
        params.put("condation", search);
        params.put("onecate", classIfy);
        params.put("twocate", subject);
        params.put("courseType", "0");
        params.put("studentid", UserSession.getInstance().getUser().getStudentId());
        params.put("accountid", UserSession.getInstance().getUser().getAccountId());
        params.put("platformid", UserSession.getInstance().getUser().getPlatformid());
        doPost("getcoursewarelistforwcate", params, callback);
    }

    public static void getLessonFeeling(String id, int page, int pageSize, HttpCallback<FeelingGET> callback) {
        JSONObject params = new JSONObject();
        // id is the courseware id; page and pageSize are sent unchanged.
        params.put("coursewareid", id);
        params.put("pageindex", page);
        params.put("pagesize", pageSize);
        doPost("getAppAllLearningsense", params, callback);
    }

    public static void getFeelingDetails(String id, HttpCallback<FeelingGET> callback) {
        JSONObject params = new JSONObject();
        // A single entry is looked up by its id alone.
        params.put("id", id);
        doPost("usercenter-studentssay_detail", params, callback);
    }

    public static void getTestContent(String id, HttpCallback<TestGET> callback) {
        JSONObject params = new JSONObject();
        params.put("coursewareid", id);
        // The account and student ids from the session accompany the courseware id, so the tests
        // returned are tied to the current user.
        params.put("accountid", UserSession.getInstance().getUser().getAccountId());
        params.put("studentid", UserSession.getInstance().getUser().getStudentId());
        doPost("getExaminations", params, callback);
    }

    public static void commitTest(String id, List<TestBean> testList, HttpCallback<ResultBean1> callback) {
        JSONObject params = new JSONObject();
        params.put("studentid", UserSession.getInstance().getUser().getStudentId());
        params.put("coursewareid", id);
        // Each TestBean becomes one object holding examid, answerid and examcategory, added in
        // list order. An empty list sends an empty examdata array, and a null list throws
        // NullPointerException at the loop.
        JSONArray data = new JSONArray();
        for (TestBean testBean : testList) {
            JSONObject bean = new JSONObject();
            bean.put("examid", testBean.getExamid());
            bean.put("answerid", testBean.getAnswerid());
            bean.put("examcategory", testBean.getExamcategory());
            data.add(bean);
        }
        // The array is attached only after the loop, so examdata carries every converted bean.
        params.put("examdata", data);
        doPost("submitcourseexam", params, callback);
    }

    /**
     * type is sent as searchType. The sort and order types are fixed at 1 and the page size at 10.
     */
    public static void getComments(String id, int type, int page, HttpCallback<CommentGET> callback) {
        JSONObject params = new JSONObject();
        params.put("accountid", UserSession.getInstance().getUser().getAccountId());
        params.put("coursewareid", id);
        params.put("pageindex", page);
        params.put("pagesize", 10);
        params.put("sortType", 1);
        params.put("orderType", 1);
        params.put("searchType", type);
        doPost("searchquestions", params, callback);
    }

    /**
     * This method and the next two differ only in their action name. Each sends the session
     * account id, the caller's page, a page size of 10 and an empty searchText.
     */
    public static void getMyComments(int page, HttpCallback<CommentGET> callback) {
        JSONObject params = new JSONObject();
        params.put("accountid", UserSession.getInstance().getUser().getAccountId());
        params.put("pageindex", page);
        params.put("pagesize", 10);
        params.put("searchText", "");
        doPost("searchmyquestions", params, callback);
    }

    public static void getMyCommentsAnswer(int page, HttpCallback<CommentGET> callback) {
        JSONObject params = new JSONObject();
        params.put("accountid", UserSession.getInstance().getUser().getAccountId());
        params.put("pageindex", page);
        params.put("pagesize", 10);
        params.put("searchText", "");
        doPost("searchmyreplyquestions", params, callback);
    }

    public static void getMyCommentsFocus(int page, HttpCallback<CommentGET> callback) {
        JSONObject params = new JSONObject();
        params.put("accountid", UserSession.getInstance().getUser().getAccountId());
        params.put("pageindex", page);
        params.put("pagesize", 10);
        params.put("searchText", "");
        doPost("searchmyattentionquestions", params, callback);
    }

    /**
     * id and fid come from the caller and are sent as given. videostamp is always 0, usertype is
     * always "1", and the dimension, event and log labels are constants. The class, student and
     * account ids come from the session.
     */
    public static void commitComment(String coursewareid, String id, String fid, String content, HttpCallback<ResultBean1> callback) {
        JSONObject params = new JSONObject();
        params.put("id", id);
        params.put("fid", fid);
        params.put("coursewareid", coursewareid);
        params.put("content", content);
        params.put("videostamp", 0);
        params.put("usertype", "1");
        params.put("dimension", "参与度");
        params.put("eventname", "回答1个问题");
        params.put("logcontent", "回答问题");
        params.put("classid", UserSession.getInstance().getUser().getClassId());
        params.put("studentid", UserSession.getInstance().getUser().getStudentId());
        params.put("accountid", UserSession.getInstance().getUser().getAccountId());
        doPost("insert_sy_class_faq", params, callback);
    }

    /**
     * Sends the same ids as commentPraise, but without usertype, eventtype or the fixed group and
     * tag, under the commonattention action.
     */
    public static void commentLike(String eventid, String passive_classid, String passive_accountid, String passive_student, HttpCallback<ResultBean1> callback) {
        JSONObject params = new JSONObject();
        params.put("eventid", eventid);
        params.put("accountid", UserSession.getInstance().getUser().getAccountId());
        params.put("passive_classid", passive_classid);
        params.put("passive_accountid", passive_accountid);
        params.put("passive_student", passive_student);
        doPost("commonattention", params, callback);
    }

    public static void commentPraise(String eventid, String passive_classid, String passive_accountid, String passive_student, String status, String type, HttpCallback<ResultBean1> callback) {
        JSONObject params = new JSONObject();
        params.put("eventid", eventid);  //id
        params.put("accountid", UserSession.getInstance().getUser().getAccountId());//当前用户id
        params.put("passive_classid", passive_classid);//该对象对象的classid
        params.put("passive_accountid", passive_accountid);//该对象对象的accoutid
        params.put("passive_student", passive_student);//该对象对象的student id
        // status goes out as usertype and type as eventtype, both unchanged.
        params.put("usertype", status);
        params.put("eventtype", type);
        params.put("group", "20032");//写死
        params.put("tag", "操作-问题点赞");//写死
        doPost("commonpraise", params, callback);
    }

    /**
     * key is sent as state, and star and over as begindate and enddate. This is the same filter
     * shape getSpecialFiles uses for class records.
     */
    public static void getLessonRecord(int page, String key, String star, String over, HttpCallback<LessonGET2> callback) {
        JSONObject params = new JSONObject();
        params.put("accountid", UserSession.getInstance().getUser().getAccountId());
        params.put("pageindex", page);
        params.put("pagesize", 10);
        params.put("state", key);
        params.put("begindate", star);
        params.put("enddate", over);
        doPost("getcoursewarestudyrecordlist", params, callback);
    }

    /**
     * Only the session account id and the courseware id are sent to checkplay, and the answer
     * arrives as CheckPlayGET.
     */
    public static void checkPlay(String coursewareid, HttpCallback<CheckPlayGET> callback) {
        JSONObject params = new JSONObject();
        params.put("accountid", UserSession.getInstance().getUser().getAccountId());
        params.put("coursewareid", coursewareid);
        doPost("checkplay", params, callback);
    }

    /**
     * Sends the account and student ids from the session with a fixed page size of 10.
     */
    public static void getCollectLesson(int page, HttpCallback<LessonGET3> callback) {
        JSONObject params = new JSONObject();
        params.put("accountid", UserSession.getInstance().getUser().getAccountId());
        params.put("studentid", UserSession.getInstance().getUser().getStudentId());
        params.put("pageindex", page);
        params.put("pagesize", 10);
        doPost("getmycollection", params, callback);
    }

    /**
     * No parameters are needed, and the returned Disposable is doPost's own return value.
     */
    public static Disposable getSearchHot(HttpCallback<SearchGET> callback) {
        JSONObject params = new JSONObject();
        return doPost("getSearchKeywordsHotsUseWeicatApp", params, callback);
    }

    /**
     * The keyword is sent under hotkeywords. Returning the Disposable lets the caller dispose of
     * the request.
     */
    public static Disposable savekeyword(String keyword, HttpCallback<ResultBean> callback) {
        JSONObject params = new JSONObject();
        params.put("hotkeywords", keyword);
        return doPost("searchkeywordsaveforapp", params, callback);
    }

    /**
     * Follows the same paging and id pattern as getClassSearch, with the keyword as title, but
     * uses the courseware search action.
     */
    public static void getSearchLesson(String keyword, int page, HttpCallback<SearchLessonGET> callback) {
        JSONObject params = new JSONObject();
        params.put("accountid", UserSession.getInstance().getUser().getAccountId());
        params.put("studentid", UserSession.getInstance().getUser().getStudentId());
        params.put("pageindex", page);
        params.put("pagesize", 10);
        params.put("title", keyword);
        doPost("searchcoursewarebykeywords", params, callback);
    }

}
