/*
 * Hosts two tabbed list fragments, lessons and topics, both filtered by one shared start and end
 * date. The intent's pageType selects record mode or file mode, which sets the title, the tab
 * labels and the type string each fragment is created with. Tapping either date row opens a day
 * picker. A chosen date updates the stored string and its label, then makes both fragments refresh
 * with the current pair. In file mode, getStudyTime rewrites the first tab label with the reported
 * hours.
 */
package com.torronex.pudong.compound.ui.activity.myselft;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.torronex.common.utils.util.DateUtils;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.activity.base.BaseFragmentActivity;
import com.torronex.pudong.compound.ui.fragment.lesson.FrgLessonList;
import com.torronex.pudong.compound.ui.fragment.nClass.FrgClassList;
import com.torronex.pudong.compound.ui.view.NavigationTopBarNormal;
import com.torronex.pudong.compound.ui.view.pickerview.PickerView;
import com.torronex.pudong.compound.ui.view.pickerview.impl.TimeSelect;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 学习档案
 */
public class AtyStudyFile extends BaseFragmentActivity implements View.OnClickListener, FrgLessonList.OnStudyFileListener {
    /**
     * Tab labels in fragment order; getStudyTime replaces them in file mode.
     */
    private String[] titles;
    /**
     * Both dates are kept as strings and passed unchanged to the fragments and the picker; init
     * sets them, and the picker callbacks overwrite them.
     */
    private String startDate;
    private String endDate;
    private TextView tvTimeStartContent;
    private TextView tvTimeEndContent;

    private FrgLessonList frgLessonList;
    private FrgClassList frgClassList;

    public static final String KEY_PAGE_TYPE = "pageType";
    public static final String KEY_TYPE_FILE = "studyFile";// 学习档案
    public static final String KEY_TYPE_RECORD = "studyRecord";// 学习记录
    /**
     * Any value other than "studyRecord", including a missing extra (null), gives file mode.
     */
    private String pageType;

    private void initParams() {
        Intent intent = getIntent();
        pageType = intent.getStringExtra(KEY_PAGE_TYPE);
    }

    @Override
    public void init() {
        initParams();
        ConstraintLayout clTimeStart = (ConstraintLayout) findViewById(R.id.cl_start_time);
        tvTimeStartContent = (TextView) findViewById(R.id.tv_time_start_content);
        ConstraintLayout clTimeEnd = (ConstraintLayout) findViewById(R.id.cl_end_time);
        tvTimeEndContent = (TextView) findViewById(R.id.tv_time_end_content);

        if (KEY_TYPE_RECORD.equals(pageType)) {// 学习记录
            nViewBar.setTitleName("学习记录");
            titles = new String[]{"课程记录","专题记录"};
        } else {// 学习档案
            nViewBar.setTitleName("学习档案");
            // The lesson tab starts at 0 hours until getStudyTime reports the real number.
            titles = new String[]{"课程档案("+0+"学时)","专题档案"};
        }

        nViewBar.setNavigationTopListener(new NavigationTopBarNormal.NavigationTopNormalListener() {
            @Override
            public void backClick() {
                finish();
            }

            @Override
            public void rightClick(View view) {

            }
        });

        // 设置时间
        startDate = "2016-01-01";
        // The default range runs from the fixed start string to today formatted as yyyy-MM-dd, and
        // both fragments first load with that pair.
        endDate = DateUtils.formatDate2Str(new Date(), "yyyy-MM-dd");
        tvTimeStartContent.setText(startDate);
        tvTimeEndContent.setText(endDate);

        // Each fragment gets a mode-specific type string: "lessonRecord" or "classRecord" in
        // record mode, "lessonFile" or "classFile" otherwise.
        frgLessonList = FrgLessonList.getInstance(KEY_TYPE_RECORD.equals(pageType) ? "lessonRecord" : "lessonFile",
                startDate, endDate);
        frgClassList = FrgClassList.getInstance(KEY_TYPE_RECORD.equals(pageType) ? "classRecord" : "classFile",
                startDate, endDate);
        List<Fragment> mList = new ArrayList<>();
        mList.add(frgLessonList);
        mList.add(frgClassList);

        // Tab order follows the list order, so titles[0] labels the lesson fragment and titles[1]
        // the topic fragment.
        addFragments(mList, titles);

        clTimeStart.setOnClickListener(this);
        clTimeEnd.setOnClickListener(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_study_file;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_end_time:
                // The picker opens at the current end date; the callback stores the new value and
                // refreshes both lists with the unchanged start date.
                PickerView.getInstance(AtyStudyFile.this).showDayPop(v, endDate, new TimeSelect() {

                    @Override
                    public void timeSelection(String year, String month, String day) {
                        // The new value is simply year + "-" + month + "-" + day, so its padding
                        // depends entirely on the strings the picker supplies.
                        endDate = year + "-" + month + "-" + day;
                        tvTimeEndContent.setText(endDate);
                        if (frgLessonList != null) {
                            frgLessonList.startRefresh(startDate, endDate);
                        }
                        if (frgClassList != null) {
                            frgClassList.startRefresh(startDate, endDate);
                        }
                    }
                });
                break;
            case R.id.cl_start_time:
                // Mirrors the end-date branch: it opens at the current start date, then refreshes
                // both lists with the current end date.
                PickerView.getInstance(AtyStudyFile.this).showDayPop(v, startDate, new TimeSelect() {

                    @Override
                    public void timeSelection(String year, String month, String day) {
                        startDate = year + "-" + month + "-" + day;
                        tvTimeStartContent.setText(startDate);
                        if (frgLessonList != null) {
                            frgLessonList.startRefresh(startDate, endDate);
                        }
                        if (frgClassList != null) {
                            frgClassList.startRefresh(startDate, endDate);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void getStudyTime(int studyTime) {
        // Study time is ignored until the tab view exists, and always in record mode. For example,
        // 12 gives "课程档案(12学时)". The labels are reapplied by rebinding the tabs to the pager.
        if (nViewTab != null) {
            if (!KEY_TYPE_RECORD.equals(pageType)) {
                titles = new String[]{"课程档案(" + studyTime + "学时)", "专题档案"};
                nViewTab.setViewPager(nVpContent, titles);
            }
        }
    }
}
