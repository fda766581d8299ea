package com.torronex.pudong.compound.ui.fragment;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.torronex.common.base.fragment.BaseFragment;
import com.torronex.pudong.compound.R;

/**
 * 学习班 fragment
 */

public class FrgStudyClass extends BaseFragment{

    private View mContent;

    @Override
    public View initViews() {
        mContent = View.inflate(getActivity(),R.layout.frg_study_class,null);

        /** 加课程列表数据 */
        FrgCourseList frgCourseList = new FrgCourseList();
        // This uses the child fragment manager, so fl_content is looked up among this
        // fragment's views when the asynchronous commit runs.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_content, frgCourseList);
        fragmentTransaction.commit();

        return mContent;
    }
}
