/*
 * Shows the certificate screen: init titles the base class's navigation bar, closes the activity
 * on back, ignores the right button, and hands the page content to one certificate-list fragment.
 */
package com.torronex.pudong.compound.ui.activity.myselft;

import android.view.View;

import com.torronex.pudong.compound.ui.activity.base.BaseFragmentActivity;
import com.torronex.pudong.compound.ui.fragment.my.FrgCertificateList;
import com.torronex.pudong.compound.ui.view.NavigationTopBarNormal;

/**
 * @desc: 结业证书
 */

public class AtyCertificate extends BaseFragmentActivity {

    /**
     * @desc: 初始化
     */
    @Override public void init() {
        //1设置导航名称
        nViewBar.setTitleName("结业证书");

        //2设置导航监听
        nViewBar.setNavigationTopListener(new NavigationTopBarNormal.NavigationTopNormalListener() {
            @Override public void backClick() {
                finish();
            }

            @Override public void rightClick(View v) {

            }
        });

        //3设置fragment
        FrgCertificateList nowFrg = FrgCertificateList.getInstance();
        // The fragment comes from its static getInstance factory, and the base activity's
        // addFragment places it as the only content.
        this.addFragment(nowFrg);
    }
}
