/*
 * Shows one course lesson in a Polyv video player, with tabbed pages for details, an optional
 * exam, questions and reflections, and saves viewing progress to the server. onCreate reads the
 * CourseInfo extra and starts two requests: getRecord fetches the pkey used by saves, and
 * getLessonInfo loads the lesson. When the lesson arrives it replaces mCourseInfo, the tabs are
 * built once, a video or audio source is chosen, play is called and the series-part buttons are
 * filled. Once playback starts, a MyTask on the shared timer calls savePaly every 20 seconds, and
 * onDestroy makes a final save. guid, studetailcount and current_time track one viewing session
 * across audio/video switches, and they are reset when playback completes or another part is
 * chosen.
 */
package com.torronex.pudong.compound.polyv;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.torronex.UserSession;
import com.torronex.common.base.activity.BaseActivity;
import com.torronex.common.utils.util.StringUtils;
import com.torronex.common_ui.adapter.FragmentAdapter;
import com.torronex.common_ui.utils.AlertHelper;
import com.torronex.config.BiConstant;
import com.torronex.http.api.service.HttpCallback;
import com.torronex.http.entity.course.ChoiceLesson;
import com.torronex.http.entity.course.CourseInfo;
import com.torronex.http.entity.course.LastPlayinfo;
import com.torronex.http.entity.course.SaveProgress;
import com.torronex.http.entity.course.SaveResult;
import com.torronex.http.entity.course.detail.LessonInfo;
import com.torronex.http.entity.insertStudy.InsertStudyGet;
import com.torronex.http.project.HttpServiceManagerLesson;
import com.torronex.pudong.compound.MyApplication;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.activity.base.BiBaseActivity;
import com.torronex.pudong.compound.ui.fragment.FrgWatchFeeling;
import com.torronex.pudong.compound.ui.fragment.lesson.FrgCommentList;
import com.torronex.pudong.compound.ui.fragment.playDetail.FrgPolyvDetail;
import com.torronex.pudong.compound.ui.fragment.test.FrgTestQuestion;
import com.torronex.pudong.compound.ui.view.NavigationTopBarNormal;
import com.torronex.pudong.compound.utils.DateUtil;
import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.PolyvSDKUtil;
import com.easefun.polyvsdk.ijk.IjkVideoView;
import com.easefun.polyvsdk.player.PolyvPlayerLightView;
import com.easefun.polyvsdk.player.PolyvPlayerMediaController;
import com.easefun.polyvsdk.player.PolyvPlayerPreviewView;
import com.easefun.polyvsdk.player.PolyvPlayerProgressView;
import com.easefun.polyvsdk.player.PolyvPlayerVolumeView;
import com.easefun.polyvsdk.util.PolyvErrorMessageUtils;
import com.easefun.polyvsdk.util.PolyvScreenUtils;
import com.easefun.polyvsdk.util.SharedPreferencesUtil;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.PolyvVideoViewListenerEvent;
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementEventListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnErrorListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureClickListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeLeftListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeRightListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnInfoListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreloadPlayListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayErrorListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoStatusListener;
import com.easefun.polyvsdk.vo.PolyvADMatterVO;
import com.flyco.tablayout.SlidingTabLayout;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also receives the top navigation bar's back and right-button callbacks, because it implements
 * its listener.
 */
public class PolyvPlayDetailAtivity extends BiBaseActivity implements NavigationTopBarNormal.NavigationTopNormalListener {
    /**
     * Series parts parsed from the lesson's suitejson in setDetails; the first three can be shown
     * as radio buttons.
     */
    private List<ChoiceLesson> mLesson_list;
    /**
     * Icon in the audio/video toggle, swapped between the headset and video images on each tap.
     */
    private ImageView SwitchingIv;

    /**
     * Screen modes with the int codes that newIntent stores under the "playMode" extra: 3 for
     * landScape, 4 for portrait.
     */
    public enum PlayMode {
        landScape(3), portrait(4);
        private final int code;

        PlayMode(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Reverse lookup of getCode; any code other than 3 or 4 gives null, so callers must handle
         * a null result.
         */
        public static PlayMode getPlayMode(int code) {
            switch (code) {
                case 3:
                    return landScape;
                case 4:
                    return portrait;
                default:
                    return null;
            }
        }
    }

    /**
     * Starts as the intent's CourseInfo and is replaced by the first lesson of each accepted
     * getLessonInfo reply. play, savePaly and setDetails read it directly, so they may run only
     * once it is set.
     */
    public CourseInfo mCourseInfo;

    /**
     * Container of the audio/video toggle; setVidType shows it only when the lesson has both a
     * video and an audio URL.
     */
    private LinearLayout mLisListener;

    //播放类型
    private boolean mIsVideo;
    /**
     * Cover image URL, built as the app's base image URL plus the lesson's imagephoto; shown in
     * mp_cover while audio plays.
     */
    private String mUrl;
    /**
     * Record key from getLastRecord, sent with every progress save; it stays null until that reply
     * arrives with code 1.
     */
    private String mPkey;
    private NavigationTopBarNormal mNav_main_top;
    private FrgWatchFeeling frgWatchFeeling;
    private FrgCommentList frgCommentList;

    private ViewPager vpContent;
    private SlidingTabLayout viewTab;
    private FrgPolyvDetail mFrgPolyvDetail;

    private TextView mTitle_tv;

    //点击率，评价，学习人数
    private TextView clickrate_tv, grade_tv, studytime_tv;
    /**
     * Buttons for up to three series parts; index 0, 1 or 2 matches the position in mLesson_list.
     */
    private RadioButton rbt_0, rbt_1, rbt_2;
    private RelativeLayout viewLayout = null;
    private PolyvVideoView videoView = null;
    private PolyvPlayerMediaController mediaController = null;
    private ImageView mp_cover = null; //音频封面
    private PolyvPlayerPreviewView firstStartView = null;
    private PolyvPlayerLightView lightView = null;
    private PolyvPlayerVolumeView volumeView = null;
    private PolyvPlayerProgressView progressView = null;
    private ProgressBar loadingProgress = null;
    /**
     * One SaveProgress object reused for every save; savePaly overwrites its fields each time
     * before sending it.
     */
    private SaveProgress PlayModel = new SaveProgress();
    private TextView playing_tv;
    private LinearLayout radio_lin;
    /**
     * Target position in ms that builds up during a horizontal swipe. 0 means no swipe is in
     * progress, and -1 marks that a backward swipe was clamped at the start.
     */
    private int fastForwardPos = 0;
    /**
     * Source passed to play: the lesson's teachervideo or its audio_url, whichever setVid or the
     * toggle selected.
     */
    private String mVid = "";
    /**
     * Id used for lesson, record, waitlist and save requests. It comes from the intent's
     * coursewareid (or id), then from the loaded lesson's id, or from a chosen series part.
     */
    private String coursewareid = "";
    private String courwarestudytime = "";
    /**
     * True until the first onPlay of a source seeks to the resume point; updateVid and
     * refreshVideo set it again so the next playback seeks too.
     */
    private boolean isFirst = true;
    /**
     * Single timer that runs every MyTask; onDestroy cancels it, after which it takes no new
     * tasks.
     */
    private Timer timer = new Timer();

