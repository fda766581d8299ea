/*
 * Static launchers that each build an Intent for one screen, attach the extras that screen reads,
 * and start it. Screens whose result matters are started for a result with request code 10000, or
 * 10002 for the comment screen. They are started from the given Fragment when one is passed, so
 * the result reaches that fragment, and otherwise from the Activity. Web pages open through
 * startWebActivity with URLs built from the kernel's base URL. startPlayByCheck runs a server
 * permission check before the player opens and reports success through HasJump.
 */
package com.torronex.pudong.compound.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.torronex.UserSession;
import com.torronex.common.kernel.BiKernel;
import com.torronex.common.utils.util.StringUtils;
import com.torronex.common.utils.util.ToastMng;
import com.torronex.common_ui.utils.AlertHelper;
import com.torronex.http.api.service.HttpCallback;
import com.torronex.http.entity.course.CheckPlayGET;
import com.torronex.http.entity.course.CourseInfo;
import com.torronex.http.project.HttpServiceLesson;
import com.torronex.pudong.compound.polyv.PolyvPlayDetailAtivity;
import com.torronex.pudong.compound.ui.activity.AtyHomePagerNew;
import com.torronex.pudong.compound.ui.activity.AtySpecialDetails;
import com.torronex.pudong.compound.ui.activity.AtyTestAnswer;
import com.torronex.pudong.compound.ui.activity.AtyWebBrowser;
import com.torronex.pudong.compound.ui.activity.AtyX5WebView;
import com.torronex.pudong.compound.ui.activity.homeMenu.AtyHomeMoreBXZT;
import com.torronex.pudong.compound.ui.activity.lesson.AtyCommentCommit;
import com.torronex.pudong.compound.ui.activity.lesson.AtyFeelingDetails;
import com.torronex.pudong.compound.ui.activity.lesson.AtyLessonList;
import com.torronex.pudong.compound.ui.activity.live.AtyLiveList;
import com.torronex.pudong.compound.ui.activity.login.AtyActivation;
import com.torronex.pudong.compound.ui.activity.login.AtyChangePhone;
import com.torronex.pudong.compound.ui.activity.login.AtyLogin;
import com.torronex.pudong.compound.ui.activity.login.AtyRegister;
import com.torronex.pudong.compound.ui.activity.myselft.AtyCertificate;
import com.torronex.pudong.compound.ui.activity.myselft.AtyChangePass;
import com.torronex.pudong.compound.ui.activity.myselft.AtyMyArticle;
import com.torronex.pudong.compound.ui.activity.myselft.AtyMyComments;
import com.torronex.pudong.compound.ui.activity.myselft.AtyMyKC;
import com.torronex.pudong.compound.ui.activity.myselft.AtyMyKS;
import com.torronex.pudong.compound.ui.activity.myselft.AtyMySC;
import com.torronex.pudong.compound.ui.activity.myselft.AtyPerfectPersonInfo;
import com.torronex.pudong.compound.ui.activity.myselft.AtyPersonalInfo;
import com.torronex.pudong.compound.ui.activity.myselft.AtyStudyFile;
import com.torronex.pudong.compound.ui.activity.myselft.AtyStudyRecord;
import com.torronex.pudong.compound.ui.activity.myselft.AtyTrainingReport;
import com.torronex.pudong.compound.ui.activity.nClass.AtyClassDetails;
import com.torronex.pudong.compound.ui.activity.nClass.AtyClassList;
import com.torronex.pudong.compound.ui.activity.other.AtyCertificateDetails;
import com.torronex.pudong.compound.ui.activity.search.AtySearch;
import com.torronex.pudong.compound.ui.activity.search.AtySearchPager;
import com.torronex.pudong.compound.ui.activity.welcome.AtyWelcome;
import com.torronex.pudong.compound.utils.ContentUtils;

/**
 * des:Activity导航
 */

public class Navigator {

    /**
     * 登陆
     */
    public static void startAtyLogin(Activity activity) {
        activity.startActivity(new Intent(activity, AtyLogin.class));
    }

