/*
 * Butter Knife binder that looks up the rv_content and view_refresh views in the given source,
 * casts them and stores them in FrgWatchFeeling's two bound fields. unbind clears them again.
 */
package com.torronex.pudong.compound.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.torronex.pudong.compound.R;

// Generated code from Butter Knife. Do not modify!
public class FrgWatchFeeling$$ViewBinder<T extends com.torronex.pudong.compound.ui.fragment.FrgWatchFeeling> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field if the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'");
    target.rvContent = (RecyclerView) finder.castView(view, R.id.rv_content, "field 'rvContent'");
    view = finder.findRequiredView(source, R.id.view_refresh, "field 'viewRefresh'");
    target.viewRefresh = (BGARefreshLayout) finder.castView(view, R.id.view_refresh, "field 'viewRefresh'");
  }

  @Override public void unbind(T target) {
    // Called through ButterKnife.unbind in the fragment's onDestroyView, so it stops holding the
    // old views.
    target.rvContent = null;
    target.viewRefresh = null;
  }
}
