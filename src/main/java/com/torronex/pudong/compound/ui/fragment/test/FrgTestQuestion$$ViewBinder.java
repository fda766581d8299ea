/*
 * Looks up the list view and refresh view of a FrgTestQuestion by id, casts them to the field
 * types and stores them; a missing or wrongly typed view makes bind fail. unbind nulls both
 * fields.
 */
package com.torronex.pudong.compound.ui.fragment.test;

import android.view.View;

import butterknife.ButterKnife;

import com.torronex.pudong.compound.R;

public class FrgTestQuestion$$ViewBinder<T extends FrgTestQuestion> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'");
    target.rvContent = finder.castView(view, R.id.rv_content, "field 'rvContent'");
    view = finder.findRequiredView(source, R.id.view_refresh, "field 'viewRefresh'");
    target.viewRefresh = finder.castView(view, R.id.view_refresh, "field 'viewRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.rvContent = null;
    target.viewRefresh = null;
  }
}
