/*
 * Adds layout-driven view creation to the shared fragment base: a subclass names a layout, gets
 * the inflated view in bindView and then sets itself up in init. It also offers one reusable
 * loading dialog through showLoading and dismiss.
 */
package com.torronex.pudong.compound.ui.fragment.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torronex.common.base.fragment.BaseFragment;
import com.torronex.common_ui.utils.AlertHelper;

/**
 * 增加onCreateView的初始化功能
 */

public abstract class BiBaseFragment extends BaseFragment {

    protected View contentView;

    private AlertHelper alertHelper;

    @Override
    public View initViews() {
        return null;
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Runs before inflation so a subclass can pick up restored child fragments before init
        // decides whether to create new ones.
        if(savedInstanceState != null){
            onReCreate(savedInstanceState);
        }

        int layout = getContentView();
        if (layout == 0) {
            // A zero layout id passes creation to the parent class, and then contentView, bindView
            // and init are not touched here.
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        contentView = inflater.inflate(layout, container, false);
        bindView(contentView);

        init();
        return contentView;
    }

    /**
     * 重新创建fragment
     */
    public void onReCreate(Bundle savedInstanceState){

    }

    /**
     * 显示等待视图
     */
    public void showLoading(boolean isCanCanel) {
        if(isDestroyed()){
            return;
        }
        // A dialog that is already showing is closed first; the helper is created once and reused
        // on later calls.
        if (alertHelper != null && alertHelper.isShowing()) {
            alertHelper.dissmiss();
        }
        if (alertHelper == null) {
            alertHelper = new AlertHelper(getContext());
        }
        if (isCanCanel) {
            alertHelper.showCancelLoading();
        } else {
            alertHelper.showLoading();
        }
    }


    public void dismiss() {
        if (alertHelper != null) {
            alertHelper.dissmiss();
        }
    }

    /**
     * 绑定视图
     *
     * @param contentView
     */
    public void bindView(View contentView) {

    }

    /***
     * 初始化页面
     *
     * @return
     */
    public abstract int getContentView();

    /**
     * 初始化
     */
    public abstract void init();
}
