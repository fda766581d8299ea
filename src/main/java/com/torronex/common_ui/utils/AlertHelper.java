package com.torronex.common_ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.torronex.common.R;
import com.torronex.common.base.dialog.LoadProgress;

/**
 * Loading and confirm dialogs. The loading dialog is built on first show, so a helper may be
 * created before its activity is attached.
 */
public class AlertHelper {

    private Context context;
    private LoadProgress loadProgress;

    public AlertHelper(Context context) {
        this.context = context;
    }

    public interface IAlertListener {
        void sure();

        void cancel();
    }

    /**
     * 不可取消的加载框
     */
    public void showLoading() {
        show(null, false);
    }

    /**
     * 不可取消的加载框，带提示文字
     */
    public void showLoading(String msg) {
        show(msg, false);
    }

    /**
     * 可取消的加载框
     */
    public void showCancelLoading() {
        show(null, true);
    }

    private void show(String msg, boolean cancelable) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dissmiss();
        loadProgress = new LoadProgress(context, R.style.CommProgressDialog);
        loadProgress.setCancelable(cancelable);
        loadProgress.setCanceledOnTouchOutside(false);
        loadProgress.setLoadingTip(msg);
        loadProgress.show();
    }

    public boolean isShowing() {
        return loadProgress != null && loadProgress.isShowing();
    }

    public void dissmiss() {
        if (loadProgress != null) {
            if (loadProgress.isShowing()) {
                loadProgress.dismiss();
            }
            loadProgress.stopRunable();
            loadProgress = null;
        }
    }

    /**
     * 下载进度框：先以提示文字显示
     */
    public void initProgress(String msg) {
        show(msg, false);
    }

    /**
     * 更新进度文字
     */
    public void progress(String text) {
        if (loadProgress != null) {
            loadProgress.setLoadingTip(text);
        }
    }

    /**
     * 关闭进度框，可在任意线程调用
     */
    public void destoryProgress() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                dissmiss();
            }
        });
    }

    /**
     * 进度框换成错误提示：sureText按钮回调sure，取消回调cancel
     */
    public void changeProgressError(String title, String msg, String sureText, IAlertListener listener) {
        dissmiss();
        confirm(title, msg, "取消", sureText, context, listener);
    }

    /**
     * 确认框：左按钮回调cancel，右按钮回调sure
     */
    public static void confirm(String title, String msg, String cancelText, String sureText, Context context,
                               final IAlertListener listener) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.cancel();
                        }
                    }
                })
                .setPositiveButton(sureText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.sure();
                        }
                    }
                })
                .show();
    }
}
