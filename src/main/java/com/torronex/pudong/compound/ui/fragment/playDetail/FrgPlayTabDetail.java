/*
 * Builds the tabbed area under the player: a ViewPager holding child fragments, labelled by a
 * SlidingTabLayout. initViews looks up the views, builds the fragment list and titles, then
 * attaches the adapter. Whether a test page is added depends on the course's file type, so there
 * are four or five pages. The public methods pass lesson changes to the child pages:
 * getPlayListData sends the lesson comment and an id to the pages that exist. initBottomBarState
 * and setNextVideo go to the play list.
 */
package com.torronex.pudong.compound.ui.fragment.playDetail;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.torronex.common.base.fragment.BaseFragment;
import com.torronex.common.utils.util.StringUtils;
import com.torronex.common_ui.adapter.FragmentAdapter;
import com.torronex.http.entity.course.CourseInfo;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.listener.OnPlayListTabListener;
import com.torronex.pudong.compound.polyv.PolyvPlayTabActivity;
import com.torronex.pudong.compound.ui.fragment.FrgWatchFeeling;
import com.torronex.pudong.compound.ui.fragment.lesson.FrgCommentList;
import com.torronex.pudong.compound.ui.fragment.playDetail.FrgPlayDetailTab.FrgTabPalyList;
import com.torronex.pudong.compound.ui.fragment.test.FrgTestQuestion;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class FrgPlayTabDetail extends BaseFragment {

    private CourseInfo courseInfo;

    List<Fragment> fragmentList;
    FragmentAdapter fragmentAdapter;

    /**
     * Handed to the play-list fragment only when it is created in initFragmentList, so setListener
     * must be called before initViews for the play list to receive it.
     */
    private OnPlayListTabListener listener;

    public void setListener(OnPlayListTabListener listener) {
        this.listener = listener;
    }

    private FrgLessonIntroduce mFrgLessonIntroduce;
    private FrgTabPalyList mFrgTabPalyList;
    private FrgTestQuestion frgTestQuestion;

    private SlidingTabLayout slidingTabLayout;
    private ViewPager viewPager;
    String[] titles;

    @Override
    public View initViews() {
        View view = View.inflate(getActivity(), R.layout.frg_paly_tab_detail, null);
        initView(view);

        // Order matters: initFragmentList needs viewPager from initView for setOffscreenPageLimit,
        // and initViewPager needs the fragmentList and titles built here.
        initFragmentList();

        initViewPager();

        return view;
    }

    private void initView(View view) {
        slidingTabLayout = view.findViewById(R.id.slidingTabLayout);
        viewPager = view.findViewById(R.id.viewPager);
    }

    private void initFragmentList() {

        // The cast assumes the host is PolyvPlayTabActivity; any other activity throws
        // ClassCastException here.
        courseInfo = ((PolyvPlayTabActivity) getActivity()).mCourseInfo;

        fragmentList = new ArrayList<>();
        mFrgTabPalyList = new FrgTabPalyList();
        mFrgTabPalyList.setListener(listener);
        fragmentList.add(mFrgTabPalyList);

        mFrgLessonIntroduce = new FrgLessonIntroduce();
        fragmentList.add(mFrgLessonIntroduce);

        // 文件类型为 "1" 时才展示考试页
        if (courseInfo != null && "1".equals(courseInfo.getFileType())) {
            // Titles are matched to fragmentList by position: play list, introduction, test,
            // comments, feelings, so the add order below must stay in step.
            titles = new String[]{"播放列表", "课程简介", "考试",
                                  "问答", "学后感"};
            courseInfo.getClassid();
            // The coursewareid is used if it is non-blank, otherwise the course id; e.g. a blank
            // coursewareid with id "42" gives "42".
            String id = StringUtils.isBlank(courseInfo.getCoursewareid()) ? courseInfo.getId() : courseInfo.getCoursewareid();
            frgTestQuestion = FrgTestQuestion.getInstance(id);
            fragmentList.add(frgTestQuestion);
            // A limit of 5 with five pages keeps every page alive when switching tabs, so none is
            // destroyed and rebuilt.
            viewPager.setOffscreenPageLimit(5);
        } else {
            titles = new String[]{"播放列表", "课程简介", "问答",
                                  "学后感"};
            viewPager.setOffscreenPageLimit(4);
        }

        // The comment and feeling pages are added after the branch so they stay the last two pages
        // in both layouts.
        mFrgCommentList = new FrgCommentList();
        fragmentList.add(mFrgCommentList);

        mFrgWatchFeeling = new FrgWatchFeeling();
        fragmentList.add(mFrgWatchFeeling);
    }

    public void initBottomBarState(CourseInfo mlesson) {
        if (mFrgTabPalyList != null) {
            mFrgTabPalyList.initBottomBarState(mlesson);
        }
    }

    private void initViewPager() {
        fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(fragmentAdapter);
        slidingTabLayout.setViewPager(viewPager, titles);
        viewPager.setCurrentItem(0);
    }

    private FrgCommentList mFrgCommentList;

    /**
     * The id is picked the same way as in initFragmentList. The test page exists only for file
     * type "1"; otherwise frgTestQuestion stays null and the check skips it.
     */
    public void getPlayListData(CourseInfo entity, boolean isChangeLesson) {
        String id = StringUtils.isBlank(entity.getCoursewareid()) ? entity.getId() : entity.getCoursewareid();
        if (mFrgLessonIntroduce != null) {
            mFrgLessonIntroduce.setContent(entity.getComment());
        }

        if (mFrgWatchFeeling != null) {
            mFrgWatchFeeling.startRefresh(id);
        }

        if (frgTestQuestion != null) {
            frgTestQuestion.startRefresh(id);
        }

        if (mFrgCommentList != null) {
            mFrgCommentList.startRefresh(id);
        }
    }

    private FrgWatchFeeling mFrgWatchFeeling;

    public void setNextVideo(int index) {
        if (mFrgTabPalyList != null) {
            mFrgTabPalyList.setNextVideo(index);
        }
    }
}
