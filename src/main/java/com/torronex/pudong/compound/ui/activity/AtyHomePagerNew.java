/*
 * Hosts the newer main screen, where a bottom navigation bar switches among five page fragments in
 * one container and a study-time value from the server is pushed into four of them. The value
 * starts in getPeriod's HTTP callback and travels as a one-decimal string in an
 * ACTION_REFRESH_PERIOD broadcast. The receiver registered in onCreate catches it and hands it to
 * setStudyPeriod, and onDestroy unregisters that receiver. Each page is added under a tag and
 * looked up by that tag before every switch, then hidden and shown instead of replaced. Visitors
 * get a login prompt instead of a page switch, and the home page can ask to jump to the lesson
 * page through options.
 */
package com.torronex.pudong.compound.ui.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.torronex.UserSession;
import com.torronex.common.utils.util.StringUtils;
import com.torronex.common.utils.util.ToastMng;
import com.torronex.common_ui.utils.AlertHelper;
import com.torronex.http.api.service.HttpCallback;
import com.torronex.http.entity.selfStudy.SelfStudyGet;
import com.torronex.http.entity.selfStudy.SelfStudyInfo;
import com.torronex.http.project.HttpServiceSelf;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.config.Navigator;
import com.torronex.pudong.compound.listener.NaviGationMainListener;
import com.torronex.pudong.compound.ui.activity.base.BiBaseActivity;
import com.torronex.pudong.compound.ui.fragment.home.FrgHomeClassNew;
import com.torronex.pudong.compound.ui.fragment.home.FrgHomeLessonNew;
import com.torronex.pudong.compound.ui.fragment.home.FrgHomeMyNew;
import com.torronex.pudong.compound.ui.fragment.home.FrgHomePagerNew;
import com.torronex.pudong.compound.ui.fragment.home.FrgHomeStudyNew;
import com.torronex.pudong.compound.ui.view.NavigationBarMain;
import com.torronex.pudong.compound.utils.VersionUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 底部导航切换Fragment填充内容的首页
 */
public class AtyHomePagerNew extends BiBaseActivity implements FrgHomePagerNew.OnFrgHomePagerOptions {


    //底部导航
    private NavigationBarMain navMainBottom;
    //首页内容
    private FrgHomePagerNew frgHomePager;
    private FrgHomeLessonNew frgHomeLesson;
    private FrgHomeClassNew frgHomeClass;
    private FrgHomeStudyNew frgHomeStudy;
    private FrgHomeMyNew frgHomeMy;

    //枚举 4种状态
    private final int INDEX_HOME = 0;
    private final int INDEX_TWO = 1;
    private final int INDEX_THREE = 2;
    private final int INDEX_FOUR = 3;

    /**
     * Fifth page. Unlike the other four it is created without a study period and is skipped by
     * setStudyPeriod.
     */
    private final int INDEX_MY = 4;

    /**
     * Read from the launching intent in initParam. While true, each tab tap opens the login prompt
     * and initFragment is not called.
     */
    public boolean isVistor;
    public final static String ISVISITOR = "isvisitor";

    /**
     * Raw study time from the first server record. It stays 0 until the request succeeds, and only
     * the home page receives it, as a number, when that page is created.
     */
    private double period;
    /**
     * The extra key and the action below are shared by the sender in getPeriod and the receiver in
     * onCreate.
     */
    public static final String KEY_PERIOD = "Period";
    public static final String ACTION_REFRESH_PERIOD = "RefreshHeaderPeriod";
    /**
     * Text shown by the pages. It is null until the first broadcast arrives, and the receiver
     * replaces blank values with "0.0".
     */
    private String periodStr;

