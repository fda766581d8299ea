/*
 * Fills a lesson detail page with the lesson and teacher introductions, plus a bottom bar for
 * collecting and evaluating the lesson. getTeahcerInfo is the entry: setTitle stores the lesson,
 * clears the comment popup and sets both buttons from the lesson's flags. It then requests teacher
 * info, whose success fills the texts through setData and closes loading dialogs. The type field
 * is the collect action for the next request and flips after each confirmed success. Evaluating
 * goes through a CommentPop whose onSuccess marks the lesson as evaluated. Every network callback
 * returns at once if the fragment is already destroyed.
 */
package com.torronex.pudong.compound.ui.fragment.playDetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torronex.UserSession;
import com.torronex.common.base.fragment.BaseFragment;
import com.torronex.common.utils.util.ToastMng;
import com.torronex.common_ui.utils.AlertHelper;
import com.torronex.http.api.service.HttpCallback;
import com.torronex.http.entity.course.AddDeleteColl;
import com.torronex.http.entity.course.ChoiceLesson;
import com.torronex.http.entity.course.CollectionInfo;
import com.torronex.http.entity.course.CourseInfo;
import com.torronex.http.entity.course.TeacherInfo;
import com.torronex.http.project.HttpServiceManagerLesson;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.polyv.PolyvPlayDetailAtivity;
import com.torronex.pudong.compound.ui.view.CommentPop;
import com.torronex.pudong.compound.utils.ContentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description：详情fragment
 */

public class FrgPolyvDetail extends BaseFragment implements View.OnClickListener, CommentPop.OnCommitListener {
    private TextView tv_collection, tv_evaluate;
    private ImageView iv_collection, iv_evaluate;
    private TextView tvIntroduceTeacher, tvIntroduceLesson;

    private CommentPop commentPop;
    private LinearLayout bottom_lin;
    private LinearLayout ll_collection, ll_evaluate;
    private View contentView, view_divide;

    private String course_id = "";
    private CourseInfo mlesson;
    private AlertHelper alertHelper;
    /**
     * Set from the lesson's collected flag in setTitle, then flipped by setCollection after each
     * confirmed success.
     */
    private int type; // 1 代表 取消收藏  0 代表收藏
    /**
     * Filled by setLessonList; every entry becomes part of a collect request, so a null or empty
     * list makes the collect button do nothing.
     */
    private List<ChoiceLesson> mLesson_list; // 收藏用