    /**
     * False on the first load, so play shows the preview view and waits for a tap; refreshVideo
     * sets it true so later part switches start playing at once.
     */
    private boolean isNowPlay = false;
    /**
     * Becomes true once a lesson reply with code 1 and at least one lesson has been accepted.
     */
    public boolean request = false;

    public AlertHelper alertHelper = new AlertHelper(this);
    /**
     * Lesson length in seconds from setTime; onPlay compares the resume point with it.
     */
    private int video_dutation = 0;
    /**
     * Result code passed to setResult on back; 100 when the intent has no "type" extra.
     */
    private int mType = 100;
    private int mStayTimeDuration;
    /**
     * Watch time sent as the save's timestamp: the player's watch time plus current_time.
     */
    private int mWatchTimeDuration = 0;
    /**
     * Watch time carried over from players that updateVid released, so a switch between audio and
     * video keeps the running total. It is reset to 0 on completion and on a part change.
     */
    private int current_time = 0;
    /**
     * Session id sent as CurrentID with each save; a new one is made on completion and on a part
     * change, but not on an audio/video switch.
     */
    private String guid = UUID.randomUUID() + "";

    /**
     * Sent as "0" until a save in the current session gets a reply whose outer and inner codes are
     * both 1, after which it is "1".
     */
    private int studetailcount = 0;

    /**
     * Resume point in seconds: from lastplaytime on load, or from the current position when the
     * source is toggled.
     */
    private int mLaststudytime;

    /**
     * Waitlist flag read in onCreate; while it is 0, every play call sends addWithStudy.
     */
    private int mIfwaitcourse;

    private LessonInfo.CourseExamInfo courseExamInfo;

    private FrgTestQuestion frgTestQuestion;
    /**
     * Index of the series part to check in setRadioButton; refreshVideo sets it to the chosen
     * button.
     */
    private int postion = 0;

    private String classId="";

    /**
     * Putting null under the support library's saved-fragments key before super.onCreate keeps the
     * FragmentManager from restoring old fragments, since addFragment builds new ones.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_polyv_play_detail);
        mCourseInfo = (CourseInfo) getIntent().getSerializableExtra("CourseInfo");
        String classId1 = getIntent().getStringExtra("classId");
        if (!StringUtils.isEmpty(classId1)){
            classId = classId1;
        }
        // The "type" extra is only echoed back as the result code when the user leaves.
        mType = getIntent().getIntExtra("type", 100);
        // Views must be bound here first, because the mediaController call below and every later
        // step use them.
        findIdAndNew();
        if (mCourseInfo != null) {
            // An explicit coursewareid wins; a blank one falls back to the course id. For example,
            // coursewareid "" and id "88" gives coursewareid "88".
            if (!StringUtils.isBlank(mCourseInfo.getCoursewareid())) {
                coursewareid = mCourseInfo.getCoursewareid();
            } else {
                coursewareid = mCourseInfo.getId();
            }
            courwarestudytime = mCourseInfo.getStudytime();
            //是否加入待学
            mIfwaitcourse = mCourseInfo.getIfwaitcourse();
        }
        // The loading dialog opened here is closed by getLessonInfo's callbacks or by
        // setRadioButton.
        showLoading();
        // Both requests are sent at once, and neither waits for the other's reply.
        getRecord();
        getLessonInfo();
        // The controller stays hidden until the user taps the video, through the click gesture
        // listener.
        mediaController.setVisibility(View.GONE);
    }

    /**
     * Loads the lesson for coursewareid and drives the whole screen from the reply: fragments,
     * title, source choice, playback, resume point and details. A failed or empty reply only
     * closes the loading dialog and leaves the screen as it was.
     */
    private void getLessonInfo() {
        if (mCourseInfo == null) return;
        // An empty coursewareid falls back to the current course id.
        String mid = coursewareid;
        if (StringUtils.isEmpty(mid)){
            mid = mCourseInfo.getId();
        }
        HttpServiceManagerLesson.getLessonInfo(mid, new HttpCallback<LessonInfo>() {
            @Override
            public void success(LessonInfo courseInfo) {
                if (alertHelper != null) {
                    alertHelper.dissmiss();
                }
                if (courseInfo != null) {
                    // Only a reply with code 1 that carries at least one lesson is used, and it
                    // turns request true.
                    if (courseInfo.getCode() == 1 && courseInfo.getData() != null && courseInfo.getData().getData() != null && courseInfo.getData().getData().size() > 0) {
                        request = true;
                        // Only the first lesson in the list is used, and from here on every method
                        // reads this server copy.
                        mCourseInfo = courseInfo.getData().getData().get(0);
                        //试卷信息
                        courseExamInfo = courseInfo.getData().getCourseexamdata();

                        // The fragments must exist before the refresh calls below reach them; on
                        // later replies addFragment only re-runs initView.
                        addFragment();
                        if (mCourseInfo != null) {
                            if (mFrgPolyvDetail != null) {
                                mFrgPolyvDetail.getTeahcerInfo(mCourseInfo);
                            }
                            if (courseExamInfo != null) {
                                // The exam fragment is refreshed only when both the reply and the
                                // first build of the tabs carried exam 1, since frgTestQuestion is
                                // created only then.
                                if (courseExamInfo.getExam() == 1) {
                                    if (frgTestQuestion != null) {
                                        frgTestQuestion.startRefresh(mCourseInfo.getId());
                                    }

                                }
                            }
                            if (frgWatchFeeling != null) {
                                frgWatchFeeling.startRefresh(mCourseInfo.getId());
                            }
                            if (frgCommentList != null) {
                                frgCommentList.startRefresh(mCourseInfo.getId());
                            }
                        }

                        // A lesson without a name is neither played nor shown in the details, and
                        // it does not update coursewareid.
                        if (mCourseInfo != null && !StringUtils.isEmpty(mCourseInfo.getName())) {
                            mNav_main_top.setTitleName(mCourseInfo.getName());
                            coursewareid = mCourseInfo.getId();//课程id
                            setVid(mCourseInfo);
                            // The duration must be set before playback so that onPlay's resume
                            // check compares against this lesson.
                            setTime(mCourseInfo.getDuration(), mCourseInfo.getRealduration());
                            // With isNowPlay false on the first load, this only shows the preview;
                            // after refreshVideo it plays at once.
                            play(mVid, 1, isNowPlay, false);

                            mediaController.tv_title.setText(mCourseInfo.getName());

                            //上次学习时长
                            if (StringUtils.isBlank(mCourseInfo.getLastplaytime())) {
                                // lastplaytime is a whole number of seconds as text; a blank value
                                // means start from 0.
                                mLaststudytime = 0;
                            } else {
                                mLaststudytime = Integer.parseInt(mCourseInfo.getLastplaytime());
                            }
                            setDetails();
                        }

                    }
                }
            }

            @Override
            public void fail(HttpError error) {
                if (alertHelper != null) {
                    alertHelper.dissmiss();
                }
            }
        });
    }

