/*
 * Shows one class's details: a banner carousel, progress rings for the class's assessment items,
 * and a tabbed pager of lesson, experience and optional test fragments. Every load goes through
 * the refresh layout: beginRefreshing triggers the delegate, which calls getData. Its success
 * handler passes the banner block to initLoop and the class-info block to initView. initView
 * redraws the rings in setData, then either builds the tabs once in initFragment or refreshes the
 * visible tab. Child fragments call back into refresh, onRefresh and setState, and the isRefresh
 * flag marks reloads they started so initView does not refresh them again. currentPage and
 * testState are shared between the tab listeners and setState to decide when the exam button bar
 * shows.
 */
package com.torronex.pudong.compound.ui.activity.nClass;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.utils.DefineBAGRefreshWithLoadViewHolder;

import com.torronex.UserSession;
import com.torronex.common.listener.BiItemClickListener;
import com.torronex.common.utils.util.StringUtils;
import com.torronex.common.utils.util.ToastMng;
import com.torronex.common_ui.adapter.FragmentAdapter;
import com.torronex.common_ui.view.recycler.LoopRecyclerViewPager;
import com.torronex.db.user.Login;
import com.torronex.db.user.User;
import com.torronex.http.api.service.HttpCallback;
import com.torronex.http.entity.loop.LoopInfo;
import com.torronex.http.entity.mClass.ClassDetailsGET;
import com.torronex.http.entity.mClass.HomeClassBean;
import com.torronex.http.project.HttpServiceClass;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.adapter.HomeLoopViewAdapter;
import com.torronex.pudong.compound.ui.activity.base.BiBaseActivity;
import com.torronex.pudong.compound.ui.fragment.FrgExperience;
import com.torronex.pudong.compound.ui.fragment.lesson.FrgLessonList;
import com.torronex.pudong.compound.ui.fragment.test.FrgClassTest;
import com.torronex.pudong.compound.ui.view.NavigationTopBarNormal;
import com.torronex.pudong.compound.ui.view.RingProgress;
import com.torronex.pudong.compound.utils.ContentUtils;
import com.torronex.pudong.compound.utils.DoubleUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the lesson-list refresh callback, the test-state callback and the refresh layout's
 * delegate, so child fragments and the user's pull-down all reach getData through the same refresh
 * layout.
 */
