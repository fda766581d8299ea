/*
 * Connects FrgHomePagerNew's view fields to its inflated layout and later disconnects them. bind
 * looks up each view by resource id in the given source, casts it to the field's type and stores
 * it on the target. It also attaches click listeners to four of those views, and all four forward
 * to the target's onViewClicked. unbind sets the same fields back to null. The fragment's
 * ButterKnife.bind call in onCreateView and its ButterKnife.unbind call in onDestroyView drive the
 * two methods, so the fields hold views only between those calls.
 */
package com.torronex.pudong.compound.ui.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.torronex.common_ui.view.recycler.LoopRecyclerViewPager;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.view.NavigationSearchBar;
import com.torronex.pudong.compound.ui.view.RoundImageView;

/**
 * The fields are assigned directly on target, which works because the fragment declares them
 * without an access modifier in this same package. The type parameter lets the same binder fill a
 * FrgHomePagerNew or any subclass of it.
 */
public class FrgHomePagerNew$$ViewBinder<T extends FrgHomePagerNew> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with an error naming the quoted field when an id is absent from
     * source, and castView fails the same way when the view is not of the field's type. So a
     * layout change that drops or retypes any of these ids breaks binding of the whole screen
     * rather than leaving one field null.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.loop_view, "field 'loopView'");
        target.loopView = finder.castView(view, R.id.loop_view, "field 'loopView'");
        view = finder.findRequiredView(source, R.id.rg_content, "field 'rgContent'");
        target.rgContent = finder.castView(view, R.id.rg_content, "field 'rgContent'");
        // The description names both the field and onViewClicked because this view is used as a
        // field and as a click source. Its listener has to be attached before the shared local
        // view is reassigned to the next lookup.
        view = finder.findRequiredView(source, R.id.ll_more_class, "field 'llMoreClass' and method 'onViewClicked'");
        target.llMoreClass = finder.castView(view, R.id.ll_more_class, "field 'llMoreClass'");
        // DebouncingOnClickListener ignores further clicks on bound views until the main thread
        // re-enables them after the first, so a quick double tap reaches onViewClicked once.
        // target is final so the anonymous class can capture it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rv_icon, "field 'rvIcon'");
        target.rvIcon = finder.castView(view, R.id.rv_icon, "field 'rvIcon'");
        view = finder.findRequiredView(source, R.id.tv_class_type, "field 'tvClassType'");
        target.tvClassType = finder.castView(view, R.id.tv_class_type, "field 'tvClassType'");
        view = finder.findRequiredView(source, R.id.rl_class_icon, "field 'rlClassIcon'");
        target.rlClassIcon = finder.castView(view, R.id.rl_class_icon, "field 'rlClassIcon'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        // tv_join is one of four click sources, together with ll_more_class, ll_more_lesson and
        // ll_more_live. onViewClicked tells them apart only by view id, so these ids must match
        // its case labels.
        view = finder.findRequiredView(source, R.id.tv_join, "field 'tvJoin' and method 'onViewClicked'");
        target.tvJoin = finder.castView(view, R.id.tv_join, "field 'tvJoin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_class_state, "field 'tvClassState'");
        target.tvClassState = finder.castView(view, R.id.tv_class_state, "field 'tvClassState'");
        view = finder.findRequiredView(source, R.id.ll_class, "field 'llClass'");
        target.llClass = finder.castView(view, R.id.ll_class, "field 'llClass'");
        view = finder.findRequiredView(source, R.id.ll_more_lesson, "field 'llMoreLesson' and method 'onViewClicked'");
        target.llMoreLesson = finder.castView(view, R.id.ll_more_lesson, "field 'llMoreLesson'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rv_lesson, "field 'rvLesson'");
        target.rvLesson = finder.castView(view, R.id.rv_lesson, "field 'rvLesson'");
        view = finder.findRequiredView(source, R.id.ll_lesson, "field 'llLesson'");
        target.llLesson = finder.castView(view, R.id.ll_lesson, "field 'llLesson'");
        view = finder.findRequiredView(source, R.id.ll_more_live, "field 'llMoreLive' and method 'onViewClicked'");
        target.llMoreLive = finder.castView(view, R.id.ll_more_live, "field 'llMoreLive'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rv_live, "field 'rvLive'");
        target.rvLive = finder.castView(view, R.id.rv_live, "field 'rvLive'");
        view = finder.findRequiredView(source, R.id.ll_live, "field 'llLive'");
        target.llLive = finder.castView(view, R.id.ll_live, "field 'llLive'");
        // viewRefresh drives data loading in the fragment, and refresh() and onResume null-check
        // it because unbind clears it when the view is destroyed.
        view = finder.findRequiredView(source, R.id.view_refresh, "field 'viewRefresh'");
        target.viewRefresh = finder.castView(view, R.id.view_refresh, "field 'viewRefresh'");
        view = finder.findRequiredView(source, R.id.view_search_bar, "field 'viewSearchBar'");
        target.viewSearchBar = finder.castView(view, R.id.view_search_bar, "field 'viewSearchBar'");
        view = finder.findRequiredView(source, R.id.rl_class, "field 'rlClass'");
        target.rlClass = finder.castView(view, R.id.rl_class, "field 'rlClass'");
        view = finder.findRequiredView(source, R.id.tv_default, "field 'tvDefault'");
        target.tvDefault = finder.castView(view, R.id.tv_default, "field 'tvDefault'");
        // The progress slots and their two containers are looked up in the order the fragment
        // declares them. Each lookup writes a different field, so reordering them changes nothing.
        view = finder.findRequiredView(source, R.id.rl_progress0, "field 'rlProgress0'");
        target.rlProgress0 = finder.castView(view, R.id.rl_progress0, "field 'rlProgress0'");
        view = finder.findRequiredView(source, R.id.rl_progress1, "field 'rlProgress1'");
        target.rlProgress1 = finder.castView(view, R.id.rl_progress1, "field 'rlProgress1'");
        view = finder.findRequiredView(source, R.id.rl_progress2, "field 'rlProgress2'");
        target.rlProgress2 = finder.castView(view, R.id.rl_progress2, "field 'rlProgress2'");
        view = finder.findRequiredView(source, R.id.ll_progress_container1, "field 'llProgressContainer1'");
        target.llProgressContainer1 = finder.castView(view, R.id.ll_progress_container1, "field 'llProgressContainer1'");
        view = finder.findRequiredView(source, R.id.rl_progress3, "field 'rlProgress3'");
        target.rlProgress3 = finder.castView(view, R.id.rl_progress3, "field 'rlProgress3'");
        view = finder.findRequiredView(source, R.id.rl_progress4, "field 'rlProgress4'");
        target.rlProgress4 = finder.castView(view, R.id.rl_progress4, "field 'rlProgress4'");
        view = finder.findRequiredView(source, R.id.rl_progress5, "field 'rlProgress5'");
        target.rlProgress5 = finder.castView(view, R.id.rl_progress5, "field 'rlProgress5'");
        view = finder.findRequiredView(source, R.id.ll_progress_container2, "field 'llProgressContainer2'");
        target.llProgressContainer2 = finder.castView(view, R.id.ll_progress_container2, "field 'llProgressContainer2'");
    }

    /**
     * Clears exactly the 29 fields that bind assigns, so the fragment keeps no references to views
     * once its view is destroyed. The click listeners stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.loopView = null;
        target.rgContent = null;
        target.llMoreClass = null;
        target.rvIcon = null;
        target.tvClassType = null;
        target.rlClassIcon = null;
        target.tvTitle = null;
        target.tvTime = null;
        target.tvJoin = null;
        target.tvClassState = null;
        target.llClass = null;
        target.llMoreLesson = null;
        target.rvLesson = null;
        target.llLesson = null;
        target.llMoreLive = null;
        target.rvLive = null;
        target.llLive = null;
        target.viewRefresh = null;
        target.viewSearchBar = null;
        target.rlClass = null;
        target.tvDefault = null;
        target.rlProgress0 = null;
        target.rlProgress1 = null;
        target.rlProgress2 = null;
        target.llProgressContainer1 = null;
        target.rlProgress3 = null;
        target.rlProgress4 = null;
        target.rlProgress5 = null;
        target.llProgressContainer2 = null;
    }
}
