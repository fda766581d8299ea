/*
 * Runs a lesson player screen that plays a course's video or audio in the Polyv player view, with
 * a detail fragment underneath that lists lessons and offers a switch between video and audio.
 * onCreate binds the views, initView wires the player listeners, and addFragment adds the fragment
 * and registers mListener and this activity as its callbacks. Those callbacks load lesson details
 * through getLessonInfo and start the chosen source with play. When playback starts, one shared
 * Timer runs MyTask every 20 seconds to post progress through savePaly, and onDestroy posts once
 * more before releasing the player. The fields guid, studetailcount, current_time, mLaststudytime
 * and isFirst are shared state that is reset whenever a new lesson begins.
 */
package com.torronex.pudong.compound.polyv;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.torronex.UserSession;
import com.torronex.common.utils.util.StringUtils;
import com.torronex.common_ui.utils.AlertHelper;
import com.torronex.config.BiConstant;
import com.torronex.http.api.service.HttpCallback;
import com.torronex.http.entity.course.CourseInfo;
import com.torronex.http.entity.course.LastPlayinfo;
import com.torronex.http.entity.course.SaveProgress;
import com.torronex.http.entity.course.SaveResult;
import com.torronex.http.entity.course.detail.CourseDetail1;
import com.torronex.http.entity.course.detail.LessonInfo;
import com.torronex.http.entity.insertStudy.InsertStudyGet;
import com.torronex.http.project.HttpServiceManagerLesson;
import com.torronex.pudong.compound.MyApplication;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.listener.OnPlayListTabListener;
import com.torronex.pudong.compound.ui.activity.base.BiBaseActivity;
import com.torronex.pudong.compound.ui.fragment.playDetail.FrgPlayDetail;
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

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * 播放视频页面，包含观看记录、手势等功能
 */
public class PolyvPlayTabActivity extends BiBaseActivity implements NavigationTopBarNormal.NavigationTopNormalListener, FrgPlayDetail.OnVideoVoiceListener {
    private RelativeLayout viewLayout = null;
    private PolyvVideoView videoView = null;
    private PolyvPlayerMediaController mediaController = null;
    /**
     * 封面图片
     **/
    private ImageView mp_cover = null;
    private PolyvPlayerPreviewView firstStartView = null;
    private PolyvPlayerLightView lightView = null;
    private PolyvPlayerVolumeView volumeView = null;
    private PolyvPlayerProgressView progressView = null;
    private ProgressBar loadingProgress = null;

    /**
     * Target position in milliseconds while a horizontal swipe is in progress. 0 means no swipe
     * has started yet, so the next swipe callback captures the current position first. -1 marks
     * that a left swipe has reached the start, which keeps the value from being mistaken for 0.
     */
    private int fastForwardPos = 0;
    /**
     * Source id handed to play. onCreate, setVid and updateVid fill it with either the video or
     * the audio address of the current lesson.
     */
    private String mVid = "";
    /**
     * Key used for the lesson fetch, the record fetch, the study-list call and every progress
     * save. It takes the lesson's own id when the file type is "1", and its coursewareid
     * otherwise.
     */
    private String coursewareid = "";
    private String courwarestudytime = "";
    /**
     * One-shot flag that lets the onPlay listener apply the resume seek only once per loaded
     * source. It is set back to true whenever a new lesson or source is loaded.
     */
    private boolean isFirst = true;
    /*计时器*/
    private Timer timer = new Timer();
    /*记录观看视频上报信息*/
    private MyTask mMyTask;
    /*视频总长度 秒*/
    private int video_dutation;
    /*累计观看时长*/
    private int mWatchTimeDuration;
    /*观看时间*/
    private int mStayTimeDuration;
    /*之前播放累计的观看时长*/
    private int current_time;
    /*保存播放进度*/
    private SaveProgress PlayModel = new SaveProgress();
    private NavigationTopBarNormal mNav_main_top;
    /**
     * When this intent extra equals "home_list", isNowPlay is set, so the first lesson loaded by
     * getLessonInfo starts playing without the preview screen.
     */
    public String mHomeList = "";
    /*课程信息*/
    public CourseInfo mCourseInfo;
    public CourseDetail1 Course_model;
    /*是否是点击列表或者直接点击的跳转进入*/
    private boolean isNowPlay = false;
    private boolean isTabList = false;
    public boolean request = false;

    /**
     * Identifies one continuous viewing of a lesson and is sent with every save as CurrentID. It
     * is regenerated when a lesson completes or a list item is clicked, so saves for different
     * lessons are kept apart.
     */
    private String guid = UUID.randomUUID().toString();
    /**
     * Loading dialog. showLoading opens it in onCreate, and both outcomes of getLessonInfo dismiss
     * it.
     */
    public AlertHelper alertHelper = new AlertHelper(this);
    private boolean isClick = false;
    /*上次播放位置 秒*/
    private int mLaststudytime;
    /*当前播放视频的位置*/
    private int Current_postion;
    /*课程列表*/
    private List<CourseInfo> mLesson_list;
    /*当前播放位置*/
    private int postion;
    private FrgPlayDetail mMFrgPlayDetail;
    private String mUrl;

