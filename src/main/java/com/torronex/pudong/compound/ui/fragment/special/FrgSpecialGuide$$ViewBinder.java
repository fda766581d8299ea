/*
 * Connects FrgSpecialGuide's nine view fields to views in its layout. bind looks up each id in the
 * given source, requires that the view exists, casts it to the field's type and stores it in the
 * target. unbind sets the same nine fields back to null so the fragment no longer refers to the
 * views after its view is destroyed. The text passed with each lookup names the field, so a
 * missing or wrongly typed view is named in the resulting error.
 */
package com.torronex.pudong.compound.ui.fragment.special;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torronex.pudong.compound.R;

@SuppressWarnings("unchecked")
public class FrgSpecialGuide$$ViewBinder<T extends FrgSpecialGuide> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind (final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails instead of returning null when the id is absent, so every field
        // set in bind is non-null afterwards.
        target.tvIdeology = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_ideology, "field 'tvIdeology'"),
                R.id.tv_ideology, "field 'tvIdeology'");

        target.llIdeology = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_ideology, "field 'llIdeology'"),
                R.id.ll_ideology, "field 'llIdeology'");

        target.tvTarget = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_target, "field 'tvTarget'"),
                R.id.tv_target, "field 'tvTarget'");

        target.llTarget = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_target, "field 'llTarget'"),
                R.id.ll_target, "field 'llTarget'");

        target.tvPlan = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_plan, "field 'tvPlan'"),
                R.id.tv_plan, "field 'tvPlan'");

        target.llPlan = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_plan, "field 'llPlan'"),
                R.id.ll_plan, "field 'llPlan'");

        target.tvRequest = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_request, "field 'tvRequest'"),
                R.id.tv_request, "field 'tvRequest'");

        target.llRequest = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_request, "field 'llRequest'"),
                R.id.ll_request, "field 'llRequest'");

        target.llParent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'"),
                R.id.ll_parent, "field 'llParent'");
    }

    @Override
    public void unbind (T target) {
        // unbind must clear exactly the fields that bind sets. A field bound above but not cleared
        // here would keep its view referenced.
        target.tvIdeology = null;
        target.llIdeology = null;
        target.tvTarget = null;
        target.llTarget = null;
        target.tvPlan = null;
        target.llPlan = null;
        target.tvRequest = null;
        target.llRequest = null;
        target.llParent = null;
    }
}
