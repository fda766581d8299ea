/*
 * A full-screen popup that rates a courseware item on five criteria with RatingBars and posts the
 * scores. Each bar's listener stores twice the star rating as that criterion's score and shows it,
 * and moving the first bar also copies its rating to the other four. Commit turns the five scores
 * into Evaluate entries, rejects the submission if any whole-star rate is zero, then posts them
 * for coursewareid and reports the outcome through OnCommitListener. The host must call
 * setActivity before showPop, because dimming and the loading dialog use that Activity's window.
 */
package com.torronex.pudong.compound.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.torronex.common.utils.util.DisplayUtil;
import com.torronex.common.utils.util.ToastMng;
import com.torronex.common_ui.utils.AlertHelper;
import com.torronex.http.api.service.HttpCallback;
import com.torronex.http.entity.Evaluate;
import com.torronex.http.entity.special.ResultBean1;
import com.torronex.http.project.HttpServiceManagerLesson;
import com.torronex.pudong.compound.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 评课pop
 */

public class CommentPop extends PopupWindow implements View.OnClickListener {

    private Context context;
    private TextView tv_score1, tv_score2, tv_score3, tv_score4, tv_score5;
    private ImageView iv_close;
    private RatingBar rb1, rb2, rb3, rb4, rb5;
    private Activity activity;
    private AlertHelper alertHelper;
    private String coursewareid;
    /**
     * Scores are in half-star units (rating × 2) and stay 0 until their bar is moved; commit
     * halves them back into whole stars.
     */
    private int score1 = 0;
    private int score2 = 0;
    private int score3 = 0;
    private int score4 = 0;
    private int score5 = 0;
    /**
     * Optional and null-checked before use; onFail is called only from the transport-failure
     * branch, so a submission the server rejects reaches neither method.
     */
    private OnCommitListener onCommitListener;