    /**
     * Picks the source into mVid. The saved preference, true by default, sets the toggle label:
     * "听课" while video is chosen, "看课" while audio is chosen. When both URLs exist, the label
     * decides: "看课" picks audio and shows the cover, otherwise video. With one URL, that URL is
     * used. With neither, mVid keeps its earlier value. Example: preference false with both URLs
     * gives label "看课" and the audio source.
     */
    private void setVid(CourseInfo mCourseInfo) {
        mIsVideo = (Boolean) SharedPreferencesUtil.getData(this, BiConstant.PLAY_TYPE_IS_VIDEO, true);
        String mVideoUrl = mCourseInfo.getTeachervideo();
        String mAudioUrl = mCourseInfo.getAudio_url();
        if (mIsVideo && playing_tv != null) {
            playing_tv.setText("听课");
        } else if (!mIsVideo) {
            if (playing_tv != null)
                playing_tv.setText("看课");
        }

        if (!StringUtils.isEmpty(mCourseInfo.getImagephoto())) {
            mUrl = MyApplication.getBaseImgUrl() + mCourseInfo.getImagephoto();
        }

        if (!StringUtils.isEmpty(mVideoUrl) && !StringUtils.isEmpty(mAudioUrl)) {
            if (playing_tv != null && "看课".equals(playing_tv.getText().toString())) {
                mp_cover.setVisibility(View.VISIBLE);
                Glide.with(this).load(mUrl).into(mp_cover);
                mVid = mCourseInfo.getAudio_url();
            } else {
                mVid = mCourseInfo.getTeachervideo();
            }
        } else {
            if (!StringUtils.isEmpty(mVideoUrl)) {
                mVid = mCourseInfo.getTeachervideo();
            } else if (!StringUtils.isEmpty(mAudioUrl)) {
                mVid = mCourseInfo.getAudio_url();
            }
        }
    }


    /**
     * Sends one progress record built from the player and the current session. It is called every
     * 20 seconds by MyTask on the timer's thread, and once from onDestroy. On a reply whose outer
     * and inner codes are both 1, it marks the session with studetailcount 1.
     */
    public void savePaly() {
        // The player's stay and watch durations are read fresh each time; watch time adds
        // current_time so time spent before an audio/video switch counts too.
        mStayTimeDuration = videoView.getStayTimeDuration();
        Log.i("szdsfsf", mStayTimeDuration + "");
        // Example: a player watch time of 300 plus 120 carried over from a switch gives a
        // timestamp of 420.
        mWatchTimeDuration = videoView.getWatchTimeDuration() + current_time;
        Log.i("szdsfsf", mWatchTimeDuration + "");
        //取得当前视频中的播放进度
        int playposition = videoView.getCurrentPosition();
        Log.i("观看时间", mStayTimeDuration + "");
        Log.i("当前播放进度", playposition + "");

        PlayModel.setClassid(classId);

        PlayModel.setPkey(mPkey);
        PlayModel.setStudentid(UserSession.getInstance().getUser().getStudentId());

        // Integer division truncates the position to whole seconds; 125400 ms becomes "125", sent
        // as both time and studytime.
        PlayModel.setTime(playposition / 1000 + "");
        PlayModel.setStudytime(playposition / 1000 + "");

        // Duration, study time and name come from the lesson loaded last, so after a part switch
        // they describe the new part.
        PlayModel.setVideoDuration(mCourseInfo.getRealduration());

        PlayModel.setCoursewareid(coursewareid);
        PlayModel.setCurrentID(guid);
        PlayModel.setTimestamp(mWatchTimeDuration + "");
        PlayModel.setAccountid(UserSession.getInstance().getUser().getAccountId());
        PlayModel.setCourwarestudytime(mCourseInfo.getStudytime() + "");
        PlayModel.setCoursewarename(mCourseInfo.getName());

        // Sent so each save tells whether an earlier save in this session already succeeded.
        PlayModel.setStudetailcount(studetailcount + "");
        HttpServiceManagerLesson.saveVideoProgress(PlayModel, new HttpCallback<SaveResult>() {
            @Override
            public void success(SaveResult courseInfo) {
                Log.i("保存进度", courseInfo.toString());

                boolean a = (courseInfo != null ? true : false) & (courseInfo.getCode() == 1 ? true : false);
                // Only a reply whose nested data also has code 1 marks the session as saved.
                if (a && courseInfo.getData() != null && courseInfo.getData().getCode() == 1) {
                    studetailcount = 1;
                }
            }

            @Override
            public void fail(HttpError error) {

            }
        });
    }

    /**
     * Fetches the last study record for coursewareid and the current student, keeping only its
     * pkey for later saves. A failure or a non-1 code leaves mPkey unchanged.
     */
    private void getRecord() {
        HttpServiceManagerLesson.getLastRecord(coursewareid, UserSession.getInstance().getUser().getStudentId(), courwarestudytime, new HttpCallback<LastPlayinfo>() {
            @Override
            public void success(LastPlayinfo lastPlayinfo) {
                if (lastPlayinfo != null && lastPlayinfo.getCode() == 1) {
                    if (lastPlayinfo.getData() != null) {
                        mPkey = lastPlayinfo.getData().getPkey();
                    }
                }
            }

            @Override
            public void fail(HttpError error) {

            }
        });
    }

