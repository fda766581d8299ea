/*
 * Row delegate for the empty list state: it inflates the empty_load_error layout, never matches an
 * item and binds nothing, so it is reached only through setEmptyDelegate.
 */
package com.torronex.pudong.compound.adapter.baseAdapter;

import com.torronex.pudong.compound.R;

public class EmptyDelegate extends BaseHolderDelegate {

    @Override
    public int getLayoutId() {
        return R.layout.empty_load_error;
    }

    @Override
    public boolean isType(Object item) {
        return false;
    }

    @Override
    public void bindData(Object o, BaseRvHolder holder) {

    }
}
