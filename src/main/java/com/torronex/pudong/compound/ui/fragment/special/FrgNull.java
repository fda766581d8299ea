/*
 * Shows a placeholder page. initViews only inflates the fragment_null layout, with no data or
 * listeners.
 */
package com.torronex.pudong.compound.ui.fragment.special;

import android.view.View;

import com.torronex.common.base.fragment.BaseFragment;
import com.torronex.pudong.compound.R;

/**
 * 空白页
 */
public class FrgNull extends BaseFragment {
    @Override
    public View initViews() {
        return View.inflate(getActivity(), R.layout.fragment_null, null);
    }
}
