/*
 * Fills the fragment's view fields from a layout and wires the test button's click to the
 * fragment. bind looks up every id in the source, casts it to the field's widget type and assigns
 * it straight onto the target, so the fields must stay package-visible. unbind later clears the
 * same fields so the fragment stops referring to the destroyed views. Each lookup passes a
 * description string that ButterKnife puts into its error message if the view is missing or has
 * the wrong type.
 */
package com.torronex.pudong.compound.ui.fragment.special;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torronex.pudong.compound.R;

public class FrgSpecialProgress$$ViewBinder<T extends FrgSpecialProgress> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Every lookup here is required, so a layout lacking any of these ids fails during bind
        // rather than leaving a field null.
        target.llRequest = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_request, "field 'llRequest'"), R.id.ll_request, "field 'llRequest'");
        target.tvRequestProgress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_request_progress, "field 'tvRequestProgress'"), R.id.tv_request_progress, "field 'tvRequestProgress'");
        target.pbRequestProgress = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.pb_request_progress, "field 'pbRequestProgress'"), R.id.pb_request_progress, "field 'pbRequestProgress'");
        target.llRequestProgress = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_request_progress, "field 'llRequestProgress'"), R.id.ll_request_progress, "field 'llRequestProgress'");
        target.tvChoiceProgress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_choice_progress, "field 'tvChoiceProgress'"), R.id.tv_choice_progress, "field 'tvChoiceProgress'");
        target.pbChoiceProgress = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.pb_choice_progress, "field 'pbChoiceProgress'"), R.id.pb_choice_progress, "field 'pbChoiceProgress'");
        target.llChoiceProgress = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_choice_progress, "field 'llChoiceProgress'"), R.id.ll_choice_progress, "field 'llChoiceProgress'");
        target.tvCurrentPoint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_current_point, "field 'tvCurrentPoint'"), R.id.tv_current_point, "field 'tvCurrentPoint'");
        // The button view is looked up once and kept in a local, because it is both stored in a
        // field and given the click listener below.
        View view2131165263 = (View) finder.findRequiredView(source, R.id.btn_test, "field 'btnTest' and method 'onViewClicked'");
        target.btnTest = (Button) finder.castView(view2131165263, R.id.btn_test, "field 'btnTest'");
        // DebouncingOnClickListener drops further clicks while one is already being handled, so a
        // fast double tap triggers onViewClicked once.
        view2131165263.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvRequestRequest = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_request_request, "field 'tvRequestRequest'"), R.id.tv_request_request, "field 'tvRequestRequest'");
        target.tvChoiceRequest = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_choice_request, "field 'tvChoiceRequest'"), R.id.tv_choice_request, "field 'tvChoiceRequest'");
        target.llPoint = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_point, "field 'llPoint'"), R.id.ll_point, "field 'llPoint'");
        target.tvHeightPoint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_height_point, "field 'tvHeightPoint'"), R.id.tv_height_point, "field 'tvHeightPoint'");
        target.llProgress = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_progress, "field 'llProgress'"), R.id.ll_progress, "field 'llProgress'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field matters: the fragment's tvRequestRequest null check relies on it to
        // skip late updates after the view is gone.
        target.llRequest = null;
        target.tvRequestProgress = null;
        target.pbRequestProgress = null;
        target.llRequestProgress = null;
        target.tvChoiceProgress = null;
        target.pbChoiceProgress = null;
        target.llChoiceProgress = null;
        target.tvCurrentPoint = null;
        target.btnTest = null;
        target.tvRequestRequest = null;
        target.tvChoiceRequest = null;
        target.llPoint = null;
        target.tvHeightPoint = null;
        target.llProgress = null;
    }
}