    /**
     * Asks the server to add coursewareid to the student's waitlist; the outcome is only logged.
     * Both callbacks return early if the activity is already destroyed.
     */
    public void addWithStudy() {
        HttpServiceManagerLesson.addWithStudy(UserSession.getInstance().getUser().getStudentId(), coursewareid, new HttpCallback<InsertStudyGet>() {
            @Override
            public void success(InsertStudyGet insertStudyGet) {
                if (isDestroyed()) {
                    return;
                }
                if (insertStudyGet != null && insertStudyGet.getCode() == 1 && insertStudyGet.getData() != null && insertStudyGet.getData().getCode() == 1) {
                    Log.i("加入待学", "成功");
                } else {
                    Log.i("加入待学", "失败");
                }
            }

            @Override
            public void fail(HttpError error) {
                if (isDestroyed()) {
                    return;
                }
                Log.i("加入待学", "失败");
            }
        });
    }

    /**
     * Runs initView on every call, so each lesson load registers the player settings and listeners
     * again, but it builds the tabs only once. Tab titles follow the fragment order: details, exam
     * (only when exam is 1), questions, reflections.
     */
    private void addFragment() {
        initView();

        if (mFrgPolyvDetail != null) {
            return;
        }

        List<Fragment> mFragments = new ArrayList<>();

        mFrgPolyvDetail = new FrgPolyvDetail();

        String[] mTabTitles = null;
        mFragments.add(mFrgPolyvDetail);

        //试卷信息

        if (courseExamInfo != null && courseExamInfo.getExam() == 1) {
            mTabTitles = new String[]{"课程简介", "考试", "问答", "学后感"};
            // Whether the exam tab exists is fixed by the first accepted reply; later parts cannot
            // add or remove it, because of the early return above.
            frgTestQuestion = FrgTestQuestion.getInstance(coursewareid);
            mFragments.add(frgTestQuestion);
        } else {
            mTabTitles = new String[]{"课程简介", "问答", "学后感"};
        }


        //问答
        frgCommentList = new FrgCommentList();
        // The questions list gets its lesson id later, through startRefresh in getLessonInfo.
        mFragments.add(frgCommentList);

        //学后感
        frgWatchFeeling = new FrgWatchFeeling();
        // The reflections page also receives the id as an argument, taken from coursewareid at the
        // time the tabs are built.
        Bundle bundle = new Bundle();
        bundle.putString("id", coursewareid);
        frgWatchFeeling.setArguments(bundle);
        mFragments.add(frgWatchFeeling);

        // With at most four pages, a limit of 4 keeps every page attached once created, so the
        // refresh calls reach live fragments.
        vpContent.setOffscreenPageLimit(4);
        FragmentAdapter mAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragments);
        vpContent.setAdapter(mAdapter);
        vpContent.setCurrentItem(0);
        // The title array has to have one entry per fragment, in the same order, for the tabs to
        // line up with the pages.
        viewTab.setViewPager(vpContent, mTabTitles);

        PolyvScreenUtils.generateHeight16_9(this);
    }

    //获取id，并创建资源
    private void findIdAndNew() {
        // Binds every view used later and links the controller and buffering indicator to the
        // video view. onCreate calls it before anything else touches the views.
        mTitle_tv = (TextView) findViewById(R.id.title_tv);
        clickrate_tv = (TextView) findViewById(R.id.clickrate_tv);
        grade_tv = (TextView) findViewById(R.id.grade_tv);
        studytime_tv = (TextView) findViewById(R.id.studytime_tv);
        radio_lin = (LinearLayout) findViewById(R.id.radio_lin);
        vpContent = (ViewPager) findViewById(R.id.vp_content);
        viewTab = (SlidingTabLayout) findViewById(R.id.view_tab);
        rbt_0 = (RadioButton) findViewById(R.id.rbt_0);
        rbt_1 = (RadioButton) findViewById(R.id.rbt_1);
        rbt_2 = (RadioButton) findViewById(R.id.rbt_2);

        SwitchingIv = (ImageView) findViewById(R.id.Switching);
        mLisListener = (LinearLayout) findViewById(R.id.listener_lin);
        playing_tv = (TextView) findViewById(R.id.playing_tv);

        viewLayout = (RelativeLayout) findViewById(R.id.view_layout);
        videoView = (PolyvVideoView) findViewById(R.id.polyv_video_view);
        mediaController = (PolyvPlayerMediaController) findViewById(R.id.polyv_player_media_controller);
        mp_cover = (ImageView) findViewById(R.id.mp_cover);
        firstStartView = (PolyvPlayerPreviewView) findViewById(R.id.polyv_player_first_start_view);
        lightView = (PolyvPlayerLightView) findViewById(R.id.polyv_player_light_view);
        volumeView = (PolyvPlayerVolumeView) findViewById(R.id.polyv_player_volume_view);
        progressView = (PolyvPlayerProgressView) findViewById(R.id.polyv_player_progress_view);
        loadingProgress = (ProgressBar) findViewById(R.id.loading_progress);

        // The controller is given the player's container layout before it is attached to the video
        // view.
        mediaController.initConfig(viewLayout);

        videoView.setMediaController(mediaController);
        videoView.setPlayerBufferingIndicator(loadingProgress);
    }

    /**
     * Requests focus on the controller's portrait layout, then hides the controller.
     */
    private void getFocus() {
        mediaController.rl_port.setFocusable(true);
        mediaController.rl_port.requestFocus();
        mediaController.rl_port.setFocusableInTouchMode(true);
        mediaController.rl_port.requestFocusFromTouch();
        mediaController.setVisibility(View.GONE);
    }