    @Override
    public View initViews() {
        View view = View.inflate(getActivity(), R.layout.frg_polyv_detail, null);
        initView(view);
        return view;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.frg_polyv_detail, container, false);
        // Binds views the same way as initViews; the view built here is also kept in contentView.
        initView(contentView);
        return contentView;
    }

    private void initView(View view) {
        tvIntroduceTeacher = view.findViewById(R.id.tv_introduce_teacher);
        tvIntroduceLesson = view.findViewById(R.id.tv_introduce_lesson);

        bottom_lin = view.findViewById(R.id.bottom_lin);
        ll_collection = view.findViewById(R.id.ll_collection);
        ll_evaluate = view.findViewById(R.id.ll_evaluate);
        ll_collection.setOnClickListener(this);
        ll_evaluate.setOnClickListener(this);

        tv_collection = view.findViewById(R.id.tv_collection);
        tv_evaluate = view.findViewById(R.id.tv_evaluate);
        iv_collection = view.findViewById(R.id.iv_collection);
        iv_evaluate = view.findViewById(R.id.iv_evaluate);

        view_divide = view.findViewById(R.id.view_divide);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_collection:
                setCollection();
                break;
            case R.id.ll_evaluate:
                // The popup opens only while the label reads the not-yet-evaluated text; state 1
                // also disables the row.
                if ("评价".equals(tv_evaluate.getText().toString())) {
                    if (commentPop == null) {
                        // The popup is built once per lesson, with the course_id current at the
                        // first open, and is reused afterwards.
                        commentPop = new CommentPop(getActivity(), course_id);
                        commentPop.setOnCommitListener(this);
                        commentPop.setActivity(getActivity());
                        commentPop.showPop(v);
                    } else {
                        commentPop.showPop(v);
                    }
                }
                break;
        }
    }

    public void setLessonList(List<ChoiceLesson> entity) {
        mLesson_list = entity;
    }

    //    收藏 和取消收藏
    public void setCollection() {

        if (mLesson_list == null || mLesson_list.size() == 0) {
            return;
        }

        List<AddDeleteColl> addDeleteColls = new ArrayList<>();
        // One request item per lesson in the list, each with the current student's id; three
        // lessons give three items in one call.
        for (int i = 0; i < mLesson_list.size(); i++) {
            AddDeleteColl addDeleteColl = new AddDeleteColl();
            addDeleteColl.setStudentid(UserSession.getInstance().getUser().getStudentId());
            addDeleteColl.setCoursewareid(mLesson_list.get(i).getCoursewareid());
            addDeleteColls.add(addDeleteColl);
        }

        // Sends type as the action. When both response codes are 1, the button and type flip: type
        // 0 shows the collected state and becomes 1, so the next tap cancels.
        HttpServiceManagerLesson.addCollection(addDeleteColls, type, new HttpCallback<CollectionInfo>() {
            @Override
            public void success(CollectionInfo entity) {
                if (isDestroyed()) {
                    return;
                }
                if (null != entity) {
                    if (entity.getCode() == 1) {
                        if (entity.getData().getCode() == 1) {
                            if (type == 0) {
                                setCollectionState(true);
                                type = 1;
                            } else {
                                setCollectionState(false);
                                type = 0;
                            }
                        }
                        // Shown whenever the outer code is 1, even when the inner code is not 1,
                        // so the server's message is reported without a state change.
                        ToastMng.getInstance().showToast(entity.getData().getMessage());

                    }
                }
            }

            @Override
            public void fail(HttpError e) {
                if (isDestroyed()) {
                    return;
                }
                ToastMng.getInstance().showToast("请求失败");
            }
        });
    }

    /**
     * 老师信息接口
     */
    public void getTeahcerInfo(CourseInfo lesson) {
        //接口获取数据
        setTitle(lesson);
        // setTitle runs first, so the bottom bar reflects the new lesson before the teacher info
        // request returns.
        HttpServiceManagerLesson.getLessonTeacherInfo(lesson.getId(), new HttpCallback<TeacherInfo>() {

            @Override
            public void success(TeacherInfo entity) {
                if (isDestroyed()) {
                    return;
                }
                // The host activity's loading dialog is closed only when its request flag is set;
                // the cast assumes the host is PolyvPlayDetailAtivity.
                if (((PolyvPlayDetailAtivity) getActivity()).alertHelper != null && ((PolyvPlayDetailAtivity) getActivity()).request) {
                    ((PolyvPlayDetailAtivity) getActivity()).alertHelper.dissmiss();
                }

                // Closes the dialog opened by showLoading; this happens only on the success path.
                if (alertHelper != null) {
                    alertHelper.dissmiss();
                }

                if (null != entity) {
                    if (entity.getCode() == 1) {
                        if (entity.getData().getCode() == 1) {
                            List<TeacherInfo.DataBeanX.DataBean> data = entity.getData().getData();
                            setData(data);
                        }
                    }
                }
            }

            @Override
            public void fail(HttpError e) {
                if (isDestroyed()) {
                    return;
                }
                if (((PolyvPlayDetailAtivity) getActivity()).alertHelper != null && ((PolyvPlayDetailAtivity) getActivity()).request) {
                    ((PolyvPlayDetailAtivity) getActivity()).alertHelper.dissmiss();
                }

            }
        });

    }

    private void setCollectionState(boolean b) {
        if (b) {
            tv_collection.setText("取消收藏");
            tv_collection.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextGray));
            iv_collection.setImageResource(R.mipmap.collection2);
        } else {
            tv_collection.setText("收藏");
            tv_collection.setTextColor(ContextCompat.getColor(getContext(), R.color.colorMain));
            iv_collection.setImageResource(R.mipmap.collection);
        }
    }

    /**
     * @param state 1 已评价   0 评价   -1 不可评价
     */
    private void setEvaluationState(int state) {
        // The value -1 removes the evaluate row and its divider from the layout; values other than
        // 1, 0 and -1 change nothing.
        if (state == 1) {
            tv_evaluate.setText("已评价");
            tv_evaluate.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextGray));
            iv_evaluate.setImageResource(R.mipmap.evaluate2);
            ll_evaluate.setFocusable(false);
            ll_evaluate.setEnabled(false);
        } else if (state == 0) {
            tv_evaluate.setText("评价");
            tv_evaluate.setTextColor(ContextCompat.getColor(getContext(), R.color.colorMain));
            iv_evaluate.setImageResource(R.mipmap.evaluate);
            ll_evaluate.setFocusable(true);
            ll_evaluate.setEnabled(true);
        } else if (state == -1) {
            ll_evaluate.setVisibility(View.GONE);
            view_divide.setVisibility(View.GONE);
        }

    }

    /**
     * 根据课程信息设置收藏和评价状态
     */
    private void setTitle(CourseInfo lesson) {
        mlesson = lesson;
        // Used only when the comment popup is next created in onClick.
        course_id = mlesson.getId();
        // Clearing the popup makes the next evaluate tap build a new one with this lesson's
        // course_id.
        commentPop = null;

        mlesson.getComment();
        // Integer.parseInt throws NumberFormatException for a null or non-numeric flag. Any
        // non-zero collected flag counts as collected; e.g. "1" shows the collected state and sets
        // type to 1.
        int collectType = Integer.parseInt(mlesson.getIfcollectedcourse());   //收藏状态  0 代表未收藏 1 代表已收藏
        int evaluationType = Integer.parseInt(mlesson.getIsappraised()); //0 代表未评价  1 代表已评价
        if (collectType == 0) {
            setCollectionState(false);
            type = 0;
        } else {
            setCollectionState(true);
            type = 1;
        }

        // Visibility is restored on every call because an earlier lesson with comments disabled
        // may have hidden these views.
        bottom_lin.setVisibility(View.VISIBLE);
        ll_evaluate.setVisibility(View.VISIBLE);
        view_divide.setVisibility(View.VISIBLE);
        if (evaluationType == 0) {
            setEvaluationState(0);
        } else {
            setEvaluationState(1);
        }

        //课程评价  0不评价 1评价
        if (mlesson.getIfenablecomment() == 0) {
            setEvaluationState(-1);
        }
    }

    /**
     * 评论成功
     */
    @Override
    public void onSuccess() {
        setEvaluationState(1);
    }

    @Override
    public void onFail() {

    }

    private void setData(List<TeacherInfo.DataBeanX.DataBean> entity) {
        // The lesson introduction is set before the list check, so it shows even when no teacher
        // data comes back; the fallback text is passed for an empty comment.
        String comment = mlesson.getComment();

        tvIntroduceLesson.setText(ContentUtils.getStringContent(comment, "暂无"));

        if (entity == null || entity.size() == 0) {
            return;
        }

        // Only the first teacher in the list is shown.
        TeacherInfo.DataBeanX.DataBean data = entity.get(0);
        if (null == data) {
            return;
        }

        String comment_detail = data.getComment();

        tvIntroduceTeacher.setText(ContentUtils.getStringContent(comment_detail, "暂无"));

    }

    /**
     * Reuses one helper per fragment and closes it first if it is already showing, so repeated
     * calls don't stack dialogs.
     */
    public void showLoading() {
        if (alertHelper == null) {
            alertHelper = new AlertHelper(getActivity());
        }
        if (alertHelper.isShowing()) {
            alertHelper.dissmiss();
        }
        alertHelper.showCancelLoading();
    }
}
