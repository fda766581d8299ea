/*
 * Request builders for account access: login, SMS code requests, activation, registration and its
 * pre-check, session id retrieval, and password and phone changes. Each method packs its arguments
 * into a new JSONObject and calls the inherited doPost. Only login uses the overload that also
 * takes a path, PATH_LOGIN; the others pass a bare action name. Only changePass and changePhone
 * read the session's user, so the other methods can run before any user is stored.
 */
package com.torronex.http.project;

import com.alibaba.fastjson.JSONObject;
import com.torronex.UserSession;
import com.torronex.http.api.service.HttpBaseServiceManager;
import com.torronex.http.api.service.HttpCallback;
import com.torronex.http.entity.login.ActivationBean;
import com.torronex.http.entity.login.LoginBean;
import com.torronex.http.entity.login.SessionGET;
import com.torronex.http.entity.login.VerifyBean;
import com.torronex.http.entity.special.ResultBean1;
import com.torronex.http.entity.special.ResultBean2;
import com.torronex.http.entity.special.ResultBean3;

public class HttpServiceLogin extends HttpBaseServiceManager {
    /**
     * Used only by login, as the first argument of the four-argument doPost.
     */
    private static final String PATH_LOGIN = "api/commonhandle";

    /**
     * KEY_VERFY and KEY_ACTIVE go through the three-argument doPost like plain action names; only
     * KEY_LOGIN is paired with PATH_LOGIN.
     */
    private static final String KEY_LOGIN = "login";
    private static final String KEY_VERFY = "sendSMSCode";
    private static final String KEY_ACTIVE = "Active";

    public static void login(String account, String password, HttpCallback<LoginBean> callback) {
        JSONObject params = new JSONObject();
        params.put("clienttype", "app");
        params.put("logname", account);
        // The password argument is sent as given under hashpwd; this method does not transform it.
        params.put("hashpwd", password);
        // code and the client info fields are always sent empty, so only clienttype, logname and
        // hashpwd carry values.
        params.put("code", "");
        params.put("browser", "");
        params.put("sys", "");
        params.put("useragent", "");
        params.put("version", "");
        doPost(HttpServiceLogin.PATH_LOGIN, HttpServiceLogin.KEY_LOGIN, params, callback);
    }

    public static void getVerification(String phone, String keyname, HttpCallback<VerifyBean> callback) {
        JSONObject params = new JSONObject();
        params.put("phone", phone);
        params.put("platformcode", "html");
        // keyname is forwarded unchanged alongside a fixed platformcode, so the same method serves
        // any key name the caller picks.
        params.put("keyname", keyname);
        doPost(HttpServiceLogin.KEY_VERFY, params, callback);
    }

    public static void activeAccount(String account, String password, String name, String phone, String verification, HttpCallback<ActivationBean> callback) {
        JSONObject params = new JSONObject();
        JSONObject login = new JSONObject();
        login.put("logname", account);
        login.put("password", password);
        JSONObject active = new JSONObject();
        active.put("name", name);
        active.put("inputyzmcode", "");
        active.put("inputsmscode", verification);
        active.put("cellphone", phone);
        // The body nests two objects: loginObj holds logname and password, and activeObj holds
        // name, SMS code and phone, with inputyzmcode always empty.
        params.put("loginObj", login);
        params.put("activeObj", active);
        doPost(HttpServiceLogin.KEY_ACTIVE, params, callback);
    }

    public static void putRegister(String name, String phone, String card, String account, String password, String verification, HttpCallback<VerifyBean> callback) {
        JSONObject params = new JSONObject();
        params.put("name", name);
        params.put("cellphone", phone);
        params.put("idcard", card);
        params.put("logname", account);
        params.put("hashpwd", password);
        params.put("smscode", verification);
        // The response is typed as VerifyBean, the same type getVerification uses.
        doPost("register", params, callback);
    }

    public static void getSession(HttpCallback<SessionGET> callback) {
        JSONObject params = new JSONObject();

        // Sends an empty object, because this action takes no fields.
        doPost("GetSessionId", params, callback);
    }

    public static void checkRegisterInfo(String name, String cellPhone, String card, HttpCallback<ResultBean1> callback) {
        JSONObject params = new JSONObject();
        params.put("name", name);
        params.put("cellphone", cellPhone);
        params.put("idcard", card);
        doPost("registercheck", params, callback);
    }

    public static void changePass(String before, String passWord, HttpCallback<ResultBean2> callback) {
        JSONObject params = new JSONObject();
        params.put("accountid", UserSession.getInstance().getUser().getAccountId());
        params.put("sourcepassword", before);
        params.put("password", passWord);
        // The new password fills both password and confirmpassword, so the two values always
        // agree.
        params.put("confirmpassword", passWord);
        doPost("changepassword", params, callback);
    }

    public static void changePhone(String smsCode, String phone, HttpCallback<ResultBean3> callback) {
        JSONObject params = new JSONObject();
        // inputcode is always empty and keyname is fixed. Only smsCode and phone come from the
        // caller, and the ids come from the session.
        params.put("inputcode", "");
        params.put("accountid", UserSession.getInstance().getUser().getAccountId());
        params.put("studentid", UserSession.getInstance().getUser().getStudentId());
        params.put("smscode", smsCode);
        params.put("cellphone", phone);
        params.put("keyname", "changephonesmscode");
        doPost("changecellphone", params, callback);
    }
}
