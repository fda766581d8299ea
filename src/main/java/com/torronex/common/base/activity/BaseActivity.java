/*
 * Base screen that hides the action bar, manages one loading dialog, and blocks repeated screen
 * launches. Each launch sets a flag that makes further launch calls return silently until the
 * screen resumes, a result arrives, or a timer clears it. The force variants clear the flag first.
 * Destroying the screen dismisses the dialog and marks the screen destroyed.
 */
package com.torronex.common.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import com.torronex.common.R;
import com.torronex.common.base.dialog.LoadProgress;
import com.torronex.common.utils.util.ITimer;

/**
 * 页面基类
 */
public class BaseActivity extends AppCompatActivity {
  public static final String TAG = "BaseActivity";
  /**
   * Set in onDestroy and read through isActDestroyed.
   */
  private boolean isActDestroy = false;

  protected LoadProgress mLoadProgress;   //加载框

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getSupportActionBar() != null) {
      getSupportActionBar().hide();
    }
    Log.d(TAG, "onCreate");
  }

  @Override
  protected void onDestroy() {
    Log.d(TAG, "onDestroy");
    dismissLoadProgress();
    isActDestroy = true;
    super.onDestroy();
  }

  public boolean isActDestroyed() {
    return isActDestroy;
  }

  /**
   * 显示进度加载
   */
  public void showLoadProgress() {
    showLoadProgress(null);
  }

  /**
   * 显示进度加载
   *
   * @param strTip 提示文字
   */
  public void showLoadProgress(String strTip) {
    // The tip is applied only when the dialog is built, so a later call with a different tip keeps
    // the old text until dismissLoadProgress drops the dialog.
    if (mLoadProgress == null) {
      mLoadProgress = new LoadProgress(this, R.style.CommProgressDialog);
      mLoadProgress.setCancelable(true);
      mLoadProgress.setCanceledOnTouchOutside(true);
      if (!TextUtils.isEmpty(strTip)) {
        mLoadProgress.setLoadingTip(strTip);
      }
    }
    // Skips showing while the screen is finishing, and avoids showing a dialog that is already
    // open.
    if (!this.isFinishing() && !mLoadProgress.isShowing()) {
      mLoadProgress.show();
    }
  }

  /**
   * 隐藏进度加载
   */
  public void dismissLoadProgress() {
    if (mLoadProgress != null) {
      mLoadProgress.dismiss();
      mLoadProgress.stopRunable();
      // Dropping the reference makes the next show build a new dialog.
      mLoadProgress = null;
    }
  }


  //页面跳转
  private final String TIMER_START_ACTIVITY = "activityStartTimer";

  @Override
  protected void onPause() {
    super.onPause();
    // Stopping the timer means the launch flag stays set while paused and is then cleared by
    // onResume.
    ITimer.getInstance().stopTimer(TIMER_START_ACTIVITY);
  }

  @Override
  protected void onResume() {
    super.onResume();
    bStartOtherActivity = false;
  }

  private boolean bStartOtherActivity = false;

  @Override
  public void startActivity(Intent intent) {
    // Two quick taps that both call startActivity: the first launches and sets the flag, and the
    // second returns here so nothing opens.
    if (bStartOtherActivity) {
      return;
    }
    super.startActivity(intent);
    bStartOtherActivity = true;
    // One-shot timer under a fixed id, started with 5000 and a count of 1. Its callback releases
    // the guard if no resume or result has already done so.
    ITimer.getInstance().startTimer(TIMER_START_ACTIVITY, 5000, 1, new ITimer.ITimerOutListener() {
      @Override
      public void UMTimeOut(String nTimerID) {
        bStartOtherActivity = false;
      }
    });
  }

  public void forceStartActivity(Intent intent) {
    // Clearing the guard first lets this launch through even right after another one.
    bStartOtherActivity = false;
    startActivity(intent);
  }

  @Override
  public void startActivityForResult(Intent intent, int requestCode) {
    if (bStartOtherActivity) {
      return;
    }
    super.startActivityForResult(intent, requestCode);
    bStartOtherActivity = true;
    ITimer.getInstance().startTimer(TIMER_START_ACTIVITY, 5000, 1, new ITimer.ITimerOutListener() {
      @Override
      public void UMTimeOut(String nTimerID) {
        bStartOtherActivity = false;
      }
    });
  }

  public void forceStartActivityForResult(Intent intent, int requestCode) {
    bStartOtherActivity = false;
    startActivityForResult(intent, requestCode);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A returned result means the launched screen has closed, so new launches are allowed again.
    bStartOtherActivity = false;
  }

}
