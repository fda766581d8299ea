/*
 * Sets up a screen that plays lesson videos. It reads the lesson extra, ties the video view to the
 * overlay controller and a buffering spinner, and hosts the chapter fragment, whose selection
 * callback sets the title and loads a vid. Video view events reach the controller: prepared
 * refreshes it, taps toggle it, and errors become a toast. The back key leaves landscape before it
 * leaves the screen. onDestroy releases the video view and then disables the controller, which
 * also cancels its pending refresh.
 */
package com.easefun.polyvsdk.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.R;
import com.easefun.polyvsdk.bean.LessionData;
import com.easefun.polyvsdk.fragment.PolyvChapterFragment;
import com.easefun.polyvsdk.player.PolyvPlayerMediaController;
import com.easefun.polyvsdk.util.PolyvErrorMessageUtils;
import com.easefun.polyvsdk.util.PolyvScreenUtils;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureClickListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayErrorListener2;

import java.util.List;

/**
 * Plays the lectures of one lesson: the player on top and the chapter list (PolyvChapterFragment)
 * below, which reads the lesson from mModel and picks the lecture to play.
 */
public class PolyvPlayerActivity extends AppCompatActivity {
    /** The lesson, passed as the Serializable extra "model". */
    public LessionData mModel;
    private PolyvVideoView videoView;
    private PolyvPlayerMediaController mediaController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.polyv_player_activity);
        // Read before the fragment is added, so mModel is already set when the fragment looks for
        // the lesson.
        mModel = (LessionData) getIntent().getSerializableExtra("model");
        videoView = (PolyvVideoView) findViewById(R.id.polyv_video_view);
        mediaController = (PolyvPlayerMediaController) findViewById(R.id.polyv_player_media_controller);
        // initConfig searches view_layout for the PolyvVideoView that the controller's buttons and
        // seek bar drive. Without it, clicks return early and the bar shows 0/0.
        mediaController.initConfig((RelativeLayout) findViewById(R.id.view_layout));
        // Starts hidden; a tap on the video brings it up.
        mediaController.hide();
        videoView.setMediaController(mediaController);
        videoView.setPlayerBufferingIndicator((ProgressBar) findViewById(R.id.loading_progress));
        videoView.setNeedGestureDetector(true);
        videoView.setOnPreparedListener(new IPolyvOnPreparedListener2() {
            @Override
            public void onPrepared() {
                // Refreshes the bar now that the duration and bit rate can be read.
                mediaController.preparedView();
            }
        });
        videoView.setOnGestureClickListener(new IPolyvOnGestureClickListener() {
            @Override
            public void callback(boolean start, boolean end) {
                // Taps are ignored until the view is in a playback state, so an empty bar never
                // pops up.
                if (!videoView.isInPlaybackState()) {
                    return;
                }
                if (mediaController.isShowing()) {
                    mediaController.hide();
                } else {
                    mediaController.show();
                }
            }
        });
        videoView.setOnVideoPlayErrorListener(new IPolyvOnVideoPlayErrorListener2() {
            @Override
            public boolean onVideoPlayError(int errorCode) {
                Toast.makeText(PolyvPlayerActivity.this, PolyvErrorMessageUtils.getPlayErrorMessage(errorCode)
                        + "(error code " + errorCode + ")", Toast.LENGTH_SHORT).show();
                return true;
            }
        });
        // Sizes the player area to 16:9 at start. changeToPortrait makes the same call to undo the
        // MATCH_PARENT height set for landscape.
        PolyvScreenUtils.generateHeight16_9(this);

        // A restored fragment gets the listener again before its view is built.
        PolyvChapterFragment chapterFragment = (PolyvChapterFragment) getSupportFragmentManager().findFragmentById(R.id.polyv_player_chapter);
        // Added only when the fragment manager has not restored one, so recreating the screen does
        // not stack a second fragment in polyv_player_chapter.
        if (chapterFragment == null) {
            chapterFragment = new PolyvChapterFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.polyv_player_chapter, chapterFragment).commit();
        }
        chapterFragment.setOnRefreshJyListener(new PolyvChapterFragment.OnRefreshJyListener() {
            @Override
            public void refreshJY(String vid, List<LessionData.ChartpterBean.JiangBean.JiangyiBean> jiangyi, String chapter) {
                mediaController.tv_title.setText(chapter);
                // Choosing a lecture swaps the vid in the same video view; the title is set first
                // from the chapter string.
                videoView.setVid(vid, PolyvBitRate.ziDong.getNum(), false);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, back only returns to portrait and is consumed. In portrait it falls
        // through and closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && PolyvScreenUtils.isLandscape(this)) {
            mediaController.changeToPortrait();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The video view is released first. disable then hides the controller and blocks later
        // show calls and clicks, so no refresh is posted afterwards.
        videoView.destroy();
        mediaController.disable();
    }
}
