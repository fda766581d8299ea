/*
 * Runs a two-step account registration screen. On creation it fetches a session id from the server
 * and stores it in the user session; if that fails, the screen closes. Step one collects name, ID
 * card, phone and an SMS code, which tvCode requests while running a resend countdown, and sends
 * these fields for server checking. Step two reveals a stub with account and password fields,
 * submits all values with a hashed password, and then logs in. The shared type field selects which
 * step the main button, the back arrow and the system back key act on.
 */
package com.torronex.pudong.compound.ui.activity.login;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torronex.UserSession;
import com.torronex.common.utils.util.StringUtils;
import com.torronex.common.utils.util.ToastMng;
import com.torronex.db.user.Login;
import com.torronex.http.api.service.HttpCallback;
import com.torronex.http.entity.login.SessionGET;
import com.torronex.http.entity.login.VerifyBean;
import com.torronex.http.entity.special.ResultBean1;
import com.torronex.http.project.HttpServiceLogin;
import com.torronex.http.utils.ParamUtils;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.activity.base.BiBaseActivity;
import com.torronex.pudong.compound.ui.view.NavigationTopBarNormal;
import com.torronex.pudong.compound.ui.view.UnderLineEditText;
import com.torronex.pudong.compound.utils.ContentUtils;
import com.torronex.pudong.compound.utils.LoginUtil;
import com.torronex.pudong.compound.utils.ValidateUtil;

public class AtyRegister extends BiBaseActivity {
    public static final int PAGE_CODE = 10001;
    @Bind(R.id.view_bar)
    NavigationTopBarNormal viewBar;
    @Bind(R.id.ut_name)
    UnderLineEditText utName;
    @Bind(R.id.ut_card)
    UnderLineEditText utCard;
    @Bind(R.id.ut_phone)
    UnderLineEditText utPhone;
    @Bind(R.id.tv_code)
    TextView tvCode;
    @Bind(R.id.view_divide)
    View viewDivide;
    @Bind(R.id.ut_code)
    UnderLineEditText utCode;
    @Bind(R.id.ll_register_step1)
    LinearLayout llRegisterStep1;
    @Bind(R.id.vs_register_step2)
    ViewStub vsRegisterStep2;
    @Bind(R.id.btn_options)
    Button btnOptions;