    /**
     * mainActivity
     */
    public static void startAtyHome(Activity activity, boolean visitor) {
        Intent intent = new Intent(activity, AtyHomePagerNew.class);
        // The home screen receives the visitor flag under the key isvisitor.
        intent.putExtra("isvisitor", visitor);

        activity.startActivity(intent);
    }


    public static void startPlayDetail(Activity activity, CourseInfo info) {
        Intent intent = new Intent(activity, PolyvPlayDetailAtivity.class);
        intent.putExtra("CourseInfo", info);
        // Started for a result with request code 10000, so the calling Activity's onActivityResult
        // receives the player's outcome.
        activity.startActivityForResult(intent, 10000);
    }


    public static void startPlayDetail(Activity activity, Fragment fragment, CourseInfo info) {
        Intent intent = new Intent(activity, PolyvPlayDetailAtivity.class);
        intent.putExtra("CourseInfo", info);
        // With a fragment, the fragment starts the screen so the result comes back to its own
        // onActivityResult; without one, the Activity receives it. The same choice recurs in the
        // other fragment-aware launchers below.
        if (fragment != null) {
            fragment.startActivityForResult(intent, 10000);
        } else {
            activity.startActivityForResult(intent, 10000);
        }
    }

    public static void startPlayDetailWithType(Activity activity, Fragment fragment, CourseInfo info, int type) {
        Intent intent = new Intent(activity, PolyvPlayDetailAtivity.class);
        intent.putExtra("CourseInfo", info);
        // Same as startPlayDetail, plus an int extra under type for the player.
        intent.putExtra("type", type);
        if (fragment != null) {
            fragment.startActivityForResult(intent, 10000);
        } else {
            activity.startActivityForResult(intent, 10000);
        }
    }



    public static void startNormalKC(Activity activity, Fragment fragment, String str, int searchType, String fisrtId, String twoId, String title) {
        Intent intent = new Intent(activity, AtySearchPager.class);
        // Opens the shared search pager in its kecheng mode. The search type and both catalog ids
        // narrow what it lists, and keyword carries the search text.
        intent.putExtra(AtySearchPager.TYPE, "kecheng");
        intent.putExtra("title", title);
        intent.putExtra("keyword", str);
        intent.putExtra("searchType", searchType);
        intent.putExtra("firstCatalogId", fisrtId);
        intent.putExtra("secondCatalogId", twoId);
        if (fragment != null) {
            fragment.startActivityForResult(intent, 10000);
        } else {
            activity.startActivityForResult(intent, 10000);
        }
    }





    /**
     * 直接进入专题详情页面
     */
    public static void startZTDetail(Activity activity, Fragment fragment, CourseInfo info) {
        Intent intent = new Intent(activity, AtySpecialDetails.class);
        // info must not be null here: its id goes under classid and the whole object under
        // CourseInfo.
        intent.putExtra("classid", info.getId());
        intent.putExtra("CourseInfo", info);
        if (fragment != null) {
            fragment.startActivityForResult(intent, 10000);
        } else {
            activity.startActivityForResult(intent, 10000);
        }


    }


    public static void startNormalZT(Activity activity, Fragment fragment, int searchType, String title) {
        Intent intent = new Intent(activity, AtySearchPager.class);
        // Same pager in its zhuanti mode; data_type gd_zt selects this list, where startMyZT
        // passes wd_zt.
        intent.putExtra(AtySearchPager.TYPE, "zhuanti");
        intent.putExtra("title", title);
        intent.putExtra("searchType", searchType);
        intent.putExtra("data_type", "gd_zt");
        if (fragment != null) {
            fragment.startActivityForResult(intent, 10000);
        } else {
            activity.startActivityForResult(intent, 10000);
        }
    }

    public static void startMyZT(Activity activity, String title) {
        Intent intent = new Intent(activity, AtySearchPager.class);
        intent.putExtra(AtySearchPager.TYPE, "zhuanti");
        intent.putExtra("title", title);
        intent.putExtra("data_type", "wd_zt");

        // Unlike startNormalZT, this is not started for a result and sends no searchType.
        activity.startActivity(intent);
    }


