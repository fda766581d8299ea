/*
 * Shows a guide GIF with a countdown starting at 4, then starts login and closes. A repeating
 * named ITimer drives the countdown. Each callback lowers TIME_COUNT and shows it; the callback
 * after it reaches 0 calls LoginUtil.dealLogin and finishes. itemClick leaves early the same way,
 * and onDestroy stops the timer by name.
 */
package com.torronex.pudong.compound.ui.activity.welcome;

import android.content.res.AssetFileDescriptor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.torronex.common.base.activity.BaseActivity;
import com.torronex.common.utils.util.ITimer;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.utils.LoginUtil;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class AtyGuide extends BaseActivity {

    private String come_frome;
    private GifImageView gifGuilde;
    /**
     * Name under which the shared ITimer instance tracks this countdown; startTimer and both
     * stopTimer calls must use the same name.
     */
    private final String TIME_NAME = "itimer";
    private TextView tvCount;

    /**
     * Shown first, then 3, 2, 1, 0; the next callback after 0 leaves the screen.
     */
    private int TIME_COUNT = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guilde);
        initView();
        showAssets();
        doTiming();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the named timer so that its callbacks stop once the activity is gone.
        ITimer.getInstance().stopTimer(TIME_NAME);
    }

    private void doTiming() {

        tvCount.setText(TIME_COUNT + "");

        ITimer.getInstance().startTimer(TIME_NAME, 1000, -1, new ITimer.ITimerOutListener() {
            @Override
            public void UMTimeOut(String name) {
                if (TIME_COUNT != 0) {
                    TIME_COUNT = TIME_COUNT - 1;
                    tvCount.setText(TIME_COUNT + "");
                } else {
                    // A null callback is passed, so this screen does not wait for the login result
                    // before finishing.
                    LoginUtil.dealLogin(AtyGuide.this, null);
                    finish();
                    tvCount.setVisibility(View.GONE);
                    // Stops the repeating timer so the zero branch does not run again.
                    ITimer.getInstance().stopTimer(TIME_NAME);
                }
            }
        });
    }

    public void showSdCard(String path) {
        // The path is resolved against the app cache directory.
        File file0 = new File(getCacheDir(), path);
        if (!file0.exists()) {
            Log.i("AtyGuide", "SD中的GIF不存在");
            // Falls back to the bundled asset GIF when the cached file is missing.
            showAssets();
            return;
        }
        try {
            File file = new File(getCacheDir(), path);
            GifDrawable gifFromFile = new GifDrawable(file);
            gifGuilde.setImageDrawable(gifFromFile);
        } catch (IOException e) {
            // A GIF that fails to load is only logged, and the view keeps its previous drawable.
            e.printStackTrace();
        }
    }

    public void showAssets() {
        try {
            // Opened through a file descriptor on the asset "iTest.gif".
            AssetFileDescriptor gif = getAssets().openFd("iTest.gif");
            GifDrawable gifFromAssets = null;
            gifFromAssets = new GifDrawable(gif);
            gifGuilde.setImageDrawable(gifFromAssets);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        gifGuilde = (GifImageView) findViewById(R.id.giv_guilde);
        tvCount = (TextView) findViewById(R.id.tv_count);
    }

    public void itemClick(View v) {

        LoginUtil.dealLogin(this, null);

        // Stops the timer before finishing, so the countdown cannot call LoginUtil.dealLogin a
        // second time.
        ITimer.getInstance().stopTimer(TIME_NAME);
        finish();
    }

}
