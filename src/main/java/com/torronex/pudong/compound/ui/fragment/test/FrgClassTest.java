/*
 * Shows the closing exam for one class: question counts, pass mark and number of attempts. It also
 * decides whether the learner may sit the exam, retake it, or has already submitted. Loading
 * starts in init, which puts the pull-to-refresh view into refreshing; the refresh callback then
 * runs getData. A good response stores the first ClassTestInfo, setViewData derives testState from
 * it, and initTestState applies credit-hour rules from homeClassBean. If the host activity
 * implements OnTestStateListener, it receives the state and this fragment hides its own buttons.
 * Leaving for the exam screen sets refresh, so onResume reloads on return.
 */
package com.torronex.pudong.compound.ui.fragment.test;

import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.utils.DefineBAGRefreshWithLoadViewHolder;

import com.torronex.common.utils.util.ToastMng;
import com.torronex.http.api.service.HttpCallback;
import com.torronex.http.entity.ClassTestInfo;
import com.torronex.http.entity.mClass.ClassTestInfoGET;
import com.torronex.http.entity.mClass.HomeClassBean;
import com.torronex.http.entity.special.ResultBean1;
import com.torronex.http.project.HttpServiceClass;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.config.Navigator;
import com.torronex.pudong.compound.ui.fragment.base.BiBaseFragment;

/**
 * 课程考试
 */

public class FrgClassTest extends BiBaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {


    /**
     * These are bound in bindView and set back to null in onDestroyView, so every view field is
     * valid only while the view exists.
     */
    @Bind(R.id.tv_num_radio)
    TextView tvNumRadio;
    @Bind(R.id.tv_num_multiple)
    TextView tvNumMultiple;
    @Bind(R.id.tv_num_judge)
    TextView tvNumJudge;
    @Bind(R.id.tv_num_pass)
    TextView tvNumPass;
    @Bind(R.id.tv_num_exam)
    TextView tvNumExam;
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
    @Bind(R.id.tv_hint)
    TextView tvHint;
    @Bind(R.id.ll_btn_right)
    LinearLayout llBtnRight;
    @Bind(R.id.ll_exam)
    LinearLayout llExam;
    @Bind(R.id.cl_content)
    ConstraintLayout clContent;
    @Bind(R.id.view_refresh)
    BGARefreshLayout viewRefresh;

    private String classId;

    /**
     * Null until a response passes all the checks in getData. A later failed or empty response
     * keeps the previous value.
     */
    private ClassTestInfo classTestInfo;

    private String studentId;
    /**
     * When null, initTestState skips the credit-hour check entirely.
     */
    private HomeClassBean homeClassBean;

    /**
     * Non-null only while attached to an activity that implements the interface. Its presence
     * moves button handling from this fragment to the host.
     */
    private OnTestStateListener onTestStateListener;

    private int testState=0;  //0  可以考试   1  可以重考    2  已经提交