    /**
     * Binds the top bar, turns on the player's features and registers every playback and gesture
     * listener. addFragment calls it on each lesson load, so later registrations replace the
     * earlier ones.
     */
    private void initView() {
        mNav_main_top = (NavigationTopBarNormal) findViewById(R.id.nav_main_top);
        mNav_main_top.setNavigationTopListener(this);

        videoView.setOpenAd(true);
        videoView.setOpenTeaser(true);
        videoView.setOpenQuestion(true);
        videoView.setOpenSRT(true);
        videoView.setOpenPreload(true, 2);
        videoView.setOpenMarquee(true);

        // With auto-continue off, resuming is handled by the seek in onPlay rather than by the
        // player.
        videoView.setAutoContinue(false);
        videoView.setNeedGestureDetector(true);

        ((PolyvVideoViewListenerEvent) videoView).setOnPreparedListener(new IPolyvOnPreparedListener2() {
            // Once the media is prepared, the controller is set up and the progress overlay gets
            // the full duration as its maximum.
            @Override
            public void onPrepared() {
                mediaController.preparedView();
                progressView.setViewMaxValue(videoView.getDuration());
            }
        });

        videoView.setOnPlayPauseListener(new IjkVideoView.OnPlayPauseListener() {
            @Override
            public void onPause() {
                Log.i("aefasfa", "暂停");
            }

            @Override
            public void onPlay() {
                // Each start or resume shows the cover only in audio mode, seeks to the resume
                // point on the first start only, and restarts the 20-second save task.
                Log.i("aefasfa", "开始");
                if (playing_tv != null && "看课".equals(playing_tv.getText().toString())) {
                    mp_cover.setVisibility(View.VISIBLE);
                } else {
                    mp_cover.setVisibility(View.GONE);
                }
                // 首次播放时跳到上次学习位置，接近结尾则从头开始
                if (mLaststudytime < video_dutation - 30) {
                    if (isFirst == true) {
                        videoView.seekTo(mLaststudytime * 1000);
                        isFirst = false;
                    }
                } else {
                    if (isFirst == true) {
                        videoView.seekTo(0);
                        isFirst = false;
                    }
                }

                //每20秒保存进度
                if (mMyTask != null) {
                    // A cancelled TimerTask cannot be scheduled again, so a new instance is made;
                    // cancelling the old one first leaves only one repeating save running.
                    mMyTask.cancel();
                    mMyTask = new MyTask();
                } else {
                    mMyTask = new MyTask();
                }
                // The first save runs 20 s after play starts, then every 20 s, on the timer's
                // thread rather than the UI thread.
                timer.schedule(mMyTask, 20 * 1000, 20 * 1000);
            }

            @Override
            public void onCompletion() {
                // Reaching the end starts a new session: a fresh guid, studetailcount back to 0
                // and no carried-over watch time.
                Log.i("aefasfa", "完成");
                guid = UUID.randomUUID() + "";
                studetailcount = 0;
                current_time = 0;
            }
        });

        videoView.setOnPreloadPlayListener(new IPolyvOnPreloadPlayListener() {
            @Override
            public void onPlay() {
            }
        });

        ((PolyvVideoViewListenerEvent) videoView).setOnInfoListener(new IPolyvOnInfoListener2() {
            // Returns true for every info event and does nothing else with it.
            @Override
            public boolean onInfo(int what, int extra) {
                return true;
            }
        });

        videoView.setOnVideoStatusListener(new IPolyvOnVideoStatusListener() {
            @Override
            public void onStatus(int status) {
                // Any status below 60 is shown to the user as a toast; all others are only logged.
                if (status < 60)
                    Toast.makeText(PolyvPlayDetailAtivity.this, "状态错误 " + status, Toast.LENGTH_SHORT).show();
                else
                    Log.d(BaseActivity.TAG, String.format("状态正常 %d", status));
            }
        });

        videoView.setOnVideoPlayErrorListener(new IPolyvOnVideoPlayErrorListener2() {
            @Override
            public boolean onVideoPlayError(int errorCode) {
                // The message is the SDK's text for the code, followed by the numeric code in
                // brackets.
                String errorMessage = PolyvErrorMessageUtils.getPlayErrorMessage(errorCode) + "(error code " + errorCode + ")";
                final AlertDialog.Builder builder = new AlertDialog.Builder(PolyvPlayDetailAtivity.this);
                builder.setTitle("错误");
                builder.setMessage(errorMessage);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
                return true;
            }
        });

        ((PolyvVideoViewListenerEvent) videoView).setOnErrorListener(new IPolyvOnErrorListener2() {
            @Override
            public boolean onError() {
                Toast.makeText(PolyvPlayDetailAtivity.this, "当前视频无法播放，请向管理员反馈(error code 20001)", Toast.LENGTH_SHORT).show();
                return true;
            }
        });

        videoView.setOnAdvertisementEventListener(new IPolyvOnAdvertisementEventListener2() {

            @Override
            public void onShow(PolyvADMatterVO adMatter) {
                Log.i(BaseActivity.TAG, "开始播放视频广告");
            }

            @Override
            public void onClick(PolyvADMatterVO adMatter) {
                // A click opens the ad address in a viewer only if it is non-empty and parses as a
                // URL; a malformed address is logged and ignored.
                String clickUrl = adMatter.getAddrUrl();
                if (!TextUtils.isEmpty(clickUrl)) {
                    try {
                        new URL(clickUrl);
                    } catch (MalformedURLException e) {
                        Log.e(BaseActivity.TAG, PolyvSDKUtil.getExceptionFullMessage(e, -1));
                        return;
                    }

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(adMatter.getAddrUrl()));
                    PolyvPlayDetailAtivity.this.startActivity(intent);
                }
            }
        });

        ((PolyvVideoViewListenerEvent) videoView).setOnCompletionListener(new IPolyvOnCompletionListener2() {
            @Override
            public void onCompletion() {
            }
        });

        videoView.setOnGestureLeftUpListener(new IPolyvOnGestureLeftUpListener() {
            @Override
            public void callback(boolean isStart, boolean isFinish) {
                Log.d(BaseActivity.TAG, String.format("LeftUp %b %b brightness %d", isStart, isFinish, videoView.getBrightness(PolyvPlayDetailAtivity.this)));
                // Each upward step on the left side adds 5 brightness, capped at 100; for example,
                // 98 becomes 100.
                int brightness = videoView.getBrightness(PolyvPlayDetailAtivity.this) + 5;
                if (brightness > 100)
                    brightness = 100;
                videoView.setBrightness(PolyvPlayDetailAtivity.this, brightness);
                lightView.setViewLightValue(brightness, isFinish);
            }
        });

        videoView.setOnGestureLeftDownListener(new IPolyvOnGestureLeftDownListener() {
            @Override
            public void callback(boolean isStart, boolean isFinish) {
                Log.d(BaseActivity.TAG, String.format("LeftDown %b %b brightness %d", isStart, isFinish, videoView.getBrightness(PolyvPlayDetailAtivity.this)));
                // Each downward step on the left side takes 5 brightness off, floored at 0.
                int brightness = videoView.getBrightness(PolyvPlayDetailAtivity.this) - 5;
                if (brightness < 0)
                    brightness = 0;
                videoView.setBrightness(PolyvPlayDetailAtivity.this, brightness);
                lightView.setViewLightValue(brightness, isFinish);
            }
        });

