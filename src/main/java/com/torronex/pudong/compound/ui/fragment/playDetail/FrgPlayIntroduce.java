/*
 * Lesson introduction panel with up to three radio buttons, one for each lesson variant.
 * setRadioButton labels the buttons with each ChoiceLesson's short name, checks the button given
 * by type, and adds listeners. When a button is checked, its listener shows a loading dialog and
 * asks OnRadioLisrener to reload the video for that entry. showLoading and setRadioButton share
 * one lazily created AlertHelper, so a loading dialog left open by an earlier switch is closed
 * when new buttons are set up.
 */
package com.torronex.pudong.compound.ui.fragment.playDetail;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torronex.common.base.fragment.BaseFragment;
import com.torronex.common_ui.utils.AlertHelper;
import com.torronex.http.entity.course.ChoiceLesson;
import com.torronex.http.entity.course.CourseInfo;
import com.torronex.http.entity.course.TeacherInfo;
import com.torronex.pudong.compound.R;

import java.util.List;

public class FrgPlayIntroduce extends BaseFragment {
    private TextView introduce_tv;
    private ImageView image_icon;
    private TextView teacher_tv;
    private TextView description_tv;
    private TextView lesson_introduce;
    private RadioButton rbt_0;
    private RadioButton rbt_1;
    private RadioButton rbt_2;
    private boolean isFirst = true;
    private LinearLayout radio_lin;
    private AlertHelper alertHelper;
    private CourseInfo lesson;

    /**
     * Must be set before the user checks a button after setRadioButton; the check listeners call
     * it without a null check.
     */
    private OnRadioLisrener mLisrener;

    @Override
    public View initViews() {
        View view = View.inflate(getActivity(), R.layout.frg_paly_introduce, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        teacher_tv = (TextView) view.findViewById(R.id.teacher_tv);
        introduce_tv = (TextView) view.findViewById(R.id.introduce_tv);
        lesson_introduce = (TextView) view.findViewById(R.id.lesson_introduce);
        description_tv = (TextView) view.findViewById(R.id.description_tv);
        image_icon = (ImageView) view.findViewById(R.id.image_icon);
        radio_lin = (LinearLayout) view.findViewById(R.id.radio_lin);
        rbt_0 = (RadioButton) view.findViewById(R.id.rbt_0);
        rbt_1 = (RadioButton) view.findViewById(R.id.rbt_1);
        rbt_2 = (RadioButton) view.findViewById(R.id.rbt_2);
    }

    public void getTeahcerInfo(CourseInfo lesson, int type) {
    }

    private void setData(List<TeacherInfo.DataBeanX.DataBean> data, int type) {
    }

    /**
     * The open loading dialog is closed first, since a new list usually arrives after a switch
     * started by showLoading.
     */
    private void setRadioButton(List<ChoiceLesson> list, int type) {
        if (alertHelper != null) {
            alertHelper.dissmiss();
        }

        // Visibility depends on the list size. With 0 or 1 entries the row is hidden, and a single
        // entry is only labelled. With 2 entries the row is shown without the third button. With 3
        // entries everything is shown. Larger lists leave visibility unchanged and label no
        // buttons.
        if (list.size() == 0) {
            radio_lin.setVisibility(View.GONE);
        } else if (list.size() == 1) {
            rbt_0.setText(list.get(0).getShortname());
            radio_lin.setVisibility(View.GONE);
            rbt_0.setVisibility(View.GONE);
            rbt_1.setVisibility(View.GONE);
            rbt_2.setVisibility(View.GONE);
        } else if (list.size() == 2) {
            rbt_0.setText(list.get(0).getShortname());
            rbt_1.setText(list.get(1).getShortname());
            radio_lin.setVisibility(View.VISIBLE);
            rbt_2.setVisibility(View.GONE);
        } else if (list.size() == 3) {
            rbt_0.setText(list.get(0).getShortname());
            rbt_1.setText(list.get(1).getShortname());
            rbt_2.setText(list.get(2).getShortname());
            radio_lin.setVisibility(View.VISIBLE);
        }
        // This check runs before the listeners below are attached, so it does not fire the
        // listeners added by this call. A type outside 0 to 2 checks nothing.
        if (type == 0) {
            rbt_0.setChecked(true);
        } else if (type == 1) {
            rbt_1.setChecked(true);
        } else if (type == 2) {
            rbt_2.setChecked(true);
        }

        // Only a change to checked starts a reload, so the button that becomes unchecked in the
        // same group does not fire a second request.
        rbt_0.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    showLoading();
                    mLisrener.refreshVideo(list.get(0), 0);
                }
            }
        });

        rbt_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    showLoading();
                    mLisrener.refreshVideo(list.get(1), 1);
                }
            }
        });

        rbt_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    showLoading();
                    mLisrener.refreshVideo(list.get(2), 2);

                }
            }
        });
    }

    public void setOnRadioLisrener(OnRadioLisrener mLisrener) {
        this.mLisrener = mLisrener;
    }

    public interface OnRadioLisrener {

        void refreshVideo(ChoiceLesson lesson, int position);
    }

    /**
     * Keeps one AlertHelper per fragment. Any dialog still showing is dismissed before
     * showCancelLoading opens a new one, so only one is on screen.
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
