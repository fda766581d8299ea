/*
 * Activates an account using the "account" and "pass" extras from the launching intent. On create
 * it loads a captcha image and requests a session, whose id goes into sessionId and UserSession.
 * Tapping tv_time asks the server to text a code to the entered phone and starts a 60-second
 * resend countdown run by timerRunnable on timerHandler. Tapping btn_activation either re-requests
 * a missing session or validates the form and submits it, logging in through LoginUtil on success.
 * Every network callback returns early if the activity is destroyed or finishing.
 */
package com.torronex.pudong.compound.ui.activity.login;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torronex.UserSession;
import com.torronex.common.kernel.BiKernel;
import com.torronex.common.utils.util.ImageLoaderUtils;
import com.torronex.common.utils.util.StringUtils;
import com.torronex.common.utils.util.ToastMng;
import com.torronex.db.user.Login;
import com.torronex.http.api.service.HttpCallback;
import com.torronex.http.entity.login.ActivationBean;
import com.torronex.http.entity.login.SessionGET;
import com.torronex.http.entity.login.VerifyBean;
import com.torronex.http.project.HttpServiceLogin;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.activity.base.BiBaseActivity;
import com.torronex.pudong.compound.ui.view.NavigationTopBarNormal;
import com.torronex.pudong.compound.utils.LoginUtil;
import com.torronex.pudong.compound.utils.ValidateUtil;

/**
 * 账号激活界面
 * <p>
 * 1. 请求Session
 * 2. 获取验证码
 * 3. 提交数据激活账号
 */

public class AtyActivation extends BiBaseActivity {

