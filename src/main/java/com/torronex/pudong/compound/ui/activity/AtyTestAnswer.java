/*
 * Shows one exam's questions with their options and submits the chosen options. onCreate reads the
 * exam id, sets up the title bar and starts getData; the response carries named blocks for
 * questions and options, which dealData joins by question id and hands to an expandable list. The
 * submit area appears only when the server's canexam flag is 1, and a tap runs commitTest, which
 * requires a choice for every question before posting the choices and reporting pass or fail.
 */
package com.torronex.pudong.compound.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torronex.common.utils.util.ToastMng;
import com.torronex.http.api.service.HttpCallback;
import com.torronex.http.entity.TestBean;
import com.torronex.http.entity.TestGET;
import com.torronex.http.entity.special.ResultBean1;
import com.torronex.http.project.HttpServiceLesson;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.activity.base.BiBaseActivity;
import com.torronex.pudong.compound.ui.adapter.TestAnswerAdapter;
import com.torronex.pudong.compound.ui.view.NavigationTopBarNormal;
import com.torronex.pudong.compound.utils.ContentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 文名：AtyTestAnswer
 * 描述：考试
 */
public class AtyTestAnswer extends BiBaseActivity {
    @Bind(R.id.view_bar)
    NavigationTopBarNormal viewBar;
    @Bind(R.id.lv_test)
    ExpandableListView lvTest;
    @Bind(R.id.ll_commit)
    LinearLayout llCommit;

    /**
     * Intent extra name under which initParams reads the exam id.
     */
    public static final String KEY_ID = "id";

    private String id;
    /**
     * Questions from the getExaminations block; dealData attaches each question's options to it,
     * and commitTest reads the choices back from them.
     */
    private List<TestBean> questions;
    /**
     * Options from the getExaminationAnswers block, each pointing to its question through examid.
     */
    private List<TestBean> answers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_answer);
        ButterKnife.bind(this);

        initParams();

        initView();

        getData();
    }

    private void initParams() {
        // Without an intent, id stays null and getData passes null on.
        if (getIntent() == null) {
            return;
        }

        id = getIntent().getStringExtra(KEY_ID);
    }

    private void initView() {
        viewBar.setTitleName("考试");
        viewBar.setNavigationTopListener(new NavigationTopBarNormal.NavigationTopNormalListener() {
            @Override
            public void backClick() {
                finish();
            }

            @Override
            public void rightClick(View v) {

            }
        });
    }

    public void getData() {
        showLoading();
        HttpServiceLesson.getTestContent(id, new HttpCallback<TestGET>() {
            @Override
            public void success(TestGET result) {
                if (isDestroyed()) {
                    return;
                }

                dismiss();

                // Any code other than 1 or a missing data level counts as failure, and the list
                // stays empty.
                if (result.getCode() != 1 || result.getData() == null || result.getData().getData() == null) {
                    ToastMng.toastShow("数据获取失败");
                    return;
                }

                // Blocks are matched by name; if a name repeats, the later block wins, and other
                // names are ignored.
                for (TestGET.DataTestBean dataTestBean : result.getData().getData()) {
                    if ("getExaminations".equals(dataTestBean.getName())) {
                        questions = dataTestBean.getData();
                    } else if ("getExaminationAnswers".equals(dataTestBean.getName())) {
                        answers = dataTestBean.getData();
                    }
                }

                dealData(result.getData());
            }

            @Override
            public void fail(HttpError error) {
                if (isDestroyed()) {
                    return;
                }

                dismiss();
                ToastMng.toastShow("数据获取失败");
            }
        });
    }

    private void dealData(TestGET.DataBean dataBean) {
        // With no questions, the list and the submit area are left as they are.
        if (questions == null || questions.size() == 0) {
            return;
        }

        // Example: question id "7" collects every option whose examid is "7", in response order;
        // an option whose examid matches no question is shown nowhere.
        for (TestBean question : questions) {
            List<TestBean> answerList = new ArrayList<>();
            for (TestBean answer : answers) {
                if (question.getId().equals(answer.getExamid())) {
                    answerList.add(answer);
                }
            }
            question.setAnswers(answerList);
        }

        TestAnswerAdapter adapter = new TestAnswerAdapter(this, questions, dataBean.getCanexam());
        lvTest.setAdapter(adapter);
        // Every group is expanded so all options are visible without tapping.
        for (int j = 0; j < adapter.getGroupCount(); j++) {
            lvTest.expandGroup(j);
        }

        if(dataBean.getCanexam() == 1) {
            llCommit.setVisibility(View.VISIBLE);
        } else {
            llCommit.setVisibility(View.GONE);
        }
    }

    private void commitTest() {
        showLoading();
        // Collects every selected option; a question may contribute more than one.
        List<TestBean> answerList = new ArrayList<>();
        for (TestBean question : questions) {
            boolean isFinish = false;

            for (TestBean anser : question.getAnswers()) {
                if (anser.isState()) {
                    answerList.add(anser);
                    dismiss();
                    isFinish = true;
                }
            }

            // A question with no selected option stops the submit with a toast before any request
            // is sent.
            if (!isFinish) {
                ToastMng.toastShow("试题未完成");
                dismiss();
                return;
            }
        }

        //提交
        HttpServiceLesson.commitTest(id, answerList, new HttpCallback<ResultBean1>() {
            @Override
            public void success(ResultBean1 result) {
                if (isActDestroyed()) {
                    return;
                }

                dismiss();
                // Outer code 1 means the request worked; inner code 1 is a pass and closes the
                // screen, inner 0 is a fail that keeps the answers for another try, and other
                // values show the server message, passed to ContentUtils with a default text.
                if (result.getCode() == 1) {
                    if (result.getData().getCode() == 1) {
                        ToastMng.toastShow("提交成功，考试通过");
                        finish();
                    } else if (result.getData().getCode() == 0) {
                        ToastMng.toastShow("考试未通过，请继续答题");
                    } else {
                        ToastMng.toastShow(ContentUtils.getStringContent(result.getData().getMessage(), "提交失败"));
                    }
                } else {
                    ToastMng.toastShow(ContentUtils.getStringContent(result.getMessage(), "提交失败"));
                }

            }

            @Override
            public void fail(HttpError error) {
                if (isActDestroyed()) {
                    return;
                }

                dismiss();

                ToastMng.toastShow("接口请求失败");
            }
        });
    }

    @OnClick(R.id.ll_commit)
    public void onViewClicked() {
        commitTest();
    }
}
