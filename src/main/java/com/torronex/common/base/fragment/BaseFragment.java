/*
 * Fragment base that builds its view through the subclass's initViews and calls the initData hook
 * once the host activity is created. It owns one loading dialog, shown and dismissed as in the
 * activity base, and dismisses it on detach. It also records destruction for isDestroyed.
 */
package com.torronex.common.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torronex.common.R;
import com.torronex.common.base.dialog.LoadProgress;

public abstract class BaseFragment extends Fragment {
  private boolean isDestroy = false;
  protected LoadProgress mLoadProgress;   //加载框
  /**
   * Whatever this returns becomes the fragment's view. The inflater and container are not passed
   * to it.
   */
  public abstract View initViews();

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return initViews();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Runs after the host activity is created, so subclasses can use the host and the views from
    // initViews here.
    initData();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    dismissLoadProgress();
  }

  /**
   * 显示进度加载
   */
  public void showLoadProgress() {
    showLoadProgress(null);
  }

  /**
   * 显示进度加载
   */
  public void showLoadProgress(String strTip) {
    if (mLoadProgress == null) {
      // Built with the fragment's context. As in the activity base, the tip is applied only when
      // the dialog is built.
      mLoadProgress = new LoadProgress(getContext(), R.style.CommProgressDialog);
      mLoadProgress.setCancelable(true);
      mLoadProgress.setCanceledOnTouchOutside(true);
      if (!TextUtils.isEmpty(strTip)) {
        mLoadProgress.setLoadingTip(strTip);
      }
    }
    // Does not show while the fragment is detached.
    if (!this.isDetached() && !mLoadProgress.isShowing()) {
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
      mLoadProgress = null;
    }
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    // Set after the parent's onDestroy has completed.
    isDestroy = true;
  }

  public boolean isDestroyed() {
    return isDestroy;
  }

  /**
   * 处理页面数据
   */
  public void initData() {

  }

}
