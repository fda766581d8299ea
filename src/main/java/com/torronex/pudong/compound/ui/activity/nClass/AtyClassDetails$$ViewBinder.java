/*
 * Wires the class-detail screen's layout views into its fields. bind looks up each id in the
 * source through the Finder, casts it to the field's type and stores it on the target, and unbind
 * sets the same fields back to null. bind must run after the target's content view exists, because
 * every lookup is required and the Finder throws an exception naming the field when an id is
 * missing or has the wrong type. Beyond field assignment, the only extra work is attaching click
 * listeners to the two exam buttons that forward to the target's onViewClicked.
 */
package com.torronex.pudong.compound.ui.activity.nClass;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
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
import com.torronex.pudong.compound.ui.view.NavigationTopBarNormal;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * T may be AtyClassDetails or any subclass, since only its package-visible fields and
 * onViewClicked are used.
 */
public class AtyClassDetails$$ViewBinder<T extends AtyClassDetails> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One local view is reused for every lookup, and each result is stored in a field before
        // the next lookup overwrites it. The quoted description only appears in the exception
        // message when the id cannot be found.
        view = (View) finder.findRequiredView(source, R.id.viw_bar, "field 'viwBar'");
        target.viwBar = (NavigationTopBarNormal) finder.castView(view, R.id.viw_bar, "field 'viwBar'");
        view = (View) finder.findRequiredView(source, R.id.loop_view, "field 'loopView'");
        target.loopView = (LoopRecyclerViewPager) finder.castView(view, R.id.loop_view, "field 'loopView'");
        view = (View) finder.findRequiredView(source, R.id.rg_content, "field 'rgContent'");
        target.rgContent = (RadioGroup) finder.castView(view, R.id.rg_content, "field 'rgContent'");
        view = (View) finder.findRequiredView(source, R.id.tv_period, "field 'tvPeriod'");
        target.tvPeriod = (TextView) finder.castView(view, R.id.tv_period, "field 'tvPeriod'");
        view = (View) finder.findRequiredView(source, R.id.tv_duration, "field 'tvDuration'");
        target.tvDuration = (TextView) finder.castView(view, R.id.tv_duration, "field 'tvDuration'");
        view = (View) finder.findRequiredView(source, R.id.view_tab, "field 'viewTab'");
        target.viewTab = (SlidingTabLayout) finder.castView(view, R.id.view_tab, "field 'viewTab'");
        view = (View) finder.findRequiredView(source, R.id.vp_content, "field 'vpContent'");
        target.vpContent = (ViewPager) finder.castView(view, R.id.vp_content, "field 'vpContent'");
        view = (View) finder.findRequiredView(source, R.id.layout_app_bar, "field 'layoutAppBar'");
        target.layoutAppBar = (AppBarLayout) finder.castView(view, R.id.layout_app_bar, "field 'layoutAppBar'");
        view = (View) finder.findRequiredView(source, R.id.tv_process, "field 'tvProcess'");
        target.tvProcess = (TextView) finder.castView(view, R.id.tv_process, "field 'tvProcess'");
        view = (View) finder.findRequiredView(source, R.id.ll_process, "field 'llProcess'");
        target.llProcess = (LinearLayout) finder.castView(view, R.id.ll_process, "field 'llProcess'");
        view = (View) finder.findRequiredView(source, R.id.ll_period, "field 'llPeriod'");
        target.llPeriod = (LinearLayout) finder.castView(view, R.id.ll_period, "field 'llPeriod'");
        view = (View) finder.findRequiredView(source, R.id.ll_duration, "field 'llDuration'");
        target.llDuration = (LinearLayout) finder.castView(view, R.id.ll_duration, "field 'llDuration'");
        view = (View) finder.findRequiredView(source, R.id.tv_default, "field 'tvDefault'");
        // The view with id tv_default must be an ImageView, since castView rejects any other type.
        // Changing that widget in the layout means changing this cast and the field's type
        // together.
        target.tvDefault = (ImageView) finder.castView(view, R.id.tv_default, "field 'tvDefault'");
        view = (View) finder.findRequiredView(source, R.id.iv_btn_left, "field 'ivBtnLeft'");
        target.ivBtnLeft = (ImageView) finder.castView(view, R.id.iv_btn_left, "field 'ivBtnLeft'");
        view = (View) finder.findRequiredView(source, R.id.tv_btn_left, "field 'tvBtnLeft'");
        target.tvBtnLeft = (TextView) finder.castView(view, R.id.tv_btn_left, "field 'tvBtnLeft'");
        // The description names both the field and the click method, so a missing id reports both
        // bindings that depend on it.
        view = (View) finder.findRequiredView(source, R.id.ll_btn_left, "field 'llBtnLeft' and method 'onViewClicked'");
        target.llBtnLeft = (LinearLayout) finder.castView(view, R.id.ll_btn_left, "field 'llBtnLeft'");
        // ButterKnife's DebouncingOnClickListener ignores further clicks that arrive before the
        // current one has been handled, so a fast double tap reaches the target once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both exam buttons call the same target method and pass the clicked view, so the
                // handler can tell the buttons apart by id.
                target.onViewClicked(p0);
            }
        });

        // The divider is stored as a plain View, so no cast is needed.
        view = (View) finder.findRequiredView(source, R.id.view_exam_divide, "field 'viewExamDivide'");
        target.viewExamDivide = view;
        view = (View) finder.findRequiredView(source, R.id.iv_btn_right, "field 'ivBtnRight'");
        target.ivBtnRight = (ImageView) finder.castView(view, R.id.iv_btn_right, "field 'ivBtnRight'");
        view = (View) finder.findRequiredView(source, R.id.tv_btn_right, "field 'tvBtnRight'");
        target.tvBtnRight = (TextView) finder.castView(view, R.id.tv_btn_right, "field 'tvBtnRight'");
        view = (View) finder.findRequiredView(source, R.id.ll_btn_right, "field 'llBtnRight' and method 'onViewClicked'");
        target.llBtnRight = (LinearLayout) finder.castView(view, R.id.ll_btn_right, "field 'llBtnRight'");
        // The right button gets its own debounced listener with the same forwarding as the left
        // one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.ll_exam, "field 'llExam'");
        target.llExam = (LinearLayout) finder.castView(view, R.id.ll_exam, "field 'llExam'");
        view = (View) finder.findRequiredView(source, R.id.view_refresh, "field 'viewRefresh'");
        target.viewRefresh = (BGARefreshLayout) finder.castView(view, R.id.view_refresh, "field 'viewRefresh'");
        // Six ring slots and two row containers are bound here, and the activity decides which of
        // them hold content.
        view = (View) finder.findRequiredView(source, R.id.rl_progress0, "field 'rlProgress0'");
        target.rlProgress0 = (RelativeLayout) finder.castView(view, R.id.rl_progress0, "field 'rlProgress0'");
        view = (View) finder.findRequiredView(source, R.id.rl_progress1, "field 'rlProgress1'");
        target.rlProgress1 = (RelativeLayout) finder.castView(view, R.id.rl_progress1, "field 'rlProgress1'");
        view = (View) finder.findRequiredView(source, R.id.rl_progress2, "field 'rlProgress2'");
        target.rlProgress2 = (RelativeLayout) finder.castView(view, R.id.rl_progress2, "field 'rlProgress2'");
        view = (View) finder.findRequiredView(source, R.id.ll_progress_container1, "field 'llProgressContainer1'");
        target.llProgressContainer1 = (LinearLayout) finder.castView(view, R.id.ll_progress_container1, "field 'llProgressContainer1'");
        view = (View) finder.findRequiredView(source, R.id.rl_progress3, "field 'rlProgress3'");
        target.rlProgress3 = (RelativeLayout) finder.castView(view, R.id.rl_progress3, "field 'rlProgress3'");
        view = (View) finder.findRequiredView(source, R.id.rl_progress4, "field 'rlProgress4'");
        target.rlProgress4 = (RelativeLayout) finder.castView(view, R.id.rl_progress4, "field 'rlProgress4'");
        view = (View) finder.findRequiredView(source, R.id.rl_progress5, "field 'rlProgress5'");
        target.rlProgress5 = (RelativeLayout) finder.castView(view, R.id.rl_progress5, "field 'rlProgress5'");
        view = (View) finder.findRequiredView(source, R.id.ll_progress_container2, "field 'llProgressContainer2'");
        target.llProgressContainer2 = (LinearLayout) finder.castView(view, R.id.ll_progress_container2, "field 'llProgressContainer2'");
        view = (View) finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
        target.tvHint = (TextView) finder.castView(view, R.id.tv_hint, "field 'tvHint'");
    }

    @Override
    public void unbind(T target) {
        // Only the target's references to the views are dropped. The click listeners stay attached
        // to the views themselves.
        target.viwBar = null;
        target.loopView = null;
        target.rgContent = null;
        target.tvPeriod = null;
        target.tvDuration = null;
        target.viewTab = null;
        target.vpContent = null;
        target.layoutAppBar = null;
        target.tvProcess = null;
        target.llProcess = null;
        target.llPeriod = null;
        target.llDuration = null;
        target.tvDefault = null;
        target.ivBtnLeft = null;
        target.tvBtnLeft = null;
        target.llBtnLeft = null;
        target.viewExamDivide = null;
        target.ivBtnRight = null;
        target.tvBtnRight = null;
        target.llBtnRight = null;
        target.llExam = null;
        target.viewRefresh = null;
        target.rlProgress0 = null;
        target.rlProgress1 = null;
        target.rlProgress2 = null;
        target.llProgressContainer1 = null;
        target.rlProgress3 = null;
        target.rlProgress4 = null;
        target.rlProgress5 = null;
        target.llProgressContainer2 = null;
        target.tvHint = null;
    }
}
