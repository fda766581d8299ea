/*
 * Runs the login flow. It checks for a session, logs in again with stored credentials, and routes
 * the user to the home, login or activation screen based on the server reply. dealLogin decides
 * whether to call login. login calls the HTTP service and does one of two things with the reply.
 * With a LoginCallback, it hands the reply to the caller. Without one, it shows a loading dialog
 * and passes the reply to dealWithLogin. One static AlertHelper is shared by showLoading and
 * dismissLoading. logout clears the session and other open activities before opening login.
 */
package com.torronex.pudong.compound.utils;

import android.app.Activity;

import com.torronex.UserSession;
import com.torronex.common.utils.util.StringUtils;
import com.torronex.common.utils.util.ToastMng;
import com.torronex.common_ui.utils.AlertHelper;
import com.torronex.db.user.Login;
import com.torronex.http.api.service.HttpCallback;
import com.torronex.http.entity.login.LoginBean;
import com.torronex.http.project.HttpServiceLogin;
import com.torronex.pudong.compound.config.Navigator;
import com.torronex.pudong.compound.ui.activity.login.AtyRegister;
import com.torronex.pudong.compound.ui.activity.splash.AtyInitiate;

public class LoginUtil {
    /**
     * The single loading dialog shared by all callers.
     */
    private static AlertHelper alertHelper;

    public static boolean isLogin(){
        // Logged in means the session holds a user whose session id is not blank.
        return UserSession.getInstance().getUser() != null ? !StringUtils.isBlank(UserSession.getInstance().getUser().getSessionId()) : false;
    }

    public static  void dealLogin(Activity activity , LoginCallback callback){
        if (isLogin()){
            Login login = UserSession.getInstance().getLogin();
            // If there is a session but no stored account, a callback receives code 0 with null
            // data. Without a callback, the activity finishes and the login screen opens.
            if (login != null && !StringUtils.isBlank(login.getAccount())){
                login(activity , login.getAccount() , login.getPass() , callback);
            } else {
                if (callback != null){
                    callback.onResult(0  , null);
                    return;
                }
                activity.finish();
                Navigator.startAtyLogin(activity);
            }
        } else {
            // When not logged in, a callback receives -1. Otherwise dealWithLogin is called with
            // -1, which sends the user to login.
            if (callback != null){
                callback.onResult(-1  , null);
                return;
            }
            dealWithLogin(-1 , activity , null , null , null);
        }
    }

    public static void login(Activity activity , String account , String pwd , LoginCallback loginCallback){
        // The loading dialog appears only when no callback will take the result.
        if (loginCallback == null) {
            showLoading(activity, "正在登录...");
        }
        HttpServiceLogin.login(account, pwd, new HttpCallback<LoginBean>() {
            @Override
            public void success(LoginBean data) {
                // Replies that arrive after the activity is finishing or destroyed are dropped, so
                // no dialog or navigation touches a dead activity.
                if (activity.isDestroyed() || activity.isFinishing()){
                    return;
                }
                if (loginCallback == null) {
                    dismissLoading();
                }
                // A callback receives code 0 with the raw reply and does its own routing.
                if (loginCallback != null){
                    loginCallback.onResult(0 , data);
                    return;
                }
                dealWithLogin(0 , activity , account , pwd , data);
            }

            @Override
            public void fail(HttpError e) {
                if (activity.isDestroyed() || activity.isFinishing()){
                    return;
                }
                ToastMng.toastShow("链接失败");
                // On a request failure without a callback, dealWithLogin runs with null data and
                // takes its failure branch. A callback instead receives 0 with null data.
                if (loginCallback == null) {
                    dismissLoading();
                    dealWithLogin(0 , activity , null , null , null);
                } else {
                    loginCallback.onResult(0 , null);
                }
            }
        });
    }

