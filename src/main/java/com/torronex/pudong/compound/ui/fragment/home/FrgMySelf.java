/*
 * Runs the "my" profile tab. initViews inflates the layout, takes one snapshot of the current user
 * from UserSession and fills in the name, and initView wires the row clicks. Clicks go to
 * Navigator screens for topics, courses, tests and collections. Logout asks for confirmation and
 * then clears the session, opens the login screen and finishes the host activity. Three quick taps
 * on the top area show a version toast, timed through mHits.
 */
package com.torronex.pudong.compound.ui.fragment.home;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torronex.UserSession;
import com.torronex.common.base.fragment.BaseFragment;
import com.torronex.common.utils.util.StringUtils;
import com.torronex.common.utils.util.ToastMng;
import com.torronex.common_ui.utils.AlertHelper;
import com.torronex.db.user.User;
import com.torronex.http.entity.selfStudy.SelfStudyInfo;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.config.Navigator;

public class FrgMySelf extends BaseFragment implements View.OnClickListener {

    private ImageView ivMyIcon;
    private TextView tvMyName;
    private TextView tvLogout;
    private TextView tvYhxs;
    private TextView tvByzt;
    private TextView tvYhkc;
    private TextView tvMyKc;
    private TextView tvMyZt;
    private View mContent;
    private TextView tvMySc;
    private TextView tvMyKs;
    /**
     * A snapshot taken in initViews; later changes to the session are not seen by initUserData.
     */
    private User user;

    @Override
    public View initViews() {
        mContent = View.inflate(getActivity(), R.layout.frg_myself, null);
        // The user must be read before initUserData, which dereferences it.
        user = UserSession.getInstance().getUser();
        initView();

        initUserData();

        refresh();

        return mContent;
    }

    public void refresh() {
        if (!StringUtils.isEmpty(UserSession.getInstance().getUser().getStudentId())) {
            UserSession.getInstance().getUser().getStudentId();
        }
    }

    private void updateData(SelfStudyInfo info) {
    }

    private void initUserData() {
        String name = "";
        // A missing name is shown as an empty string rather than left unset.
        if (!StringUtils.isEmpty(user.getName())) {
            name = user.getName();
        }
        tvMyName.setText(name);
        if (!StringUtils.isEmpty(user.getPhotothumbpath())) {
            String path = user.getPhotothumbpath();
        }
        if (!StringUtils.isEmpty(user.getPhotothumbpath())) {
            String path = user.getPhotothumbpath();
        }
    }

    private void initView() {
        // The top area is clickable only for the triple-tap version check in onClick.
        mContent.findViewById(R.id.rl_top).setOnClickListener(this);
        ivMyIcon = (ImageView) mContent.findViewById(R.id.iv_my_icon);
        tvMyName = (TextView) mContent.findViewById(R.id.tv_my_name);
        tvLogout = (TextView) mContent.findViewById(R.id.tv_logout);
        tvLogout.setOnClickListener(this);
        tvYhxs = (TextView) mContent.findViewById(R.id.tv_yhxs);
        tvByzt = (TextView) mContent.findViewById(R.id.tv_byzt);
        tvYhkc = (TextView) mContent.findViewById(R.id.tv_yhkc);
        tvMyZt = (TextView) mContent.findViewById(R.id.tv_my_zt);
        mContent.findViewById(R.id.ll_zt).setOnClickListener(this);
        tvMyKc = (TextView) mContent.findViewById(R.id.tv_my_kc);
        mContent.findViewById(R.id.ll_kc).setOnClickListener(this);
        tvMySc = (TextView) mContent.findViewById(R.id.tv_my_sc);
        mContent.findViewById(R.id.ll_sc).setOnClickListener(this);
        tvMyKs = (TextView) mContent.findViewById(R.id.tv_my_ks);
        mContent.findViewById(R.id.ll_ks).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_logout:
                // Logout runs only when the dialog's confirm button is pressed; cancel leaves the
                // session as it is.
                AlertHelper.confirm("提示", "是否退出当前用户？", "取消", "确定", getActivity(), new AlertHelper.IAlertListener() {

                    @Override
                    public void sure() {
                        logout();
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
            case R.id.ll_zt:
                Navigator.startMyZT(getActivity(), "我的专题");
                break;
            case R.id.ll_kc:
                Navigator.startMyKC(getActivity());
                break;
            case R.id.ll_ks:
                Navigator.startMyTest(getActivity());
                break;
            case R.id.ll_sc:
                Navigator.startMySC(getActivity());
                break;
            case R.id.rl_top:
                //版本号
                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                //实现左移，然后最后一个位置更新距离开机的时间，如果最后一个时间和最开始时间小于500，即连续3次点击
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                // For taps at 1000, 1200 and 1400 ms, mHits becomes [1000, 1200, 1400] and 1000 >=
                // 1400 - 500, so the toast shows. A fourth tap at 1600 gives [1200, 1400, 1600]
                // and shows it again, since mHits is not reset. The starting zeros pass only while
                // uptime is under 500 ms.
                if (mHits[0] >= (SystemClock.uptimeMillis() - 500)) {
                    showVersionName();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The session is cleared before the login screen opens, and the host activity is finished so
     * that back does not return to a logged-out screen.
     */
    private void logout() {
        UserSession.getInstance().clearSession();
        Navigator.startAtyLogin(getActivity());
        getActivity().finish();
    }

    //版本名
    private void showVersionName() {
        // Reads this app's own package info; if the package is not found, only a stack trace is
        // printed and no toast appears.
        try {
            PackageManager packageManager = getActivity().getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
            String version = packInfo.versionName;
            int vesionCode = packInfo.versionCode;
            ToastMng.getInstance().showToast("VersionName:" + version + "\tVersonCode:" + vesionCode);
        } catch (PackageManager.NameNotFoundException nnfe) {
            nnfe.printStackTrace();
        }
    }

    //连续点击的时间记录
    long[] mHits = new long[3];

}
