/*
 * Login screen that checks that the account and password are not blank, encodes the password and
 * hands both to LoginUtil.login. Its links open the register screen or AtyFindPass, and a matching
 * activity result closes it.
 */
package com.torronex.pudong.compound.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torronex.common.utils.util.StringUtils;
import com.torronex.http.utils.ParamUtils;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.config.Navigator;
import com.torronex.pudong.compound.ui.activity.base.BiBaseActivity;
import com.torronex.pudong.compound.ui.view.NavigationTopBarNormal;
import com.torronex.pudong.compound.ui.view.UnderLineEditText;
import com.torronex.pudong.compound.utils.LoginUtil;

/**
 * 登录
 */
public class AtyLogin extends BiBaseActivity {
    @Bind(R.id.view_bar)
    NavigationTopBarNormal viewBar;
    @Bind(R.id.iv_icon_big)
    ImageView ivIconBig;
    @Bind(R.id.ut_account)
    UnderLineEditText utAccount;
    @Bind(R.id.ut_password)
    UnderLineEditText utPassword;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    @Bind(R.id.tv_find_pass)
    TextView tvFindPass;

    /**
     * Overwritten on each login attempt; after the checks pass, pass holds the encoded value.
     */
    private String account, pass;

    /**
     * Request code that onActivityResult compares against.
     */
    public static final int PAGE_CODE = 10000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        isCheckBack = true;
    }

    @OnClick({R.id.btn_login, R.id.tv_register, R.id.tv_find_pass})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_register:
                Navigator.startAtyRegister(this);
                break;
            case R.id.tv_find_pass:
                startActivity(new Intent(this, AtyFindPass.class));
                break;
        }
    }

    private void login() {
        // Values are read as entered. The first blank one gets focus and an inline error, and
        // nothing is sent.
        account = utAccount.getText();
        pass = utPassword.getText();

        if (StringUtils.isBlank(account)) {
            utAccount.requestFocus();
            utAccount.setError("请输入账号/账户号");
            return;
        }
        if (StringUtils.isBlank(pass)) {
            utPassword.requestFocus();
            utPassword.setError("请输入密码");
            return;
        }

        // Only the encoded password reaches LoginUtil.login.
        pass = ParamUtils.MD5Encode(pass);
        LoginUtil.login(AtyLogin.this, account, pass, null);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and a result code of 10001 must match for the screen to close; any
        // other result leaves it open.
        if (requestCode == PAGE_CODE && resultCode == 10001) {
            finish();
        }
    }
}
