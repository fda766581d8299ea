/*
 * Builds a four-entry bottom navigator by inflating layout_bottom_navigator into this LinearLayout
 * and sending taps on its four containers to one handler. Each tap goes to the registered listener
 * as a zero-based index. Except for the third entry, the tap is then highlighted through
 * setSelected, which takes a one-based position. setSelected keeps no state: it resets all four
 * entries through setAllNormal and then recolours only the chosen one. setGoneView rebuilds the
 * content without the third entry, so each initView call replaces every view reference.
 */
package com.torronex.pudong.compound.ui.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torronex.pudong.compound.R;

public class CustomTab extends LinearLayout implements View.OnClickListener {

    /**
     * Receives zero-based tab indices; it must be set before the first tap, because onClick calls
     * it without a null check.
     */
    private OnNavigatorClickListener listener;
    /**
     * Line and text views with the same number belong to one entry; setSelected and setAllNormal
     * recolour them in pairs.
     */
    private View view_hint1;
    private View view_hint2;
    private View view_hint3;
    private View view_hint4;
    private TextView tv_hint1;
    private TextView tv_hint2;
    private TextView tv_hint3;
    private TextView tv_hint4;
    private Context context;
    private LinearLayout ll_hint1;
    private LinearLayout ll_hint2;
    private LinearLayout ll_hint3;
    private LinearLayout ll_hint4;

    public CustomTab(Context context) {
        this(context, null);
    }

    public CustomTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView(true);
    }

    /**
     * Discards the current content and inflates it again with the third container hidden; the
     * fields then point at the new views, so any highlight set earlier is lost.
     */
    public void setGoneView() {
        tv_hint3.setVisibility(GONE);
        removeAllViews();
        initView(false);
    }

    /**
     * When hasOnlineline is false, the third container is hidden after it is wired, so only three
     * entries can be tapped.
     */
    private void initView(boolean hasOnlineline) {
        // The layout is inflated without a parent, so the match-parent params are set by hand
        // before it is added.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_bottom_navigator, null);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.addView(view);
        view_hint1 = view.findViewById(R.id.view_hint1);
        view_hint2 = view.findViewById(R.id.view_hint2);
        view_hint3 = view.findViewById(R.id.view_hint3);
        view_hint4 = view.findViewById(R.id.view_hint4);
        tv_hint1 = (TextView) view.findViewById(R.id.tv_hint1);
        tv_hint2 = (TextView) view.findViewById(R.id.tv_hint2);
        tv_hint3 = (TextView) view.findViewById(R.id.tv_hint3);
        tv_hint4 = (TextView) view.findViewById(R.id.tv_hint4);
        // These lookups search this view, not the inflated one, so they find the containers only
        // because addView has already run.
        ll_hint1 = (LinearLayout) findViewById(R.id.ll_hint1);
        ll_hint2 = (LinearLayout) findViewById(R.id.ll_hint2);
        ll_hint3 = (LinearLayout) findViewById(R.id.ll_hint3);
        ll_hint4 = (LinearLayout) findViewById(R.id.ll_hint4);
        ll_hint1.setOnClickListener(this);
        ll_hint2.setOnClickListener(this);
        ll_hint3.setOnClickListener(this);
        ll_hint4.setOnClickListener(this);
        if (!hasOnlineline)
            ll_hint3.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        // Example: a tap on ll_hint2 sends 1 to the listener and highlights position 2; a tap on
        // ll_hint3 sends 2 but changes no colours.
        switch (v.getId()) {
            case R.id.ll_hint1:
                listener.onClick(0);
                setSelected(1);
                break;
            case R.id.ll_hint2:
                listener.onClick(1);
                setSelected(2);
                break;
            case R.id.ll_hint3:
                listener.onClick(2);
                break;
            case R.id.ll_hint4:
                listener.onClick(3);
                setSelected(4);
                break;
        }
    }

    /**
     * Takes a one-based position, unlike the listener's zero-based index; any value outside 1 to 4
     * leaves every entry in its normal colours.
     */
    public void setSelected(int position) {
        setAllNormal();
        switch (position) {
            case 1:
                view_hint1.setBackgroundColor(ContextCompat.getColor(context, R.color.top_backgroug));
                tv_hint1.setTextColor(ContextCompat.getColor(context, R.color.top_backgroug));
                break;
            case 2:
                view_hint2.setBackgroundColor(ContextCompat.getColor(context, R.color.top_backgroug));
                tv_hint2.setTextColor(ContextCompat.getColor(context, R.color.top_backgroug));
                break;
            case 3:
                view_hint3.setBackgroundColor(ContextCompat.getColor(context, R.color.top_backgroug));
                tv_hint3.setTextColor(ContextCompat.getColor(context, R.color.top_backgroug));
                break;
            case 4:
                view_hint4.setBackgroundColor(ContextCompat.getColor(context, R.color.top_backgroug));
                tv_hint4.setTextColor(ContextCompat.getColor(context, R.color.top_backgroug));
                break;
        }
    }

    /**
     * Sets every entry to a white line and text_gray text, so after setSelected at most one entry
     * is highlighted.
     */
    private void setAllNormal() {
        view_hint1.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        tv_hint1.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
        view_hint2.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        tv_hint2.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
        view_hint3.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        tv_hint3.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
        view_hint4.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        tv_hint4.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
    }

    public void setOnNavigatorClickListener(OnNavigatorClickListener listener) {
        this.listener = listener;
    }

    public interface OnNavigatorClickListener {
        void onClick(int position);
    }


}
