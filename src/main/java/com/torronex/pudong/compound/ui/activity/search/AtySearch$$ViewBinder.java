/*
 * ButterKnife binder for AtySearch. bind finds the search bar and content frame by id in source,
 * casts them to their field types and stores them in the target. unbind clears both fields so the
 * activity stops holding those views.
 */
package com.torronex.pudong.compound.ui.activity.search;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.view.NavigationSearchBar;

public class AtySearch$$ViewBinder<T extends com.torronex.pudong.compound.ui.activity.search.AtySearch> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, naming the field in its message, when the layout has no view
        // with this id.
        view = finder.findRequiredView(source, R.id.view_bar, "field 'viewBar'");
        target.viewBar = finder.<NavigationSearchBar>castView(view, R.id.view_bar, "field 'viewBar'");
        view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
        target.flContent = finder.<FrameLayout>castView(view, R.id.fl_content, "field 'flContent'");
    }

    @Override public void unbind(T target) {
        target.viewBar = null;
        target.flContent = null;
    }
}
