/*
 * Lists the exam entries for one id on top of BaseListFragment. init hands the bound list and
 * refresh views to the base fields and builds a multi-type adapter with two item delegates. It
 * wraps that adapter in an empty-view wrapper and passes the wrapper to initView. getData fills
 * loadData from the response and reports the outcome with sendHandlerMessage: 0 for success, -1
 * for failure. Tapping an item opens the answer screen and marks the list for reload on the next
 * resume.
 */
package com.torronex.pudong.compound.ui.fragment.test;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.torronex.common_ui.adapter.MultiItemTypeAdapter;
import com.torronex.common_ui.adapter.wrapper.EmptyWrapper;
import com.torronex.http.api.service.HttpCallback;
import com.torronex.http.entity.TestBean;
import com.torronex.http.entity.TestGET;
import com.torronex.http.project.HttpServiceLesson;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.config.Navigator;
import com.torronex.pudong.compound.polyv.adapter.MultiItemAdapter;
import com.torronex.pudong.compound.ui.detegate.TestQuestionDelegate;
import com.torronex.pudong.compound.ui.detegate.TestQuestionDelegate2;
import com.torronex.pudong.compound.ui.fragment.base.BaseListFragment;

/**
 * 课程考试
 */

public class FrgTestQuestion extends BaseListFragment<TestBean> {

    @Bind(R.id.rv_content)
    RecyclerView rvContent;
    @Bind(R.id.view_refresh)
    BGARefreshLayout viewRefresh;
    public static final String KEY_ID = "id";
    private String id;
    /**
     * Set when an item opens the answer screen, and cleared in onResume after one reload.
     */
    private boolean isRefresh;
    /**
     * Kept as fields so getData can pass each response's canexam value to both delegates.
     */
    private TestQuestionDelegate testQuestionDelegate;
    private TestQuestionDelegate2 testQuestionDelegate2;

    public static final FrgTestQuestion getInstance(String id) {
        FrgTestQuestion frgTestQuestion = new FrgTestQuestion();
        Bundle bundle = new Bundle();
        bundle.putString(FrgTestQuestion.KEY_ID, id);
        frgTestQuestion.setArguments(bundle);
        return frgTestQuestion;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_test_question;
    }

    private void initParams() {
        if (getArguments() == null) {
            return;
        }
        id = getArguments().getString(KEY_ID);
    }

    @Override
    public void bindView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void init() {
        // initParams runs first so id is set before any load. The base fields are assigned before
        // initView receives the wrapper.
        initParams();
        mRvContent = rvContent;
        mViewRefresh = viewRefresh;
        MultiItemAdapter adapter = new MultiItemAdapter(getActivity(), data);
        testQuestionDelegate = new TestQuestionDelegate();
        testQuestionDelegate2 = new TestQuestionDelegate2();
        adapter.addItemViewDelegate(testQuestionDelegate);
        adapter.addItemViewDelegate(testQuestionDelegate2);
        EmptyWrapper adapterWrapper = new EmptyWrapper(adapter);
        adapterWrapper.setEmptyView(R.layout.empty_load_error);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position is not used; every item opens the answers for the same id.
                Navigator.startAtyTestAnswer(getContext(), id);
                isRefresh = true;
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        initView(adapterWrapper, true, false);
    }

    /**
     * Replaces the id that getData uses, then reloads.
     */
    public void startRefresh(String id) {
        this.id = id;
        startRefresh();
    }

    @Override
    public void getData() {
        HttpServiceLesson.getTestContent(id, new HttpCallback<TestGET>() {
            @Override
            public void success(TestGET data) {
                if (isDestroyed()) return;
                if (data.getCode() == 1 && data.getData() != null && data.getData().getData() != null) {
                    // The first entry named "getExaminations" supplies the list and ends the scan
                    // with success. A missing entry or a bad response reports failure instead.
                    for (TestGET.DataTestBean d : data.getData().getData()) {
                        if ("getExaminations".equals(d.getName())) {
                            loadData = d.getData();
                            // When canexam is 2, the received items are cleared and one empty
                            // TestBean is added, leaving exactly one item in the list.
                            if (data.getData().getCanexam() == 2) {
                                loadData.clear();
                                TestBean testBean = new TestBean();

                                loadData.add(testBean);
                            }
                            testQuestionDelegate.setCanExam(data.getData().getCanexam());
                            testQuestionDelegate2.setCanExam(data.getData().getCanexam());
                            sendHandlerMessage(0);
                            return;
                        }
                    }
                    sendHandlerMessage(-1);
                } else {
                    sendHandlerMessage(-1);
                }
            }

            @Override
            public void fail(HttpError errorEntity) {
                if (isDestroyed()) return;
                sendHandlerMessage(-1);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads once after returning from the answer screen.
        if (isRefresh) {
            startRefresh();
            isRefresh = false;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