    public void setOnCommitListener(OnCommitListener onCommitListener) {
        this.onCommitListener = onCommitListener;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public CommentPop(Context context, String coursewareid) {
        super(context);
        this.coursewareid = coursewareid;
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = View.inflate(context, R.layout.layout_comment_pop, null);
        tv_score1 = (TextView) view.findViewById(R.id.tv_score1);
        tv_score2 = (TextView) view.findViewById(R.id.tv_score2);
        tv_score3 = (TextView) view.findViewById(R.id.tv_score3);
        tv_score4 = (TextView) view.findViewById(R.id.tv_score4);
        tv_score5 = (TextView) view.findViewById(R.id.tv_score5);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
        Button btn_commit = (Button) view.findViewById(R.id.btn_commit);
        btn_commit.setOnClickListener(this);
        rb1 = (RatingBar) view.findViewById(R.id.rb1);
        rb2 = (RatingBar) view.findViewById(R.id.rb2);
        rb3 = (RatingBar) view.findViewById(R.id.rb3);
        rb4 = (RatingBar) view.findViewById(R.id.rb4);
        rb5 = (RatingBar) view.findViewById(R.id.rb5);
        rb1.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // A rating of 3.5 stars gives score1 = 7 and the label "7分"; the rating is then
                // copied to every bar, including this one, so one gesture on the first bar presets
                // all criteria, and the others can still be adjusted afterwards.
                score1 = (int) (rating * 2);
                tv_score1.setText(score1 + "分");
                rb1.setRating(rating);
                rb2.setRating(rating);
                rb3.setRating(rating);
                rb4.setRating(rating);
                rb5.setRating(rating);
            }
        });
        rb2.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                score2 = (int) (rating * 2);
                tv_score2.setText(score2 + "分");
            }
        });
        rb3.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                score3 = (int) (rating * 2);
                tv_score3.setText(score3 + "分");
            }
        });
        rb4.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                score4 = (int) (rating * 2);
                tv_score4.setText(score4 + "分");
            }
        });
        rb5.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                score5 = (int) (rating * 2);
                tv_score5.setText(score5 + "分");
            }
        });
        setContentView(view);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        //将窗体的背景设置为透明色
        setBackgroundDrawable(new BitmapDrawable());
        // Focusable so that the popup, not the activity, receives key input such as Back.
        setFocusable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the activity window's full opacity however the popup closes, undoing
                // the 0.5 dim applied in showPop.
                setAlpha(1);
            }
        });
    }


    public void showPop(View view) {
        // Repeat calls while the popup is showing are ignored, so the dim is applied once; the y
        // offset of the navigation bar height lifts the bottom-anchored popup above that bar.
        if (!isShowing()) {
            setAlpha(0.5f);
            setAnimationStyle(R.style.popwindowAnimotion);
            showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, DisplayUtil.getNavigationBarHeight(context));
        }
    }

    public void setAlpha(float alpha) {
        // activity is set only through setActivity, so calling this before setActivity fails on a
        // null reference.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_commit:
                commit();
                break;
        }
    }

    private void commit() {
        List<Evaluate> evaluates = new ArrayList<>();
        Evaluate evaluate1 = new Evaluate();
        evaluate1.setItemid(1);
        evaluate1.setItemname("观点正确");
        // Integer division turns the half-star score back into whole stars: score 7 gives rate 3
        // and percent 7, and score 1 (half a star) gives rate 0.
        evaluate1.setRate(score1 / 2);
        evaluate1.setMax(5);
        evaluate1.setPercent(score1);
        evaluates.add(evaluate1);
        Evaluate evaluate2 = new Evaluate();
        evaluate2.setItemid(2);
        evaluate2.setItemname("表达通畅");
        evaluate2.setRate(score2 / 2);
        evaluate2.setMax(5);
        evaluate2.setPercent(score2);
        evaluates.add(evaluate2);
        Evaluate evaluate3 = new Evaluate();
        evaluate3.setItemid(3);
        evaluate3.setItemname("内容丰富");
        evaluate3.setRate(score3 / 2);
        evaluate3.setMax(5);
        evaluate3.setPercent(score3);
        evaluates.add(evaluate3);
        Evaluate evaluate4 = new Evaluate();
        evaluate4.setItemid(4);
        evaluate4.setItemname("讲授认真");
        evaluate4.setRate(score4 / 2);
        evaluate4.setMax(5);
        evaluate4.setPercent(score4);
        evaluates.add(evaluate4);
        Evaluate evaluate5 = new Evaluate();
        evaluate5.setItemid(5);
        evaluate5.setItemname("形象生动");
        evaluate5.setRate(score5 / 2);
        evaluate5.setMax(5);
        evaluate5.setPercent(score5);
        evaluates.add(evaluate5);
        // Any criterion below one whole star blocks submission before a request is sent, and the
        // popup stays open.
        for (Evaluate e : evaluates) {
            if (e.getRate() == 0) {
                ToastMng.toastShow("评价不能为0");
                return;
            }
        }
        alertHelper = new AlertHelper(activity);
        alertHelper.showLoading();
        HttpServiceManagerLesson.postEvaluate(coursewareid, evaluates, new HttpCallback<ResultBean1>() {
            @Override
            public void success(ResultBean1 resultBean) {
                if (alertHelper != null) {
                    alertHelper.dissmiss();
                }
                // Success needs both the outer code and the nested data code to equal 1; only then
                // does the popup close and onSuccess run.
                if (resultBean.getCode() == 1 && resultBean.getData() != null) {
                    if (resultBean.getData().getCode() == 1) {
                        ToastMng.toastShow("提交成功");
                        dismiss();
                        if (onCommitListener != null) {
                            onCommitListener.onSuccess();
                        }
                    } else {
                        ToastMng.toastShow("提交失败");
                    }
                } else {
                    ToastMng.toastShow("请求失败");
                }
            }

            @Override
            public void fail(HttpError httpError) {
                if (alertHelper != null) {
                    alertHelper.dissmiss();
                }
                ToastMng.toastShow("请求失败");
                if (onCommitListener != null) {
                    onCommitListener.onFail();
                }
            }
        });
    }

    public interface OnCommitListener {
        void onSuccess();

        void onFail();
    }
}
