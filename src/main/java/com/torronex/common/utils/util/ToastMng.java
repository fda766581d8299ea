package com.torronex.common.utils.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.torronex.common.kernel.BiKernel;

/**
 * 提示信息：通过应用上下文显示Toast，可在任意线程调用
 */
public class ToastMng {

    private static ToastMng instance;
    private static Toast toast;

    public static ToastMng getInstance() {
        if (instance == null) {
            synchronized (ToastMng.class) {
                if (instance == null) {
                    instance = new ToastMng();
                }
            }
        }
        return instance;
    }

    public void showToast(String msg) {
        toastShow(msg);
    }

    /**
     * A new message replaces the one still showing. Null or empty messages are not shown.
     */
    public static void toastShow(final String msg) {
        if (StringUtils.isEmpty(msg) || BiKernel.getInstance().getContext() == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    toastShow(msg);
                }
            });
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(BiKernel.getInstance().getContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
