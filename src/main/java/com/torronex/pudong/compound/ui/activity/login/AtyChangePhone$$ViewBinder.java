/*
 * Binds AtyChangePhone's views with ButterKnife. Each required id in source is found and stored in
 * its target field. tv_code and btn_options get debounced listeners that forward to onViewClicked.
 * unbind clears all six fields.
 */
package com.torronex.pudong.compound.ui.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torronex.pudong.compound.R;

public class AtyChangePhone$$ViewBinder<T extends AtyChangePhone> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_bar, "field 'viewBar'");
    target.viewBar = finder.castView(view, R.id.view_bar, "field 'viewBar'");
    view = finder.findRequiredView(source, R.id.ut_phone, "field 'utPhone'");
    target.utPhone = finder.castView(view, R.id.ut_phone, "field 'utPhone'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    // Both clickable views share onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_divide, "field 'viewDivide'");
    // view_divide is kept as a plain View, so it is stored without a cast.
    target.viewDivide = view;
    view = finder.findRequiredView(source, R.id.ut_code, "field 'utCode'");
    target.utCode = finder.castView(view, R.id.ut_code, "field 'utCode'");
    view = finder.findRequiredView(source, R.id.btn_options, "field 'btnOptions' and method 'onViewClicked'");
    target.btnOptions = finder.castView(view, R.id.btn_options, "field 'btnOptions'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners remain on the views.
    target.viewBar = null;
    target.utPhone = null;
    target.tvCode = null;
    target.viewDivide = null;
    target.utCode = null;
    target.btnOptions = null;
  }
}
