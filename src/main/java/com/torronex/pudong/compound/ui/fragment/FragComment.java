/*
 * A BaseListFragment over Object items whose init and getData have empty bodies, so nothing is
 * loaded.
 */
package com.torronex.pudong.compound.ui.fragment;

import com.torronex.pudong.compound.ui.fragment.base.BaseListFragment;

/** 评论列表 */
public class FragComment extends BaseListFragment<Object>{

    @Override
    public void init() {

    }

    @Override
    public void getData() {

    }
}