    public static void startMyKC(Activity activity) {
        activity.startActivity(new Intent(activity, AtyMyKC.class));
    }

    public static void startHomeMoreBXZT(Activity activity, String type, String title) {
        Intent intent = new Intent(activity, AtyHomeMoreBXZT.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    public static void startMySC(Activity activity) {
        activity.startActivity(new Intent(activity, AtyMySC.class));
    }

    public static void startSpecialDetails(Activity activity, int specialId, String type) {
        Intent intent = new Intent(activity, AtySpecialDetails.class);
        // The numeric id is sent as a String under classid, the same key and type that
        // startZTDetail uses.
        intent.putExtra("classid", String.valueOf(specialId));
        activity.startActivity(intent);
    }


    public static void startMyKS(Activity activity) {
        activity.startActivity(new Intent(activity, AtyMyKS.class));
    }

    public static void startWebActivity(Context context,
                                        String url,
                                        boolean isTitleShow,
                                        boolean isAutoExit,
                                        String title,
                                        int scaleSize) {
        // Opens a page in the X5 web view, passing autoBack and scaleSize through unchanged.
        // Callers in this class pass -1 as scaleSize, except the training report, which passes 50.
        Intent i_web = new Intent(context, AtyX5WebView.class);
        i_web.putExtra("showTitleBar", isTitleShow);
        i_web.putExtra("TITLE", title);
        i_web.putExtra("URL", url);
        i_web.putExtra("autoBack", isAutoExit);
        i_web.putExtra("scaleSize", scaleSize);
        context.startActivity(i_web);
    }

    public static void startNormalWebActivity(Context context,
                                              String url,
                                              boolean isTitleShow,
                                              String title) {
        // Lighter web launcher: it uses AtyWebBrowser and sends no autoBack or scaleSize extras.
        Intent i_web = new Intent(context, AtyWebBrowser.class);
        i_web.putExtra("showTitleBar", isTitleShow);
        i_web.putExtra("TITLE", title);
        i_web.putExtra("URL", url);
        context.startActivity(i_web);
    }

    // 考试详情
    public static void startTestDetail(Context context, String examid, String paperId) {
        // The exam URL is the kernel base URL plus a fragment route; for example, ids 12 and 34
        // end in goexam/12/34. It opens without a title bar and with autoBack on.
        String url = BiKernel.getInstance().getBaseUrl() + "html/indexfront.html#/goexam/" + examid + "/" + paperId;
        startWebActivity(context, url, false, true, "考试", -1);
    }


    public static void startAtyActivation(Context context, String account, String pass) {
        Intent intent = new Intent(context, AtyActivation.class);
        // Carries the account and password on to the activation screen.
        intent.putExtra("account", account);
        intent.putExtra("pass", pass);
        context.startActivity(intent);
    }

    // 考试列表
    public static void startMyTest(Context context) {
        // The format puts the base URL first, then the signed-in user's id and student id as query
        // values, so this needs a user in UserSession.
        startWebActivity(
                context,
                String.format("%sexam/#/?userid=%s&studentid=%s", BiKernel.getInstance().getBaseUrl(), UserSession.getInstance().getUser().getId(), UserSession.getInstance().getUser().getStudentId()),
                false,
                true,
                "考试",
                -1
        );
    }



    public static void startTZWeb(Context context, String url, String title) {
        // Notice pages show a title bar and do not close automatically.
        startWebActivity(context, url, true, false, title, -1);
    }

    /**
     * AtyWelcome
     */

    public static void startAtyWelcome(Context context) {
        context.startActivity(new Intent(context, AtyWelcome.class));
    }

    /**
     * 注册
     */
    public static void startAtyRegister(Activity activity) {
        // Registration is started for result 10000 so the caller can react when it returns.
        activity.startActivityForResult(new Intent(activity, AtyRegister.class), 10000);
    }

    /**
     * 搜索
     */
    public static void startAtySearch(Context context) {
        context.startActivity(new Intent(context, AtySearch.class));
    }

    /**
     * 直播列表
     */
    public static void startAtyLiveList(Context context) {
        context.startActivity(new Intent(context, AtyLiveList.class));
    }

    /**
     * 班级详情
     */
    public static void startAtyClassDetails(Context context, String classId, String stuentId, int classPageIndex) {
        Intent intent = new Intent(context, AtyClassDetails.class);
        intent.putExtra("classId", classId);
        // Extra keys are case-sensitive: this launcher sends studentid, while
        // startPerfectPersonInfo sends studentId.
        intent.putExtra("studentid", stuentId);
        intent.putExtra("classPageIndex", classPageIndex);
        context.startActivity(intent);
    }

    /**
     * 考试答案
     */
    public static void startAtyTestAnswer(Context context, String id) {
        Intent intent = new Intent(context, AtyTestAnswer.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * 个人信息
     */
    public static void startAtyPersonalInfo(Context context) {
        context.startActivity(new Intent(context, AtyPersonalInfo.class));
    }

    /**
     * 学习记录
     */
    public static void startAtyStudyRecord(Context context) {
        context.startActivity(new Intent(context, AtyStudyRecord.class));
    }



    /**
     * 学习档案
     */
    public static void startAtyStudyFile(Context context,String pageType) {
        Intent intent = new Intent(context, AtyStudyFile.class);
        intent.putExtra("pageType",pageType);
        context.startActivity(intent);
    }

    /**
     * 我的文章
     */
    public static void startAtyMyArticle(Context context) {
        context.startActivity(new Intent(context, AtyMyArticle.class));
    }

    /**
     * 我的班级
     */
    public static void startMyClassList(Context context) {
        Intent intent = new Intent(context, AtyClassList.class);
        intent.putExtra("pageType", "myClass");
        context.startActivity(intent);
    }

    /**
     * x5
     */
    public static void startAtyX5WebView(Context context, String title,String contentStr) {
        Intent intent = new Intent(context, AtyX5WebView.class);

        intent.putExtra("TITLE", title);
        // Here the web view gets pageType 1 and a content string under contentStr instead of a
        // URL.
        intent.putExtra("pageType", 1);
        intent.putExtra("contentStr", contentStr);
        context.startActivity(intent);
    }

    /**
     * 课程列表
     */
    public static void starAtyLessonList(Context context, String type) {
        Intent intent = new Intent(context, AtyLessonList.class);
        intent.putExtra("pageType", type);
        context.startActivity(intent);
    }

    /**
     * 心得详情
     */
    public static void starAtyFeelingDetails(Context context, int type, String id, String title, String content) {
        Intent intent = new Intent(context, AtyFeelingDetails.class);
        // pageType is an int extra here; extras are typed, so the screen must read it with an int
        // getter.
        intent.putExtra("pageType", type);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }


    /**
     * 评论
     */
    public static void startAtyCommentCommit(Fragment fragment,int type, String id, String commentId) {
        // The intent's context comes from the fragment, so the fragment must be attached when this
        // runs.
        Intent intent = new Intent(fragment.getContext(), AtyCommentCommit.class);
        intent.putExtra("pageType", type);
        intent.putExtra("lessonId", id);
        intent.putExtra("commentId", commentId);
        // The fragment starts the screen with request code 10002, distinct from the 10000 used
        // elsewhere, so it can tell the comment result apart.
        fragment.startActivityForResult(intent,10002);
    }

    /**
     * 完善个人信息
     */
    public static void startPerfectPersonInfo(Context context,String classId, String stuentId,CourseInfo courseInfo, int classPageIndex) {
        Intent intent = new Intent(context, AtyPerfectPersonInfo.class);
        intent.putExtra("classId", classId);
        intent.putExtra("studentId", stuentId);
        intent.putExtra("CourseInfo", courseInfo);
        intent.putExtra("classPageIndex", classPageIndex);
        context.startActivity(intent);
    }


    /**
     * 查看报告页面
     */
    public static void startTraningReport(Context context) {
        context.startActivity(new Intent(context, AtyTrainingReport.class));
    }

    /**
     * 我的评论
     */
    public static void startAtyMyComments(Context context) {
        context.startActivity(new Intent(context, AtyMyComments.class));
    }

    /**
     * 修改密码
     */
    public static void startAtyChangePass(Context context) {
        context.startActivity(new Intent(context, AtyChangePass.class));
    }

    /**
     * 修改手机号
     */
    public static void startAtyChangePhone(Activity activity) {
        // For a result: AtyChangePhone answers 10004, on which the caller reloads the user's info.
        activity.startActivityForResult(new Intent(activity, AtyChangePhone.class), 10000);
    }

    /**
     * 培训报告详情
     */
    public static void startTrainingDetails(Context context,String title,String id) {
       // Builds the training report route from the base URL and the id, then opens it with a title
       // bar, no auto-close and scaleSize 50.
       String url = BiKernel.getInstance().getBaseUrl() + "html/indexapp.html#/trainreport/" + id;
        startWebActivity(context, url, true,false, title, 50);
    }

    /**
     * 播放前校验
     */
    public static void startPlayByCheck(final Activity activity, final Fragment fragment, final CourseInfo info, final HasJump jump) {
        // The check uses the courseware id when present and falls back to the course id; with no
        // info it sends an empty string.
        String courseId = "";
        if (info != null) {
            if (!StringUtils.isBlank(info.getCoursewareid())) {
                courseId = info.getCoursewareid();
            } else {
                courseId = info.getId();
            }
        }
        final AlertHelper helper = new AlertHelper(activity);
        // The loading dialog stays up until the asynchronous check answers.
        helper.showLoading();
        HttpServiceLesson.checkPlay(courseId, new HttpCallback<CheckPlayGET>() {
            @Override
            public void success(CheckPlayGET playGET) {
                // Results are ignored once the activity is destroyed or finishing, so nothing
                // touches a closed screen.
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    if (helper != null) {
                        helper.dissmiss();
                    }
                    // Playing needs three passes: the outer code, the inner data code and canplay
                    // must each be 1, and each failure shows its own toast.
                    if (playGET.getCode() == 1) {
                        if (playGET.getData().getCode() == 1) {
                            //能播放
                            if (playGET.getData().getCanplay() == 1) {
                                //播放
                                startPlayDetail(activity, fragment, info);
                                // jump is called only after the player has been started, so it
                                // must be non-null whenever the check can succeed.
                                jump.idJump();
                            } else {
                                ToastMng.toastShow("您的班级结束，已无法学习此课程");
                            }
                        } else {
                            ToastMng.toastShow("播放权限校验失败");
                        }
                    } else {
                        ToastMng.toastShow(ContentUtils.getStringContent(playGET.getMessage(),"播放权限校验失败"));
                    }
                }
            }

            @Override
            public void fail(HttpError error) {
                // A request failure also closes the loading dialog and shows the generic
                // check-failed toast.
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    if (helper != null) {
                        helper.dissmiss();
                    }
                    ToastMng.toastShow("播放权限校验失败");

                }
            }
        });
    }

    /**
     *证书详情
     */
    public static void startAtyCertificateDetails(Context Context,String title,String imgPath){
        Intent intent  = new Intent(Context,AtyCertificateDetails.class);
        // The certificate screen receives its image path under IMGPATH and its title under TITLE.
        intent.putExtra("IMGPATH",imgPath);
        intent.putExtra("TITLE",title);
        Context.startActivity(intent);
    }


    /**
     *证书列表
     */
    public static void startAtyCertificateList(Context Context){
        Context.startActivity(new Intent(Context, AtyCertificate.class));
    }






    /**
     * Callback for startPlayByCheck, run once the check passes and the player has been started.
     */
    public interface HasJump {
        void idJump();
    }


}
