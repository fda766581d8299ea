/*
 * Connects a FrgHomeMyNew instance to its inflated layout. bind looks up fourteen views by
 * resource id, stores each in the matching fragment field, and gives each of the nine menu rows a
 * click listener that forwards to the fragment's single onViewClicked handler. unbind later clears
 * those same fourteen fields. bind must run before the fragment reads any of these fields, and
 * after unbind the fields hold null again.
 */
package com.torronex.pudong.compound.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torronex.pudong.compound.R;

/**
 * The type parameter lets this binder serve FrgHomeMyNew or any subclass of it, since it touches
 * only the fields and the onViewClicked method that FrgHomeMyNew declares.
 */
public class FrgHomeMyNew$$ViewBinder<T extends com.torronex.pudong.compound.ui.fragment.home.FrgHomeMyNew> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; after each menu cast it still holds the raw View, and
    // that is the object the click listener is attached to.
    View view;
    // A missing id makes findRequiredView fail, and the quoted text names the field in that error,
    // so the layout must contain every id used here.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    // castView converts the found view to the field's declared type, here TextView, so a layout
    // element of another type fails at binding time rather than at first use.
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.iv_my_icon, "field 'ivMyIcon'");
    target.ivMyIcon = finder.castView(view, R.id.iv_my_icon, "field 'ivMyIcon'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tv_period, "field 'tvPeriod'");
    target.tvPeriod = finder.castView(view, R.id.tv_period, "field 'tvPeriod'");
    view = finder.findRequiredView(source, R.id.tv_duration, "field 'tvDuration'");
    target.tvDuration = finder.castView(view, R.id.tv_duration, "field 'tvDuration'");
    view = finder.findRequiredView(source, R.id.ll_menu0, "field 'llMenu0' and method 'onViewClicked'");
    target.llMenu0 = finder.castView(view, R.id.ll_menu0, "field 'llMenu0'");
    // The debouncing base class drops a click that arrives while another debounced click is still
    // being handled, so a quick double tap opens one screen; target is final so this inner class
    // can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_menu1, "field 'llMenu1' and method 'onViewClicked'");
    target.llMenu1 = finder.castView(view, R.id.ll_menu1, "field 'llMenu1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_menu2, "field 'llMenu2' and method 'onViewClicked'");
    target.llMenu2 = finder.castView(view, R.id.ll_menu2, "field 'llMenu2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_menu3, "field 'llMenu3' and method 'onViewClicked'");
    target.llMenu3 = finder.castView(view, R.id.ll_menu3, "field 'llMenu3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_menu4, "field 'llMenu4' and method 'onViewClicked'");
    target.llMenu4 = finder.castView(view, R.id.ll_menu4, "field 'llMenu4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_menu5, "field 'llMenu5' and method 'onViewClicked'");
    target.llMenu5 = finder.castView(view, R.id.ll_menu5, "field 'llMenu5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_menu6, "field 'llMenu6' and method 'onViewClicked'");
    target.llMenu6 = finder.castView(view, R.id.ll_menu6, "field 'llMenu6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_menu7, "field 'llMenu7' and method 'onViewClicked'");
    target.llMenu7 = finder.castView(view, R.id.ll_menu7, "field 'llMenu7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_menu8, "field 'llMenu8' and method 'onViewClicked'");
    target.llMenu8 = finder.castView(view, R.id.ll_menu8, "field 'llMenu8'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind are not removed from their
   * views.
   */
  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.ivMyIcon = null;
    target.tvNum = null;
    target.tvPeriod = null;
    target.tvDuration = null;
    target.llMenu0 = null;
    target.llMenu1 = null;
    target.llMenu2 = null;
    target.llMenu3 = null;
    target.llMenu4 = null;
    target.llMenu5 = null;
    target.llMenu6 = null;
    target.llMenu7 = null;
    target.llMenu8 = null;
  }
}