    /*返回结果码*/
    private int mType = 100;
    /*类id*/
    private String classId = "";
    /*是否完成保存*/
    private int studetailcount = 0;
    /*pkey*/
    private String mPkey;
    /*是否是视频 true 播放视频 false 播放音频*/
    private boolean mIsVideo;
    /*0.待学 1.开始学习*/
    private int mIfwaitcourse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dropping the support library's saved fragment state stops the framework from restoring
        // the old detail fragment. Without this, the fresh one added by addFragment would sit next
        // to the restored copy.
        if (savedInstanceState != null) {
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_polyv_play_tab);
        // The "CourseInfo" extra is required; it is read on the next line before any null check.
        mCourseInfo = (CourseInfo) getIntent().getSerializableExtra("CourseInfo");
        if ("1".equals(mCourseInfo.getFileType())) {
            classId = mCourseInfo.getId();
        }
        mType = getIntent().getIntExtra("type", 100);
        mHomeList = getIntent().getStringExtra("home_list");
        if (!StringUtils.isEmpty(mHomeList) && mHomeList.equals("home_list")) {
            isNowPlay = true;
        }
        // Must run before addFragment, because initView, which addFragment calls, registers
        // listeners on the views bound here.
        findIdAndNew();
        if (mCourseInfo != null) {
            // Nothing has assigned mIsVideo yet (setVid reads it from preferences later), so it
            // still holds false here. The audio address is therefore tried first, and the video
            // address is the fallback.
            if (mIsVideo) {
                mVid = mCourseInfo.getTeachervideo();
                if (StringUtils.isEmpty(mVid)) {
                    mVid = mCourseInfo.getAudio_url();
                }
            } else {
                mVid = mCourseInfo.getAudio_url();
                if (StringUtils.isEmpty(mVid)) {
                    mVid = mCourseInfo.getTeachervideo();
                }
            }
            if ("1".equals(mCourseInfo.getFileType())) {
                coursewareid = mCourseInfo.getId();
            } else {
                coursewareid = mCourseInfo.getCoursewareid();
            }
            mIfwaitcourse = mCourseInfo.getIfwaitcourse();
            // Fills video_dutation, which the onPlay listener needs when it decides whether to
            // resume or restart.
            setTime(mCourseInfo);
        }

