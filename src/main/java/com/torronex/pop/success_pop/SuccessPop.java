/*
 * Full-screen modal over a translucent dark background that reports a successful operation, with
 * an optional message, an optional action button and an optional leading message row. The
 * constructor saves the texts and calls init, which takes the inflater from the Activity. initView
 * then inflates and fills the views, and initPopupWindow wraps them in the window. The class
 * handles its own clicks: close only dismisses, while the action button dismisses and then calls
 * SuccessPopListener.jump.
 */
package com.torronex.pop.success_pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torronex.common.utils.util.StringUtils;
import com.torronex.common_ui.R;

/**
 * 操作成功 弹出框
 * 参数：
 * title            标题
 * success          成功
 * message          信息
 * jump             跳转信息
 * 方法：
 * setMsgStart      设置消息头信息
 */

public class SuccessPop implements View.OnClickListener{

    private Activity context;
    private PopupWindow popupWindow = null;
    private View contentView;
    private WindowManager.LayoutParams layoutParams = null;
    private LayoutInflater layoutInflater = null;
    private String title,success,message,jumpName,messageStart;
    private TextView titleTv,successTv,tvSuccessMsg,tvClick,tv_msg_start;
    private LinearLayout ll_msg_start;

    private SuccessPop.SuccessPopListener successPopListener;

    public SuccessPop(Activity context, String title, String success, String message, String jumpName) {
        this.context = context;
        this.title = title;
        this.success = success;
        this.message = message;
        this.jumpName = jumpName;
        init();
    }

    /**
     * This relies on views created in initView, so it works any time after construction, before or
     * after show. An empty value hides the row; otherwise the row is shown with the text.
     */
    public void setMsgStart(String msgStart){
        this.messageStart = msgStart;
        if(StringUtils.isEmpty(this.messageStart)){
            ll_msg_start.setVisibility(View.GONE);
        }else{
            ll_msg_start.setVisibility(View.VISIBLE);
            tv_msg_start.setText(this.messageStart);
        }
    }

    private void init() {
        layoutParams = context.getWindow().getAttributes();
        layoutInflater = context.getLayoutInflater();
        // 初始化view
        initView();
        // 初始化window
        initPopupWindow();
    }

    private void initView() {
        contentView = layoutInflater.inflate(R.layout.pop_success, null);
        LinearLayout  ll_jump = (LinearLayout) contentView.findViewById(R.id.ll_jump);
        LinearLayout  ll_msg = (LinearLayout) contentView.findViewById(R.id.ll_msg);
        ll_msg_start = (LinearLayout) contentView.findViewById(R.id.ll_msg_start);
        tv_msg_start = (TextView) contentView.findViewById(R.id.tv_msg_start);
        // The jump and message rows are hidden once, at construction, from the values passed in;
        // no later call changes them.
        if(StringUtils.isEmpty(jumpName)){
            ll_jump.setVisibility(View.GONE);
        }
        if(StringUtils.isEmpty(message)){
            ll_msg.setVisibility(View.GONE);
        }

        titleTv = (TextView) contentView.findViewById(R.id.title_tv);
        successTv = (TextView) contentView.findViewById(R.id.success_tv);
        tvSuccessMsg = (TextView) contentView.findViewById(R.id.tv_success_msg);
        tvClick = (TextView) contentView.findViewById(R.id.tv_click);
        // Empty strings leave the layout's own default text in place instead of clearing it.
        if(!StringUtils.isEmpty(title)){
            titleTv.setText(title);
        }
        if(!StringUtils.isEmpty(success)){
            successTv.setText(success);
        }
        if(!StringUtils.isEmpty(message)){
            tvSuccessMsg.setText(message);
        }
        if(!StringUtils.isEmpty(jumpName)){
            tvClick.setText(jumpName);
        }
        TextView tvClose = (TextView) contentView.findViewById(R.id.close_tv);
        tvClose.setOnClickListener(this);
        // Both views share this object's onClick, which tells them apart by view id.
        tvClick.setOnClickListener(this);

    }

    /**
     * 初始化window
     */
    private void initPopupWindow() {
        // 设置弹窗宽度和高度
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // 实例化一个半透明黑色的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0xb0000000);// 半透明背景
        // 设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(dw);


        // 点击弹出窗体以外部分可关闭
        popupWindow.setOutsideTouchable(true);
        // 设置弹出窗体可点击
        popupWindow.setTouchable(true);
        // 设置弹出窗体可获取焦点
        popupWindow.setFocusable(true);
    }

    /**
     * 强制弹出 窗体位于屏幕中心
     */
    public void show() {
        // Anchoring to the decor view with CENTER gravity and zero offsets places the popup in the
        // middle of the Activity, whichever view has focus.
        popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);// 居中显示
    }



    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.close_tv) {
            popupWindow.dismiss();
        } else if (id == R.id.tv_click) {
            // The popup is dismissed before the callback, so jump runs with it already closed;
            // without a listener the button only closes it.
            popupWindow.dismiss();
            if (successPopListener != null) {
                successPopListener.jump();
            }
        }
    }


    public SuccessPop.SuccessPopListener getSuccessPopListener(){
        return successPopListener;
    }

    public void setSuccessPopListener(SuccessPop.SuccessPopListener listener){
        this.successPopListener = listener;
    }

    /**
     * 接口回调
     */
    public interface SuccessPopListener {
        void jump();
    }






}
