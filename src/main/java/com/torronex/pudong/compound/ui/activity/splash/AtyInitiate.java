/*
 * Runs the splash screen: it plays a bundled launch video full screen while a permission check, an
 * optional version check and a login attempt run at the same time. Three pieces of state gate the
 * next step: isComplete (the video ended or was skipped), isCheckVersion (the version check has
 * settled) and isLogin (the login result has arrived). Each callback updates its own state and
 * then calls dealWithLogin, which moves on only once all three are satisfied. onActivityResult
 * handles the return from the install-permission settings screen and installs a downloaded file.
 */
package com.torronex.pudong.compound.ui.activity.splash;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.VideoView;

import com.torronex.UserSession;
import com.torronex.common.utils.util.SharedPreferencesCacheUtil;
import com.torronex.common.utils.util.ToastMng;
import com.torronex.common_ui.utils.AlertHelper;
import com.torronex.db.user.Login;
import com.torronex.http.entity.login.LoginBean;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.config.Navigator;
import com.torronex.pudong.compound.ui.activity.base.BiBaseActivity;
import com.torronex.pudong.compound.utils.LoginUtil;
import com.torronex.pudong.compound.utils.VersionUtils;

import java.io.File;

public class AtyInitiate extends BiBaseActivity {

    /**
     * Login result that startLogin stores for dealWithLogin to pass on to LoginUtil.dealWithLogin.
     */
    private LoginBean loginBean;
    private VideoView videoView;
    /**
     * 是否检查完更新
     */
    private int isCheckVersion;

    /**
     * State code delivered by LoginUtil.dealLogin, passed on unchanged to LoginUtil.dealWithLogin.
     */
    private int loginState;
    private boolean isLogin;
    private boolean isComplete;
    private boolean isStarted;
    /**
     * Downloaded file kept until onActivityResult can install it.
     */
    private File upFile;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_initiate);
        videoView = findViewById(R.id.view_video);
        // Tapping skip counts the same as the video finishing.
        findViewById(R.id.tv_ignore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isComplete = true;
                dealWithLogin();
            }
        });

        // isCheckVersion starts at 0 before checkPermissions runs, because the callback may set it
        // to 2 at once.
        isCheckVersion = 0;
        isStarted = false;
        // The permission check, the video and the login attempt are started together, and
        // dealWithLogin waits for all of them, so their finishing order does not matter.
        checkPermissions();
        initVideo();
        startLogin();
    }

    private void startLogin() {
        LoginUtil.dealLogin(this, new LoginUtil.LoginCallback() {
            @Override
            public void onResult(int loginState, LoginBean loginBean) {

                AtyInitiate.this.loginState = loginState;
                AtyInitiate.this.loginBean = loginBean;
                isLogin = true;
                dealWithLogin();
            }
        });
    }

    private void initVideo() {
        String uri = "android.resource://" + getPackageName() + "/raw/launch_video";
        videoView.setVideoURI(Uri.parse(uri));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Scales the video to fit the view, then starts playback only once the media is
                // prepared.
                mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                videoView.start();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                isComplete = true;
                dealWithLogin();
            }
        });
    }

    private void checkPermissions() {
        checkPermission(new ICheckPermissions() {

            @Override
            public void callback(boolean isOver23, boolean hasPermission) {
                // Without the permission the version check is skipped and counted as finished (2),
                // so login can still proceed.
                if (hasPermission) {
                    checkVersion();
                } else {
                    isCheckVersion = 2;
                    dealWithLogin();
                }
            }
        });
    }

    private void checkVersion() {
        VersionUtils.checkVersion(this, new VersionUtils.VersionListener() {
            @Override
            public void onCheck() {
                // Value 1 blocks dealWithLogin; only onCancel sets 2, and the permission-denied
                // branch sets it too.
                isCheckVersion = 1;
                dismiss();
            }

            @Override
            public void onCancel() {
                isCheckVersion = 2;
                dealWithLogin();
            }

            @Override
            public void onConfirm() {
            }
        }, new VersionUtils.DownSuccess() {
            @Override
            public void onSuccess(File file) {
                // Stored for onActivityResult, which installs it after install permission is
                // granted.
                upFile = file;
                upFile.getAbsolutePath();
            }
        });
    }

    private void dealWithLogin() {
        // Example: the video ends first (isComplete true) while login is still pending, so this is
        // false and the else branch shows the loading dialog; when the login callback arrives, the
        // check passes.
        if (isComplete && isCheckVersion == 2 && isLogin) {
            dismiss();
            // 首次启动先显示引导页，引导页的最后一页再进入登录
            if (!SharedPreferencesCacheUtil.loadBooleanData("first_load")) {
                Navigator.startAtyWelcome(this);
                finish();
                return;
            }
            // Missing stored user data leaves account and password null for
            // LoginUtil.dealWithLogin.
            Login userInfo = UserSession.getInstance().getLogin();
            String password = null;
            String account = null;
            if (userInfo != null) {
                password = userInfo.getPass();
                account = userInfo.getAccount();
            }
            LoginUtil.dealWithLogin(loginState, this, account, password, loginBean);
        } else {
            // The dialog appears only while the video is done and the state is not 1, meaning the
            // screen is waiting on login or on the version check.
            if (isComplete && isCheckVersion != 1) {
                showLoading();
            }
        }
    }

    @Override
    public void showLoading() {
        // No dialog is shown on a closing activity, since the callbacks can arrive after finish.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        if (alertHelper == null) {
            alertHelper = new AlertHelper(this);
        }
        // The same helper is reused and not shown twice, because both the video end and the skip
        // tap can reach this method.
        if (!alertHelper.isShowing()) {
            alertHelper.showLoading("正在登录...");
        }
    }

    // 从安装未知应用授权页面返回后，已授权则安装下载的文件，否则再次跳转授权
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is 11000. Below Android O nothing happens here.
        if (requestCode == 11000) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (!getPackageManager().canRequestPackageInstalls()) {
                    ToastMng.toastShow("未授权安装");
                    VersionUtils.startInstallPermissionSettingActivity(this);
                } else {
                    if (upFile != null) {
                        VersionUtils.install(this, upFile);
                        // Cleared so that a later result with the same code does not install the
                        // file again.
                        upFile = null;
                    }
                }
            }
        }
    }
}
