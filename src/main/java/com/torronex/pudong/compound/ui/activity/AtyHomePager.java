/*
 * Hosts the main screen, where a bottom navigation bar switches among four page fragments that
 * share one content container. The top search bar is only looked up. Each page is created on its
 * first visit; after that it is hidden and shown rather than replaced, so it keeps its state and
 * is asked to refresh each time it is shown again. Visitors, flagged by an intent extra, get a
 * login prompt instead of a page switch. Back must be pressed twice within two seconds to leave.
 */
package com.torronex.pudong.compound.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.torronex.common.utils.util.ToastMng;
import com.torronex.common_ui.utils.AlertHelper;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.config.Navigator;
import com.torronex.pudong.compound.ui.activity.base.BiBaseActivity;
import com.torronex.pudong.compound.ui.fragment.home.FrgHomePager;
import com.torronex.pudong.compound.ui.fragment.home.FrgMySelf;
import com.torronex.pudong.compound.ui.fragment.home.FrgSelectClass;
import com.torronex.pudong.compound.ui.fragment.home.FrgStudyClass;
import com.torronex.pudong.compound.ui.view.NavigationBarMain;
import com.torronex.pudong.compound.ui.view.NavigationSearchBar;
import com.torronex.pudong.compound.utils.VersionUtils;

import java.io.File;

public class AtyHomePager extends BiBaseActivity {

    //首页
    //只显示上面
    private NavigationSearchBar navMainTop;
    private NavigationBarMain navMainBottom;
    //首页内容
    private FrgHomePager frgHomePager;
    private FrgSelectClass frgSelectClass;
    private FrgStudyClass frgStudyClass;
    private FrgMySelf frgMySelf;

    //枚举 4种状态
    private final int INDEX_HOME = 0;
    /**
     * Together with INDEX_HOME these are the positions initFragment switches on, and they are the
     * same numbers passed to the bottom bar's checkNormalPager.
     */
    private final int INDEX_TWO = 1;
    private final int INDEX_THREE = 2;
    private final int INDEX_FOUR = 3;

    /**
     * Set once from the launching intent in initParam. While true, every tab tap opens the login
     * prompt instead of switching pages.
     */
    public boolean isVistor;
    public final static String ISVISITOR = "isvisitor";


    private File upFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_home_pager);
        checkPermissions();
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, 10010);
        initView();
        // After recreation the fragment manager restores the old page fragments by itself. The
        // fields must be rebound before the first initFragment, or it would add a second home page
        // over the restored ones and leave the others unhidden.
        if (savedInstanceState != null) {
            restoreFragments();
        }
        initNormalShowPager();
        // Runs after the listener is set, which is fine because the listener reads isVistor only
        // when a tab is tapped.
        initParam();
    }

    private void restoreFragments() {
        // Matches each restored fragment to its field by type. Fragments of other types are
        // ignored.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof FrgHomePager) {
                frgHomePager = (FrgHomePager) f;
            } else if (f instanceof FrgSelectClass) {
                frgSelectClass = (FrgSelectClass) f;
            } else if (f instanceof FrgStudyClass) {
                frgStudyClass = (FrgStudyClass) f;
            } else if (f instanceof FrgMySelf) {
                frgMySelf = (FrgMySelf) f;
            }
        }
    }

    private void initParam() {
        Intent intent = getIntent();
        if (intent != null) {
            isVistor = intent.getBooleanExtra(ISVISITOR, false);
        }
    }

    /**
     * 初始化现在的状态
     */
    private void initNormalShowPager() {
        initFragment(INDEX_HOME);
        // Keeps the bar's selected tab in step with the page just shown.
        navMainBottom.checkNormalPager(INDEX_HOME);

    }

    private void initView() {
        navMainBottom = findViewById(R.id.nav_main_bottom);
        // A visitor's tap switches nothing, so the home page stays visible behind the prompt.
        navMainBottom.setNaviGationListener(idx -> { if (isVistor) showLoginMsg(); else initFragment(idx); });
        //初始化界面导航
        navMainTop = findViewById(R.id.nav_main_top1);
        initSearchView();
    }


    /**
     * 初始化首页界面
     */
    private void initFragment(int index) {
        // Builds one transaction that first hides every page already created, then adds the chosen
        // page on its first visit or calls refresh() and shows it afterwards. Example: home, then
        // index 1, then home again adds home; then hides home and adds the class-selection page;
        // then hides both, refreshes home and shows it. An index outside 0 to 3 matches no case,
        // so the commit only hides every page.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        //我们引用  是为了两个Fragment 切换时能只选择显示
        //先隐藏所有
        hintFragment(ft);
        switch (index) {
            case INDEX_HOME:
                if (frgHomePager == null) {
                    frgHomePager = new FrgHomePager();
                    ft.add(R.id.fl_home_content, frgHomePager);
                } else {
                    frgHomePager.refresh();
                    ft.show(frgHomePager);
                }

                break;
            case INDEX_TWO:
                if (frgSelectClass == null) {
                    frgSelectClass = new FrgSelectClass();
                    ft.add(R.id.fl_home_content, frgSelectClass);
                } else {
                    frgSelectClass.refresh();
                    ft.show(frgSelectClass);
                }

                break;
            case INDEX_THREE:
                if (frgStudyClass == null) {
                    frgStudyClass = new FrgStudyClass();
                    ft.add(R.id.fl_home_content, frgStudyClass);
                } else {
                    frgStudyClass.refresh();
                    ft.show(frgStudyClass);
                }
                break;
            case INDEX_FOUR:
                if (frgMySelf == null) {
                    frgMySelf = new FrgMySelf();
                    ft.add(R.id.fl_home_content, frgMySelf);
                } else {
                    frgMySelf.refresh();
                    ft.show(frgMySelf);
                }

                break;

        }
        ft.commit();
    }


    private void initSearchView() {

    }


    private void hintFragment(FragmentTransaction ft) {
        // Null fields are skipped, so pages that were never visited are left alone.
        if (frgHomePager != null) {
            ft.hide(frgHomePager);
        }
        if (frgSelectClass != null) {
            ft.hide(frgSelectClass);
        }
        if (frgStudyClass != null) {
            ft.hide(frgStudyClass);
        }
        if (frgMySelf != null) {
            ft.hide(frgMySelf);
        }
    }


    private void showLoginMsg() {
        // Confirming opens login and finishes this screen. Cancelling moves the bar's highlight
        // back to home, the page that is still on screen.
        AlertHelper.confirm("提示", "请先登录", "取消", "确定", AtyHomePager.this, new AlertHelper.IAlertListener() {
            @Override
            public void sure() {
                Navigator.startAtyLogin(AtyHomePager.this);
                finish();
            }

            @Override
            public void cancel() {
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
        // Example: a press at t=10000 shows the toast; a press at 11500 is 1500 ms later, not over
        // 2000, so the default back action runs. Every press updates lastTime, so a press at 13000
        // after one at 10000 only toasts again.
        if (System.currentTimeMillis() - lastTime > 2000) {
            ToastMng.getInstance().showToast("再按一次退出");
        } else {
            super.onBackPressed();
        }
        lastTime = System.currentTimeMillis();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 11000, and only on Android 8.0 (API 26) and newer, where
        // canRequestPackageInstalls exists. Without the permission the user is sent to its
        // settings screen again. With it, a pending upFile is installed and then cleared, so a
        // later result cannot install it twice.
        if (requestCode == 11000 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!getPackageManager().canRequestPackageInstalls()) {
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
}