    /**
     * Any code other than 0 finishes the activity and opens login. With code 0, success needs both
     * the outer code and the inner code to be 1. The user and the credentials are then stored and
     * the home screen opens. Index "-1" opens activation with the account and password. Index "2"
     * and all other indices only show the server message, then leave certain screens for login.
     */
    public static void dealWithLogin(int code , Activity activity , String account , String pwd , LoginBean data){
        if (code == 0) {
            if (data != null && data.getCode() == 1) {
                if (data.getData() != null && data.getData().getCode() == 1){
                    //将用户的信息加到用户UserSession中
                    UserSession.getInstance().updateUser(data.getData().getLoginUser());
                    //更新账号信息
                    Login login = new Login();
                    login.setAccount(account);
                    login.setPass(pwd);
                    login.setSessionId(data.getData().getLoginUser().getSessionId());
                    UserSession.getInstance().updateLogin(login);

                    // Screens are compared by simple class name. Result 10001 is set only on the
                    // register screen, and it is set before finish so the screen that started it
                    // receives the result.
                    if (activity.getClass().getSimpleName().equals(AtyRegister.class.getSimpleName())){
                        activity.setResult(10001);
                    }
                    //跳转到主页
                    activity.finish();
                    Navigator.startAtyHome(activity, false);
                    return;
                } else if(data.getData() != null){
                    // Index "2" moves on to login only from the start screen. On any other screen
                    // the user stays after the toast.
                    if ("2".equals(data.getData().getIndex())) {
                        ToastMng.toastShow(data.getData().getMessage());
                        if (activity.getClass().getSimpleName().equals(AtyInitiate.class.getSimpleName())) {
                            //跳转到登录
                            Navigator.startAtyLogin(activity);
                            activity.finish();
                        }
                    } else if("-1".equals(data.getData().getIndex())) {
                        ToastMng.toastShow(data.getData().getMessage());
                        //跳转到激活
                        Navigator.startAtyActivation(activity, account, pwd);
                        activity.finish();
                    } else {
                        ToastMng.toastShow(data.getData().getMessage());
                        // Other indices send the start and register screens to login. Any other
                        // screen stays.
                        if (activity.getClass().getSimpleName().equals(AtyInitiate.class.getSimpleName()) ||
                                activity.getClass().getSimpleName().equals(AtyRegister.class.getSimpleName())) {
                            //跳转到登录
                            Navigator.startAtyLogin(activity);
                            activity.finish();
                        }
                    }
                } else {
                    // A reply with no inner data is handled like a failed connection.
                    ToastMng.toastShow("链接失败");
                    if (activity.getClass().getSimpleName().equals(AtyInitiate.class.getSimpleName())) {
                        //跳转到登录
                        Navigator.startAtyLogin(activity);
                        activity.finish();
                    }
                }
            } else {
                // A null reply, or an outer code other than 1, shows the failure toast. Only the
                // start screen then moves on to login.
                ToastMng.toastShow("链接失败");
                if (activity.getClass().getSimpleName().equals(AtyInitiate.class.getSimpleName())){
                    //跳转到登录
                    Navigator.startAtyLogin(activity);
                    activity.finish();
                }
            }
        } else {
            //跳转到登录
            activity.finish();
            Navigator.startAtyLogin(activity);
        }
    }

    public static void showLoading(Activity activity , String msg){
        // A finishing or destroyed activity cannot host a dialog, so nothing is shown.
        if (activity.isDestroyed() || activity.isFinishing()){
            return;
        }
        // Any dialog still showing is dismissed before the shared reference is replaced, so the
        // old dialog does not stay on screen.
        if (alertHelper != null && alertHelper.isShowing()) alertHelper.dissmiss();
        alertHelper = new AlertHelper(activity);
        alertHelper.showLoading(msg);
    }

    public static void dismissLoading(){
        if (alertHelper != null){
            alertHelper.dissmiss();
        }
    }

    /**
     * 注销
     */
    public static void logout(Activity activity){
        // The session is cleared first. clearOtherActivity then finishes tracked activities of
        // other classes, and this activity finishes after the login screen is started.
        UserSession.getInstance().clearSession();
        ActivityManagerUtils.getInstance().clearOtherActivity();
        Navigator.startAtyLogin(activity);
        activity.finish();
    }

    public static interface LoginCallback{
        /**
         * ok is 0 after a request or a missing stored account, and data may be null in that case.
         * ok is -1 when no session exists.
         */
        void onResult(int ok, LoginBean data);
    }

}
