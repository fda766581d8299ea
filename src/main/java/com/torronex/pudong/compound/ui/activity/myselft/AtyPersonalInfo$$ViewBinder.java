/*
 * Binds each view of the personal info layout to its field on an AtyPersonalInfo target, and
 * routes clicks from the six row layouts and the btn_login view to the target's single
 * onViewClicked handler, which tells them apart by view id. bind must run after the target's
 * content view is set, because every lookup searches the source for the id. unbind later clears
 * the same fourteen fields so the target no longer holds the views.
 */
package com.torronex.pudong.compound.ui.activity.myselft;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torronex.pudong.compound.R;

/**
 * The type parameter lets one binder fill the fields of AtyPersonalInfo or any subclass of it.
 */
public class AtyPersonalInfo$$ViewBinder<T extends com.torronex.pudong.compound.ui.activity.myselft.AtyPersonalInfo> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, so each cast and listener must be applied before
    // the next id overwrites it.
    View view;
    // The description string only names the field, or the field and method, for the error
    // ButterKnife raises when a required id is absent from the source.
    view = finder.findRequiredView(source, R.id.view_bar, "field 'viewBar'");
    target.viewBar = finder.castView(view, R.id.view_bar, "field 'viewBar'");
    // This view serves as both a field and a click source, so it is cast into llUserIcon and also
    // given the listener below.
    view = finder.findRequiredView(source, R.id.ll_user_icon, "field 'llUserIcon' and method 'onViewClicked'");
    target.llUserIcon = finder.castView(view, R.id.ll_user_icon, "field 'llUserIcon'");
    // DebouncingOnClickListener ignores clicks that follow each other too closely, so a quick
    // double tap on a row does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_loginname, "field 'tvUserLoginname'");
    target.tvUserLoginname = finder.castView(view, R.id.tv_user_loginname, "field 'tvUserLoginname'");
    view = finder.findRequiredView(source, R.id.ll_user_loginname, "field 'llUserLoginname' and method 'onViewClicked'");
    target.llUserLoginname = finder.castView(view, R.id.ll_user_loginname, "field 'llUserLoginname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_password, "field 'tvUserPassword'");
    target.tvUserPassword = finder.castView(view, R.id.tv_user_password, "field 'tvUserPassword'");
    view = finder.findRequiredView(source, R.id.ll_user_password, "field 'llUserPassword' and method 'onViewClicked'");
    target.llUserPassword = finder.castView(view, R.id.ll_user_password, "field 'llUserPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.ll_user_name, "field 'llUserName' and method 'onViewClicked'");
    target.llUserName = finder.castView(view, R.id.ll_user_name, "field 'llUserName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_phone, "field 'tvUserPhone'");
    target.tvUserPhone = finder.castView(view, R.id.tv_user_phone, "field 'tvUserPhone'");
    view = finder.findRequiredView(source, R.id.ll_user_phone, "field 'llUserPhone' and method 'onViewClicked'");
    target.llUserPhone = finder.castView(view, R.id.ll_user_phone, "field 'llUserPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_unit, "field 'tvUserUnit'");
    target.tvUserUnit = finder.castView(view, R.id.tv_user_unit, "field 'tvUserUnit'");
    view = finder.findRequiredView(source, R.id.ll_user_unit, "field 'llUserUnit' and method 'onViewClicked'");
    target.llUserUnit = finder.castView(view, R.id.ll_user_unit, "field 'llUserUnit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // castView casts to the field's declared type, which is a TextView on the activity side even
    // though the id is used as a button.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivHead only gets a field and no listener; a tap on the icon area reaches the handler through
    // llUserIcon.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
  }

  /**
   * unbind only nulls the fourteen fields; the click listeners set in bind stay on the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.viewBar = null;
    target.llUserIcon = null;
    target.tvUserLoginname = null;
    target.llUserLoginname = null;
    target.tvUserPassword = null;
    target.llUserPassword = null;
    target.tvUserName = null;
    target.llUserName = null;
    target.tvUserPhone = null;
    target.llUserPhone = null;
    target.tvUserUnit = null;
    target.llUserUnit = null;
    target.btnLogin = null;
    target.ivHead = null;
  }
}
