/*
 * Top part of the play screen. It shows a course's title, click count, grade and study time, and
 * lets the user switch the player between the course's video URL and audio URL. It hosts a
 * FrgPlayTabDetail in frame_detail and forwards to it the lesson, its bottom-bar state and
 * next-video requests. The static listener must be set through setListener before initViews,
 * because initView passes it to the child. OnVideoVoiceListener must be set before the switch row
 * is clicked.
 */
package com.torronex.pudong.compound.ui.fragment.playDetail;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torronex.common.base.fragment.BaseFragment;
import com.torronex.common.utils.util.StringUtils;
import com.torronex.http.entity.course.ChoiceLesson;
import com.torronex.http.entity.course.CourseInfo;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.listener.OnPlayListTabListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FrgPlayDetail extends BaseFragment implements View.OnClickListener {
    private TextView mTitle_tv;
    private TextView studytime_tv;
    public  TextView playing_tv;
    private TextView clickrate_tv;
    private TextView grade_tv;
    private LinearLayout listener_lin;
    private ImageView Switching;
    private OnVideoVoiceListener mOnVideoVoiceListener;
    private String mVideoUrl;
    private String mAudioUrl;
    private View view;

    /**
     * Static field shared by every instance; whatever is set last is what a newly created child
     * fragment receives.
     */
    private static OnPlayListTabListener listener;
    private String course_id = "";
    private CourseInfo courseInfo;
    private FrgPlayTabDetail mFrgPlayTabDetail;
    private List<ChoiceLesson> mLesson_list;
    private int type;

    public static void setListener(OnPlayListTabListener listenerone) {
        listener = listenerone;
    }

    @Override
    public View initViews() {
        view = View.inflate(getActivity(), R.layout.frg_play_detail, null);

        if (getArguments() != null) {
            // Reads the course passed under the "CourseInfo" key, when arguments exist.
            courseInfo = (CourseInfo) getArguments().getSerializable("CourseInfo");
        }
        initView(view);
        return view;
    }

    private void initView(View view) {
        listener_lin = (LinearLayout) view.findViewById(R.id.listener_lin);
        Switching = (ImageView) view.findViewById(R.id.Switching);
        studytime_tv = (TextView) view.findViewById(R.id.studytime_tv);
        clickrate_tv = (TextView) view.findViewById(R.id.clickrate_tv);
        playing_tv = (TextView) view.findViewById(R.id.playing_tv);
        grade_tv = (TextView) view.findViewById(R.id.grade_tv);
        mTitle_tv = (TextView) view.findViewById(R.id.title_tv);
        listener_lin.setOnClickListener(this);
        mFrgPlayTabDetail = new FrgPlayTabDetail();
        mFrgPlayTabDetail.setListener(listener);
        // The child is added through the activity's fragment manager, not this fragment's child
        // manager, and is tagged "frame_detail".
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.frame_detail, mFrgPlayTabDetail, "frame_detail");
        transaction.commit();

    }

    /**
     * Needs initViews to have run first. The click rate, grade and study time strings must parse
     * as doubles, otherwise parseDouble throws before anything else is shown.
     */
    public void getLessonTeacher(CourseInfo lesson, int type, boolean isOffLine) {
        course_id = lesson.getId();
        mTitle_tv.setText(lesson.getName());
        double clickrate = Double.parseDouble(lesson.getClickrate());
        double grade = Double.parseDouble(lesson.getGrade());
        double studytime = Double.parseDouble(lesson.getStudytime());
        // The click rate is cut down to an int for display, so "153.7" shows as 153. Grade and
        // study time keep their double form, so "5" shows as 5.0.
        int clickrateCount = (int) clickrate;
        try {
            clickrate_tv.setText(clickrateCount + "");
        } catch (Exception e) {
        }

        grade_tv.setText(grade + "");
        studytime_tv.setText(studytime + "");

        setVid(lesson);

        if (mFrgPlayTabDetail != null) {
            mFrgPlayTabDetail.getPlayListData(lesson, isOffLine);
        }
        // suitejson holds a JSON array of courseware entries, which are turned into ChoiceLesson
        // objects. If it is empty, the method returns here, and initBottomBarState below is not
        // called.
        String suitejson = lesson.getSuitejson();
        mLesson_list = new ArrayList<>();
        try {
            if (StringUtils.isEmpty(suitejson)) return;
            JSONArray array = new JSONArray(suitejson);
            int length = array.length();
            for (int i = 0; i < length; i++) {
                ChoiceLesson choiceLesson = new ChoiceLesson();
                JSONObject object = array.optJSONObject(i);
                // getString and getInt throw JSONException when a key is missing. The catch below
                // stops parsing there and keeps the entries already added.
                choiceLesson.setCoursewareid(object.getString("coursewareid"));
                choiceLesson.setCoursewarename(object.getString("coursewarename"));
                choiceLesson.setRealduration(object.getInt("realduration"));
                choiceLesson.setSuitesort(object.getString("suitesort"));
                choiceLesson.setShortname(object.getString("shortname"));
                mLesson_list.add(choiceLesson);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (mFrgPlayTabDetail != null) {
            mFrgPlayTabDetail.initBottomBarState(lesson);
        }
    }


    /**
     * Stores both URLs for the switch in onClick. The switch row is shown only when the course has
     * both a video URL and an audio URL.
     */
    private void setVid(CourseInfo lesson) {
        mVideoUrl = lesson.getTeachervideo();
        mAudioUrl = lesson.getAudio_url();
        if (!StringUtils.isEmpty(mVideoUrl) && !StringUtils.isEmpty(mAudioUrl)) {
            listener_lin.setVisibility(View.VISIBLE);

        } else if (!StringUtils.isEmpty(mVideoUrl)) {//音频没有
            listener_lin.setVisibility(View.GONE);
        } else if (!StringUtils.isEmpty(mAudioUrl)) {//视频没有
            listener_lin.setVisibility(View.GONE);
        } else {
            listener_lin.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        // The current label decides the direction. If it reads 听课, the audio URL is sent and the
        // label becomes 看课; any other label sends the video URL and resets the label to 听课.
        if (v.getId() == R.id.listener_lin) {

            if ("听课".equals(playing_tv.getText().toString())) {
                playing_tv.setText("看课");
                mOnVideoVoiceListener.updateVid(mAudioUrl);
                Switching.setImageResource(R.mipmap.look_video);
            } else {
                playing_tv.setText("听课");
                mOnVideoVoiceListener.updateVid(mVideoUrl);
                Switching.setImageResource(R.mipmap.headset_iv);
            }
        }
    }


    public void setOnVideoVoiceListener(OnVideoVoiceListener mOnVideoVoiceListener) {
        this.mOnVideoVoiceListener = mOnVideoVoiceListener;
    }

    /**
     * Receives the URL the player should load after the user switches between video and audio.
     */
    public interface OnVideoVoiceListener {
        void updateVid(String videoUrl);
    }

    /**
     * Forwards the index to the child; it does nothing if initViews has not created the child.
     */
    public void setNextVideo(int index) {
        if (mFrgPlayTabDetail != null) {
            mFrgPlayTabDetail.setNextVideo(index);
        }
    }




}
