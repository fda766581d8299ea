/*
 * Progress dialog with a dimmed background, an optional spinner drawable, a tip text and an
 * animated row of dots. The setters store their values and apply them if the views exist, and init
 * applies stored values, so the setters work before or after the dialog is built. Once the views
 * are built, a posted runnable starts a handler loop that redraws the dots every 300 ms while
 * showing. stopRunable cancels that loop.
 */
package com.torronex.common.base.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torronex.common.R;

/**
 * loading progress
 */
public class LoadProgress extends ProgressDialog {
    public LoadProgress(Context context) {
        super(context);
    }

    public LoadProgress(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Dims the content behind the dialog by half.
        lp.dimAmount = 0.5f;
        window.setAttributes(lp);
        // Runs after setContentView so findViewById can find the layout's views.
        init();
    }

    /**
     * Kept so that a drawable set before onCreate is applied in init.
     */
    private Drawable m_Drawable;

    public void setLoadingImageDrawable(Drawable drawable) {
        m_Drawable = drawable;
        if (pb_loading != null) {
            pb_loading.setIndeterminateDrawable(m_Drawable);
        }
    }

    private String str_tip;

    public void setLoadingTip(String strTip) {
        str_tip = strTip;
        if (!TextUtils.isEmpty(str_tip) && tv_loading != null) {
            tv_loading.setText(str_tip);
        }
    }

    private LinearLayout ll_loading;
    private ProgressBar pb_loading;
    private TextView tv_loading;
    private TextView tv_point;

    private void init() {
        ll_loading = (LinearLayout) findViewById(R.id.ll_loading);
        tv_loading = (TextView) findViewById(R.id.tv_loading);
        tv_point = (TextView) findViewById(R.id.tv_point);
        pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
        if (!TextUtils.isEmpty(str_tip) && tv_loading != null) {
            tv_loading.setText(str_tip);
        }
        if (m_Drawable != null) {
            pb_loading.setIndeterminateDrawable(m_Drawable);
        }
        // Posting to the view starts the dot loop, and mRunnable then sends the first delayed
        // message.
        ll_loading.post(mRunnable);
    }

    /**
     * Number of dots for the next frame, cycling from 0 to 3.
     */
    private int number = 0;
    /**
     * Message code that marks dot-animation messages in mHandler.
     */
    private static final int CHANGE_TITLE_WHAT = 256;
    /**
     * 延时发送时间
     */
    private static final long DELAY_SEND_TIME = 300;
    /**
     * 最大后缀数
     */
    private static final int MAX_SUFFIX_NUMBER = 3;

    /**
     * 循环内容
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.sendEmptyMessageDelayed(CHANGE_TITLE_WHAT, DELAY_SEND_TIME);
        }
    };

    public void stopRunable() {
        // Removes the pending dot message and the posted runnable if it has not run yet, which
        // ends the loop.
        mHandler.removeMessages(CHANGE_TITLE_WHAT);
        if (this.ll_loading != null) {
            this.ll_loading.removeCallbacks(mRunnable);
        }
    }

    /**
     * 加载更多过程中的“...”动画
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == CHANGE_TITLE_WHAT) {
                StringBuilder stringBuilder = new StringBuilder();
                // Trace: number 0, 1, 2 and 3 gives "", ".", ".." and "...". At 4 it resets to 0,
                // so the dots start again from empty.
                number = number > MAX_SUFFIX_NUMBER ? 0 : number;
                for (int i = 0; i < number; i++) {
                    stringBuilder.append(".");
                }
                number++;
                // Strips a literal "..." from the tip so it does not repeat the animated dots.
                if (tv_loading.getText().toString().contains("...")) {
                    tv_loading.setText(tv_loading.getText().toString().replace("...", ""));
                }
                tv_point.setText(stringBuilder.toString());
                // The loop goes on only while the dialog is showing. Otherwise the count resets,
                // so the next show starts with no dots.
                if (LoadProgress.this.isShowing()) {
                    mHandler.sendEmptyMessageDelayed(CHANGE_TITLE_WHAT, DELAY_SEND_TIME);
                } else {
                    number = 0;
                }
            }
        }
    };
}
