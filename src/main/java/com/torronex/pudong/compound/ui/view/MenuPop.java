/*
 * Shows a dropdown popup that lists MenuItem entries in a vertical RecyclerView and dims the host
 * activity's window while it is open. show lowers the window alpha to 0.5, and the dismiss
 * listener set in init restores it to 1.0, whether an item tap or an outside touch closes the
 * popup. A tapped item goes to the OnMenuClickListener together with its position, and then the
 * popup dismisses itself.
 */
package com.torronex.pudong.compound.ui.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.torronex.http.entity.MenuItem;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.adapter.MenuListAdpter;

import java.util.List;

public class MenuPop extends PopupWindow {

    private Activity activity;
    private List<MenuItem> items;
    private OnMenuClickListener onMenuClickListener;

    public MenuPop(Activity activity, List<MenuItem> items, OnMenuClickListener onMenuClickListener) {
        this.activity = activity;
        this.items = items;
        this.onMenuClickListener = onMenuClickListener;
        init();
    }

    private void init() {
        View menuView = LayoutInflater.from(this.activity).inflate(R.layout.layout_menu_pop, null);
        this.setContentView(menuView);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set because older platform versions dismiss a PopupWindow on
        // outside touches only when it has one.
        this.setBackgroundDrawable(new BitmapDrawable());
        //设置弹出窗体外部可点击
        this.setOutsideTouchable(true);
        // Being focusable lets the popup receive the back key, which dismisses it.
        this.setFocusable(true);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setAlpha(1.0f);
            }
        });
        initView(menuView);
    }

    private void initView(View view) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.tv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        MenuListAdpter adpter = new MenuListAdpter(items);
        recyclerView.setAdapter(adpter);
        adpter.setOnItemClickListener(new MenuListAdpter.OnItemClickListener() {
            @Override
            public void onItemClick(int i, MenuItem item) {
                // The listener runs before dismiss, so the window is still dimmed while it handles
                // the click.
                onMenuClickListener.onClick(i, item);
                dismiss();
            }
        });
    }

    public void show(View parent) {
        // The gravity overload of showAsDropDown exists only from API 19; older versions shift the
        // popup by the same -150 px without it.
        if (Build.VERSION.SDK_INT >= 19) {
            this.showAsDropDown(parent, -150, 0, Gravity.LEFT);
        } else {
            this.showAsDropDown(parent, -150, 0);
        }
        setAlpha(0.5f);
    }

    private void setAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public interface OnMenuClickListener {
        void onClick(int position, MenuItem item);
    }
}
