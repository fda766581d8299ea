/*
 * Shows the signed-in user's study summary on a home tab and opens related screens from nine menu
 * rows. init sets the greeting from the session user, then refresh requests that account's
 * self-study record. A successful reply goes to setData, which fills the three counters and
 * broadcasts the formatted period. Views are attached in bindView and cleared in onDestroyView, so
 * a callback that lands after teardown returns early through isDestroyed. Every menu click goes
 * through onViewClicked, which chooses the screen by view id.
 */
package com.torronex.pudong.compound.ui.fragment.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torronex.UserSession;
import com.torronex.http.api.service.HttpCallback;
import com.torronex.http.entity.selfStudy.SelfStudyGet;
import com.torronex.http.entity.selfStudy.SelfStudyInfo;
import com.torronex.http.project.HttpServiceSelf;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.config.Navigator;
import com.torronex.pudong.compound.ui.fragment.base.BiBaseFragment;
import com.torronex.pudong.compound.utils.ContentUtils;

import java.text.DecimalFormat;

public class FrgHomeMyNew extends BiBaseFragment {

    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.iv_my_icon)
    ImageView ivMyIcon;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.tv_period)
    TextView tvPeriod;
    @Bind(R.id.tv_duration)
    TextView tvDuration;
    @Bind(R.id.ll_menu0)
    LinearLayout llMenu0;
    @Bind(R.id.ll_menu1)
    LinearLayout llMenu1;
    @Bind(R.id.ll_menu2)
    LinearLayout llMenu2;
    @Bind(R.id.ll_menu3)
    LinearLayout llMenu3;
    @Bind(R.id.ll_menu4)
    LinearLayout llMenu4;
    @Bind(R.id.ll_menu5)
    LinearLayout llMenu5;
    @Bind(R.id.ll_menu6)
    LinearLayout llMenu6;
    @Bind(R.id.ll_menu7)
    LinearLayout llMenu7;
    @Bind(R.id.ll_menu8)
    LinearLayout llMenu8;

    @Override
    public int getContentView() {
        return R.layout.frg_myself_new;
    }


    @Override
    public void init() {
        // initView runs first so the name shows at once, while refresh fills the counters only
        // when its request answers.
        initView();
        refresh();
    }

    private void initView() {
        tvName.setText("欢迎，" + ContentUtils.getStringContent(
                UserSession.getInstance().getUser().getName(), ""));
    }

    /**
     * 刷新
     */
    public void refresh() {
        // The callback may arrive after the fragment's view is gone; the isDestroyed checks keep
        // it from touching fields that unbind has set to null.
        HttpServiceSelf.getMySelfStudy(UserSession.getInstance().getUser().getAccountId(), new HttpCallback<SelfStudyGet>() {

            @Override
            public void success(SelfStudyGet rst) {
                if (isDestroyed()) {
                    return;
                }

                // Three checks must all pass: outer code 1, inner code 1, and a non-empty list.
                // Only the first list entry is shown, and any other reply leaves the current
                // values on screen.
                if (rst != null && rst.getCode() == 1) {
                    if (rst.getData() != null && rst.getData().getCode() == 1) {
                        if (rst.getData().getData() != null && rst.getData().getData().size() > 0) {
                            setData(rst.getData().getData().get(0));
                        }
                    }
                }
            }

            @Override
            public void fail(HttpError error) {
                if (isDestroyed()) {
                    return;
                }
            }
        });
    }

    private void setData(SelfStudyInfo info) {
        int mycourseCont = info.getMystudycoursecount();
        double period = info.getStudytime();
        double duration = info.getAlltimes();

        // Pattern 0.0 keeps one decimal, so 12.34 becomes "12.3" and 3 becomes "3.0"; this string,
        // not the raw double, is what the broadcast carries.
        String strperiod = new DecimalFormat("0.0").format(period);
        Intent intent = new Intent("RefreshHeaderPeriod");
        intent.putExtra("Period", strperiod);
        getContext().sendBroadcast(intent);

        // For example, 5400 / 3600 is 1.5, which the two-decimal pattern shows as "1.50".
        String strduration = new DecimalFormat("0.00").format(1.0 * duration / 3600);

        tvNum.setText(mycourseCont + "");
        // The period label uses the double's own string form, so 12.34 shows as "12.34" while the
        // broadcast above sent "12.3".
        tvPeriod.setText(period + "");
        tvDuration.setText(strduration);
    }


    @Override
    public void bindView(View rootView) {
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears the view fields that the generated binder filled.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.ll_menu0, R.id.ll_menu1, R.id.ll_menu2, R.id.ll_menu3, R.id.ll_menu4, R.id.ll_menu5,
            R.id.ll_menu6, R.id.ll_menu7, R.id.ll_menu8})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_menu0:
                Navigator.startAtyPersonalInfo(getContext());
                break;
            case R.id.ll_menu1:
                Navigator.startMyClassList(getContext());
                break;
            case R.id.ll_menu2:
                // Rows 2 and 3 open the same study-file screen and differ only by the key passed
                // to it.
                Navigator.startAtyStudyFile(getContext(), "studyRecord");
                break;
            case R.id.ll_menu3:
                Navigator.startAtyStudyFile(getContext(), "studyFile");
                break;
            case R.id.ll_menu4:
                Navigator.startAtyMyArticle(getContext());
                break;
            case R.id.ll_menu5:
                Navigator.startAtyMyComments(getContext());
                break;
            case R.id.ll_menu6:
                Navigator.startTraningReport(getContext());
                break;
            case R.id.ll_menu7:
                Navigator.starAtyLessonList(getContext(), "lessonCollection");
                break;
            case R.id.ll_menu8:
                Navigator.startAtyCertificateList(getContext());
                break;
        }
    }

}
