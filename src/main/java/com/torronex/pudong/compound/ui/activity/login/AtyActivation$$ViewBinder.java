/*
 * Wires AtyActivation's views for ButterKnife. bind finds each required id in source and casts the
 * view into the matching target field. It gives tv_time, btn_activation and iv_code debounced
 * listeners that all forward to onViewClicked. unbind clears every field that bind set.
 */
package com.torronex.pudong.compound.ui.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torronex.pudong.compound.R;

/**
 * T is bounded by AtyActivation, so bind can write the target's package-private fields directly
 * from this same package.
 */
public class AtyActivation$$ViewBinder<T extends AtyActivation> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup, so a listener is attached to the view that was just
    // cast.
    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.view_bar, "field 'viewBar'");
    target.viewBar = finder.castView(view, R.id.view_bar, "field 'viewBar'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    // The three clickable views share one handler, and onViewClicked tells them apart by view id;
    // debouncing drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_verification, "field 'etVerification'");
    target.etVerification = finder.castView(view, R.id.et_verification, "field 'etVerification'");
    view = finder.findRequiredView(source, R.id.btn_activation, "field 'btnActivation' and method 'onViewClicked'");
    target.btnActivation = finder.castView(view, R.id.btn_activation, "field 'btnActivation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'onViewClicked'");
    target.ivCode = finder.castView(view, R.id.iv_code, "field 'ivCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are reset; the click listeners set in bind stay on the views.
    target.viewBar = null;
    target.etName = null;
    target.etPhone = null;
    target.tvTime = null;
    target.etVerification = null;
    target.btnActivation = null;
    target.etCode = null;
    target.ivCode = null;
  }
}
