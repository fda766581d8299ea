/*
 * Looks up each of the fragment's annotated views by id in the inflated layout, casts it to the
 * field's type and stores it on the target fragment. The three filter and catalog containers also
 * get click listeners that forward to the fragment's onViewClicked, which tells them apart by view
 * id. unbind clears every field that bind set, so views from a destroyed layout are not held after
 * the fragment drops its view.
 */
package com.torronex.pudong.compound.ui.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.view.NavigationSearchBar;

public class FrgHomeLessonNew$$ViewBinder<T extends FrgHomeLessonNew> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is the required lookup, so a layout missing any of these ids fails at bind
    // time with a message naming the field, rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.view_search_bar, "field 'viewSearchBar'");
    target.viewSearchBar = finder.castView(view, R.id.view_search_bar, "field 'viewSearchBar'");
    view = finder.findRequiredView(source, R.id.iv_filter_type, "field 'ivFilterType'");
    target.ivFilterType = finder.castView(view, R.id.iv_filter_type, "field 'ivFilterType'");
    view = finder.findRequiredView(source, R.id.tv_filter_type, "field 'tvFilterType'");
    target.tvFilterType = finder.castView(view, R.id.tv_filter_type, "field 'tvFilterType'");
    // This view is both stored and made clickable, so the message names the field and the click
    // method.
    view = finder.findRequiredView(source, R.id.ll_filter_type, "field 'llFilterType' and method 'onViewClicked'");
    target.llFilterType = finder.castView(view, R.id.ll_filter_type, "field 'llFilterType'");
    // DebouncingOnClickListener drops rapid repeat taps, so one tap cannot open the filter panel
    // and then close it straight away.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_filter_time, "field 'tvFilterTime'");
    target.tvFilterTime = finder.castView(view, R.id.tv_filter_time, "field 'tvFilterTime'");
    view = finder.findRequiredView(source, R.id.ll_filter_time, "field 'llFilterTime' and method 'onViewClicked'");
    target.llFilterTime = finder.castView(view, R.id.ll_filter_time, "field 'llFilterTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'");
    target.rvContent = finder.castView(view, R.id.rv_content, "field 'rvContent'");
    view = finder.findRequiredView(source, R.id.view_refresh, "field 'viewRefresh'");
    target.viewRefresh = finder.castView(view, R.id.view_refresh, "field 'viewRefresh'");
    view = finder.findRequiredView(source, R.id.recy_calalog1, "field 'recyCalalog1'");
    target.recyCalalog1 = finder.castView(view, R.id.recy_calalog1, "field 'recyCalalog1'");
    view = finder.findRequiredView(source, R.id.recy_calalog2, "field 'recyCalalog2'");
    target.recyCalalog2 = finder.castView(view, R.id.recy_calalog2, "field 'recyCalalog2'");
    view = finder.findRequiredView(source, R.id.ll_catalog_layout, "field 'llCatalogLayout' and method 'onViewClicked'");
    target.llCatalogLayout = finder.castView(view, R.id.ll_catalog_layout, "field 'llCatalogLayout'");
    // Clicks on the catalog container reach onViewClicked, which closes the panel when the area
    // around the lists is tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Sets to null each field assigned in bind. Listeners attached in bind stay on the views, which
   * are released along with the layout.
   */
  @Override
  public void unbind(T target) {
    target.viewSearchBar = null;
    target.ivFilterType = null;
    target.tvFilterType = null;
    target.llFilterType = null;
    target.tvFilterTime = null;
    target.llFilterTime = null;
    target.rvContent = null;
    target.viewRefresh = null;
    target.recyCalalog1 = null;
    target.recyCalalog2 = null;
    target.llCatalogLayout = null;
  }
}
