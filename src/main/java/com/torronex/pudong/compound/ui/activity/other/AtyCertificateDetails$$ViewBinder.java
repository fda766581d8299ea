/*
 * ButterKnife binder for AtyCertificateDetails. bind finds the top bar and photo views by id in
 * source, casts them and stores them in the target's fields. unbind clears those fields again.
 */
package com.torronex.pudong.compound.ui.activity.other;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.library.PhotoView;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.view.NavigationTopBarNormal;

public class AtyCertificateDetails$$ViewBinder<T extends com.torronex.pudong.compound.ui.activity.other.AtyCertificateDetails> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the layout lacks this id, so
        // a missing view shows up when binding.
        view = finder.findRequiredView(source, R.id.view_bar, "field 'viewBar'");
        target.viewBar = finder.<NavigationTopBarNormal>castView(view, R.id.view_bar, "field 'viewBar'");
        view = finder.findRequiredView(source, R.id.view_photo, "field 'viewPhoto'");
        target.viewPhoto = finder.<PhotoView>castView(view, R.id.view_photo, "field 'viewPhoto'");
    }

    /**
     * Nulling both fields drops the activity's references to the views.
     */
    @Override public void unbind(T target) {
        target.viewBar = null;
        target.viewPhoto = null;
    }
}
