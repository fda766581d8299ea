/*
 * Binds the register screen's views and click handlers onto an AtyRegister instance and releases
 * them again. bind looks up each id in the given source, casts it to the field's type and stores
 * it on the target. It attaches listeners to tvCode and btnOptions that forward clicks to the
 * target's onViewClicked. unbind clears the same fields afterwards.
 */
package com.torronex.pudong.compound.ui.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torronex.pudong.compound.R;

public class AtyRegister$$ViewBinder<T extends AtyRegister> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field description if the id is absent, so a layout
    // missing any of these ids fails here rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.view_bar, "field 'viewBar'");
    target.viewBar = finder.castView(view, R.id.view_bar, "field 'viewBar'");
    view = finder.findRequiredView(source, R.id.ut_name, "field 'utName'");
    target.utName = finder.castView(view, R.id.ut_name, "field 'utName'");
    view = finder.findRequiredView(source, R.id.ut_card, "field 'utCard'");
    target.utCard = finder.castView(view, R.id.ut_card, "field 'utCard'");
    view = finder.findRequiredView(source, R.id.ut_phone, "field 'utPhone'");
    target.utPhone = finder.castView(view, R.id.ut_phone, "field 'utPhone'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    // ButterKnife's debouncing listener drops a second click that arrives before the first one has
    // finished dispatching, so quick double taps do not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_divide, "field 'viewDivide'");
    // No cast is needed because the field is declared as a plain View.
    target.viewDivide = view;
    view = finder.findRequiredView(source, R.id.ut_code, "field 'utCode'");
    target.utCode = finder.castView(view, R.id.ut_code, "field 'utCode'");
    view = finder.findRequiredView(source, R.id.ll_register_step1, "field 'llRegisterStep1'");
    target.llRegisterStep1 = finder.castView(view, R.id.ll_register_step1, "field 'llRegisterStep1'");
    view = finder.findRequiredView(source, R.id.vs_register_step2, "field 'vsRegisterStep2'");
    target.vsRegisterStep2 = finder.castView(view, R.id.vs_register_step2, "field 'vsRegisterStep2'");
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
    // Only the view fields are nulled; the click listeners set in bind remain on the views
    // themselves.
    target.viewBar = null;
    target.utName = null;
    target.utCard = null;
    target.utPhone = null;
    target.tvCode = null;
    target.viewDivide = null;
    target.utCode = null;
    target.llRegisterStep1 = null;
    target.vsRegisterStep2 = null;
    target.btnOptions = null;
  }
}
