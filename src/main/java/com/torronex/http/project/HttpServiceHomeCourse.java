/*
 * Builds course and class-list requests. Each method packs its arguments into a new JSONObject and
 * passes it with an action name to the inherited doPost. Three thin wrappers funnel into
 * getKcData: they turn int sort and paging values into strings and blank out the filters they
 * don't use. getKcData, getSiJuJi and getOnlineData choose between two action names depending on
 * whether the session user's student id is empty, so one call serves sessions with and without a
 * student id. Nothing is cached, and each call reads the session afresh.
 */
package com.torronex.http.project;

import com.alibaba.fastjson.JSONObject;
import com.torronex.UserSession;
import com.torronex.common.utils.util.StringUtils;
import com.torronex.http.api.service.HttpBaseServiceManager;
import com.torronex.http.api.service.HttpCallback;
import com.torronex.http.entity.DataGet;
import com.torronex.http.entity.course.myKC.MyKcGet;
import com.torronex.http.entity.course.myKS.MyKsGet;
import com.torronex.http.entity.course.normalCourse.NormalCourseDeleteGet;
import com.torronex.http.entity.course.normalCourse.NormalCourseGet;
import com.torronex.http.entity.course.xuankeKC.CourseXuanKCGet;
import com.torronex.http.entity.course.xuankeZT.CourseXuanZTGet;

public class HttpServiceHomeCourse extends HttpBaseServiceManager {

    /**
     * Both ids come from the session's current user, and no paging is sent.
     */
    public static void getMainXueKe(HttpCallback<DataGet> callback) {
        JSONObject params = new JSONObject();
        params.put("studentid", UserSession.getInstance().getUser().getStudentId());
        params.put("accountid", UserSession.getInstance().getUser().getAccountId());
        doPost("getMyClassAndCourseware", params, callback);
    }

    /**
     * Example: sort 2, pageNumber 1 and pageSize 20 become "2", "1" and "20" through string
     * concatenation, while search and both catalog filters are passed as empty strings.
     */
    public static void getXuanKeKC(int sort, int pageNumber, int pageSize, String accountId, HttpCallback<CourseXuanKCGet> callback) {
        getKcData(sort + "", "", "", "", pageNumber + "", pageSize + "", accountId, callback);
    }

    public static void getSearchKcData(int sort, String search, int pageNumber, int pageSize, String accountId, HttpCallback<CourseXuanKCGet> callback) {
        // Same as getXuanKeKC except that the search text is kept; both catalog filters stay
        // empty.
        getKcData(sort + "", search, "", "", pageNumber + "", pageSize + "", accountId, callback);
    }

    public static void getCatalogKcData(String catalog, String catalog2, int pageNumber, int pageSize, String accountId, HttpCallback<CourseXuanKCGet> callback) {
        // Sort is fixed to "1" here, so only the two catalog levels and the paging vary.
        getKcData("1", "", catalog, catalog2, pageNumber + "", pageSize + "", accountId, callback);
    }

    /**
     * Every value arrives as a string, so callers may pass values already formatted; the wrappers
     * above do the int-to-string conversion.
     */
    public static void getKcData(String sort, String search, String catalog, String catalog2, String pageNumber, String pageSize, String accountId, HttpCallback<CourseXuanKCGet> callback) {
        JSONObject params = new JSONObject();
        params.put("searchType", sort);
        params.put("pageIndex", pageNumber);
        params.put("pageSize", pageSize);
        // The accountId argument is the value the server receives under studentid.
        params.put("studentid", accountId);
        params.put("condation", search);
        params.put("onecate", catalog);
        params.put("twocate", catalog2);
        // courseType is always "0" for this request.
        params.put("courseType", "0");
        // The choice reads the session's student id, not the accountId argument, so a
        // caller-supplied id does not change which action is used.
        if (StringUtils.isEmpty(UserSession.getInstance().getUser().getStudentId())) {
            doPost("getcoursewarelistforwcateNoSession", params, callback);
        } else {
            doPost("getcoursewarelistforwcate", params, callback);
        }

    }

