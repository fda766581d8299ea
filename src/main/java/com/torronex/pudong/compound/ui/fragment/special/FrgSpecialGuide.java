/*
 * Shows a topic's guidance text in up to four sections: guiding ideology, teaching goals, teaching
 * arrangement and graduation requirements. onCreateView inflates the layout and binds the views.
 * It then reads a SpecialInfo from the arguments and copies four texts and four show flags into
 * fields, which setData uses to decide each section's visibility and text. The views are unbound
 * in onDestroyView.
 */
package com.torronex.pudong.compound.ui.fragment.special;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torronex.common.base.fragment.BaseFragment;
import com.torronex.common.utils.util.StringUtils;
import com.torronex.http.entity.special.SpecialInfo;
import com.torronex.pudong.compound.R;

/**
 * 专题引导
 */
public class FrgSpecialGuide extends BaseFragment {


    @Bind(R.id.tv_ideology)
    TextView tvIdeology;
    @Bind(R.id.ll_ideology)
    LinearLayout llIdeology;//思想引领view
    @Bind(R.id.tv_target)
    TextView tvTarget;
    @Bind(R.id.ll_target)
    LinearLayout llTarget;///教学目标
    @Bind(R.id.tv_plan)
    TextView tvPlan;
    @Bind(R.id.ll_plan)
    LinearLayout llPlan;//教学安排
    @Bind(R.id.tv_request)
    TextView tvRequest;
    @Bind(R.id.ll_request)
    LinearLayout llRequest;//毕业要求
    @Bind(R.id.ll_parent)
    LinearLayout llParent;

    private String ideology;
    private String target;
    private String plan;
    private String request;
    /**
     * The flags are strings, and only the exact value "0" hides a section. A null flag or any
     * other value leaves the decision to the text check.
     */
    private String isIdeology;
    private String isTarget;
    private String isPlan;
    private String isRequest;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_guide, container, false);
        ButterKnife.bind(this, view);
        //获取传递过来的专题信息
        if (getArguments() != null && getArguments().getSerializable("specialInfo") != null) {
            SpecialInfo specialInfo = (SpecialInfo) getArguments().getSerializable("specialInfo");
            ideology = specialInfo.getGuidingideology();
            target = specialInfo.getTargetrequirements();
            plan = specialInfo.getTeachingarrangforapp();
            request = specialInfo.getGraduationrequirement();
            isIdeology = specialInfo.getIsguidingideology();
            isTarget = specialInfo.getIstargetrequirements();
            isPlan = specialInfo.getIsteachingarrangement();
            isRequest = specialInfo.getIsgraduationrequirement();
            //初始化显示
            initView();
        }
        return view;
    }

    private void initView() {
        setData();
    }

    /**
     * 设置数据
     */
    private void setData() {
        //思想引领
        if ("0".equals(isIdeology) || StringUtils.isBlank(ideology)) {
            llIdeology.setVisibility(View.GONE);
        } else {
            llIdeology.setVisibility(View.VISIBLE);
            // The four leading tab characters indent the first line of the paragraph.
            tvIdeology.setText("\t\t\t\t" + ideology);
        }
        //教学目标
        if ("0".equals(isTarget) || StringUtils.isBlank(target)) {
            llTarget.setVisibility(View.GONE);
        } else {
            llTarget.setVisibility(View.VISIBLE);
            tvTarget.setText("\t\t\t\t" + target);
        }
        //教学安排
        if ("0".equals(isPlan) || StringUtils.isBlank(plan)) {
            llPlan.setVisibility(View.GONE);
        } else {
            llPlan.setVisibility(View.VISIBLE);
            tvPlan.setText("\t\t\t\t" + plan);
        }
        //毕业要求
        if ("0".equals(isRequest) || StringUtils.isBlank(request)) {
            llRequest.setVisibility(View.GONE);
        } else {
            llRequest.setVisibility(View.VISIBLE);
            tvRequest.setText("\t\t\t\t" + request);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references set by the binder so none outlive the destroyed view.
        ButterKnife.unbind(this);
    }

    @Override
    public View initViews() {
        // Returns null because this class builds its view in onCreateView instead.
        return null;
    }
}
