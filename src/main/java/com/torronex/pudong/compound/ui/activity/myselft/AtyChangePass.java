/*
 * Lets the signed-in user change their password: three underlined fields take the old, new and
 * repeated password, and the options button runs changePass. That method checks the input locally,
 * MD5-encodes both passwords, shows a loading state and sends them through the login HTTP service.
 * When the reply's result flag is true, it writes the encoded new password into the stored session
 * login and closes; otherwise it toasts the server's message or a fixed failure text.
 */
package com.torronex.pudong.compound.ui.activity.myselft;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torronex.UserSession;
import com.torronex.common.utils.util.StringUtils;
import com.torronex.common.utils.util.ToastMng;
import com.torronex.db.user.Login;
import com.torronex.http.api.service.HttpCallback;
import com.torronex.http.entity.special.ResultBean2;
import com.torronex.http.project.HttpServiceLogin;
import com.torronex.http.utils.ParamUtils;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.activity.base.BiBaseActivity;
import com.torronex.pudong.compound.ui.view.NavigationTopBarNormal;
import com.torronex.pudong.compound.ui.view.UnderLineEditText;

/**
 * @desc: 修改密码
 */

public class AtyChangePass extends BiBaseActivity {

    @Bind(R.id.view_bar) NavigationTopBarNormal viewBar;
    @Bind(R.id.ut_password_old) UnderLineEditText utPasswordOld;
    @Bind(R.id.ut_password_new) UnderLineEditText utPasswordNew;
    @Bind(R.id.ut_password_repeat) UnderLineEditText utPasswordRepeat;
    @Bind(R.id.btn_options) Button btnOptions;

    @Override protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_change_pass);
        // Binding must follow setContentView, since the generated binder looks the views up in the
        // inflated layout.
        ButterKnife.bind(this);

        viewBar.setTitleName("修改密码");
        viewBar.setNavigationTopListener(new NavigationTopBarNormal.NavigationTopNormalListener() {
            @Override public void backClick() {
                finish();
            }

            @Override public void rightClick(View v) {

            }
        });
    }

    /**
     * @desc: 修改密码
     */
    private void changePass() {
        //1获取参数
        String pass_old = utPasswordOld.getText().trim();
        // Text is trimmed, so input that is only spaces becomes empty before the checks below.
        String pass_new = utPasswordNew.getText().trim();
        String pass_repeat = utPasswordRepeat.getText().trim();

        // Only the new password goes through checkPass; when it fails, this method returns without
        // a toast of its own.
        if (!ParamUtils.checkPass(pass_new)) {
            return;
        }
        if (StringUtils.isBlank(pass_repeat)) {
            ToastMng.toastShow("请确认密码");
            return;
        }
        // Compared after trimming, so "abc " and "abc" count as the same.
        if (!pass_repeat.equals(pass_new)) {
            ToastMng.toastShow("密码不一致");
            return;
        }

        String old_pass_encode = ParamUtils.MD5Encode(pass_old);
        // Declared final so the callback below can store this encoded value in the session.
        final String pass_encode = ParamUtils.MD5Encode(pass_new);
        //2显示loading
        this.showLoading();

        //3执行请求
        HttpServiceLogin.changePass(old_pass_encode, pass_encode, new HttpCallback<ResultBean2>() {
            // Replies may arrive after the user has left; the destroyed check keeps them from
            // touching a finished activity.
            @Override public void success(ResultBean2 result) {
                //1检验activity存活状态
                if (isActDestroyed()) return;

                //2关闭loading
                dismiss();

                //3返回数据
                if (result.getCode() == 1 && result.getData() != null) {
                    // Success is decided by the data's result flag, not by the code alone: with
                    // code 1 and non-null data, a false flag still ends in the server's message.
                    if (result.getData().isResult()) {
                        ToastMng.toastShow("修改成功");
                        Login login = UserSession.getInstance().getLogin();
                        // The session keeps the encoded new password, so the stored login matches
                        // the changed credential.
                        login.setPass(pass_encode);
                        UserSession.getInstance().updateLogin(login);
                        finish();
                    } else {
                        ToastMng.toastShow(result.getData().getMessage());
                    }
                } else {
                    // When the code is not 1, the same flag still decides: a true result takes the
                    // same success path as above, and only null data falls back to the top-level
                    // message.
                    if (result.getData() != null) {
                        if (result.getData().isResult()) {
                            ToastMng.toastShow("修改成功");
                            Login login = UserSession.getInstance().getLogin();
                            login.setPass(pass_encode);
                            UserSession.getInstance().updateLogin(login);
                            finish();
                        } else {
                            ToastMng.toastShow(result.getData().getMessage());
                        }
                    } else {
                        ToastMng.toastShow(result.getMessage());
                    }
                }
            }

            // Any transport failure gets one fixed toast; the error's details are not shown.
            @Override public void fail(HttpCallback.HttpError error) {
                //1检验activity存活状态
                if (isActDestroyed()) return;

                //2关闭loading
                dismiss();

                //3返回数据
                ToastMng.toastShow("接口请求失败");
            }
        });
    }

    @OnClick(R.id.btn_options)
    public void onViewClicked() {
        changePass();
    }
}