        showLoading();
        addFragment();
        mediaController.setVisibility(View.GONE);

    }

    /**
     * Fetches full details for coursewareid, or for the lesson's id when coursewareid is empty. On
     * a usable reply it replaces mCourseInfo with the first returned entry, updates the fragment
     * and the titles, chooses the source with setVid and calls play. Whether playback starts at
     * once depends on isNowPlay. A failure only closes the loading dialog.
     */
    private void getLessonInfo() {
        if (mCourseInfo == null) {
            return;
        }
        String id = coursewareid;
        if (StringUtils.isEmpty(id)) {
            id = mCourseInfo.getId();
        }

        HttpServiceManagerLesson.getLessonInfo(id, new HttpCallback<LessonInfo>() {
            @Override
            public void success(LessonInfo lessonInfo) {
                if (alertHelper != null) {
                    alertHelper.dissmiss();
                }
                // Each level of the reply is checked, so a missing, empty or non-success response
                // leaves the current lesson untouched.
                if (lessonInfo != null && lessonInfo.getCode() == 1 && lessonInfo.getData() != null && lessonInfo.getData().getData() != null && lessonInfo.getData().getData().size() > 0 && lessonInfo.getData().getData().get(0) != null) {
                    mCourseInfo = (CourseInfo) lessonInfo.getData().getData().get(0);
                    if (mMFrgPlayDetail != null) {
                        mMFrgPlayDetail.getLessonTeacher(mCourseInfo, postion, true);
                    }
                    if (mCourseInfo != null) {
                        mNav_main_top.setTitleName(mCourseInfo.getName());
                        coursewareid = mCourseInfo.getId();
                        // setVid must run before play because it decides whether mVid holds the
                        // video or the audio address.
                        setVid(mCourseInfo);
                        play(mVid, 1, isNowPlay, false);
                        mediaController.tv_title.setText(mCourseInfo.getName());
                        // The resume seek happens later, in the onPlay listener, which reads this
                        // field. lastplaytime must therefore be whole seconds written as digits
                        // for parseInt. A blank value means start from 0.
                        if (StringUtils.isBlank(mCourseInfo.getLastplaytime())) {
                            mLaststudytime = 0;
                        } else {
                            //秒
                            mLaststudytime = Integer.parseInt(mCourseInfo.getLastplaytime());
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
     * Picks mVid for the given lesson. It reads the stored video/audio preference (true by
     * default) and sets the fragment's toggle label from it: 听课 in video mode, 看课 in audio mode.
     * It also builds the cover image URL.
     */
    private void setVid(CourseInfo info) {
        mIsVideo = (Boolean) SharedPreferencesUtil.getData(this, BiConstant.PLAY_TYPE_IS_VIDEO, true);
        String teachervideo = info.getTeachervideo();
        String audio_url = info.getAudio_url();
        if (mIsVideo && mMFrgPlayDetail.playing_tv != null) {
            mMFrgPlayDetail.playing_tv.setText("听课");
        } else if (!mIsVideo && mMFrgPlayDetail.playing_tv != null) {
            mMFrgPlayDetail.playing_tv.setText("看课");
        }
        if (!StringUtils.isEmpty(info.getImagephoto())) {
            mUrl = MyApplication.getBaseImgUrl() + info.getImagephoto();
        }
        // When only one address is present, that one plays whatever the preference says. When both
        // are empty, mVid keeps its previous value.
        if (StringUtils.isEmpty(teachervideo) || StringUtils.isEmpty(audio_url)) {
            //两者之一为空 播放不为空
            if (!StringUtils.isEmpty(teachervideo)) {
                //视频不为空 播放视频
                mVid = info.getTeachervideo();
            } else if (!StringUtils.isEmpty(audio_url)) {
                //音频不为空 播放音频
                mVid = info.getAudio_url();
            }
        } else {
            // Both addresses exist, so the label set above decides. 看课 means audio mode: the cover
            // image is loaded into mp_cover, which stays over the player, and the audio address
            // plays. Otherwise the video plays.
            if (mMFrgPlayDetail.playing_tv != null && "看课".equals(mMFrgPlayDetail.playing_tv.getText().toString())) {
                mp_cover.setVisibility(View.VISIBLE);
                Glide.with(this).load(mUrl).into(mp_cover);
                mVid = info.getAudio_url();
            } else {
                //当前按钮是听
                mVid = info.getTeachervideo();
            }
        }
    }

    /**
     * 保存播放观看进度
     */
    public void savePaly() {
        // Called from MyTask on the timer's thread every 20 seconds during playback, and from
        // onDestroy.
        mStayTimeDuration = videoView.getStayTimeDuration();
        Log.i("szdsfsf", mStayTimeDuration + "");
        // The total watch time includes current_time, so time spent on the source before a
        // video/audio switch is still reported.
        mWatchTimeDuration = videoView.getWatchTimeDuration() + current_time;
        Log.i("szdsfsf", mWatchTimeDuration + "");
        int currentPosition = videoView.getCurrentPosition();
        Log.i("观看时间", mStayTimeDuration + "");
        Log.i("当前播放进度", currentPosition + "");
        PlayModel.setClassid(classId);
        PlayModel.setPkey(mPkey);
        PlayModel.setStudentid(UserSession.getInstance().getUser().getStudentId());
        // Player positions are in milliseconds and the server takes whole seconds. For example,
        // 95500 ms is sent as "95" for both time and studytime.
        PlayModel.setTime(String.valueOf(currentPosition / 1000));
        PlayModel.setStudytime(String.valueOf(currentPosition / 1000));
        PlayModel.setVideoDuration(mCourseInfo.getRealduration());
        PlayModel.setCoursewareid(coursewareid);
        PlayModel.setCurrentID(guid);
        PlayModel.setTimestamp(mWatchTimeDuration + "");
        PlayModel.setAccountid(UserSession.getInstance().getUser().getAccountId());
        PlayModel.setCourwarestudytime(mCourseInfo.getStudytime() + "");
        PlayModel.setCoursewarename(mCourseInfo.getName());
        PlayModel.setStudetailcount(studetailcount + "");
        HttpServiceManagerLesson.saveVideoProgress(PlayModel, new HttpCallback<SaveResult>() {
            @Override
            public void success(SaveResult result) {
                Log.i("保存进度", String.valueOf(result));
                // The flag is raised only when both the outer and the inner result codes are 1. A
                // failure or a rejected save leaves it at 0, so the next save reports 0 again.
                if (result != null && result.getCode() == 1 && result.getData() != null && result.getData().getCode() == 1) {
                    studetailcount = 1;
                }
            }

            @Override
            public void fail(HttpError error) {

            }
        });

    }

    /**
     * Requests the last study record for the current lesson. Its only effect is to update mPkey,
     * which savePaly sends later. A failed or non-success reply leaves mPkey as it was.
     */
    private void getRecord() {
        HttpServiceManagerLesson.getLastRecord(
                coursewareid,
                UserSession.getInstance().getUser().getStudentId(),
                mCourseInfo.getStudytime(),
                new HttpCallback<LastPlayinfo>() {
                    @Override
                    public void success(LastPlayinfo lastPlayinfo) {
                        if (lastPlayinfo != null && lastPlayinfo.getCode() == 1 && lastPlayinfo.getData() != null) {
                            mPkey = lastPlayinfo.getData().getPkey();
                        }
                    }

                    @Override
                    public void fail(HttpError error) {

                    }
                }
        );
    }

    /**
     * 加入待学
     */
    public void addWithStudy() {
        HttpServiceManagerLesson.addWithStudy(
                UserSession.getInstance().getUser().getStudentId(),
                coursewareid,
                new HttpCallback<InsertStudyGet>() {
                    @Override
                    public void success(InsertStudyGet insertStudyGet) {
                        // The reply can arrive after the screen is gone, so it is ignored once the
                        // activity is destroyed.
                        if (isDestroyed())return;
                        if (insertStudyGet != null && insertStudyGet.getCode() == 1 && insertStudyGet.getData() != null && insertStudyGet.getData().getCode() == 1) {
                            Log.i("加入待学", "成功");
                        } else {
                            Log.i("加入待学", "失败");
                        }

                    }

                    @Override
                    public void fail(HttpError error) {
                        if (isDestroyed())return;
                        Log.i("加入待学", "失败");
                    }
                }
        );
    }

    /**
     * 加入Fragment 详情列表
     */
    private void addFragment() {
        // initView has to run first: it binds the top bar and registers the player listeners
        // before the fragment can call back into playback.
        initView();
        mMFrgPlayDetail = new FrgPlayDetail();
        // The play-list listener is registered through a static setter, so it is shared across
        // FrgPlayDetail instances rather than held by this one fragment.
        FrgPlayDetail.setListener(mListener);
        mMFrgPlayDetail.setOnVideoVoiceListener(this);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.fl_tab, mMFrgPlayDetail, "mFrgPlayDetail");
        // commitAllowingStateLoss lets the transaction go through even if the activity's state has
        // already been saved, instead of throwing.
        ft.commitAllowingStateLoss();
        PolyvScreenUtils.generateHeight16_9(this);
    }

    private void findIdAndNew() {
        viewLayout = (RelativeLayout) findViewById(R.id.view_layout);
        // 获取视频播放视图
        videoView = (PolyvVideoView) findViewById(R.id.polyv_video_view);
        // 获取视频播放控制器
        mediaController = (PolyvPlayerMediaController) findViewById(R.id.polyv_player_media_controller);
        mp_cover = (ImageView) findViewById(R.id.mp_cover);
        firstStartView = (PolyvPlayerPreviewView) findViewById(R.id.polyv_player_first_start_view);
        lightView = (PolyvPlayerLightView) findViewById(R.id.polyv_player_light_view);
        volumeView = (PolyvPlayerVolumeView) findViewById(R.id.polyv_player_volume_view);
        progressView = (PolyvPlayerProgressView) findViewById(R.id.polyv_player_progress_view);
        loadingProgress = (ProgressBar) findViewById(R.id.loading_progress);
        // Hands the player container to the controller and links the controller and the buffering
        // spinner to the player. This is done before any source is set.
        mediaController.initConfig(viewLayout);
        videoView.setMediaController(mediaController);
        videoView.setPlayerBufferingIndicator(loadingProgress);
    }

    /*播放下一集*/
    private void setNextVideo() {
        // Advances to the next lesson and wraps to the first one past the end. With a three-item
        // list at index 2, the index becomes 3, which fails the size check, so index 0 is loaded.
        Current_postion++;
        CourseInfo info = null;
        if (mLesson_list != null && mLesson_list.size() > 0 && mLesson_list.size() > Current_postion) {
            info = mLesson_list.get(Current_postion);
        } else {
            // With no list yet, the method returns with the index already incremented and nothing
            // loaded.
            if (mLesson_list == null) return;
            Current_postion = 0;
            info = mLesson_list.get(Current_postion);
        }
        // Re-arms the resume seek for the new lesson. getRecord and getLessonInfo then refresh the
        // record key and the lesson, and the fragment is told which row is now current.
        isFirst = true;
        coursewareid = info.getId();
        getRecord();
        getLessonInfo();
        if (mMFrgPlayDetail != null) {
            mMFrgPlayDetail.setNextVideo(Current_postion);
        }
    }

    /**
     * Binds the top bar and sets every player option and listener. It runs once, from addFragment,
     * before any source is set on the player.
     */
    private void initView() {
        mNav_main_top = (NavigationTopBarNormal) findViewById(R.id.nav_main_top);
        mNav_main_top.setNavigationTopListener(this);
        // 设置视频打开片头广告
        videoView.setOpenAd(true);
        // 设置视频打开片尾广告
        videoView.setOpenTeaser(true);
        // 设置视频打开问答页
        videoView.setOpenQuestion(true);
        // 设置视频打开字幕
        videoView.setOpenSRT(true);
        // 设置视频打开预加载
        videoView.setOpenPreload(true, 2);
        // 设置打开跑马灯
        videoView.setOpenMarquee(true);
        // 设置是否自动续播
        videoView.setAutoContinue(false);
        // 支持手势操作
        videoView.setNeedGestureDetector(true);

        //准备完成监听
        ((PolyvVideoViewListenerEvent) videoView).setOnPreparedListener(new IPolyvOnPreparedListener2() {
            @Override
            public void onPrepared() {
                mediaController.preparedView();
                // The progress overlay's maximum is set from the prepared source's duration, so
                // swipe previews scale to this lesson.
                progressView.setViewMaxValue(videoView.getDuration());
            }
        });



        // 播放/暂停监听器
        videoView.setOnPlayPauseListener(new IjkVideoView.OnPlayPauseListener() {
            @Override
            public void onPause() {
                Log.i("aefasfa", "暂停");
            }

            @Override
            public void onPlay() {
                Log.i("aefasfa", "开始");
                if (mMFrgPlayDetail.playing_tv != null && "看课".equals(mMFrgPlayDetail.playing_tv.getText().toString())) {
                    mp_cover.setVisibility(View.VISIBLE);
                } else {
                    mp_cover.setVisibility(View.GONE);
                }

                // Resumes at the saved point unless it lies within the last 30 seconds. With a 600
                // s lesson, a saved 100 s seeks to 100000 ms, while a saved 580 s is not below
                // 570, so playback restarts at 0. When video_dutation is 0, the limit is -30, so
                // playback always restarts at 0.
                if (mLaststudytime < (video_dutation - 30)) {
                    if (isFirst) {
                        videoView.seekTo(mLaststudytime * 1000);
                        isFirst = false;
                    }
                } else {
                    if (isFirst) {
                        videoView.seekTo(0);
                        isFirst = false;
                    }
                }
                //开启计时器
                if (mMyTask != null) {
                    mMyTask.cancel();
                    mMyTask = new MyTask();
                } else {
                    mMyTask = new MyTask();
                }
                timer.schedule(mMyTask, 20 * 1000, 20 * 1000);
            }

            @Override
            public void onCompletion() {
                Log.i("aefasfa", "完成");
                // End of the lesson: a new viewing id is made and the save flag and carried watch
                // time are cleared before the next lesson is loaded.
                guid = UUID.randomUUID().toString();
                studetailcount = 0;
                current_time = 0;
                setNextVideo();
            }
        });



        // 打开预加载的监听事件
        videoView.setOnPreloadPlayListener(new IPolyvOnPreloadPlayListener() {

            @Override
            public void onPlay() {
            }
        });
        // 缓冲及诊断信息监听事件
        ((PolyvVideoViewListenerEvent) videoView).setOnInfoListener(new IPolyvOnInfoListener2() {

            // 阻止系统弹出它自己的缓冲。
            @Override
            public boolean onInfo(int what, int extra) {
                return true;
            }
        });
        // 播放器状态码监听器
        videoView.setOnVideoStatusListener(new IPolyvOnVideoStatusListener() {
            @Override
            public void onStatus(int code) {
                if (code < 60) {
                    Toast.makeText(PolyvPlayTabActivity.this, "状态错误 " + code, Toast.LENGTH_SHORT).show();
                } else {
                    Log.d(TAG, String.format("状态正常 %d", code));
                }
            }
        });
        videoView.setOnVideoPlayErrorListener(new IPolyvOnVideoPlayErrorListener2() {
            @Override
            public boolean onVideoPlayError(int i) {
                // Combines the SDK's message for the code with the raw code and shows them in a
                // dialog. Returning true marks the error as handled here.
                String message = PolyvErrorMessageUtils.getPlayErrorMessage(i) + "(error code " + i + ")";
                AlertDialog.Builder builder = new AlertDialog.Builder(PolyvPlayTabActivity.this);
                builder.setTitle("错误");
                builder.setMessage(message);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.show();
                return true;
            }
        });
        /*
         * 播放器异常监听器，接管异常，不触发默认的异常提示页面
         */
        ((PolyvVideoViewListenerEvent) videoView).setOnErrorListener(new IPolyvOnErrorListener2() {

            @Override
            public boolean onError() {
                Toast.makeText(PolyvPlayTabActivity.this, "当前视频无法播放，请向管理员反馈(error code 20001)", Toast.LENGTH_SHORT).show();
                return true;
            }
        });
        /*
         * 广告事件监听器，当播放的视频为广告时，会触发该广告事件
         */
        videoView.setOnAdvertisementEventListener(new IPolyvOnAdvertisementEventListener2() {

            @Override
            public void onShow(PolyvADMatterVO adMatter) {
                Log.i(TAG, "开始播放视频广告");
            }

            @Override
            public void onClick(PolyvADMatterVO adMatter) {
                // The address is parsed as a URL first. A malformed address is logged and nothing
                // is opened, and only a well-formed one is passed to an ACTION_VIEW intent.
                if (!TextUtils.isEmpty(adMatter.getAddrUrl())) {
                    try {
                        new URL(adMatter.getAddrUrl());
                    } catch (MalformedURLException e) {
                        Log.e(TAG, PolyvSDKUtil.getExceptionFullMessage(e, -1));
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // 设置 URL 地址
                    intent.setData(Uri.parse(adMatter.getAddrUrl()));
                    startActivity(intent);
                }
            }
        });

        // 播放完成监听器
        ((PolyvVideoViewListenerEvent) videoView).setOnCompletionListener(new IPolyvOnCompletionListener2() {
            @Override
            public void onCompletion() {

            }
        });

        videoView.setOnGestureLeftUpListener(new IPolyvOnGestureLeftUpListener() {
            @Override
            public void callback(boolean start, boolean end) {
                Log.d(TAG, String.format("LeftUp %b %b brightness %d", start, end, videoView.getBrightness(PolyvPlayTabActivity.this)));
                // Each upward step on the left half raises brightness by 5, capped at 100. For
                // example, 98 becomes 100, not 103.
                int brightness = videoView.getBrightness(PolyvPlayTabActivity.this) + 5;
                if (brightness > 100) {
                    brightness = 100;
                }
                videoView.setBrightness(PolyvPlayTabActivity.this, brightness);
                lightView.setViewLightValue(brightness, end);
            }
        });
        videoView.setOnGestureLeftDownListener(new IPolyvOnGestureLeftDownListener() {
            @Override
            public void callback(boolean start, boolean end) {
                Log.d(TAG, String.format("LeftDown %b %b brightness %d", start, end, videoView.getBrightness(PolyvPlayTabActivity.this)));
                // Each downward step lowers brightness by 5, floored at 0.
                int brightness = videoView.getBrightness(PolyvPlayTabActivity.this) - 5;
                if (brightness < 0) {
                    brightness = 0;
                }
                videoView.setBrightness(PolyvPlayTabActivity.this, brightness);
                lightView.setViewLightValue(brightness, end);
            }
        });
        videoView.setOnGestureRightUpListener(new IPolyvOnGestureRightUpListener() {
            @Override
            public void callback(boolean start, boolean end) {
                Log.d(TAG, String.format("RightUp %b %b volume %d", start, end, videoView.getVolume()));
                // Each upward step on the right half raises volume by 10, capped at 100.
                int volume = videoView.getVolume() + 10;
                if (volume > 100) {
                    volume = 100;
                }
                videoView.setVolume(volume);
                volumeView.setViewVolumeValue(volume, end);
            }
        });
        videoView.setOnGestureRightDownListener(new IPolyvOnGestureRightDownListener() {
            @Override
            public void callback(boolean start, boolean end) {
                Log.d(TAG, String.format("RightDown %b %b volume %d", start, end, videoView.getVolume()));
                // Each downward step lowers volume by 10, floored at 0.
                int volume = videoView.getVolume() - 10;
                if (volume < 0) {
                    volume = 0;
                }
                videoView.setVolume(volume);
                volumeView.setViewVolumeValue(volume, end);
            }
        });
        videoView.setOnGestureSwipeLeftListener(new IPolyvOnGestureSwipeLeftListener() {
            @Override
            public void callback(boolean start, boolean end) {
                Log.d(TAG, String.format("SwipeLeft %b %b", start, end));
                // Every step moves the target back 10 seconds. Starting at 25000 ms, steps give
                // 15000, then 5000, then -1 (the value reached 0 or below). On release, -1 is
                // clamped to 0 and the player seeks there, and a finished player is restarted.
                if (fastForwardPos == 0) {
                    fastForwardPos = videoView.getCurrentPosition();
                }
                if (end) {
                    if (fastForwardPos < 0) {
                        fastForwardPos = 0;
                    }
                    videoView.seekTo(fastForwardPos);
                    if (videoView.isCompletedState()) {
                        videoView.start();
                    }
                    fastForwardPos = 0;
                } else {
                    fastForwardPos = fastForwardPos - 10000;
                    if (fastForwardPos <= 0) {
                        // -1 is used instead of 0 because 0 would make the next callback capture
                        // the current position again and lose the rewind.
                        fastForwardPos = -1;
                    }
                }
                progressView.setViewProgressValue(fastForwardPos, videoView.getDuration(), end, false);
            }
        });
        videoView.setOnGestureSwipeRightListener(new IPolyvOnGestureSwipeRightListener() {
            @Override
            public void callback(boolean start, boolean end) {
                Log.d(TAG, String.format("SwipeRight %b %b", start, end));
                if (fastForwardPos == 0) {
                    fastForwardPos = videoView.getCurrentPosition();
                }
                if (end) {
                    // Every step moves the target forward 10 seconds, capped at the duration. On
                    // release, a player that has not finished just seeks. A finished player seeks
                    // and restarts only when the target is short of the end, so dragging to the
                    // very end of a finished lesson does nothing.
                    if (fastForwardPos > videoView.getDuration()) {
                        fastForwardPos = videoView.getDuration();
                    }
                    if (!videoView.isCompletedState()) {
                        videoView.seekTo(fastForwardPos);
                    } else if (videoView.isCompletedState() && fastForwardPos != videoView.getDuration()) {
                        videoView.seekTo(fastForwardPos);
                        videoView.start();
                    }
                    fastForwardPos = 0;
                } else {
                    fastForwardPos = fastForwardPos + 10000;
                    if (fastForwardPos > videoView.getDuration()) {
                        fastForwardPos = videoView.getDuration();
                    }
                }
                progressView.setViewProgressValue(fastForwardPos, videoView.getDuration(), end, true);
            }
        });

        videoView.setOnGestureClickListener(new IPolyvOnGestureClickListener() {
            @Override
            public void callback(boolean start, boolean end) {
                // A tap toggles the controller, but only while the player is in a playback state.
                // Taps on the preview or on an idle player are ignored.
                if (videoView.isInPlaybackState()) {
                    if (mediaController != null) {
                        if (mediaController.isShowing()) {
                            mediaController.hide();
                        } else {
                            mediaController.show();
                        }
                    }
                }
            }
        });
    }

    /**
     * Releases the previous source and resets the overlays before loading vid. When autoPlay is
     * true, the source is set at once. Otherwise the preview view is shown for mCourseInfo, and
     * the source is set only when its start button is tapped, with the same id, bit rate and local
     * flag.
     */
    public void play(String vid, int bitRate, boolean autoPlay, boolean isMustFromLocal) {
        videoView.release();
        mediaController.hide();
        loadingProgress.setVisibility(View.GONE);
        firstStartView.hide();
        progressView.resetMaxValue();
        // While the lesson is marked 0, it is added to the study list on every call.
        if (mIfwaitcourse == 0) {
            addWithStudy();
        }
        // The cover URL is rebuilt from the current lesson so that a later updateVid loads the
        // right image.
        if (!StringUtils.isEmpty(mCourseInfo.getImagephoto())) {
            mUrl = MyApplication.getBaseImgUrl() + mCourseInfo.getImagephoto();
        }
        if (autoPlay) {
            videoView.setVid(vid, bitRate, isMustFromLocal);
        } else {
            firstStartView.setCallback(new PolyvPlayerPreviewView.Callback() {
                @Override
                public void onClickStart() {
                    videoView.setVid(vid, bitRate, isMustFromLocal);
                }
            });
            firstStartView.show(vid, mCourseInfo);
        }
    }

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
        // The timer is stopped before the final save so that no scheduled save runs at the same
        // time as this one or after the player is destroyed.
        if (mMyTask != null) {
            mMyTask.cancel();
        }
        timer.cancel();
        // The exit save happens only if some time was watched on any source in this session. It
        // must happen before videoView.destroy, because savePaly reads the player.
        mWatchTimeDuration = videoView.getWatchTimeDuration() + current_time;
        if (mWatchTimeDuration > 0) {
            /*退出界面保存一次*/
            savePaly();
        }
        videoView.destroy();
        firstStartView.hide();
        mediaController.disable();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, Back returns the controller to portrait and consumes the key instead of
        // leaving the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && PolyvScreenUtils.isLandscape(this)) {
            if (mediaController != null) {
                mediaController.changeToPortrait();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * These overloads fill defaults step by step (automatic bit rate, autoPlay false, empty title,
     * isMustFromLocal false) and end in the full builder below.
     */
    public static Intent newIntent(Context context, PlayMode playMode, String value) {
        return newIntent(context, playMode, value, PolyvBitRate.ziDong.getNum());
    }

    public static Intent newIntent(Context context, PlayMode playMode, String value, int bitrate) {
        return newIntent(context, playMode, value, bitrate, false);
    }

    public static Intent newIntent(Context context, PlayMode playMode, String value, int bitrate, boolean autoPlay) {
        return newIntent(context, playMode, value, bitrate, "", autoPlay, false);
    }

    /**
     * Packs the play mode as its numeric code along with the value, bit rate, title and flags into
     * extras for this activity.
     */
    public static Intent newIntent(Context context, PlayMode playMode, String value, int bitrate, String title, boolean autoPlay, boolean isMustFromLocal) {
        Intent intent = new Intent(context, PolyvPlayTabActivity.class);
        intent.putExtra("playMode", playMode.getCode());
        intent.putExtra("value", value);
        intent.putExtra("bitrate", bitrate);
        intent.putExtra("startNow", autoPlay);
        intent.putExtra("isMustFromLocal", isMustFromLocal);
        intent.putExtra("title", title);
        return intent;
    }

    /**
     * These overloads start the activity with the intent that newIntent builds, using the same
     * defaults.
     */
    public static void intentTo(Context context, PlayMode playMode, String value) {
        intentTo(context, playMode, value, PolyvBitRate.ziDong.getNum());
    }

    public static void intentTo(Context context, PlayMode playMode, String value, int bitrate) {
        intentTo(context, playMode, value, bitrate, false);
    }

    public static void intentTo(Context context, PlayMode playMode, String value, int bitrate, boolean autoPlay) {
        intentTo(context, playMode, value, bitrate, autoPlay, false);
    }

    public static void intentTo(Context context, PlayMode playMode, String value, int bitrate, boolean autoPlay, boolean isMustFromLocal) {
        context.startActivity(newIntent(context, playMode, value, bitrate, "", autoPlay, isMustFromLocal));
    }

    /**
     * Screen orientation for playback, carried in intents as an int code (3 or 4).
     */
    public enum PlayMode {
        //横屏
        landScape(3),
        //竖屏
        portrait(4);

        PlayMode(int code) {
            this.code = code;
        }

        private final int code;

        public int getCode() {
            return code;
        }

        /**
         * 根据code获取枚举
         *
         * @param code 显示状态
         * @return 当前枚举
         */
        public static PlayMode getPlayMode(int code) {
            // Maps a code back to its constant; any code other than 3 or 4 gives null.
            switch (code) {
                case 3:
                    return landScape;
                case 4:
                    return portrait;
            }
            return null;
        }
    }

    /**
     * Callbacks from the detail fragment. A click on a lesson starts a new viewing, and
     * playingVideo loads a lesson while keeping the current viewing id and counters.
     */
    private OnPlayListTabListener mListener = new OnPlayListTabListener() {
        @Override
        public void playClick(CourseInfo model, View view, List<CourseInfo> mList, int mposition, boolean mIsNowPlay) {
            // A clicked lesson counts as a new viewing, so the id, the save flag and the carried
            // watch time are all reset.
            guid = UUID.randomUUID().toString();
            studetailcount = 0;
            current_time = 0;
            Current_postion = mposition;
            //播放当前视频
            isFirst = true;
            // A clicked lesson always plays at once, without the preview screen.
            isNowPlay = true;
            coursewareid = model.getId();
            mLesson_list = mList;
            mCourseInfo = model;
            getRecord();
            setTime(model);
            getLessonInfo();
        }

        @Override
        public void playingVideo(CourseInfo courseInfo, List<CourseInfo> list, int position) {
            setTime(courseInfo);
            mCourseInfo = courseInfo;
            mLesson_list = list;
            Current_postion = position;
            coursewareid = courseInfo.getId();
            getRecord();//课程观看记录
            getLessonInfo();
        }
    };

    @Override
    public void backClick() {
        // The caller receives mType as the result before the screen closes.
        setResult(mType);
        finish();
    }

    @Override
    public void rightClick(View v) {

    }

    @Override
    public void updateVid(String url) {
        // Called by the fragment to switch between video and audio. The watch time from the
        // outgoing source is added to current_time before play releases it.
        current_time = videoView.getWatchTimeDuration() + current_time;
        studetailcount = 0;
        // The label decides the stored preference: 看课 stores false (audio) and anything else
        // stores true. setVid reads this value the next time a lesson loads.
        if (mMFrgPlayDetail.playing_tv != null && "看课".equals(mMFrgPlayDetail.playing_tv.getText().toString())) {
            SharedPreferencesUtil.saveData(PolyvPlayTabActivity.this, BiConstant.PLAY_TYPE_IS_VIDEO, false);
        } else {
            SharedPreferencesUtil.saveData(PolyvPlayTabActivity.this, BiConstant.PLAY_TYPE_IS_VIDEO, true);
        }
        Glide.with(this).load(mUrl).into(mp_cover);
        // The new source resumes where the old one stopped. For example, a position of 75300 ms
        // sets the resume point to 75 s, and isFirst re-arms the seek in onPlay.
        mLaststudytime = videoView.getCurrentPosition() / 1000;
        isFirst = true;
        mVid = url;
        play(mVid, 1, true, false);
    }

    /**
     * Timer job that posts progress through savePaly. It runs on the timer's own thread, not the
     * UI thread.
     */
    class MyTask extends TimerTask {
        @Override
        public void run() {
            savePaly();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The top bar is shown in portrait and hidden in landscape, leaving the full screen to the
        // player.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mNav_main_top.setVisibility(View.VISIBLE);
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mNav_main_top.setVisibility(View.GONE);
        }
    }

    /**
     * Works out the length in seconds. A positive duration is taken as minutes, so 12 gives 720.
     * Otherwise a non-empty realduration is converted by DateUtil.getSecond, and when both are
     * missing the length is 0.
     */
    private void setTime(CourseInfo info) {
        int duration = info.getDuration();
        String realduration = info.getRealduration();
        if (duration == 0 && StringUtils.isEmpty(realduration)) {
            video_dutation = 0;
        } else {
            if (duration > 0) {
                video_dutation = duration * 60;
            } else {
                if (!StringUtils.isEmpty(realduration)) {
                    video_dutation = (int) DateUtil.getSecond(realduration);
                } else {
                    video_dutation = 0;
                }
            }
        }
    }

    @Override
    public void showLoading() {
        // The helper is recreated if it was cleared, so showing the loading dialog never hits a
        // null helper.
        if (alertHelper != null) {
            alertHelper.showCancelLoading();
        } else {
            alertHelper = new AlertHelper(this);
            alertHelper.showCancelLoading();
        }
    }

    @Override
    public void onBackPressed() {
        // The system Back button behaves like the top bar's back button: it returns mType and
        // finishes.
        setResult(mType);
        finish();
    }
}