    /**
     * Drives the resend countdown by posting timerRunnable once per second on the main thread.
     */
    private Handler timerHandler = new Handler();
    private int type = 1; // 1:注册第一步，2:注册第二步
    /**
     * Seconds left before another SMS code may be requested; set to 60 on each request and
     * decremented by timerRunnable.
     */
    private int timer;
    /**
     * Filled by nextStep and reused by register, so step two submits the values that passed the
     * step-one server check.
     */
    private String name, idCard, phone, code;
    private UnderLineEditText utAccount, utPassword, utPasswordRepeat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        viewBar.setTitleName("注册");
        // In step two the back arrow returns to step one instead of closing, matching
        // onBackPressed.
        viewBar.setNavigationTopListener(new NavigationTopBarNormal.NavigationTopNormalListener() {
            @Override
            public void backClick() {
                if (type == 1) {
                    finish();
                } else beforeStep();
            }

            @Override
            public void rightClick(View rightView) {

            }
        });
        // The screen closes on its own if this session request fails, so no other request should
        // be needed before it succeeds.
        getSessionId();
    }


    /**
     * Requests an SMS code for the phone in utPhone. An empty result from ValidateUtil.getPhone
     * stops here without showing the loading dialog or sending anything.
     */
    private void checkDataRequestVerification() {

        String phone = ValidateUtil.getPhone(utPhone.getText(), this);
        if (StringUtils.isBlank(phone))
            return;
        showLoading();
        timer = 60;
        HttpServiceLogin.getVerification(phone, "registersmscode", new HttpCallback<VerifyBean>() {
            @Override
            public void success(VerifyBean verifyBean) {
                if (isDestroyed() || isFinishing())
                    return;
                dismiss();
                // Success needs both the outer code and the inner data code to be 1; only then do
                // the countdown and the button lock start.
                if (verifyBean.getCode() == 1) {
                    if (verifyBean.getData().getCode() == 1) {
                        timer = 60;
                        // First tick after one second; tvCode stays disabled until the countdown
                        // ends, so no second request can be sent meanwhile.
                        timerHandler.postDelayed(timerRunnable, 1000);
                        tvCode.setEnabled(false);
                        ToastMng.toastShow("获取验证码成功");
                    } else {
                        ToastMng.toastShow(verifyBean.getData().getMessage());
                    }
                }else {
                    dismiss();
                    ToastMng.toastShow("获取验证码失败");
                }
            }

            @Override
            public void fail(HttpError httpError) {
                if (isDestroyed() || isFinishing())
                    return;
                dismiss();
                ToastMng.toastShow("获取验证码失败");
            }
        });
    }

    // 验证码重发倒计时，每秒减一
    Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable can still fire after unbinding, so null views end the countdown
            // quietly.
            if (tvCode == null) return;
            // Trace from 60: each tick pre-decrements and shows the result, so the label reads 59
            // down to 1, and the tick after that (about 60 s in total) re-enables the button.
            if (timer == 1) {
                tvCode.setEnabled(true);
                tvCode.setText("获取验证码");
                tvCode.removeCallbacks(this);
                return;
            }
            tvCode.setText("重新发送(" + (--timer) + ")");
            timerHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onDestroy() {
        // Stops pending countdown ticks so they do not touch the views of a destroyed activity.
        timerHandler.removeCallbacks(timerRunnable);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (type == 1) {
            super.onBackPressed();
        } else beforeStep();
    }

    /**
     * Keeps the step-one field values; the step-two fields are cleared again by setNext on the
     * next advance.
     */
    private void beforeStep() {
        llRegisterStep1.setVisibility(View.VISIBLE);
        // After the stub has been inflated, setting its visibility applies to the inflated layout,
        // so this hides the step-two fields.
        vsRegisterStep2.setVisibility(View.GONE);
        btnOptions.setText("下一步");
        type = 1;
    }

    /**
     * Validates the step-one fields locally in order, showing the first problem and stopping
     * there. Only then does it send name, phone and ID card for a server check. The SMS code is
     * checked here only for being non-blank; it is first sent to the server by register.
     */
    private void nextStep() {
        name = utName.getText().trim();
        if (StringUtils.isBlank(name)) {
            ToastMng.toastShow("请填写姓名");
            return;
        }

        idCard = utCard.getText().trim();
        if (StringUtils.isBlank(idCard)) {
            ToastMng.toastShow("请填写身份证号");
            return;
        }
        if (!ValidateUtil.idValidation(idCard)) {
            ToastMng.toastShow("身份证号格式错误");
            return;
        }

        phone = utPhone.getText().trim();
        if (StringUtils.isBlank(phone)) {
            ToastMng.toastShow("请填写手机号");
            return;
        }
        // ValidateUtil.getPhone returns blank for a number it rejects.
        if (StringUtils.isBlank(ValidateUtil.getPhone(phone, this))) {
            return;
        }

        code = utCode.getText().trim();
        if (StringUtils.isBlank(code)) {
            ToastMng.toastShow("请填写验证码");
            return;
        }

        //请求数据
        showLoading();
        HttpServiceLogin.checkRegisterInfo(name, phone, idCard, new HttpCallback<ResultBean1>() {
            @Override
            public void success(ResultBean1 resultBean1) {
                if (isActDestroyed()) return;
                dismiss();
                // Advances only when both the outer and the inner result codes equal 1; otherwise
                // the server message is shown, or a default text if that message is empty.
                if (resultBean1.getCode() == 1) {
                    if (resultBean1.getData().getCode() == 1) { //相关信息校验
                        setNext();
                    } else {
                        ToastMng.toastShow(ContentUtils.getStringContent(resultBean1.getData().getMesssage(),"信息校验错误"));
                    }
                } else {
                    ToastMng.toastShow(ContentUtils.getStringContent(resultBean1.getMessage(),"信息校验错误"));
                }
            }

            @Override
            public void fail(HttpError httpError) {
                if (isActDestroyed()) return;
                dismiss();
                ToastMng.toastShow("接口请求错误");
            }
        });


    }

    /**
     * The first VISIBLE call inflates the step-two stub, so the findViewById lookups below work
     * only after it. The fields are cleared on every entry to step two.
     */
    private void setNext() {
        btnOptions.setText("完成注册");
        vsRegisterStep2.setVisibility(View.VISIBLE);
        llRegisterStep1.setVisibility(View.GONE);

        utAccount = (UnderLineEditText) findViewById(R.id.ut_account);
        utPassword = (UnderLineEditText) findViewById(R.id.ut_password);
        utPasswordRepeat = (UnderLineEditText) findViewById(R.id.ut_password_repeat);
        utAccount.setText("");
        utPassword.setText("");
        utPasswordRepeat.setText("");
        type = 2;
    }

    @OnClick({R.id.btn_options, R.id.tv_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_options:
                if (type == 1) {
                    nextStep();
                } else register();
                break;
            case R.id.tv_code:
                checkDataRequestVerification();
                break;
        }
    }

    //注册
    private void register() {
        // account is final because the success callback passes it to the login call.
        final String account = utAccount.getText().trim();
        String password = utPassword.getText().trim();
        String passwordRepeat = utPasswordRepeat.getText().trim();

        // Account and password rules are applied by ParamUtils; a false result aborts without
        // sending.
        if (!ParamUtils.checkAccount(account)) return;

        if (!ParamUtils.checkPass(password)) return;

        if (StringUtils.isBlank(passwordRepeat)) {
            ToastMng.toastShow("请确认密码");
            return;
        }

        if (!passwordRepeat.equals(password)) {
            ToastMng.toastShow("密码不一致");
            return;
        }

        // Only this MD5 digest is sent, both for registration and for the automatic login below;
        // the plain password is not used after this point.
        final String passEncode = ParamUtils.MD5Encode(password);

        showLoading();
        HttpServiceLogin.putRegister(name, phone, idCard, account, passEncode, code, new HttpCallback<VerifyBean>() {
            @Override
            public void success(VerifyBean verifyBean) {
                if (isActDestroyed()) return;
                dismiss();
                if (verifyBean.getCode() == 1) {
                    // After a successful registration the user is logged in with the new account
                    // and the same hashed password.
                    if (verifyBean.getData().getCode() == 1) {
                        //注册成功开始登录
                        LoginUtil.login(AtyRegister.this, account, passEncode, null);
                    } else {
                        ToastMng.toastShow(verifyBean.getData().getMessage());
                    }
                } else {
                    ToastMng.toastShow(verifyBean.getMessage());
                }

            }

            @Override
            public void fail(HttpError httpError) {
                if (isActDestroyed()) return;
                dismiss();
                ToastMng.toastShow("接口请求失败");
            }
        });
    }

    /**
     * 获取SessionId
     */
    private void getSessionId() {
        // Needs a response whose outer and inner codes both equal 1 and whose session id is not
        // blank; the conditions short-circuit, so a null response goes straight to the failure
        // branch.
        showLoading();
        HttpServiceLogin.getSession(new HttpCallback<SessionGET>() {
            @Override
            public void success(SessionGET sessionBean) {
                if (isActDestroyed()) return;
                dismiss();
                if (sessionBean != null && sessionBean.getCode() == 1 && sessionBean.getData().getCode() == 1
                        && !StringUtils.isBlank(sessionBean.getData().getSessionId())) {
                    // Reuses an existing login record if present, so only its session id is
                    // replaced; otherwise a new record is created just to hold the id.
                    Login login = UserSession.getInstance().getLogin();
                    if (login == null) login = new Login();
                    login.setSessionId(sessionBean.getData().getSessionId());
                    UserSession.getInstance().updateLogin(login);
                } else {
                    ToastMng.toastShow("session获取失败");
                    finish();
                }
            }

            @Override
            public void fail(HttpError httpError) {
                if (isActDestroyed()) return;
                dismiss();
                ToastMng.toastShow("session获取失败");
                finish();
            }
        });
    }
}