    /**
     * Set just before opening the exam screen and consumed by onResume, giving one reload per
     * return.
     */
    private boolean refresh;

    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof OnTestStateListener) {
            onTestStateListener = (OnTestStateListener) getActivity();
        }
    }


    /**
     * setState receives 0, 1 or 2, as kept in testState. On return from the exam screen, refresh
     * is called instead of getData, which leaves the reload to the host.
     */
    public interface OnTestStateListener {
        void setState(int st);

        void refresh();
    }


    /**
     * The values go into the arguments bundle so they survive recreation of the fragment; init
     * reads them back under the same keys.
     */
    public static FrgClassTest getInstance(String id, String studentId, HomeClassBean homeClassBean) {
        FrgClassTest frgTestQuestion = new FrgClassTest();
        Bundle bundle = new Bundle();
        bundle.putString("classId", id);
        bundle.putString("studentId", studentId);
        bundle.putSerializable("homeClassBean", homeClassBean);
        frgTestQuestion.setArguments(bundle);
        return frgTestQuestion;
    }


    /**
     * initView dereferences viewRefresh, so the views must already be bound when this runs.
     */
    @Override
    public void init() {
        if (getArguments() != null) {
            classId = getArguments().getString("classId");
            studentId = getArguments().getString("studentId");
            if (getArguments().getSerializable("homeClassBean") != null && getArguments().getSerializable("homeClassBean") instanceof HomeClassBean) {
                homeClassBean = (HomeClassBean) getArguments().getSerializable("homeClassBean");
            }
        }
        initView();
    }

    private void initView() {
        //初始化刷新控件
        DefineBAGRefreshWithLoadViewHolder refreshViewHolder = new DefineBAGRefreshWithLoadViewHolder(getContext(), false, true);
        viewRefresh.setRefreshViewHolder(refreshViewHolder);
        viewRefresh.setDelegate(this);
        // Starting the refresh calls onBGARefreshLayoutBeginRefreshing, which runs getData, so the
        // first load happens at once.
        viewRefresh.beginRefreshing();
    }

    //刷新
    public void refresh(String id, String studentId, HomeClassBean homeClassBean) {
        this.classId = id;
        this.studentId = studentId;
        this.homeClassBean = homeClassBean;
        if (viewRefresh != null) {
            viewRefresh.beginRefreshing();
        }
    }


    private void getData() {
        HttpServiceClass.getClassTestInfo(classId, new HttpCallback<ClassTestInfoGET>() {
            @Override
            public void success(ClassTestInfoGET data) {
                // Both callbacks return early once the fragment is destroyed, so no nulled view is
                // touched.
                if (isDestroyed()) return;
                viewRefresh.endRefreshing();

                // The outer and inner codes must both be 1 and the list must be non-empty. Only
                // the first entry is used.
                if (data.getCode() == 1 && data.getData().getCode() == 1 && data.getData().getData().size() > 0) {
                    classTestInfo = data.getData().getData().get(0);
                }
                // This runs even when the checks fail, redrawing from whatever classTestInfo held
                // before.
                setViewData();
            }

            @Override
            public void fail(HttpError errorEntity) {
                if (isDestroyed()) return;
                viewRefresh.endRefreshing();
            }
        });

    }

    private void setViewData() {
        if (classTestInfo == null) return;
        tvNumRadio.setText("单选题:" + classTestInfo.getRadiocount() + "题");
        tvNumMultiple.setText("多选题:" + classTestInfo.getChkcount() + "题");
        tvNumJudge.setText("判断题:" + classTestInfo.getJudgecount() + "题");

        tvNumPass.setText("合格分数:" + classTestInfo.getExampass() + "分");
        tvNumExam.setText("已考试次数:" + classTestInfo.getExamcount() + "次");
        // Worked cases: scoresubmit 0 with examcount 2 gives state 1 (retake). scoresubmit 0 with
        // examcount 0 gives state 0. Any other scoresubmit gives state 2.
        if (classTestInfo.getScoresubmit() == 0) {  //0为未提交
            if (classTestInfo.getExamcount() > 0) {
                testState = 1;// 可以重考
            } else {
                testState = 0;// 可以考试
            }
        } else {          //1为已提交
            testState = 2;
        }

        initTestState();
    }

    /**
     * Applies three layers in order: the credit-hour gate, then the submitted check, then either
     * the listener or the fragment's own button row.
     */
    private void initTestState() {
        if (homeClassBean != null) {
            //处理是否可以考试
            String assessment = homeClassBean.getAssessment();
            float requiredscore = homeClassBean.getRequiredscore();
            float requiredpassmark = homeClassBean.getRequiredpassmark();
            float electiveScore = homeClassBean.getElectivescore();
            float electiveQualifiedScore = homeClassBean.getElectivepassmark();
            boolean isBiXiu = true;
            boolean isXuanXiu = true;
            // Each kind of hours is checked only when assessment mentions it. For example, "必修"
            // with requiredscore 8 and requiredpassmark 10 clears isBiXiu.
            if (assessment.contains("必修")) {
                //必修学时不够
                if (requiredscore < requiredpassmark) {
                    isBiXiu = false;
                }
            }
            if (assessment.contains("选修")) {
                //选修学时不够
                if (electiveScore < electiveQualifiedScore) {
                    isXuanXiu = false;
                }
            }

            // Returning here leaves the hint showing. The listener is not told the state, and the
            // button row is not updated.
            if (!isBiXiu || !isXuanXiu) {
                tvHint.setText("您的学时暂未修满，无法进行结业考试");
                tvHint.setVisibility(View.VISIBLE);
                clContent.setVisibility(View.GONE);
                return;
            } else {
                tvHint.setVisibility(View.GONE);
                clContent.setVisibility(View.VISIBLE);
            }

        }
        // State 2 hides the content under a hint, even if the credit check has just shown it.
        if (testState == 2) {
            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText("您已提交考试成绩，无法重新考试！");
            clContent.setVisibility(View.GONE);
        } else {
            tvHint.setVisibility(View.GONE);
            clContent.setVisibility(View.VISIBLE);
        }

        // With a host listener, the fragment's own button row stays hidden and only the state is
        // passed on.
        if (onTestStateListener != null) {
            llExam.setVisibility(View.GONE);
            onTestStateListener.setState(testState);
        } else {
            // State 0 shows a single exam button with its icon. State 1 turns the left button into
            // score submission and shows the divider and the right retake button. Any other value
            // hides the row.
            if (testState == 0) {
                llExam.setVisibility(View.VISIBLE);
                ivBtnLeft.setVisibility(View.VISIBLE);
                tvBtnLeft.setText("考试");
                viewExamDivide.setVisibility(View.GONE);
                llBtnRight.setVisibility(View.GONE);
            } else if (testState == 1) {
                llExam.setVisibility(View.VISIBLE);
                ivBtnLeft.setVisibility(View.GONE);
                tvBtnLeft.setText("提交分数");
                viewExamDivide.setVisibility(View.VISIBLE);
                llBtnRight.setVisibility(View.VISIBLE);
            } else if (testState == 2) {
                llExam.setVisibility(View.GONE);
            } else {
                llExam.setVisibility(View.GONE);
            }
        }




    }

    /**
     * Does nothing before the view is bound or after it is unbound.
     */
    public void setPullDownRefreshEnable(boolean enable) {
        if (viewRefresh == null) return;
        viewRefresh.setPullDownRefreshEnable(enable);
    }


    @Override
    public int getContentView() {
        return R.layout.fragment_class_test;
    }

    @Override
    public void bindView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getData();
    }

    /**
     * Returning false declines load-more, so only pull-down refresh is used.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }


    /**
     * The loading dialog is dismissed in both callbacks unless the fragment was destroyed. Only
     * when both codes are 1 does the state become 2 and the screen redraw. Otherwise the inner
     * message is shown if the outer code was 1, and the outer message if not.
     */
    private void submitTest() {
        showLoading(true);
        HttpServiceClass.submitTeat(classId, new HttpCallback<ResultBean1>() {
            @Override
            public void success(ResultBean1 bean) {
                if (isDestroyed()) return;
                dismiss();

                if (bean.getCode() == 1) {
                    if (bean.getData().getCode() == 1) {
                        ToastMng.toastShow("提交成功");
                        testState = 2;
                        initTestState();
                    } else {
                        ToastMng.toastShow(bean.getData().getMessage());
                    }
                } else {
                    ToastMng.toastShow(bean.getMessage());
                }
            }

            @Override
            public void fail(HttpError errorEntity) {
                if (isDestroyed()) return;
                dismiss();
                ToastMng.toastShow("接口请求失败");
            }
        });
    }


    @OnClick({R.id.ll_btn_left, R.id.ll_btn_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_btn_left:
                testLeft();
                break;
            case R.id.ll_btn_right:
                testRight();
                break;
        }
    }

    /**
     * Any state other than 0 submits the score instead of opening the exam.
     */
    public void testLeft() {
        if (testState == 0) {
            refresh = true;
            Navigator.startTestDetail(getContext(), classId, studentId);
        } else {
            submitTest();
        }
    }

    /**
     * Always opens the exam screen, which serves as the retake.
     */
    public void testRight() {
        refresh = true;
        Navigator.startTestDetail(getContext(), classId, studentId);
    }


    /**
     * Dropping the listener stops the detached fragment from calling into the old activity.
     */
    public void onDetach() {
        super.onDetach();
        onTestStateListener = null;
    }


    /**
     * Runs after returning from the exam screen. With a listener the host reloads; otherwise
     * getData is called directly. The flag is cleared so a later resume does not reload again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (refresh) {
            if (onTestStateListener != null) {
                onTestStateListener.refresh();
            } else {
                getData();
            }
            refresh = false;
        }
    }
}
