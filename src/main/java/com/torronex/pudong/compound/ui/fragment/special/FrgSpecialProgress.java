/*
 * Shows a user's progress through one special course: required and elective counts, progress bars,
 * and optionally exam scores and an exam button. Loading starts in onCreateView, on a
 * "SPECIAL_REFRESH" broadcast, from setSign and refreshData, and on resume after the button is
 * clicked. Every network callback sends an integer code to a main-thread Handler, which updates
 * the views or shows a toast, so no callback touches a view directly. Scores are only requested
 * after progress has loaded and its examcount is positive. onDestroyView undoes the binding, the
 * receiver and the handler, in that order.
 */
package com.torronex.pudong.compound.ui.fragment.special;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torronex.common.base.fragment.BaseFragment;
import com.torronex.common.utils.util.ToastMng;
import com.torronex.http.api.service.HttpCallback;
import com.torronex.http.entity.special.SpecialBean1;
import com.torronex.http.entity.special.SpecialBean2;
import com.torronex.http.entity.special.SpecialProgress;
import com.torronex.http.entity.special.SpecialScore;
import com.torronex.http.entity.special.UserExam;
import com.torronex.http.project.HttpServiceManagerSpecial;
import com.torronex.pudong.compound.R;

import java.util.List;

public class FrgSpecialProgress extends BaseFragment {
    @Bind(R.id.ll_request)
    LinearLayout llRequest;
    @Bind(R.id.tv_request_progress)
    TextView tvRequestProgress;
    @Bind(R.id.pb_request_progress)
    ProgressBar pbRequestProgress;
    @Bind(R.id.ll_request_progress)
    LinearLayout llRequestProgress;
    @Bind(R.id.tv_choice_progress)
    TextView tvChoiceProgress;
    @Bind(R.id.pb_choice_progress)
    ProgressBar pbChoiceProgress;
    @Bind(R.id.ll_choice_progress)
    LinearLayout llChoiceProgress;
    @Bind(R.id.tv_current_point)
    TextView tvCurrentPoint;
    @Bind(R.id.btn_test)
    Button btnTest;
    @Bind(R.id.tv_request_request)
    TextView tvRequestRequest;
    @Bind(R.id.tv_choice_request)
    TextView tvChoiceRequest;

    /**
     * Course id read from the arguments; sent with every progress and score request.
     */
    private String classid;

    /**
     * First entry of the last successful progress response; initViewProgress reads it.
     */
    private SpecialProgress progress;

    private SpecialScore specialScore;
    @Bind(R.id.ll_point)
    LinearLayout llPoint;
    @Bind(R.id.tv_height_point)
    TextView tvHeightPoint;

    /**
     * Whether the user is signed up; when false the progress section, score row and exam button
     * are all hidden.
     */
    private boolean isSign;

    /**
     * Null once the view is destroyed, which makes sendHandlerMessage drop late network results.
     */
    private Handler handler;

    /**
     * First userexam entries of the best-score and last-score responses, read by handler codes 2
     * and 4.
     */
    private UserExam userExamMax;
    private UserExam userExamLast;

