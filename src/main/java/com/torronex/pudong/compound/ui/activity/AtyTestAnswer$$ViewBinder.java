/*
 * Binds the exam screen's title bar, question list and submit area to the target's fields, looking
 * each id up in source and casting it to the field type. The submit area also gets a click
 * listener that calls onViewClicked, and unbind clears all three fields.
 */
package com.torronex.pudong.compound.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torronex.pudong.compound.R;

public class AtyTestAnswer$$ViewBinder<T extends AtyTestAnswer> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_bar, "field 'viewBar'");
    target.viewBar = finder.castView(view, R.id.view_bar, "field 'viewBar'");
    view = finder.findRequiredView(source, R.id.lv_test, "field 'lvTest'");
    target.lvTest = finder.castView(view, R.id.lv_test, "field 'lvTest'");
    view = finder.findRequiredView(source, R.id.ll_commit, "field 'llCommit' and method 'onViewClicked'");
    target.llCommit = finder.castView(view, R.id.ll_commit, "field 'llCommit'");
    // Repeated taps before the first is handled are dropped, so a quick double tap starts one
    // submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.viewBar = null;
    target.lvTest = null;
    target.llCommit = null;
  }
}