    private File upFile;
    /**
     * Index of the page initFragment last switched to.
     */
    private int currentPage = INDEX_HOME;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_home_pager_new);
        checkPermissions();
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, 10010);

        initView();
        currentPage = INDEX_HOME;
        initNormalShowPager(currentPage);
        initParam();
        // The request returns its result through the callback. Until then the pages are built with
        // whatever period values are already held.
        getPeriod();


        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Example: an extra of "3.5" is passed on unchanged, while a missing or blank
                // extra becomes "0.0" before each existing page receives it through
                // setStudyPeriod.
                if (intent == null) return;
                periodStr = intent.getStringExtra(KEY_PERIOD);
                if (StringUtils.isBlank(periodStr)) {
                    periodStr = "0.0";
                }

                setStudyPeriod();
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_REFRESH_PERIOD);
        // This registration is undone in onDestroy, and the two calls must stay paired.
        registerReceiver(receiver, intentFilter);
    }

    private void initParam() {
        Intent intent = getIntent();
        if (intent != null) {
            isVistor = intent.getBooleanExtra(ISVISITOR, false);
        }
    }

    private void getPeriod() {
        HttpServiceSelf.getMySelfStudy(
                UserSession.getInstance().getUser().getAccountId(),
                new HttpCallback<SelfStudyGet>() {
                    @Override
                    public void success(SelfStudyGet res) {
                        // The response can arrive after the screen is gone. Returning here keeps a
                        // destroyed activity from storing the value or broadcasting.
                        if (isDestroyed()) {
                            return;

                        }
                        // Both the outer response and its inner data must report code 1, and the
                        // list must hold at least one record. Otherwise nothing changes and the
                        // pages keep their current value.
                        if (res != null && res.getCode() == 1 && res.getData() != null && res.getData().getCode() == 1) {
                            List<SelfStudyInfo> data = res.getData().getData();
                            if (data != null && data.size() > 0) {
                                period = data.get(0).getStudytime();
                                Intent intent = new Intent(ACTION_REFRESH_PERIOD);
                                DecimalFormat df = new DecimalFormat("0.0");
                                // Example: a study time of 12.46 becomes "12.5", and 3 becomes
                                // "3.0".
                                periodStr = df.format(period);
                                intent.putExtra(KEY_PERIOD, periodStr);
                                // The activity's own receiver catches this broadcast, stores the
                                // text again and calls setStudyPeriod.
                                sendBroadcast(intent);
                            }
                        }
                    }

                    @Override
                    public void fail(HttpError httpError) {
                        if (isDestroyed()) {
                            return;
                        }
                    }
                }
        );

    }

    /**
     * 初始化现在的状态
     */
    private void initNormalShowPager(int index) {
        initFragment(index);
        navMainBottom.checkNormalPager(index);
    }

    private void initView() {
        navMainBottom = findViewById(R.id.nav_main_bottom);
        //初始化界面导航
        navMainBottom.setNaviGationListener(new NaviGationMainListener() {
            @Override
            public void onMenuClick(int idx) {
                // A visitor's tap returns before initFragment, so neither the shown page nor
                // currentPage changes.
                if (isVistor) {
                    showLoginMsg();
                    return;
                }
                initFragment(idx);
            }
        });

    }


    /**
     * 更新各页面的学习时长
     */
    public void setStudyPeriod() {
        // Only pages already created are updated; a page created later takes periodStr as it is at
        // that moment. The My page is never updated here.
        if (frgHomePager != null)
            frgHomePager.setStudyPeriod(periodStr);
        if (frgHomeLesson != null)
            frgHomeLesson.setStudyPeriod(periodStr);
        if (frgHomeClass != null)
            frgHomeClass.setStudyPeriod(periodStr);
        if (frgHomeStudy != null)
            frgHomeStudy.setStudyPeriod(periodStr);

    }

    /**
     * 初始化首页界面
     */
    private void initFragment(int index) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        // Rebinds each field to the fragment the manager holds under its tag. After the activity
        // is recreated, restored pages are then hidden and reused instead of duplicated. These
        // tags must match the ones used in the add calls below.
        if (fragmentManager.findFragmentByTag("HOME") != null && fragmentManager.findFragmentByTag("HOME") instanceof FrgHomePagerNew)
            frgHomePager = (FrgHomePagerNew) fragmentManager.findFragmentByTag("HOME");
        if (fragmentManager.findFragmentByTag("LESSON") != null && fragmentManager.findFragmentByTag("LESSON") instanceof FrgHomeLessonNew)
            frgHomeLesson = (FrgHomeLessonNew) fragmentManager.findFragmentByTag("LESSON");
        if (fragmentManager.findFragmentByTag("CLASS") != null && fragmentManager.findFragmentByTag("CLASS") instanceof FrgHomeClassNew)
            frgHomeClass = (FrgHomeClassNew) fragmentManager.findFragmentByTag("CLASS");
        if (fragmentManager.findFragmentByTag("STUDY") != null && fragmentManager.findFragmentByTag("STUDY") instanceof FrgHomeStudyNew)
            frgHomeStudy = (FrgHomeStudyNew) fragmentManager.findFragmentByTag("STUDY");
        if (fragmentManager.findFragmentByTag("MY") != null && fragmentManager.findFragmentByTag("MY") instanceof FrgHomeMyNew)
            frgHomeMy = (FrgHomeMyNew) fragmentManager.findFragmentByTag("MY");

        //我们引用  是为了两个Fragment 切换时能只选择显示
        //先隐藏所有
        hintFragment(ft);
        // A page is added on its first visit and refreshed and shown on later visits, with all
        // others hidden first. An index outside 0 to 4 matches no case, so the commit only hides
        // every page and leaves currentPage unchanged.
        switch (index) {
            case INDEX_HOME:
                if (frgHomePager == null) {
                    // The home page is built from the numeric period, the other pages from
                    // periodStr as it stands now. Later values reach them only through
                    // setStudyPeriod.
                    frgHomePager = FrgHomePagerNew.getInstance(period);
                    ft.add(R.id.fl_home_content, frgHomePager, "HOME");
                } else {
                    frgHomePager.refresh();
                    ft.show(frgHomePager);
                }
                currentPage = INDEX_HOME;
                break;
            case INDEX_TWO:
                if (frgHomeLesson == null) {
                    frgHomeLesson = FrgHomeLessonNew.getInstance(periodStr);
                    ft.add(R.id.fl_home_content, frgHomeLesson, "LESSON");
                } else {
                    // Pages two to four use startRefresh when shown again, while home and My use
                    // refresh.
                    frgHomeLesson.startRefresh();
                    ft.show(frgHomeLesson);
                }
                currentPage = INDEX_TWO;
                break;
            case INDEX_THREE:
                if (frgHomeClass == null) {
                    frgHomeClass = FrgHomeClassNew.getInstance(periodStr);
                    ft.add(R.id.fl_home_content, frgHomeClass, "CLASS");
                } else {
                    frgHomeClass.startRefresh();
                    ft.show(frgHomeClass);
                }
                currentPage = INDEX_THREE;
                break;
            case INDEX_FOUR:
                if (frgHomeStudy == null) {
                    frgHomeStudy = FrgHomeStudyNew.getInstance(periodStr);
                    ft.add(R.id.fl_home_content, frgHomeStudy, "STUDY");
                } else {
                    frgHomeStudy.startRefresh();
                    ft.show(frgHomeStudy);
                }
                currentPage = INDEX_FOUR;
                break;
            case INDEX_MY:
                if (frgHomeMy == null) {
                    frgHomeMy = new FrgHomeMyNew();
                    ft.add(R.id.fl_home_content, frgHomeMy, "MY");
                } else {
                    frgHomeMy.refresh();
                    ft.show(frgHomeMy);
                }
                currentPage = INDEX_MY;
                break;
        }
        ft.commit();
    }


    private void hintFragment(FragmentTransaction ft) {
        if (frgHomePager != null) {
            ft.hide(frgHomePager);
        }
        if (frgHomeLesson != null) {
            ft.hide(frgHomeLesson);
        }
        if (frgHomeClass != null) {
            ft.hide(frgHomeClass);
        }
        if (frgHomeStudy != null) {
            ft.hide(frgHomeStudy);
        }
        if (frgHomeMy != null) {
            ft.hide(frgHomeMy);
        }
    }


    private void showLoginMsg() {
        AlertHelper.confirm("提示", "请先登录", "取消", "确定", AtyHomePagerNew.this, new AlertHelper.IAlertListener() {
            @Override
            public void sure() {
                Navigator.startAtyLogin(AtyHomePagerNew.this);
                finish();
            }

            @Override
            public void cancel() {
                // Only the bar's highlight moves back to home. The page on screen did not change,
                // because the tap never switched it.
                navMainBottom.checkNormalPager(INDEX_HOME);
            }
        });
    }

    /**
     * Time of the last back press in milliseconds. It starts at 0, so the first press only shows
     * the toast.
     */
    long lastTime;

    @Override
    public void onBackPressed() {
        // Example: presses at t=10000 and t=11800 are 1800 ms apart, so the second one runs the
        // default back action. A gap of 2500 ms only shows the toast again.
        if (System.currentTimeMillis() - lastTime > 2000) {
            ToastMng.getInstance().showToast("再按一次退出");
        } else {
            super.onBackPressed();
        }
        lastTime = System.currentTimeMillis();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate, so the receiver stops updating fragments of a
        // finished screen.
        unregisterReceiver(receiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 11000, and only on Android 8.0 (API 26) and newer, where
        // canRequestPackageInstalls exists. Without the permission the user is sent to its
        // settings again. With it, a pending upFile is installed once and then cleared.
        if (requestCode == 11000 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean granted = getPackageManager().canRequestPackageInstalls();
            if (!granted) {
                ToastMng.toastShow("未授权安装");
                VersionUtils.startInstallPermissionSettingActivity(this);
            } else {
                if (upFile != null) {
                    VersionUtils.install(this, upFile);
                    upFile = null;
                }
            }
        }
    }

    private void checkPermissions() {
        checkPermission(new ICheckPermissions() {
            @Override
            public void callback(boolean isSuccess, boolean isAlwaysDenied) {
            }
        });
    }


    private BroadcastReceiver receiver;


    @Override
    public void options(int i) {
        // Called by the home page through OnFrgHomePagerOptions. A value of 0 resets the lesson
        // page if it exists, then shows it and selects its tab in the bar. Any other value does
        // nothing.
        if (i == 0) {
            if (frgHomeLesson != null) {
                frgHomeLesson.setInitState();
            }
            initNormalShowPager(INDEX_TWO);
        }

    }
}