        videoView.setOnGestureRightUpListener(new IPolyvOnGestureRightUpListener() {
            @Override
            public void callback(boolean isStart, boolean isFinish) {
                Log.d(BaseActivity.TAG, String.format("RightUp %b %b volume %d", isStart, isFinish, videoView.getVolume()));
                // Each upward step on the right side adds 10 volume, capped at 100; for example,
                // 95 becomes 100.
                int volume = videoView.getVolume() + 10;
                if (volume > 100)
                    volume = 100;
                videoView.setVolume(volume);
                volumeView.setViewVolumeValue(volume, isFinish);
            }
        });

        videoView.setOnGestureRightDownListener(new IPolyvOnGestureRightDownListener() {
            @Override
            public void callback(boolean isStart, boolean isFinish) {
                Log.d(BaseActivity.TAG, String.format("RightDown %b %b volume %d", isStart, isFinish, videoView.getVolume()));
                // Each downward step on the right side takes 10 volume off, floored at 0.
                int volume = videoView.getVolume() - 10;
                if (volume < 0)
                    volume = 0;
                videoView.setVolume(volume);
                volumeView.setViewVolumeValue(volume, isFinish);
            }
        });

        videoView.setOnGestureSwipeLeftListener(new IPolyvOnGestureSwipeLeftListener() {
            @Override
            public void callback(boolean isStart, boolean isFinish) {
                Log.d(BaseActivity.TAG, String.format("SwipeLeft %b %b", isStart, isFinish));
                // The first step of a swipe captures the current position; because 0 means no
                // swipe in progress, a clamped start is stored as -1 instead of 0.
                if (fastForwardPos == 0)
                    fastForwardPos = videoView.getCurrentPosition();
                // On release, a clamped -1 becomes 0 and the player seeks there, restarting if
                // playback had completed; then the swipe state is cleared.
                if (isFinish) {
                    if (fastForwardPos < 0)
                        fastForwardPos = 0;
                    videoView.seekTo(fastForwardPos);
                    if (videoView.isCompletedState())
                        videoView.start();
                    fastForwardPos = 0;
                } else {
                    // Example: from 25000 ms, three steps give 15000, 5000 and then -1, and
                    // releasing seeks to 0.
                    fastForwardPos -= 10000;
                    if (fastForwardPos <= 0)
                        fastForwardPos = -1;
                }
                progressView.setViewProgressValue(fastForwardPos, videoView.getDuration(), isFinish, false);
            }
        });

        videoView.setOnGestureSwipeRightListener(new IPolyvOnGestureSwipeRightListener() {
            @Override
            public void callback(boolean isStart, boolean isFinish) {
                Log.d(BaseActivity.TAG, String.format("SwipeRight %b %b", isStart, isFinish));
                // Each step moves the target 10 s forward, capped at the duration.
                if (fastForwardPos == 0)
                    fastForwardPos = videoView.getCurrentPosition();
                if (isFinish) {
                    if (fastForwardPos > videoView.getDuration())
                        fastForwardPos = videoView.getDuration();
                    // If playback had completed, it only seeks and restarts when the target is
                    // before the end. Example: with a duration of 60000, a target of 55000
                    // restarts from 55000, while 60000 does nothing.
                    if (!videoView.isCompletedState())
                        videoView.seekTo(fastForwardPos);
                    else if (videoView.isCompletedState() && fastForwardPos != videoView.getDuration()) {
                        videoView.seekTo(fastForwardPos);
                        videoView.start();
                    }
                    fastForwardPos = 0;
                } else {
                    fastForwardPos += 10000;
                    if (fastForwardPos > videoView.getDuration())
                        fastForwardPos = videoView.getDuration();
                }
                progressView.setViewProgressValue(fastForwardPos, videoView.getDuration(), isFinish, true);
            }
        });