    @Bind(R.id.view_bar)
    NavigationTopBarNormal viewBar;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.et_verification)
    EditText etVerification;
    @Bind(R.id.btn_activation)
    Button btnActivation;
    @Bind(R.id.et_code)
    EditText etCode;//图形验证码
    @Bind(R.id.iv_code)
    ImageView ivCode;

    /**
     * Set only by a successful getSession; while it is blank the activation button re-requests the
     * session instead of submitting.
     */
    private String sessionId;
    private String account;
    private String pass;
    private String name;
    private String phone;
    private String verify;
    private String code;

    private Handler timerHandler = new Handler();
    /**
     * Seconds left on the resend countdown: set to 60 when a code is sent, and decremented by
     * timerRunnable.
     */
    private int timer;
    /**
     * Each run shows the next lower count and reposts itself one second later, so starting at 60
     * the label reads 59 down to 1; the run that finds timer == 1 re-enables tvTime and posts
     * nothing more.
     */
    Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // With tvTime null the loop stops, because nothing is reposted.
            if (tvTime == null) {
                return;
            }
            if (timer == 1) {
                tvTime.setEnabled(true);
                tvTime.setText("获取验证码");
                // The loop ends here because this branch, unlike the else branch, does not post
                // again.
                tvTime.removeCallbacks(this);
            } else {
                tvTime.setText("重新发送(" + (--timer) + ")");
                timerHandler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Cancels a pending countdown tick so it cannot run after the activity is destroyed.
        timerHandler.removeCallbacks(timerRunnable);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation);
        ButterKnife.bind(this);

        // These credentials are used both in the activation request and in the login that follows
        // it; getStringExtra yields null when an extra is absent.
        account = getIntent().getStringExtra("account");
        pass = getIntent().getStringExtra("pass");

        viewBar.setNavigationTopListener(new NavigationTopBarNormal.NavigationTopNormalListener() {
            @Override
            public void backClick() {
                finish();
            }

            @Override
            public void rightClick(View v) {

            }
        });
        BiKernel.getInstance().getBaseUrl();
        // The current time in milliseconds is appended so each load uses a distinct URL and
        // fetches a new image.
        ImageLoaderUtils.loadImage(BiKernel.getInstance().getBaseUrl() + "appzwy/api/VerifyCode/activeyzmcode/" + System.currentTimeMillis(), ivCode);
        getSession();
    }

    /**
     * Success needs both the outer code and the data code to equal 1; only then is the id stored
     * here and placed in UserSession, through a new Login that carries just the session id.
     */
    private void getSession() {
        showLoading();
        HttpServiceLogin.getSession(new HttpCallback<SessionGET>() {
            @Override
            public void success(SessionGET entity) {
                // Skips all UI work when the response arrives after the screen has closed.
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                dismiss();
                if (entity.getCode() == 1) {
                    if (entity.getData().getCode() == 1) {
                        sessionId = entity.getData().getSessionId();
                        Login login = new Login();
                        login.setSessionId(entity.getData().getSessionId());
                        UserSession.getInstance().updateLogin(login);
                    } else {
                        ToastMng.toastShow("获取Session失败");
                    }
                } else {
                    ToastMng.toastShow("获取Session失败");
                }
            }

            @Override
            public void fail(HttpError error) {
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                dismiss();
                ToastMng.toastShow("获取Session失败");
            }
        });
    }

    /**
     * Only the phone is checked before requesting an SMS code with purpose "registersmscode"; a
     * blank result from ValidateUtil.getPhone focuses the field and flags it.
     */
    private void checkDataRequestVerification() {
        phone = ValidateUtil.getPhone(etPhone, this);
        if (StringUtils.isBlank(phone)) {
            etPhone.requestFocus();
            etPhone.setError("请输入手机号码");
            return;
        }
        showLoading();
        HttpServiceLogin.getVerification(phone, "registersmscode", new HttpCallback<VerifyBean>() {
            @Override
            public void success(VerifyBean bean) {
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                dismiss();
                if (bean.getCode() == 1) {
                    if (bean.getData().getCode() == 1) {
                        // Restarts the count at 60; tvTime stays disabled until timerRunnable
                        // re-enables it after the last tick.
                        timer = 60;
                        timerHandler.postDelayed(timerRunnable, 1000);
                        tvTime.setEnabled(false);
                        ToastMng.toastShow("获取验证码成功");
                    } else {
                        // A data-level refusal shows the server's own message rather than a fixed
                        // text.
                        ToastMng.toastShow(bean.getData().getMessage());
                    }
                } else {
                    dismiss();
                    ToastMng.toastShow("获取验证码失败");
                }
            }

            @Override
            public void fail(HttpError error) {
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                dismiss();
                ToastMng.toastShow("获取验证码失败");
            }
        });
    }

    /**
     * Checks name, phone and SMS code in that order and stops at the first blank one, putting an
     * inline error on that field.
     */
    private void checkDataSend() {
        name = etName.getText().toString();
        phone = etPhone.getText().toString();
        verify = etVerification.getText().toString();
        code = etCode.getText().toString();
        if (StringUtils.isBlank(name)) {
            etName.requestFocus();
            etName.setError("请输入姓名");
            return;
        }
        // This overwrites the raw text read above with the value returned by ValidateUtil.
        phone = ValidateUtil.getPhone(etPhone, this);
        if (StringUtils.isBlank(phone)) {
            etPhone.requestFocus();
            etPhone.setError("请输入手机号码");
            return;
        }
        if (StringUtils.isBlank(verify)) {
            etVerification.requestFocus();
            etVerification.setError("请输入验证码");
            return;
        }
        showLoading();
        HttpServiceLogin.activeAccount(account, pass, name, phone, verify, new HttpCallback<ActivationBean>() {
            @Override
            public void success(ActivationBean bean) {
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                dismiss();
                // This response uses boolean flags rather than numeric codes; both must be true
                // for activation to count as done.
                if (bean.isCode()) {
                    if (bean.getData().isResult()) {
                        ToastMng.toastShow("激活成功");
                        // The same account and pass from the intent are passed to LoginUtil.login,
                        // so a successful activation moves straight into login.
                        LoginUtil.login(AtyActivation.this, account, pass, null);
                    } else {
                        ToastMng.toastShow(bean.getData().getMessage());
                    }
                } else {
                    ToastMng.toastShow("连接失败");
                }
            }

            @Override
            public void fail(HttpError error) {
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                dismiss();
                ToastMng.toastShow("连接失败");
            }
        });
    }

    @OnClick({R.id.tv_time, R.id.btn_activation, R.id.iv_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                checkDataRequestVerification();
                break;
            case R.id.btn_activation:
                // Without a session id this tap only re-requests the session, and the user must
                // tap again to submit.
                if (StringUtils.isBlank(sessionId)) {
                    getSession();
                } else {
                    checkDataSend();
                }
                break;
            case R.id.iv_code:
                // Tapping the captcha reloads it under a new timestamped URL.
                ImageLoaderUtils.loadImage(BiKernel.getInstance().getBaseUrl() + "appzwy/api/VerifyCode/activeyzmcode/" + System.currentTimeMillis(), ivCode);
                break;
        }
    }
}
