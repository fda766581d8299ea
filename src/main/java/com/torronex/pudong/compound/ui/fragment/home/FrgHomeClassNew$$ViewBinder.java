package com.torronex.pudong.compound.ui.fragment.home;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.view.NavigationSearchBar;

/**
 * Butter Knife binder for FrgHomeClassNew: bind looks up the search bar and the content frame as
 * required views in the given source and casts them into the target's fields, and unbind clears
 * those fields.
 */
public class FrgHomeClassNew$$ViewBinder<T extends com.torronex.pudong.compound.ui.fragment.home.FrgHomeClassNew> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_search_bar, "field 'viewSearchBar'");
    target.viewSearchBar = finder.castView(view, R.id.view_search_bar, "field 'viewSearchBar'");
    view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
    // The description string names the target field in a lookup error.
    target.flContent = finder.castView(view, R.id.fl_content, "field 'flContent'");
  }

  @Override
  public void unbind(T target) {
    target.viewSearchBar = null;
    target.flContent = null;
  }
}