        videoView.setOnGestureClickListener(new IPolyvOnGestureClickListener() {
            @Override

            public void callback(boolean isStart, boolean isFinish) {
                // A tap toggles the controller only while the player is in a playback state.
                if (!videoView.isInPlaybackState() || mediaController == null)
                    return;
                if (mediaController.isShowing())
                    mediaController.hide();
                else
                    mediaController.show();
            }
        });
    }

    /**
     * Fills the title and the click, grade and study-time figures from mCourseInfo, then parses
     * the series parts from suitejson. Click rate is truncated to a whole number ("12.7" shows
     * 12), while grade and study time show as doubles ("4" shows 4.0).
     */
    private void setDetails() {

        String id = mCourseInfo.getId();
        String name = mCourseInfo.getName();
        mTitle_tv.setText(name);

        String comment = mCourseInfo.getComment();
        String suitejson = mCourseInfo.getSuitejson();

        String collect = mCourseInfo.getIfcollectedcourse();
        int collectint = Integer.parseInt(collect);
        String friendscomment = mCourseInfo.getIsappraised();
        int commentint = Integer.parseInt(friendscomment);
        String clickrate = mCourseInfo.getClickrate();
        double clickint = Double.parseDouble(clickrate);
        String grade = mCourseInfo.getGrade();
        double gradedouble = Double.parseDouble(grade);
        String studytime = mCourseInfo.getStudytime();
        double studytimeint = Double.parseDouble(studytime);

        int clickrateint = (int) clickint;
        try {
            clickrate_tv.setText(clickrateint + "");
        } catch (Exception e) {

        }
        grade_tv.setText(gradedouble + "");
        studytime_tv.setText(studytimeint + "");

        mLesson_list = new ArrayList<>();

        // Each array entry must have all five keys; a missing one throws JSONException, which
        // skips setRadioButton and setLessonList for this load.
        try {
            String chooseId = mCourseInfo.getId();
            JSONArray array = new JSONArray(suitejson);
            for (int i = 0, len = array.length(); i < len; i++) {
                ChoiceLesson lesson = new ChoiceLesson();
                JSONObject infoObj = array.optJSONObject(i);

                String courseId = infoObj.getString("coursewareid");
                lesson.setCoursewareid(courseId);
                lesson.setCoursewarename(infoObj.getString("coursewarename"));//课程名字
                lesson.setRealduration(infoObj.getInt("realduration"));//总时长
                lesson.setSuitesort(infoObj.getString("suitesort"));//课程排序
                lesson.setShortname(infoObj.getString("shortname"));//选项名称

                mLesson_list.add(lesson);

                // postion is updated to the index whose coursewareid matches the current lesson
                // only while isFirst is true; otherwise the index set by refreshVideo stays.
                if (courseId.equals(chooseId)) {
                    if (isFirst == true) {
                        postion = i;
                        isFirst = true;
                    }
                }
            }

            setRadioButton(mLesson_list, postion);
            if (mFrgPolyvDetail != null) {
                mFrgPolyvDetail.setLessonList(mLesson_list);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The toggle is set up after the details, whether or not suitejson parsed.
        setVidType(mCourseInfo);
    }

    /**
     * Shows the audio/video toggle only when both URLs are non-empty, and makes a tap switch
     * sources. The label shows the other mode: tapping "听课" switches to audio and relabels it
     * "看课", and tapping again goes back to video. The URLs are captured from the lesson passed in.
     */
    private void setVidType(CourseInfo mCourseInfo) {
        String mVideoUrl = mCourseInfo.getTeachervideo();
        String mAudioUrl = mCourseInfo.getAudio_url();
        if (!StringUtils.isEmpty(mVideoUrl) && !StringUtils.isEmpty(mAudioUrl)) {
            mLisListener.setVisibility(View.VISIBLE);
        } else {
            if (!StringUtils.isEmpty(mVideoUrl)) {
                mLisListener.setVisibility(View.GONE);
            } else if (!StringUtils.isEmpty(mAudioUrl)) {
                mLisListener.setVisibility(View.GONE);
            } else {
                mLisListener.setVisibility(View.GONE);
            }
        }

        mLisListener.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is changed before updateVid, because updateVid saves the preference
                // from the new label.
                if ("听课".equals(playing_tv.getText().toString())) {
                    playing_tv.setText("看课");
                    updateVid(mAudioUrl);
                    SwitchingIv.setImageResource(R.mipmap.look_video);
                } else {
                    playing_tv.setText("听课");
                    updateVid(mVideoUrl);
                    SwitchingIv.setImageResource(R.mipmap.headset_iv);
                }
            }
        });
    }

    /**
     * Closes the loading dialog, labels and shows the buttons for the parts, checks the one at
     * postion, and makes each button reload its part. One part hides the whole row; lists longer
     * than three match no branch, so the buttons keep their earlier text and visibility.
     */
    private void setRadioButton(final List<ChoiceLesson> lessonList, int postion) {
        if (alertHelper!=null){
            alertHelper.dissmiss();
        }
        if (lessonList.size()==0){
            radio_lin.setVisibility(View.GONE);
        }else if (lessonList.size()==1){
            rbt_0.setText(lessonList.get(0).getShortname());
            radio_lin.setVisibility(View.GONE);
            rbt_0.setVisibility(View.GONE);
            rbt_1.setVisibility(View.GONE);
            rbt_2.setVisibility(View.GONE);
        }else if (lessonList.size()==2){
            rbt_0.setText(lessonList.get(0).getShortname());
            rbt_1.setText(lessonList.get(1).getShortname());
            radio_lin.setVisibility(View.VISIBLE);
            rbt_2.setVisibility(View.GONE);
        }else if (lessonList.size()==3){
            rbt_0.setText(lessonList.get(0).getShortname());
            rbt_1.setText(lessonList.get(1).getShortname());
            rbt_2.setText(lessonList.get(2).getShortname());
            radio_lin.setVisibility(View.VISIBLE);
        }

        // Positions above 2 check no button.
        if (postion == 0) {
            rbt_0.setChecked(true);
        } else if (postion == 1) {
            rbt_1.setChecked(true);
        } else if (postion == 2) {
            rbt_2.setChecked(true);
        }

        // Only the button becoming checked acts: it shows the loading dialog and reloads that part
        // through refreshVideo.
        rbt_0.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    showLoading();
                    refreshVideo(lessonList.get(0), 0);
                }
            }
        });

        rbt_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    showLoading();
                    refreshVideo(lessonList.get(1), 1);
                }
            }
        });

        rbt_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    showLoading();
                    refreshVideo(lessonList.get(2), 2);
                }
            }
        });
    }

    /**
     * 开始播放
     *
     * @param vid       传入vid
     * @param bitrate   清晰度
     * @param startNow  为假时先显示预览视图，点击开始后才播放
     * @param fromLocal 是否强制使用本地视频播放
     */
    public void play(String vid, int bitrate, boolean startNow, boolean fromLocal) {
        /** 每次开始播放时需将播放器中的信息清除，重新播放 */
        videoView.release();

        // 隐藏控制栏
        mediaController.hide();

        /** 隐藏加载视图 */
        loadingProgress.setVisibility(View.GONE);

        //隐藏第一帧播放View
        firstStartView.hide();

        // The progress overlay's maximum is cleared here and set again in onPrepared for the new
        // media.
        progressView.resetMaxValue();

        // mIfwaitcourse is set only in onCreate, so while it is 0 every play call sends the
        // waitlist request again.
        if (mIfwaitcourse == 0) {
            addWithStudy();
        }
        //封面图片地址
        if (!StringUtils.isEmpty(mCourseInfo.getImagephoto())) {
            // The cover URL is rebuilt from the current lesson so the preview and the audio cover
            // use this lesson's image.
            mUrl = MyApplication.getBaseImgUrl() + mCourseInfo.getImagephoto();
        }
        // startNow loads the source at once; otherwise the preview view is shown with this
        // lesson's info and loads the source only when its start button is tapped.
        if (startNow) {
            videoView.setVid(vid, bitrate, fromLocal);
        } else {
            firstStartView.setCallback(new PolyvPlayerPreviewView.Callback() {
                @Override
                public void onClickStart() {
                    videoView.setVid(vid, bitrate, fromLocal);
                }
            });
            firstStartView.show(vid, mCourseInfo);
        }
    }

    /**
     * Clears the player's gesture state and hides the progress, volume and brightness overlays.
     */
    private void clearGestureInfo() {
        videoView.clearGestureInfo();
        progressView.hide();
        volumeView.hide();
        lightView.hide();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMyTask != null) {
            mMyTask.cancel();
        }
        timer.cancel();
        // The task and its timer are cancelled first so no timed save runs later. The final save
        // happens only if something was watched, and it must come before videoView.destroy because
        // savePaly reads the player.
        mWatchTimeDuration = videoView.getWatchTimeDuration() + current_time;
        if (mWatchTimeDuration > 0) {
            savePaly();
        }
        // Once the player is destroyed, the preview is hidden and the controller disabled, so
        // neither acts on a released player.
        videoView.destroy();
        firstStartView.hide();
        mediaController.disable();
    }

    /** 按键处理，如果在全屏模式下，则按Back键会切换为竖屏模式 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, Back returns the controller to portrait and consumes the key instead of
        // leaving the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && PolyvScreenUtils.isLandscape(this) && mediaController != null) {
            mediaController.changeToPortrait();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The newIntent overloads fill in defaults step by step: the PolyvBitRate.ziDong bitrate, then
     * isNow false, then an empty title and backup false.
     */
    public static Intent newIntent(Context context, PlayMode playMode, String videoId) {
        return newIntent(context, playMode, videoId, PolyvBitRate.ziDong.getNum());
    }

    public static Intent newIntent(Context context, PlayMode playMode, String videoId, int bitrate) {
        return newIntent(context, playMode, videoId, bitrate, false);
    }

    public static Intent newIntent(Context context, PlayMode playMode, String videoId, int bitrate, boolean isNow) {
        return newIntent(context, playMode, videoId, bitrate, "", isNow, false);
    }

    public static Intent newIntent(Context context, PlayMode playMode, String videoId, int bitrate, String title, boolean isNow, boolean backup) {
        Intent intent = new Intent(context, PolyvPlayDetailAtivity.class);
        // The mode is stored by its int code; PlayMode.getPlayMode turns it back into the enum.
        intent.putExtra("playMode", playMode.getCode());
        intent.putExtra("value", videoId);
        intent.putExtra("bitrate", bitrate);
        intent.putExtra("startNow", isNow);
        intent.putExtra("isMustFromLocal", backup);
        intent.putExtra("title", title);
        return intent;
    }

    public static void intentTo(Context context, PlayMode playMode, String videoId) {
        intentTo(context, playMode, videoId, PolyvBitRate.ziDong.getNum());
    }

    public static void intentTo(Context context, PlayMode playMode, String videoId, int bitrate) {
        intentTo(context, playMode, videoId, bitrate, false);
    }

    public static void intentTo(Context context, PlayMode playMode, String videoId, int bitrate, boolean isNow) {
        intentTo(context, playMode, videoId, bitrate, isNow, false);
    }

    /**
     * Starts this screen with the intent from newIntent, always with an empty title.
     */
    public static void intentTo(Context context, PlayMode playMode, String videoId, int bitrate, boolean isNow, boolean backup) {
        context.startActivity(newIntent(context, playMode, videoId, bitrate, "", isNow, backup));
    }

    /**
     * The top bar's back button behaves like the system back button: it returns mType as the
     * result and closes the screen.
     */
    @Override
    public void backClick() {
        setResult(mType);
        finish();
    }

    @Override
    public void rightClick(View v) {

    }

    /**
     * Switches between the audio and video source of the same lesson within the same session. The
     * released player's watch time is carried into current_time, the preference is saved from the
     * new label, and playback resumes at the current second. Example: at 95600 ms, the resume
     * point becomes 95, and onPlay seeks to 95000 if 95 is more than 30 s before the end.
     */
    public void updateVid(String mVid) {
        // play releases the player, and with it the watch time it has counted, so that time has to
        // be added to current_time first.
        current_time = videoView.getWatchTimeDuration() + current_time;

        // The new source counts as not yet saved; guid is kept, so saves still belong to the same
        // session.
        studetailcount = 0;

        if (playing_tv != null && "看课".equals(playing_tv.getText().toString())) {
            SharedPreferencesUtil.saveData(PolyvPlayDetailAtivity.this, BiConstant.PLAY_TYPE_IS_VIDEO, false);
        } else {
            SharedPreferencesUtil.saveData(PolyvPlayDetailAtivity.this, BiConstant.PLAY_TYPE_IS_VIDEO, true);
        }

        Glide.with(this).load(mUrl).into(mp_cover);

        mLaststudytime = videoView.getCurrentPosition() / 1000;
        // isFirst is set again so that the upcoming onPlay seeks to mLaststudytime.
        isFirst = true;
        this.mVid = mVid;
        play(this.mVid, 1, true, false);
    }

    /**
     * Loads another series part: starts a new session, marks playback to begin at once and
     * remembers which button was chosen. coursewareid must be set before the two requests, because
     * both read it.
     */
    public void refreshVideo(ChoiceLesson mLesson, int pos) {
        guid = UUID.randomUUID() + "";
        studetailcount = 0;
        current_time = 0;
        isNowPlay = true;
        isFirst = true;
        postion = pos;

        coursewareid = mLesson.getCoursewareid();
        getRecord();
        getLessonInfo();
    }

    /**
     * 支持竖屏全屏切换
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Portrait shows the top bar and landscape hides it, leaving the player full screen.
        super.onConfigurationChanged(newConfig);
        // 手机竖屏操作
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mNav_main_top.setVisibility(View.VISIBLE);
        }
        // 手机横屏操作
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mNav_main_top.setVisibility(View.GONE);
        }
    }

    /**
     * Sets video_dutation in seconds. A positive duration is taken as minutes, so 12 gives 720.
     * Otherwise a non-empty realduration is converted by DateUtil.getSecond, and with neither the
     * result is 0.
     */
    private void setTime(int duration, String realduration) {
        if (duration == 0 && StringUtils.isEmpty(realduration)) {
            video_dutation = 0;
        } else if (duration > 0) {
            video_dutation = duration * 60;
        } else if (!StringUtils.isEmpty(realduration)) {
            long l = DateUtil.getSecond(realduration);
            video_dutation = (int) l;
        } else {
            video_dutation = 0;
        }
    }

    @Override
    public void showLoading() {
        // The helper is recreated if it is missing, so a loading dialog is always shown.
        if (alertHelper != null) {
            alertHelper.showCancelLoading();
        } else {
            alertHelper = new AlertHelper(this);
            alertHelper.showCancelLoading();
        }
    }

    @Override
    public void onBackPressed() {
        setResult(mType);
        finish();
    }

    /**
     * The save task scheduled last; onPlay replaces it and onDestroy cancels it.
     */
    MyTask mMyTask;

    /**
     * Timer task that runs savePaly on the timer's background thread each time it fires.
     */
    class MyTask extends TimerTask {
        public MyTask() {
        }

        @Override
        public void run() {
            savePaly();
        }
    }

}
