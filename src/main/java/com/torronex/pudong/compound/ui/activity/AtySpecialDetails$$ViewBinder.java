/*
 * Binds the topic detail screen's layout views to the target's fields and wires its sign button.
 * bind looks up each required id in source, casts it to the field's type and stores it, so it must
 * run after the layout is set; unbind clears the same five fields so the target no longer holds
 * views.
 */
package com.torronex.pudong.compound.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torronex.pudong.compound.R;

public class AtySpecialDetails$$ViewBinder<T extends AtySpecialDetails> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_bar, "field 'viewBar'");
    target.viewBar = finder.castView(view, R.id.view_bar, "field 'viewBar'");
    view = finder.findRequiredView(source, R.id.vp_content, "field 'vpContent'");
    target.vpContent = finder.castView(view, R.id.vp_content, "field 'vpContent'");
    // One lookup serves both the field and the click handler, so the description names both for
    // the error raised when the id is absent.
    view = finder.findRequiredView(source, R.id.btn_sign, "field 'btnSign' and method 'onViewClicked'");
    target.btnSign = finder.castView(view, R.id.btn_sign, "field 'btnSign'");
    // The debouncing listener drops a second tap arriving before the first is handled, so rapid
    // taps do not start several sign requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.view_tab, "field 'viewTab'");
    target.viewTab = finder.castView(view, R.id.view_tab, "field 'viewTab'");
  }

  @Override
  public void unbind(T target) {
    target.viewBar = null;
    target.vpContent = null;
    target.btnSign = null;
    target.ivIcon = null;
    target.viewTab = null;
  }
}
