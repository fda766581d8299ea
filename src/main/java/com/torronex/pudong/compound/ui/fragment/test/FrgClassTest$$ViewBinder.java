/*
 * Wires the views of a FrgClassTest to its fields once its layout exists, and clears them again.
 * bind looks up each id in source through the finder, casts the view to the field's type and
 * stores it on target. The two button rows also get a click listener that forwards to
 * target.onViewClicked. unbind nulls the same sixteen fields, so target must not touch them
 * between unbind and the next bind.
 */
package com.torronex.pudong.compound.ui.fragment.test;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torronex.pudong.compound.R;

public class FrgClassTest$$ViewBinder<T extends FrgClassTest> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. A missing id or a view of the wrong type makes the finder fail, and
   * the quoted description names the field in that error. One local view variable is reused for
   * each lookup in turn.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_num_radio, "field 'tvNumRadio'");
    target.tvNumRadio = finder.castView(view, R.id.tv_num_radio, "field 'tvNumRadio'");
    view = finder.findRequiredView(source, R.id.tv_num_multiple, "field 'tvNumMultiple'");
    target.tvNumMultiple = finder.castView(view, R.id.tv_num_multiple, "field 'tvNumMultiple'");
    view = finder.findRequiredView(source, R.id.tv_num_judge, "field 'tvNumJudge'");
    target.tvNumJudge = finder.castView(view, R.id.tv_num_judge, "field 'tvNumJudge'");
    view = finder.findRequiredView(source, R.id.tv_num_pass, "field 'tvNumPass'");
    target.tvNumPass = finder.castView(view, R.id.tv_num_pass, "field 'tvNumPass'");
    view = finder.findRequiredView(source, R.id.tv_num_exam, "field 'tvNumExam'");
    target.tvNumExam = finder.castView(view, R.id.tv_num_exam, "field 'tvNumExam'");
    view = finder.findRequiredView(source, R.id.iv_btn_left, "field 'ivBtnLeft'");
    target.ivBtnLeft = finder.castView(view, R.id.iv_btn_left, "field 'ivBtnLeft'");
    view = finder.findRequiredView(source, R.id.tv_btn_left, "field 'tvBtnLeft'");
    target.tvBtnLeft = finder.castView(view, R.id.tv_btn_left, "field 'tvBtnLeft'");
    // The description also names onViewClicked because this same view gets the click listener
    // below. A missing row therefore breaks both the field and the click handling.
    view = finder.findRequiredView(source, R.id.ll_btn_left, "field 'llBtnLeft' and method 'onViewClicked'");
    target.llBtnLeft = finder.castView(view, R.id.ll_btn_left, "field 'llBtnLeft'");
    // The debouncing listener drops a click that arrives while an earlier one is still pending.
    // This keeps one tap from opening the exam screen or submitting the score twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field is declared as a plain View, so no cast is needed here.
    view = finder.findRequiredView(source, R.id.view_exam_divide, "field 'viewExamDivide'");
    target.viewExamDivide = view;
    view = finder.findRequiredView(source, R.id.iv_btn_right, "field 'ivBtnRight'");
    target.ivBtnRight = finder.castView(view, R.id.iv_btn_right, "field 'ivBtnRight'");
    view = finder.findRequiredView(source, R.id.tv_btn_right, "field 'tvBtnRight'");
    target.tvBtnRight = finder.castView(view, R.id.tv_btn_right, "field 'tvBtnRight'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.ll_btn_right, "field 'llBtnRight' and method 'onViewClicked'");
    target.llBtnRight = finder.castView(view, R.id.ll_btn_right, "field 'llBtnRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_exam, "field 'llExam'");
    target.llExam = finder.castView(view, R.id.ll_exam, "field 'llExam'");
    view = finder.findRequiredView(source, R.id.cl_content, "field 'clContent'");
    target.clContent = finder.castView(view, R.id.cl_content, "field 'clContent'");
    view = finder.findRequiredView(source, R.id.view_refresh, "field 'viewRefresh'");
    target.viewRefresh = finder.castView(view, R.id.view_refresh, "field 'viewRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.tvNumRadio = null;
    target.tvNumMultiple = null;
    target.tvNumJudge = null;
    target.tvNumPass = null;
    target.tvNumExam = null;
    target.ivBtnLeft = null;
    target.tvBtnLeft = null;
    target.llBtnLeft = null;
    target.viewExamDivide = null;
    target.ivBtnRight = null;
    target.tvBtnRight = null;
    target.tvHint = null;
    target.llBtnRight = null;
    target.llExam = null;
    target.clContent = null;
    target.viewRefresh = null;
  }
}