    @Bind(R.id.ll_progress)
    LinearLayout llProgress;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_special_progress, container, false);
        ButterKnife.bind(this, v);
        // getArguments() must be non-null here; "isSign" defaults to false when absent.
        classid = getArguments().getString("classid");
        isSign = getArguments().getBoolean("isSign", false);
        initHandler();
        getDataProgress();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("SPECIAL_REFRESH");
        // Registered against the context here and unregistered in onDestroyView, so the pairing
        // follows the view's lifetime.
        getContext().registerReceiver(receiver, intentFilter);
        return v;
    }

    /**
     * Marks the user as signed up and reloads progress from the server.
     */
    public void setSign() {
        isSign = true;
        getDataProgress();
    }

    /**
     * Marks the user as signed up but redraws from the progress already held, without a request.
     */
    public void setSignInfo() {
        isSign = true;
        initViewProgress();
    }

    public void refreshData() {
        getDataProgress();
    }

    private void getDataProgress() {
        HttpServiceManagerSpecial.getSpecialGuideProgress(classid, new HttpCallback<SpecialBean1>() {

            @Override
            public void success(SpecialBean1 response) {
                // A result that arrives after the fragment reports itself destroyed is ignored.
                if (isDestroyed()) return;
                if (response.getCode()) {
                    List<SpecialProgress> data = response.getData();
                    // A successful response with no entries is handled the same as a failure (code
                    // 1).
                    if (data == null || data.size() == 0) {
                        sendHandlerMessage(1);
                        return;
                    }
                    progress = data.get(0);
                    sendHandlerMessage(0);
                } else {
                    sendHandlerMessage(1);
                }
            }

            @Override
            public void fail(HttpCallback.HttpError error) {
                if (isDestroyed()) return;
                sendHandlerMessage(1);
            }
        });
    }

    private void getCore() {
        // Best score and last score are requested at the same time and report separately, so
        // either label can update while the other fails.
        HttpServiceManagerSpecial.getSpecialGuideScore(classid, new HttpCallback<SpecialBean2>() {
            @Override
            public void success(SpecialBean2 response) {
                if (isDestroyed()) return;
                if (response.getCode()) {
                    if (response.getData() == null || response.getData().getUserexam() == null
                            || response.getData().getUserexam().size() == 0) {
                        sendHandlerMessage(3);
                        return;
                    }
                    userExamMax = response.getData().getUserexam().get(0);
                    sendHandlerMessage(2);
                } else {
                    sendHandlerMessage(3);
                }
            }

            @Override
            public void fail(HttpCallback.HttpError error) {
                if (isDestroyed()) return;
                sendHandlerMessage(3);
            }
        });

        HttpServiceManagerSpecial.getLastSpecialGuideScore(classid, new HttpCallback<SpecialBean2>() {
            @Override
            public void success(SpecialBean2 response) {
                if (isDestroyed()) return;
                if (response.getCode()) {
                    if (response.getData() == null || response.getData().getUserexam() == null
                            || response.getData().getUserexam().size() == 0) {
                        sendHandlerMessage(5);
                        return;
                    }
                    userExamLast = response.getData().getUserexam().get(0);
                    sendHandlerMessage(4);
                } else {
                    sendHandlerMessage(5);
                }
            }

            @Override
            public void fail(HttpCallback.HttpError error) {
                if (isDestroyed()) return;
                sendHandlerMessage(5);
            }
        });
    }

    @Override
    public View initViews() {
        return null;
    }

    @Override
    public void onDestroyView() {
        // Views are unbound first, then the receiver stops, then queued messages are cleared and
        // the handler nulled so pending callbacks cannot post to it.
        super.onDestroyView();
        ButterKnife.unbind(this);
        getContext().unregisterReceiver(receiver);
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    // 0/1: progress loaded/failed, 2/3: best score loaded/failed, 4/5: last score loaded/failed
    private void initHandler() {
        // Created in onCreateView, so it runs on the main thread's looper and may update views.
        handler = new Handler(message -> {
            switch (message.what) {
                case 0:
                    initViewProgress();
                    break;
                case 1:
                    ToastMng.toastShow("数据请求失败");
                    break;
                case 2:
                    // The score is cut to an int before display, so 87.6 shows as "87".
                    tvHeightPoint.setText((int) userExamMax.getMaxexamscore() + "");
                    break;
                case 3:
                    ToastMng.toastShow("获取最高分失败");
                    break;
                case 4:
                    tvCurrentPoint.setText((int) userExamLast.getExamscore() + "");
                    break;
                case 5:
                    ToastMng.toastShow("获取本次分数失败");
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        });
    }

    private void initViewProgress() {
        // Skips drawing when the views are not bound, for example after onDestroyView has cleared
        // them.
        if (tvRequestRequest == null) return;
        tvRequestRequest.setText("必修课共" + progress.getRequirecount() + "门，"
                + "需修满" + progress.getRequiredpassmark() + "门");
        tvChoiceRequest.setText("选修课共" + progress.getElectivecount() + "门，"
                + "需修满" + progress.getElectivepassmark() + "门");

        tvRequestProgress.setText("已完成" + progress.getCu_compulsorynumber() + "门");
        tvChoiceProgress.setText("已完成" + progress.getCu_electivenumber() + "门");

        // Reaching the pass mark swaps in the full-bar drawable; for example passmark 3 with 4
        // done shows the full style, while 2 of 3 keeps the normal one.
        if (progress.getRequiredpassmark() <= progress.getCu_compulsorynumber()) {
            pbRequestProgress.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.progressbar_style_100));
        } else {
            pbRequestProgress.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.progressbar_style));
        }
        // Max is the pass mark, not the total course count, so the bar fills when enough courses
        // are passed.
        pbRequestProgress.setMax(progress.getRequiredpassmark());
        pbRequestProgress.setProgress(progress.getCu_compulsorynumber());

        if (progress.getElectivepassmark() <= progress.getCu_electivenumber()) {
            pbChoiceProgress.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.progressbar_style_100));
        } else {
            pbChoiceProgress.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.progressbar_style));
        }
        pbChoiceProgress.setMax(progress.getElectivepassmark());
        pbChoiceProgress.setProgress(progress.getCu_electivenumber());

        // Exam visibility is set first, then the sign check below may override it.
        if ("1".equals(progress.getIsexam())) {
            btnTest.setVisibility(View.VISIBLE);
            llPoint.setVisibility(View.VISIBLE);
            btnTest.setText("考试");
        } else {
            llPoint.setVisibility(View.GONE);
            btnTest.setVisibility(View.GONE);
        }

        // Unsigned users lose the button and score row even when the course has an exam; for
        // example isexam "1" with isSign false hides both.
        if (isSign) {
            if ("1".equals(progress.getIsexam())) {
                llPoint.setVisibility(View.VISIBLE);
            }
            llProgress.setVisibility(View.VISIBLE);
        } else {
            llProgress.setVisibility(View.GONE);
            llPoint.setVisibility(View.GONE);
            btnTest.setVisibility(View.GONE);
        }

        // A positive examcount means at least one attempt exists, so scores are fetched and the
        // button offers a retake.
        if (progress.getExamcount() <= 0) {
            btnTest.setText("考试");
        } else {
            getCore();
            btnTest.setText("再考一次");
        }
    }

    private void initViewScore() {
        tvCurrentPoint.setText((int) userExamMax.getExamscore() + "");
        tvHeightPoint.setText((int) userExamMax.getMaxexamscore() + "");
    }

    /**
     * Any "SPECIAL_REFRESH" broadcast reloads progress, whatever extras the intent carries.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getDataProgress();
        }
    };

    /**
     * Posts only while the handler exists, so callbacks finishing after onDestroyView do nothing.
     */
    private void sendHandlerMessage(int message) {
        if (handler != null) {
            handler.sendEmptyMessage(message);
        }
    }

    @OnClick(R.id.btn_test)
    public void onViewClicked() {
        isRefreshData = true;
    }

    private boolean isRefreshData;

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared after the reload so that later resumes do not request again.
        if (isRefreshData) {
            refreshData();
            isRefreshData = false;
        }
    }
}
