/*
 * Binds the seven views of AtyLogin from the given source by resource id, casting each to its
 * field type. Clicks on the login button, the register text and the find-password text go to
 * target.onViewClicked through debouncing listeners, and unbind clears all seven fields.
 */
package com.torronex.pudong.compound.ui.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torronex.pudong.compound.R;

public class AtyLogin$$ViewBinder<T extends com.torronex.pudong.compound.ui.activity.login.AtyLogin> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if an id is missing from the layout, so a mismatch shows up during
    // binding instead of as a later null; the string only names the field in that error.
    view = finder.findRequiredView(source, R.id.view_bar, "field 'viewBar'");
    target.viewBar = finder.castView(view, R.id.view_bar, "field 'viewBar'");
    view = finder.findRequiredView(source, R.id.iv_icon_big, "field 'ivIconBig'");
    target.ivIconBig = finder.castView(view, R.id.iv_icon_big, "field 'ivIconBig'");
    view = finder.findRequiredView(source, R.id.ut_account, "field 'utAccount'");
    target.utAccount = finder.castView(view, R.id.ut_account, "field 'utAccount'");
    view = finder.findRequiredView(source, R.id.ut_password, "field 'utPassword'");
    target.utPassword = finder.castView(view, R.id.ut_password, "field 'utPassword'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    // Debouncing keeps a quick double tap from reaching onViewClicked twice in a row, so one tap
    // starts one login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_find_pass, "field 'tvFindPass' and method 'onViewClicked'");
    target.tvFindPass = finder.castView(view, R.id.tv_find_pass, "field 'tvFindPass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on the views.
    target.viewBar = null;
    target.ivIconBig = null;
    target.utAccount = null;
    target.utPassword = null;
    target.btnLogin = null;
    target.tvRegister = null;
    target.tvFindPass = null;
  }
}
