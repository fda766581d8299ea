/*
 * Shows the signed-in user's profile. onCreate binds the views, sets up the top bar with a
 * confirmed logout, and requests the profile from the server; the first record returned fills the
 * head icon and text rows. Row clicks arrive through onViewClicked, where the password and phone
 * rows open edit screens. A result code of 10004 from a started screen triggers a fresh request,
 * so the profile reloads after an edit.
 */
package com.torronex.pudong.compound.ui.activity.myselft;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torronex.common.kernel.BiKernel;
import com.torronex.common.utils.util.ToastMng;
import com.torronex.common_ui.utils.AlertHelper;
import com.torronex.http.api.service.HttpCallback;
import com.torronex.http.entity.login.UserInfo;
import com.torronex.http.entity.login.UserInfoGET;
import com.torronex.http.project.HttpServiceSelf;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.config.Navigator;
import com.torronex.pudong.compound.ui.activity.base.BiBaseActivity;
import com.torronex.pudong.compound.ui.view.NavigationTopBarNormal;
import com.torronex.pudong.compound.utils.ContentUtils;
import com.torronex.pudong.compound.utils.ImageLoadUtils;
import com.torronex.pudong.compound.utils.LoginUtil;

/**
 * 个人信息
 */
public class AtyPersonalInfo extends BiBaseActivity {

    @Bind(R.id.view_bar)
    NavigationTopBarNormal viewBar;
    @Bind(R.id.ll_user_icon)
    LinearLayout llUserIcon;
    @Bind(R.id.tv_user_loginname)
    TextView tvUserLoginname;
    @Bind(R.id.ll_user_loginname)
    LinearLayout llUserLoginname;
    @Bind(R.id.tv_user_password)
    TextView tvUserPassword;
    @Bind(R.id.ll_user_password)
    LinearLayout llUserPassword;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.ll_user_name)
    LinearLayout llUserName;
    @Bind(R.id.tv_user_phone)
    TextView tvUserPhone;
    @Bind(R.id.ll_user_phone)
    LinearLayout llUserPhone;
    @Bind(R.id.tv_user_unit)
    TextView tvUserUnit;
    @Bind(R.id.ll_user_unit)
    LinearLayout llUserUnit;
    @Bind(R.id.btn_login)
    TextView btnLogin;
    @Bind(R.id.iv_head)
    ImageView ivHead;

    /**
     * Holds the last record that was fetched successfully; it stays null until then, and
     * setViewData leaves the views untouched while it is null.
     */
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, since binding looks the ids up in it;
        // init and getData then depend on the bound fields.
        setContentView(R.layout.activity_personal_info);
        ButterKnife.bind(this);
        init();
        getData();
    }

    private void init() {
        viewBar.setTitleName("个人信息");
        // The right-hand text acts as the logout button; rightClick below asks for confirmation
        // first.
        viewBar.setRightText("退出");
        viewBar.setNavigationTopListener(new NavigationTopBarNormal.NavigationTopNormalListener() {
            @Override
            public void backClick() {
                finish();
            }

            @Override
            public void rightClick(View view) {
                AlertHelper.confirm("提示", "是否退出当前用户？", "取消", "确定", AtyPersonalInfo.this, new AlertHelper.IAlertListener() {
                    @Override
                    public void sure() {
                        // Logout only happens after the confirm button; cancel leaves the user
                        // signed in.
                        LoginUtil.logout(AtyPersonalInfo.this);
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        });
    }

    private void getData() {
        // The loading indicator shown here is dismissed in both callbacks, unless the activity is
        // already destroyed.
        showLoading();
        HttpServiceSelf.getPersionalInfo(new HttpCallback<UserInfoGET>() {
            @Override
            public void success(UserInfoGET userInfoGET) {
                // The response can arrive after the screen is gone, so returning early keeps
                // dismiss and the views from being touched on a destroyed activity.
                if (isActDestroyed()) {
                    return;
                }
                dismiss();
                // Success needs the outer code 1, the inner code 1 and a non-empty list; for
                // example, outer 1 with inner 0, or an empty list, ends in the failure toast. When
                // the list holds several records, only the first one is used.
                if (userInfoGET.getCode() == 1 && userInfoGET.getData().getCode() == 1 && userInfoGET.getData().getData() != null
                    && userInfoGET.getData().getData().size() > 0) {
                    //数据获取成功
                    userInfo = userInfoGET.getData().getData().get(0);
                    setViewData();
                } else {
                    ToastMng.toastShow("用户数据获取是失败");
                }
            }

            @Override
            public void fail(HttpError error) {
                if (isActDestroyed()) {
                    return;
                }
                dismiss();
                ToastMng.toastShow("用户数据获取是失败");
            }
        });
    }

    private void setViewData() {
        if (userInfo == null) {
            return;
        }
        // The icon address is the kernel base URL joined directly to the relative photo path with
        // no separator added, so the two parts must carry the slash between them themselves.
        ImageLoadUtils.loadHeadIcon(ivHead, BiKernel.getInstance().getBaseUrl() + userInfo.getPhotopath());
        // "暂无" is passed to ContentUtils as the fallback text for each field; the password row is
        // never filled here.
        tvUserLoginname.setText(ContentUtils.getStringContent(userInfo.getLogname(), "暂无"));
        tvUserName.setText(ContentUtils.getStringContent(userInfo.getRealname(), "暂无"));
        tvUserPhone.setText(ContentUtils.getStringContent(userInfo.getCellphone(), "暂无"));
        tvUserUnit.setText(ContentUtils.getStringContent(userInfo.getCompany(), "暂无"));
    }

    /**
     * One handler serves all seven clickable ids from the binder and branches on the view id.
     */
    @OnClick({R.id.ll_user_icon, R.id.ll_user_loginname, R.id.ll_user_name, R.id.ll_user_password, R.id.ll_user_phone,
        R.id.ll_user_unit, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_user_icon:
                break;
            case R.id.ll_user_loginname:
                break;
            case R.id.ll_user_name:
                break;
            case R.id.ll_user_password:
                // The profile reloads after this screen only if it finishes with result code
                // 10004, as checked in onActivityResult.
                Navigator.startAtyChangePass(this);
                break;
            case R.id.ll_user_phone:
                Navigator.startAtyChangePhone(this);
                break;
            case R.id.ll_user_unit:
                break;
            case R.id.btn_login:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 用户信息被修改后重新加载
        if (resultCode == 10004) {
            getData();
        }
    }
}
