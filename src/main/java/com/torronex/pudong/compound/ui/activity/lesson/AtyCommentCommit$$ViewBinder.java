/*
 * Binds and releases the two views that AtyCommentCommit marks with @Bind: the navigation bar and
 * the content EditText. bind looks up each id in source and casts it to the field's type, and
 * unbind sets both fields back to null.
 */
package com.torronex.pudong.compound.ui.activity.lesson;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.view.NavigationTopBarNormal;

public class AtyCommentCommit$$ViewBinder<T extends AtyCommentCommit> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, rather than
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.view_bar, "field 'viewBar'");
    target.viewBar = finder.castView(view, R.id.view_bar, "field 'viewBar'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the target's references to its views.
    target.viewBar = null;
    target.etContent = null;
  }
}
