/*
 * Binds the password-change screen's views to the activity's fields and wires its submit button,
 * then clears those fields on unbind. Each lookup uses findRequiredView, so a layout missing any
 * of these ids fails at bind time with the quoted field name in the message.
 */
package com.torronex.pudong.compound.ui.activity.myselft;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torronex.pudong.compound.R;

public class AtyChangePass$$ViewBinder<T extends AtyChangePass> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_bar, "field 'viewBar'");
    target.viewBar = finder.castView(view, R.id.view_bar, "field 'viewBar'");
    view = finder.findRequiredView(source, R.id.ut_password_repeat, "field 'utPasswordRepeat'");
    target.utPasswordRepeat = finder.castView(view, R.id.ut_password_repeat, "field 'utPasswordRepeat'");
    view = finder.findRequiredView(source, R.id.btn_options, "field 'btnOptions' and method 'onViewClicked'");
    target.btnOptions = finder.castView(view, R.id.btn_options, "field 'btnOptions'");
    // The debouncing listener ignores a second tap until the first has been dispatched, which
    // keeps a quick double tap from sending two change requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.ut_password_old, "field 'utPasswordOld'");
    target.utPasswordOld = finder.castView(view, R.id.ut_password_old, "field 'utPasswordOld'");
    view = finder.findRequiredView(source, R.id.ut_password_new, "field 'utPasswordNew'");
    target.utPasswordNew = finder.castView(view, R.id.ut_password_new, "field 'utPasswordNew'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the views, so the activity keeps no references to them after
    // unbind.
    target.viewBar = null;
    target.utPasswordRepeat = null;
    target.btnOptions = null;
    target.utPasswordOld = null;
    target.utPasswordNew = null;
  }
}
