/*
 * Changes the user's phone number in two steps. Tapping tv_code checks the number in utPhone and
 * requests an SMS code with purpose "changephonesmscode", starting a 60-second resend countdown on
 * success. Tapping btn_options checks phone and code and submits them through
 * HttpServiceLogin.changePhone. A successful change sets result code 10004 and finishes the
 * activity.
 */
package com.torronex.pudong.compound.ui.activity.login;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torronex.common.utils.util.StringUtils;
import com.torronex.common.utils.util.ToastMng;
import com.torronex.http.api.service.HttpCallback;
import com.torronex.http.entity.login.VerifyBean;
import com.torronex.http.entity.special.ResultBean3;
import com.torronex.http.project.HttpServiceLogin;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.activity.base.BiBaseActivity;
import com.torronex.pudong.compound.ui.view.NavigationTopBarNormal;
import com.torronex.pudong.compound.ui.view.UnderLineEditText;
import com.torronex.pudong.compound.utils.ValidateUtil;

public class AtyChangePhone extends BiBaseActivity {

    @Bind(R.id.view_bar)
    NavigationTopBarNormal viewBar;
    @Bind(R.id.ut_phone)
    UnderLineEditText utPhone;
    @Bind(R.id.tv_code)
    TextView tvCode;
    @Bind(R.id.view_divide)
    View viewDivide;
    @Bind(R.id.ut_code)
    UnderLineEditText utCode;
    @Bind(R.id.btn_options)
    Button btnOptions;

    private Handler timerHandler = new Handler();
    private int timer;
    /**
     * Ticks once a second from timer: starting at 60 it shows 59 down to 1, and the run that finds
     * timer == 1 re-enables tvCode and stops reposting.
     */
    Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            if (tvCode == null) {
                return;
            }
            if (timer == 1) {
                tvCode.setEnabled(true);
                tvCode.setText("获取验证码");
                tvCode.removeCallbacks(this);
            } else {
                tvCode.setText("重新发送(" + (--timer) + ")");
                timerHandler.postDelayed(this, 1000);
            }
        }
    };
    /**
     * Set only in changePhone; checkDataRequestVerification works on its own local phone.
     */
    private String phone;
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        ButterKnife.bind(this);
        viewBar.setTitleName("手机号修改");
        viewBar.setNavigationTopListener(new NavigationTopBarNormal.NavigationTopNormalListener() {
            @Override
            public void backClick() {
                finish();
            }

            @Override
            public void rightClick(View v) {
            }
        });
    }

    private void checkDataRequestVerification() {
        // A blank result here returns with no message from this method.
        String phone = ValidateUtil.getPhone(utPhone.getText(), this);
        if (StringUtils.isBlank(phone)) {
            return;
        }
        showLoading();
        timer = 60;
        HttpServiceLogin.getVerification(phone, "changephonesmscode", new HttpCallback<VerifyBean>() {
            @Override
            public void success(VerifyBean bean) {
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                dismiss();
                if (bean.getCode() == 1) {
                    if (bean.getData().getCode() == 1) {
                        // Restarts the count at 60 so each successful send gives a full 60-second
                        // wait.
                        timer = 60;
                        timerHandler.postDelayed(timerRunnable, 1000);
                        tvCode.setEnabled(false);
                        ToastMng.toastShow("获取验证码成功");
                    } else {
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

    private void changePhone() {
        // The trimmed text is first checked for blank, with a toast, and then run through
        // ValidateUtil.getPhone, whose blank result also stops the submit; the trimmed text, not
        // getPhone's result, is what is sent.
        phone = utPhone.getText().trim();
        if (StringUtils.isBlank(phone)) {
            ToastMng.toastShow("请填写手机号");
            return;
        }
        if (StringUtils.isBlank(ValidateUtil.getPhone(phone, this))) {
            return;
        }
        code = utCode.getText().trim();
        if (StringUtils.isBlank(code)) {
            ToastMng.toastShow("请填写验证码");
            return;
        }
        showLoading();
        HttpServiceLogin.changePhone(code, phone, new HttpCallback<ResultBean3>() {
            @Override
            public void success(ResultBean3 bean) {
                if (isActDestroyed()) {
                    return;
                }
                dismiss();
                // Both codes are strings and must equal "1"; calling equals on the constant gives
                // false rather than a crash when a code is null.
                if ("1".equals(bean.getCode())) {
                    if ("1".equals(bean.getData().getCode())) {
                        ToastMng.toastShow("修改成功");
                        // A caller that started this screen for a result receives 10004 when the
                        // number was changed.
                        setResult(10004);
                        finish();
                    } else {
                        ToastMng.toastShow(bean.getData().getMessage());
                    }
                } else {
                    // An outer failure shows the server's top-level message.
                    ToastMng.toastShow(bean.getMessage());
                }
            }

            @Override
            public void fail(HttpError error) {
                if (isActDestroyed()) {
                    return;
                }
                // A failed request closes the loading dialog and shows a message.
                dismiss();
                ToastMng.toastShow("修改失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removes a pending countdown tick so it cannot fire after destruction.
        timerHandler.removeCallbacks(timerRunnable);
        super.onDestroy();
    }

    @OnClick({R.id.tv_code, R.id.btn_options})
    public void onViewClicked(View view) {
        // Dispatches by id between requesting a code and submitting the change.
        switch (view.getId()) {
            case R.id.tv_code:
                checkDataRequestVerification();
                break;
            case R.id.btn_options:
                changePhone();
                break;
        }
    }

}
