/*
 * Shows a list of SelectItemInfo as a dropdown under an anchor view, dims the host Activity window
 * while it is open, and reports the tapped item to a listener. The constructor stores the list and
 * a width ratio, then init inflates the layout, builds a PopupWindow sized from the screen, and
 * binds the adapter. show opens the window and fades the Activity from opaque to the alpha field.
 * The dismiss listener fades it back, so opening and closing share that value.
 */
package com.torronex.pop.select_pop.select_pop;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.torronex.common_ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择key-value信息
 */

public class SelectItemPop {

    /**
     * context--------------------当前的Activity
     * popupWindow----------------弹出框
     * listener-------------------回调接口
     * list-----------------------选项信息
     * mPopChoiceAdapter----------选项适配器
     * alpha----------------------遮罩透明度
     * mContentView---------------页面
     * lv_select------------------选项展示列表
     */

    private Activity context;
    private PopupWindow popupWindow;
    private SelectItemPop.SelectItemListener listener;
    private List<SelectItemInfo> list = new ArrayList<>();
    private SelectItemAdapter mPopChoiceAdapter;
    /**
     * Dimmed window alpha while open, used as the end of the fade-in and the start of the
     * fade-out.
     */
    private float alpha = 0.75f;
    private View mContentView;
    private ListView lv_select;
    private int x,y;

    // 弹出框宽度为屏幕宽度的x/y，比例数值相等意味着弹出框宽度等于屏幕宽度
    public SelectItemPop(Activity context , List<SelectItemInfo> list, int x,int y) {
        this.context = context;
        this.list = list;
        this.x = x;
        this.y = y;
        init();
    }

    /**
     * The order matters: initView creates mContentView and lv_select, which initPopupWindow and
     * setAdapter both use.
     */
    private void init() {
        // 初始化view
        initView();
        // 初始化window
        initPopupWindow();
        setAdapter();
    }

    /**
     * 初始化view
     */
    private void initView() {
        mContentView = LayoutInflater.from(this.context).inflate(R.layout.popupwindow_select, null);
        lv_select = (ListView) mContentView.findViewById(R.id.lis_choice_nation);
    }

    /**
     * 初始化window
     */
    private void initPopupWindow() {
        // 设置弹窗宽度和高度
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int swith = wm.getDefaultDisplay().getWidth();
        int sheigh = wm.getDefaultDisplay().getHeight();
        int sheighd;
        // Fewer than 9 items wrap their content. Nine or more, or a null list, cap the height at
        // two-fifths of the screen (768 on a 1920-pixel screen) and the list scrolls.
        if(list != null && list.size() < 9){
            sheighd = ViewGroup.LayoutParams.WRAP_CONTENT;
        }else{
            sheighd = sheigh * 2 / 5;
        }
        // Multiplying before dividing keeps precision: 720*1/2 gives 360, whereas 1/2 first would
        // give 0.
        popupWindow = new PopupWindow(mContentView,swith*x/y,sheighd);

        // 点击弹出窗体以外部分可关闭
        popupWindow.setOutsideTouchable(true);
        // 设置弹出窗体可点击
        popupWindow.setTouchable(true);
        // 设置弹出窗体可获取焦点
        popupWindow.setFocusable(true);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable();
        // 设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(dw);

        // 设置popuWindow消失时监听器，用于将背景透明度改回来
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // This runs on every kind of dismissal (outside tap, back key, item click) and
                // restores full opacity over 300 ms.
                setBackgroundAlpha(alpha,1,300);
            }
        });
    }

    /**
     * 在parent正下方弹出
     * @param parent 锚点View
     */
    public void show(View parent) {
        popupWindow.showAsDropDown(parent);
        // The fade to the dimmed alpha starts after the window is shown and takes 240 ms.
        setBackgroundAlpha(1,alpha,240);
    }

    /**
     * 渐变动画
     * @param start
     * @param end
     * @param time
     */
    private void setBackgroundAlpha(float start, float end, int time){
        // One LayoutParams object from the Activity window is changed and reapplied on each
        // animation frame, so the whole Activity fades, not the popup.
        final WindowManager.LayoutParams lp = context.getWindow().getAttributes();

        // 窗口透明度从start渐变到end
        ValueAnimator anim = ValueAnimator.ofFloat(start,end);
        anim.setDuration(time);// 动画执行时间
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public  void onAnimationUpdate(ValueAnimator animation) {
                lp.alpha = (Float) animation.getAnimatedValue();
                context.getWindow().setAttributes(lp);
            }
        });
        anim.start();
    }

    /**
     * 设置适配器及点击事件
     * 1：选择-----------------------设置选择
     * 2：notifyDataSetChanged-------数据刷新
     * 3：listener-------------------接口回调
     */
    private void setAdapter() {
        // Each call creates a fresh adapter and click listener, replacing any earlier ones.
        mPopChoiceAdapter = new SelectItemAdapter(context, list);
        lv_select.setAdapter(mPopChoiceAdapter);
        lv_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is marked selected and redrawn before the callback. The listener gets
                // the item from the current list, and the popup closes whether or not a listener
                // is set.
                mPopChoiceAdapter.setSelectedPosition(position);
                mPopChoiceAdapter.notifyDataSetChanged();
                if (getListener() != null) {
                    getListener().select(list.get(position),view, position);
                }
                popupWindow.dismiss();
            }
        });
    }

    public SelectItemPop.SelectItemListener getListener(){
        return listener;
    }

    public void setListener(SelectItemPop.SelectItemListener listener){
        this.listener = listener;
    }

    /**
     * The new list is rebound, but the window height is not recomputed, so it keeps the height
     * chosen from the list given to the constructor.
     */
    public void refresh(List<SelectItemInfo> list){
        this.list = list;
        setAdapter();
    }

    /**
     * 接口回调
     */
    public interface SelectItemListener{
        void select(SelectItemInfo info, View view,int position);

    }
}