public class AtyClassDetails extends BiBaseActivity implements FrgLessonList.OnListRefreshListener, FrgClassTest.OnTestStateListener,
        BGARefreshLayout.BGARefreshLayoutDelegate {
    @Bind(R.id.viw_bar)
    NavigationTopBarNormal viwBar;
    @Bind(R.id.loop_view)
    LoopRecyclerViewPager loopView;
    @Bind(R.id.rg_content)
    RadioGroup rgContent;
    @Bind(R.id.tv_period)
    TextView tvPeriod;
    @Bind(R.id.tv_duration)
    TextView tvDuration;
    @Bind(R.id.view_tab)
    SlidingTabLayout viewTab;
    @Bind(R.id.vp_content)
    ViewPager vpContent;
    @Bind(R.id.layout_app_bar)
    AppBarLayout layoutAppBar;
    @Bind(R.id.tv_process)
    TextView tvProcess;
    @Bind(R.id.ll_process)
    LinearLayout llProcess;
    @Bind(R.id.ll_period)
    LinearLayout llPeriod;
    @Bind(R.id.ll_duration)
    LinearLayout llDuration;
    @Bind(R.id.tv_default)
    ImageView tvDefault;
    @Bind(R.id.iv_btn_left)
    ImageView ivBtnLeft;
    @Bind(R.id.tv_btn_left)
    TextView tvBtnLeft;
    @Bind(R.id.ll_btn_left)
    LinearLayout llBtnLeft;
    @Bind(R.id.view_exam_divide)
    View viewExamDivide;
    @Bind(R.id.iv_btn_right)
    ImageView ivBtnRight;
    @Bind(R.id.tv_btn_right)
    TextView tvBtnRight;
    @Bind(R.id.ll_btn_right)
    LinearLayout llBtnRight;
    @Bind(R.id.ll_exam)
    LinearLayout llExam;
    @Bind(R.id.view_refresh)
    BGARefreshLayout viewRefresh;
    @Bind(R.id.rl_progress0)
    RelativeLayout rlProgress0;
    @Bind(R.id.rl_progress1)
    RelativeLayout rlProgress1;
    @Bind(R.id.rl_progress2)
    RelativeLayout rlProgress2;
    @Bind(R.id.ll_progress_container1)
    LinearLayout llProgressContainer1;
    @Bind(R.id.rl_progress3)
    RelativeLayout rlProgress3;
    @Bind(R.id.rl_progress4)
    RelativeLayout rlProgress4;
    @Bind(R.id.rl_progress5)
    RelativeLayout rlProgress5;
    @Bind(R.id.ll_progress_container2)
    LinearLayout llProgressContainer2;
    @Bind(R.id.tv_hint)
    TextView tvHint;

    /**
     * Intent extra keys read by initParams. KEY_PAGE_INDEX selects the tab shown first and
     * defaults to 0.
     */
    public final static String KEY_CLASS_ID = "classId";
    public final static String KEY_STUDENT_ID = "studentid";
    public final static String KEY_PAGE_INDEX = "classPageIndex";

    private String classId;
    private String studentId;
    private int pageIndex;
    /**
     * Class record from the latest successful load. It is null until the first class-info block
     * arrives, and it is read by setData, initFragment and the test tab's refresh calls.
     */
    private HomeClassBean homeClassBean;

    /**
     * Created once by initFragment, and a non-null frgLessonList is how initView knows the tabs
     * already exist. frgClassTest stays null unless the fourth tab is added.
     */
    private FrgLessonList frgLessonList;
    private FrgLessonList frgLessonList1;
    private FrgExperience frgExperience;
    private FrgClassTest frgClassTest;
    /**
     * Index of the selected pager page, 0 to 3. The tab and page listeners update it, and initView
     * and setState read it.
     */
    private int currentPage = 0;
    /**
     * Set when a child fragment asks for a reload, so the next initView only redraws the header
     * and leaves the fragments alone. It is cleared again when the request ends.
     */
    private boolean isRefresh = false;
    /**
     * Kept so initLoop can remove the previous listener before adding a new one on each reload.
     */
    private RecyclerView.OnScrollListener loopScrollListener;

    /**
     * Last state reported by the test fragment. -1 means none yet, and setState treats it like any
     * unknown value by hiding the exam bar.
     */
    private int testState = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_details);
        // Binding must follow setContentView, because every bound view is required.
        ButterKnife.bind(this);
        initParams();
        // Placeholder title, which initView replaces with the class name once data loads.
        viwBar.setTitleName("班级详情");
        viwBar.setNavigationTopListener(new NavigationTopBarNormal.NavigationTopNormalListener() {
            @Override
            public void backClick() {
                finish();
            }

            @Override
            public void rightClick(View view) {

            }
        });
        tvDefault.setImageResource(R.mipmap.banner);
        DefineBAGRefreshWithLoadViewHolder refreshViewHolder = new DefineBAGRefreshWithLoadViewHolder(this, false, true);
        // The delegate must be set before beginRefreshing, because starting the refresh is what
        // calls onBGARefreshLayoutBeginRefreshing and so sends the first getData request.
        viewRefresh.setDelegate(this);
        viewRefresh.setRefreshViewHolder(refreshViewHolder);
        if (viewRefresh != null) {
            viewRefresh.beginRefreshing();
        }
    }

    /**
     * Missing extras leave classId and studentId null and pageIndex 0. These values are passed
     * unchanged to the request and to the fragments.
     */
    private void initParams() {
        if (getIntent() == null) {
            return;
        }
        classId = getIntent().getStringExtra(KEY_CLASS_ID);
        studentId = getIntent().getStringExtra(KEY_STUDENT_ID);
        pageIndex = getIntent().getIntExtra(KEY_PAGE_INDEX, 0);
    }

    private void initView() {
        // setData runs on every load, before the isRefresh check, so the header rings and figures
        // always reflect the latest record.
        setData();
        // A reload started by a fragment ends here, because that fragment is already refreshing
        // itself.
        if (isRefresh) {
            isRefresh = false;
            return;
        }
        if (homeClassBean == null) {
            return;
        }
        viwBar.setTitleName(homeClassBean.getClassname());
        // After the first build, only the fragment on the visible page is reloaded. Case 3 is
        // guarded because the test fragment exists only when the fourth tab was created.
        if (frgLessonList != null) {
            switch (currentPage) {
                case 0:
                    frgLessonList.startRefresh();
                    break;
                case 1:
                    frgLessonList1.startRefresh();
                    break;
                case 2:
                    frgExperience.startRefresh();
                    break;
                case 3:
                    if (frgClassTest != null) {
                        frgClassTest.refresh(classId, studentId, homeClassBean);
                    }
                    break;
                default:
                    break;
            }
        } else {
            initFragment();
        }
    }

    /**
     * The two lesson lists use the same FrgLessonList class and differ only in the pageType
     * argument. Tab order must match fragmentList order, because each tab index maps to the pager
     * page at the same index.
     */
    private void initFragment() {
        List<Fragment> fragmentList = new ArrayList<>();
        frgLessonList = new FrgLessonList();
        Bundle bundle = new Bundle();
        bundle.putSerializable("pageType", "classRequire");
        bundle.putSerializable("classId", classId);
        frgLessonList.setArguments(bundle);
        fragmentList.add(frgLessonList);
        frgLessonList1 = new FrgLessonList();
        bundle = new Bundle();
        bundle.putSerializable("pageType", "classElective");
        bundle.putSerializable("classId", classId);
        frgLessonList1.setArguments(bundle);
        fragmentList.add(frgLessonList1);
        frgExperience = new FrgExperience();
        bundle = new Bundle();
        bundle.putString("id", classId);
        frgExperience.setArguments(bundle);
        fragmentList.add(frgExperience);
        String[] tabs;
        // The fourth tab and FrgClassTest are added only when the assessment text contains that
        // tab's label. The offscreen limit equals the page count, so every fragment stays alive
        // and the cached fragment fields remain usable.
        if (!StringUtils.isBlank(homeClassBean.getAssessment()) && homeClassBean.getAssessment().contains("考试")) {
            tabs = new String[]{"必修", "选修", "心得", "考试"};
            frgClassTest = FrgClassTest.getInstance(classId, studentId, homeClassBean);
            fragmentList.add(frgClassTest);
            vpContent.setOffscreenPageLimit(4);
        } else {
            tabs = new String[]{"必修", "选修", "心得"};
            vpContent.setOffscreenPageLimit(3);
        }
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
        vpContent.setAdapter(fragmentAdapter);
        vpContent.setCurrentItem(0);
        viewTab.setViewPager(vpContent, tabs);
        // The fragments' own pull-down is disabled, so the activity's refresh layout is the only
        // pull-to-refresh gesture.
        frgLessonList.setPullDownRefreshEnable(false);
        frgLessonList1.setPullDownRefreshEnable(false);
        frgExperience.setPullDownRefreshEnable(false);
        if (frgClassTest != null) {
            frgClassTest.setPullDownRefreshEnable(false);
        }
        viewTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Case 3 can occur only when four tabs exist, and in that case frgClassTest is
                // non-null.
                switch (position) {
                    case 0:
                        currentPage = 0;
                        frgLessonList.startRefresh();
                        setBottomViewState(position);
                        break;
                    case 1:
                        currentPage = 1;
                        frgLessonList1.startRefresh();
                        setBottomViewState(position);
                        break;
                    case 2:
                        currentPage = 2;
                        frgExperience.startRefresh();
                        setBottomViewState(position);
                        break;
                    case 3:
                        currentPage = 3;
                        frgClassTest.refresh(classId, studentId, homeClassBean);
                        setBottomViewState(position);
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onTabReselect(int position) {
                // Tapping the tab that is already selected reloads that page without changing
                // currentPage or the bottom bar.
                switch (position) {
                    case 0:
                        frgLessonList.startRefresh();
                        break;
                    case 1:
                        frgLessonList1.startRefresh();
                        break;
                    case 2:
                        frgExperience.startRefresh();
                        break;
                    case 3:
                        frgClassTest.refresh(classId, studentId, homeClassBean);
                        break;
                    default:
                        break;
                }
            }
        });
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes arrive here as well as tab changes. This refreshes the page, updates the
                // bottom bar and, on page 3, reapplies the last reported test state.
                switch (position) {
                    case 0:
                        currentPage = 0;
                        frgLessonList.startRefresh();
                        setBottomViewState(position);
                        break;
                    case 1:
                        currentPage = 1;
                        frgLessonList1.startRefresh();
                        setBottomViewState(position);
                        break;
                    case 2:
                        currentPage = 2;
                        frgExperience.startRefresh();
                        setBottomViewState(position);
                        break;
                    case 3:
                        currentPage = 3;
                        frgClassTest.refresh(classId, studentId, homeClassBean);
                        setState(testState);
                        setBottomViewState(position);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        layoutAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (frgLessonList != null) {
                    frgLessonList.setPullDownRefreshEnable(false);
                    frgLessonList1.setPullDownRefreshEnable(false);
                    frgExperience.setPullDownRefreshEnable(false);
                    if (frgClassTest != null) {
                        frgClassTest.setPullDownRefreshEnable(false);
                    }
                    // Outer pull-down is allowed only while the app bar is fully expanded. An
                    // offset of 0 enables it, while any collapse such as -120 disables it, so
                    // scrolling the page content cannot start a refresh.
                    if (verticalOffset >= 0) {
                        viewRefresh.setPullDownRefreshEnable(true);
                    } else {
                        viewRefresh.setPullDownRefreshEnable(false);
                    }
                }
            }
        });
        // Runs after the listeners are attached, so a non-zero pageIndex fires onPageSelected and
        // sets currentPage. ViewPager clamps out-of-range values, so pageIndex 3 on a three-tab
        // class opens page 2. With pageIndex 0 no page event fires, and currentPage keeps its
        // default of 0.
        vpContent.setCurrentItem(pageIndex);
    }

    private void setBottomViewState(int position) {
        // Pages 0 and 1 hide the exam bar and the hint, page 2 shows only the hint, and page 3
        // leaves the exam bar to setState with the stored testState.
        switch (position) {
            case 0:
            case 1:
                llExam.setVisibility(View.GONE);
                tvHint.setVisibility(View.GONE);
                break;
            case 2:
                llExam.setVisibility(View.GONE);
                tvHint.setVisibility(View.VISIBLE);
                break;
            case 3:
                setState(testState);
                tvHint.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void setData() {
        // Requires homeClassBean to be non-null, which holds because setData is only called from
        // initView after a class-info block was stored.
        int process = DoubleUtil.getFloorPercent(homeClassBean.getFinishedpercent());
        tvProcess.setText("" + process);
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        // stutotalscore must be numeric text when present. A blank value clears the field, and a
        // non-numeric value throws from Double.parseDouble.
        String totalScore = homeClassBean.getStutotalscore();
        tvPeriod.setText(StringUtils.isBlank(totalScore) ? "" : decimalFormat.format(Double.parseDouble(totalScore)));
        decimalFormat = new DecimalFormat("0.00");
        // Total study time is divided by 3600 and shown with two decimals, so 5400 gives 1.50.
        // Multiplying by 1.0 makes the division floating-point.
        tvDuration.setText(decimalFormat.format(homeClassBean.getTotalstudytime() * 1.0 / 3600));
        float score1 = homeClassBean.getRequiredscore();
        float allScore1 = homeClassBean.getRequiredpassmark();
        float score2 = homeClassBean.getElectivescore();
        float allScore2 = homeClassBean.getElectivepassmark();
        View require = null;
        View elective = null;
        View heartList = null;
        View afterSense = null;
        boolean hasRequire = false;
        boolean hasElective = false;
        boolean hasSense = false;
        String assessType = homeClassBean.getAssessment();
        // With a blank assessment the method stops before the slots are cleared, so rings from an
        // earlier load stay on screen while the figures above are updated.
        if (StringUtils.isBlank(assessType)) {
            return;
        }
        RingProgress ringProgress;
        TextView tvNum;
        TextView tvDesc;
        // Only these four slots are filled, one per possible ring, so cursor never exceeds 4 and
        // layoutList.get(cursor) stays in range.
        List<RelativeLayout> layoutList = new ArrayList<>();
        layoutList.add(rlProgress0);
        layoutList.add(rlProgress1);
        layoutList.add(rlProgress2);
        layoutList.add(rlProgress3);
        // Clearing first stops repeated loads from stacking rings in the same slot.
        for (RelativeLayout rl : layoutList) {
            rl.removeAllViews();
        }
        // Each ring appears only when the assessment text names its item and its target is
        // positive, so a pass mark of 0 hides the ring.
        if (assessType.contains("必修") && allScore1 > 0) {
            hasRequire = true;
            require = LayoutInflater.from(this).inflate(R.layout.layout_class_progress, null);
            ringProgress = (RingProgress) require.findViewById(R.id.view_progress);
            tvNum = (TextView) require.findViewById(R.id.tv_num_rp);
            tvDesc = (TextView) require.findViewById(R.id.tv_desc_rp);
            tvNum.setText(ContentUtils.getFormatValue(score1, "0.0") + "/" + ContentUtils.getFormatValue(allScore1, "0.0"));
            tvDesc.setText("必修学时");
            ringProgress.setProgress(allScore1, score1);
            ringProgress.setProgressColor("#F24240");
            tvNum.setTextColor(Color.parseColor("#F24240"));
        }
        if (assessType.contains("选修") && allScore2 > 0) {
            hasElective = true;
            elective = LayoutInflater.from(this).inflate(R.layout.layout_class_progress, null);
            ringProgress = (RingProgress) elective.findViewById(R.id.view_progress);
            tvNum = (TextView) elective.findViewById(R.id.tv_num_rp);
            tvDesc = (TextView) elective.findViewById(R.id.tv_desc_rp);
            tvNum.setText(ContentUtils.getFormatValue(score2, "0.0") + "/" + ContentUtils.getFormatValue(allScore2, "0.0"));
            tvDesc.setText("选修学时");
            ringProgress.setProgress(allScore2, score2);
            ringProgress.setProgressColor("#FEA64D");
            tvNum.setTextColor(Color.parseColor("#FEA64D"));
        }
        if (assessType.contains("心得") && homeClassBean.getStudentcount() > 0) {
            hasSense = true;
            heartList = LayoutInflater.from(this).inflate(R.layout.layout_class_progress, null);
            ringProgress = (RingProgress) heartList.findViewById(R.id.view_progress);
            tvNum = (TextView) heartList.findViewById(R.id.tv_num_rp);
            tvDesc = (TextView) heartList.findViewById(R.id.tv_desc_rp);
            int studentcount = homeClassBean.getStudentcount();
            int audit = homeClassBean.getSensecount();
            String stateStr = "";
            // Status codes 0 to 4 map to fixed labels. Any other value leaves the label empty,
            // while the ring still shows sensecount out of studentcount.
            int state = homeClassBean.getSenstatus();
            if (state == 0) {
                stateStr = "未提交";
            } else if (state == 1) {
                stateStr = "已通过";
            } else if (state == 2) {
                stateStr = "未通过";
            } else if (state == 3) {
                stateStr = "待批阅";
            } else if (state == 4) {
                stateStr = "已驳回";
            }
            tvNum.setText(stateStr);
            tvDesc.setText("学习心得");
            ringProgress.setProgress(studentcount, audit);
            ringProgress.setProgressColor("#79CD51");
            tvNum.setTextColor(Color.parseColor("#79CD51"));

        }
        // The ring text is the user's count over the total, such as 2/5. Unlike the other rings
        // this one sets no has-flag, so the placeholder step below never treats it as present.
        if (assessType.contains("学后感") && homeClassBean.getLearningsensecount() > 0) {
            afterSense = LayoutInflater.from(this).inflate(R.layout.layout_class_progress, null);
            ringProgress = (RingProgress) afterSense.findViewById(R.id.view_progress);
            tvNum = (TextView) afterSense.findViewById(R.id.tv_num_rp);
            tvDesc = (TextView) afterSense.findViewById(R.id.tv_desc_rp);
            int studentcount = homeClassBean.getLearningsensecount();
            int audit = homeClassBean.getMylearningsensecount();
            tvNum.setText(audit + "/" + studentcount);
            tvDesc.setText("学后感");
            ringProgress.setProgress(studentcount, audit);
            ringProgress.setProgressColor("#6699CC");
            tvNum.setTextColor(Color.parseColor("#6699CC"));
        }
        RelativeLayout.LayoutParams lp = null;
        // cursor is the next free slot, and after the four blocks below it equals the number of
        // real rings.
        int cursor = 0;
        if (require != null) {
            layoutList.get(cursor).addView(require);
            // addView gives a view inflated without a parent a RelativeLayout.LayoutParams from
            // its new parent, which is why this cast holds. The first ring's params, with
            // CENTER_IN_PARENT added, are then reused for every later ring and placeholder.
            lp = (RelativeLayout.LayoutParams) require.getLayoutParams();
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            require.setLayoutParams(lp);
            cursor++;
        }
        if (elective != null) {
            layoutList.get(cursor).addView(elective);
            if (lp == null) {
                lp = (RelativeLayout.LayoutParams) elective.getLayoutParams();
                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            }
            elective.setLayoutParams(lp);
            cursor++;
        }
        if (heartList != null) {
            layoutList.get(cursor).addView(heartList);
            if (lp == null) {
                lp = (RelativeLayout.LayoutParams) heartList.getLayoutParams();
                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            }
            heartList.setLayoutParams(lp);
            cursor++;
        }
        if (afterSense != null) {
            layoutList.get(cursor).addView(afterSense);
            if (lp == null) {
                lp = (RelativeLayout.LayoutParams) afterSense.getLayoutParams();
                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            }
            afterSense.setLayoutParams(lp);
            cursor++;
        }
        // With 0 rings both rows are hidden, with 1 to 3 only the first row shows, and with 4 both
        // rows show.
        if (cursor == 0) {
            llProgressContainer1.setVisibility(View.GONE);
            llProgressContainer2.setVisibility(View.GONE);
        } else if (cursor <= 3) {
            llProgressContainer1.setVisibility(View.VISIBLE);
            llProgressContainer2.setVisibility(View.GONE);
            // fill the remaining slots of the first row with empty placeholders
            int netCursor = 3 - cursor;
            // For example, if only the elective ring exists, cursor is 1 and netCursor is 2. A
            // zero required placeholder takes slot 1, the elective check is skipped because
            // hasElective is true, and the hasSense placeholder takes slot 2. If only the
            // afterSense ring exists, the required and elective placeholders fill slots 1 and 2
            // instead.
            if (!hasRequire && netCursor > 0) {
                netCursor--;
                require = LayoutInflater.from(this).inflate(R.layout.layout_class_progress, null);
                ringProgress = (RingProgress) require.findViewById(R.id.view_progress);
                tvNum = (TextView) require.findViewById(R.id.tv_num_rp);
                tvDesc = (TextView) require.findViewById(R.id.tv_desc_rp);
                tvNum.setText("0.0/0.0");
                tvDesc.setText("必修学时");
                ringProgress.setProgress(0f, 0f);
                ringProgress.setProgressColor("#F24240");
                tvNum.setTextColor(Color.parseColor("#F24240"));
                layoutList.get(cursor).addView(require);
                require.setLayoutParams(lp);
                cursor++;
            }
            if (!hasElective && netCursor > 0) {
                netCursor--;
                elective = LayoutInflater.from(this).inflate(R.layout.layout_class_progress, null);
                ringProgress = (RingProgress) elective.findViewById(R.id.view_progress);
                tvNum = (TextView) elective.findViewById(R.id.tv_num_rp);
                tvDesc = (TextView) elective.findViewById(R.id.tv_desc_rp);
                tvNum.setText("0.0/0.0");
                tvDesc.setText("选修学时");
                ringProgress.setProgress(0f, 0f);
                ringProgress.setProgressColor("#FEA64D");
                tvNum.setTextColor(Color.parseColor("#FEA64D"));
                layoutList.get(cursor).addView(elective);
                elective.setLayoutParams(lp);
                cursor++;
            }
            if (!hasSense && netCursor > 0) {
                // This placeholder still draws the real studentcount and sensecount on its ring,
                // even though its label is fixed to the status-0 text.
                heartList = LayoutInflater.from(this).inflate(R.layout.layout_class_progress, null);
                ringProgress = (RingProgress) heartList.findViewById(R.id.view_progress);
                tvNum = (TextView) heartList.findViewById(R.id.tv_num_rp);
                tvDesc = (TextView) heartList.findViewById(R.id.tv_desc_rp);
                tvNum.setText("未提交");
                tvDesc.setText("学习心得");
                ringProgress.setProgress(homeClassBean.getStudentcount(), homeClassBean.getSensecount());
                ringProgress.setProgressColor("#79CD51");
                tvNum.setTextColor(Color.parseColor("#79CD51"));
                layoutList.get(cursor).addView(heartList);
                heartList.setLayoutParams(lp);
            }
        } else {
            llProgressContainer1.setVisibility(View.VISIBLE);
            llProgressContainer2.setVisibility(View.VISIBLE);
        }


    }

    private void initLoop(ClassDetailsGET.DetailsBean detailsBean) {
        // An absent or empty banner block shows the default image and returns, leaving the
        // carousel and dots from any earlier load as they were.
        if (detailsBean == null || detailsBean.getData() == null || detailsBean.getData().size() == 0) {
            tvDefault.setVisibility(View.VISIBLE);
            return;
        }
        tvDefault.setVisibility(View.GONE);
        List<LoopInfo> loopInfoList = new ArrayList<>();
        // Only each record's board image name is copied into the carousel entries.
        for (HomeClassBean classBean : detailsBean.getData()) {
            LoopInfo loopInfo = new LoopInfo();
            loopInfo.setBannerimg_servername(classBean.getBoardimg_servername());
            loopInfoList.add(loopInfo);
        }

        loopView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        loopView.setLongClickable(true);
        loopView.setHasFixedSize(true);
        loopView.setFlingFactor(0.25f);
        loopView.setTriggerOffset(0.15f);
        HomeLoopViewAdapter homeLoopViewAdapter = new HomeLoopViewAdapter(this, loopInfoList);
        loopView.setAdapter(homeLoopViewAdapter);
        // One indicator dot per banner, rebuilt on every load so the number of dots matches the
        // new list.
        rgContent.removeAllViews();
        for (int i = 0; i < loopInfoList.size(); i++) {
            rgContent.addView(createRadioButton());
        }
        if (loopScrollListener != null) {
            loopView.removeOnScrollListener(loopScrollListener);
        }
        loopScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // After each scroll the dot at the carousel's selected position is checked. The
                // null check covers a position that has no matching dot.
                int select = loopView.getSelectPosition();
                if (rgContent.getChildAt(select) != null) {
                    ((RadioButton) rgContent.getChildAt(select)).setChecked(true);
                }
            }
        };
        loopView.addOnScrollListener(loopScrollListener);
        homeLoopViewAdapter.setClickListener(new BiItemClickListener() {
            @Override
            public void itemClick(Object data, View view) {
                if (data == null) {
                    return;
                }
                if (data instanceof LoopInfo) {
                }
            }
        });
    }

    /**
     * 创建RadioButton
     */
    private RadioButton createRadioButton() {
        // Dots are not clickable, so only scrolling the carousel changes which one is checked. The
        // margins of 8 are in pixels.
        RadioButton radioButton = new RadioButton(this);
        RadioGroup.LayoutParams ll = new RadioGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll.setMargins(8, 0, 8, 0);
        radioButton.setLayoutParams(ll);
        radioButton.setClickable(false);

        radioButton.setButtonDrawable(getResources().getDrawable(R.drawable.selector_point_checked));
        return radioButton;
    }

    private void getData() {
        // Both callbacks return early once the activity is destroyed, so views are not touched
        // after that point. Otherwise each ends the refresh spinner and resets isRefresh.
        HttpServiceClass.getClassDetails(classId, studentId, new HttpCallback<ClassDetailsGET>() {
            @Override
            public void success(ClassDetailsGET data) {
                if (isActDestroyed()) {
                    return;
                }
                viewRefresh.endRefreshing();
                // Code 1 is treated as success. Any other code, or a success response with no
                // blocks, only shows the failure toast.
                if (data.getCode() == 1) {
                    // When the response carries login data, its class id, session id and student
                    // id overwrite the stored user, and its session id also overwrites the stored
                    // login.
                    if (data.getSessiondata() != null && data.getSessiondata().getLoginUser() != null) {
                        User user = UserSession.getInstance().getUser();
                        user.setClassId(data.getSessiondata().getLoginUser().getClassId());
                        user.setSessionId(data.getSessiondata().getLoginUser().getSessionId());
                        user.setStudentId(data.getSessiondata().getLoginUser().getStudentId());
                        UserSession.getInstance().updateUser(user);
                        Login login = UserSession.getInstance().getLogin();
                        login.setSessionId(data.getSessiondata().getLoginUser().getSessionId());
                        UserSession.getInstance().updateLogin(login);
                    }
                    if (data.getData() != null && data.getData().size() > 0) {
                        for (ClassDetailsGET.DetailsBean detailsBean : data.getData()) {
                            // Blocks are matched by name. Only the first record of a class-info
                            // block is used, and initView runs once for each such block in the
                            // response.
                            if ("getClassBloackBoard".equals(detailsBean.getName())) {
                                initLoop(detailsBean);
                            }
                            if ("getMyCurrentClassInfo".equals(detailsBean.getName()) && detailsBean.getData() != null && detailsBean.getData().size() > 0) {
                                homeClassBean = detailsBean.getData().get(0);
                                initView();
                            }
                        }
                    } else {
                        ToastMng.toastShow("数据请求失败");
                    }
                } else {
                    ToastMng.toastShow("数据请求失败");
                }
                // Also cleared here because initView only clears the flag when a class-info block
                // was present.
                isRefresh = false;
            }

            @Override
            public void fail(HttpError error) {
                if (isActDestroyed()) {
                    return;
                }
                viewRefresh.endRefreshing();
                isRefresh = false;
                ToastMng.toastShow("数据请求失败");
            }
        });
    }

    @Override
    public void onRefresh() {
        // Both child callbacks do the same thing: mark the reload as started by a fragment, then
        // restart the refresh layout, which leads to getData.
        isRefresh = true;
        if (viewRefresh != null) {
            viewRefresh.beginRefreshing();
        }
    }

    @Override
    public void refresh() {
        isRefresh = true;
        if (viewRefresh != null) {
            viewRefresh.beginRefreshing();
        }
    }

    @Override
    public void setState(int state) {
        // The state is always stored, but the exam bar changes only while page 3 is showing, and
        // onPageSelected and setBottomViewState reapply it later. State 0 shows a single left
        // button with its icon. State 1 shows the left button with different text, plus the
        // divider and the right button. Every other value hides the bar.
        testState = state;
        if (currentPage != 3) {
            return;
        }
        if (state == 0) {
            llExam.setVisibility(View.VISIBLE);
            ivBtnLeft.setVisibility(View.VISIBLE);
            tvBtnLeft.setText("考试");
            viewExamDivide.setVisibility(View.GONE);
            llBtnRight.setVisibility(View.GONE);
        } else if (state == 1) {
            llExam.setVisibility(View.VISIBLE);
            ivBtnLeft.setVisibility(View.GONE);
            tvBtnLeft.setText("提交分数");
            viewExamDivide.setVisibility(View.VISIBLE);
            llBtnRight.setVisibility(View.VISIBLE);
        } else if (state == 2) {
            llExam.setVisibility(View.GONE);
        } else {
            llExam.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returning false declines load-more, so only pull-down refresh is used.
        return false;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Every load runs through here, whether it comes from a beginRefreshing call or from the
        // user's pull-down. A user pull-down leaves isRefresh false, so the visible fragment
        // reloads too.
        getData();
    }

    @OnClick({R.id.ll_btn_left, R.id.ll_btn_right})
    public void onViewClicked(View view) {
        // Both exam buttons pass through to the test fragment, which tells them apart by view.
        // With no fourth tab, frgClassTest is null and the click is ignored.
        if (frgClassTest == null) {
            return;
        }
        frgClassTest.onViewClicked(view);
    }


}