    public static void getXuanKeZT(int ifM, int page, int pageSize, String userId, HttpCallback<CourseXuanZTGet> callback) {
        JSONObject params = new JSONObject();
        params.put("userid", userId);
        // Both keyword filters are always sent empty, and ifM is forwarded unchanged as
        // ifmustclass.
        params.put("keywords1", "");
        params.put("keywords2", "");
        params.put("ifmustclass", ifM);
        params.put("pageindex", page);
        params.put("pagesize", pageSize);
        doPost("getMustOrChoiceClassDataListForWCate", params, callback);
    }

    /**
     * Same request shape as getXuanKeZT but without ifmustclass, and under a different action.
     */
    public static void getMyZT(int page, int pageSize, String userId, HttpCallback<CourseXuanZTGet> callback) {
        JSONObject params = new JSONObject();
        params.put("userid", userId);
        params.put("keywords1", "");
        params.put("keywords2", "");
        params.put("pageindex", page);
        params.put("pagesize", pageSize);
        doPost("getMyClassListUseWeicatApp", params, callback);
    }

    /**
     * isFinish is forwarded as a string under isfinished, and userId goes under studentid.
     */
    public static void getMyKC(String isFinish, int page, int pageSize, String userId, HttpCallback<MyKcGet> callback) {
        JSONObject params = new JSONObject();
        params.put("studentid", userId);
        params.put("isfinished", isFinish);
        params.put("pageindex", page);
        params.put("pagesize", pageSize);
        doPost("getMyWaitCourseware", params, callback);
    }

    public static void getMySC(int page, int pageSize, String userId, HttpCallback<NormalCourseGet> callback) {
        JSONObject params = new JSONObject();
        params.put("studentid", userId);
        params.put("pageindex", page);
        params.put("pagesize", pageSize);
        doPost("getMyCollectionClassListUseWeicatApp", params, callback);
    }

    /**
     * Only the user id is sent; this request has no paging.
     */
    public static void getMyKS(String userId, HttpCallback<MyKsGet> callback) {
        JSONObject params = new JSONObject();
        params.put("userid", userId);
        doPost("getIfFinishClassInfoUseWeicatApp", params, callback);
    }

    /**
     * studentid comes from the argument while accountid comes from the session, so the two ids
     * come from different sources.
     */
    public static void deleteXueKeKC(String studentid, String coursewareid, HttpCallback<NormalCourseDeleteGet> callback) {
        JSONObject params = new JSONObject();
        params.put("studentid", studentid);
        params.put("coursewareid", coursewareid);
        params.put("accountid", UserSession.getInstance().getUser().getAccountId());
        doPost("deleteToBeStudiedUseWeicatApp", params, callback);
    }

    public static void getSiJuJi(int pageIndex, int pageSize, HttpCallback<CourseXuanZTGet> callback) {
        JSONObject params = new JSONObject();
        // userid is filled from the session's student id. When that id is empty, the empty value
        // is still sent, together with the NoSession action.
        params.put("userid", UserSession.getInstance().getUser().getStudentId());
        params.put("pageindex", pageIndex);
        params.put("pagesize", pageSize);
        if (StringUtils.isEmpty(UserSession.getInstance().getUser().getStudentId())) {
            doPost("GetPlanInClassListNoSessionForAppIndex", params, callback);
        } else {
            doPost("GetPlanInClassListForAppIndex", params, callback);
        }

    }

    /**
     * The callback is raw-typed, so this signature does not fix the response type.
     */
    public static void getOnlineData(int pageIndex, int pageSize, HttpCallback callback) {
        JSONObject params = new JSONObject();
        params.put("userid", UserSession.getInstance().getUser().getStudentId());
        params.put("pageindex", pageIndex);
        params.put("pagesize", pageSize);
        // Uses the same empty-student-id switch as getSiJuJi, choosing between the NoSession
        // action and the session action.
        if (StringUtils.isEmpty(UserSession.getInstance().getUser().getStudentId())) {
            doPost("GetisonlineandofflineClassListNoSession", params, callback);
        } else {
            doPost("getIsOnLineAndOfflineClassList", params, callback);
        }

    }
}
