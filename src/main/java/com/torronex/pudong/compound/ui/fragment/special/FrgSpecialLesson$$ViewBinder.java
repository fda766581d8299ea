/*
 * Copies the views with ids rv_content and view_refresh from the source into the fragment's
 * fields, and sets both fields back to null on unbind.
 */
package com.torronex.pudong.compound.ui.fragment.special;

import android.view.View;

import butterknife.ButterKnife;

import com.torronex.pudong.compound.R;

public class FrgSpecialLesson$$ViewBinder<T extends FrgSpecialLesson> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so the layout must
    // contain both views.
    view = finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'");
    target.rvContent = finder.castView(view, R.id.rv_content, "field 'rvContent'");
    view = finder.findRequiredView(source, R.id.view_refresh, "field 'viewRefresh'");
    target.viewRefresh = finder.castView(view, R.id.view_refresh, "field 'viewRefresh'");
  }

  @Override public void unbind(T target) {
    target.rvContent = null;
    target.viewRefresh = null;
  }
}
