/*
 * Connects a FrgCommentList to its layout by id: rvContent, viewRefresh and llComment are each
 * looked up with findRequiredView, so a missing id fails at bind time instead of leaving a null
 * field. A click on llComment is routed to target.onViewClicked. unbind clears all three fields so
 * the fragment keeps no references to views after its layout is gone.
 */
package com.torronex.pudong.compound.ui.fragment.lesson;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.torronex.pudong.compound.R;

public class FrgCommentList$$ViewBinder<T extends FrgCommentList> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'");
        target.rvContent = finder.castView(view, R.id.rv_content, "field 'rvContent'");
        view = finder.findRequiredView(source, R.id.view_refresh, "field 'viewRefresh'");
        target.viewRefresh = finder.castView(view, R.id.view_refresh, "field 'viewRefresh'");
        view = finder.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onViewClicked'");
        target.llComment = finder.castView(view, R.id.ll_comment, "field 'llComment'");
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so rapid taps do not open the composer twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.rvContent = null;
        target.viewRefresh = null;
        target.llComment = null;
    }
}
