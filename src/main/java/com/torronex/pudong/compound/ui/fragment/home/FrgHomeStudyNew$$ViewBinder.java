/*
 * Copies two views from the inflated layout into the package-private fields of FrgHomeStudyNew.
 * bind looks up each required id and casts it, reporting the field name if the view is missing.
 * unbind nulls both fields, so the fragment no longer holds the old view tree.
 */
package com.torronex.pudong.compound.ui.fragment.home;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.view.NavigationSearchBar;

public class FrgHomeStudyNew$$ViewBinder<T extends FrgHomeStudyNew> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_search_bar, "field 'viewSearchBar'");
    target.viewSearchBar = (NavigationSearchBar) finder.castView(view, R.id.view_search_bar, "field 'viewSearchBar'");

    view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
    target.flContent = (FrameLayout) finder.castView(view, R.id.fl_content, "field 'flContent'");
  }

  @Override
  public void unbind(T target) {
    target.viewSearchBar = null;
    target.flContent = null;
  }
}
