/*
 * Binds the exam screen's navigation bar, list and refresh layout to the activity's fields and
 * nulls them on unbind. Every view is required, so a layout missing one of these ids fails during
 * bind rather than later with a null field.
 */
package com.torronex.pudong.compound.ui.activity.myselft;

import android.view.View;

import butterknife.ButterKnife;

import com.torronex.pudong.compound.R;

public class AtyMyKS$$ViewBinder<T extends AtyMyKS> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_bar, "field 'viewBar'");
    target.viewBar = finder.castView(view, R.id.view_bar, "field 'viewBar'");
    view = finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'");
    target.rvContent = finder.castView(view, R.id.rv_content, "field 'rvContent'");
    view = finder.findRequiredView(source, R.id.view_refresh, "field 'viewRefresh'");
    target.viewRefresh = finder.castView(view, R.id.view_refresh, "field 'viewRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.viewBar = null;
    target.rvContent = null;
    target.viewRefresh = null;
  }
}
