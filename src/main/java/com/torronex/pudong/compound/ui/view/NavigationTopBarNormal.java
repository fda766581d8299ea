/*
 * Standard top title bar with a back icon, a title and an optional right icon or right text. The
 * constructor reads the layout id, the back-icon flag and the title from CommonView attributes,
 * then inflates the custom or default layout. init sizes a status-bar spacer and applies those
 * values. Taps on the back icon and on either right control go to one NavigationTopNormalListener.
 * setRightImg and setRightText fill in and reveal the right controls after construction.
 */
package com.torronex.pudong.compound.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torronex.common.utils.util.StringUtils;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.utils.StatusUtils;

public class NavigationTopBarNormal extends LinearLayout implements View.OnClickListener {
    private TextView tvTitle;
    private TextView tvRight;
    private ImageView ivBack;
    private ImageView ivRight;

    private RelativeLayout rl_content;

    private NavigationTopNormalListener navigationTopListener;

    private View mContentView;

    private boolean showLeftDrawable;
    private String title;

    public NavigationTopBarNormal(Context context) {
        this(context, null);
    }

    public NavigationTopBarNormal(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationTopBarNormal(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonView);
        // CommonView attributes: 2 = layout resource, 6 = show left drawable, 4 = title
        final int layoutResId = ta.getResourceId(2, -1);
        if (layoutResId != -1) {
            mContentView = LayoutInflater.from(context).inflate(layoutResId, this);
        } else {
            mContentView = LayoutInflater.from(context).inflate(R.layout.layout_navigtion_top_normal, this);
        }
        // Defaults to true, so the back icon shows unless the attribute turns it off.
        showLeftDrawable = ta.getBoolean(6, true);
        // Null when the attribute is absent; init then leaves the layout's own title text in
        // place.
        title = ta.getString(4);
        ta.recycle();
        init();
    }

    /**
     * Every id looked up here must exist in the inflated layout, custom or default; a missing
     * iv_right, iv_back or tv_right throws NullPointerException when its listener is set.
     */
    private void init() {
        View view_status = mContentView.findViewById(R.id.view_status);
        rl_content = mContentView.findViewById(R.id.rl_content);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view_status.getLayoutParams();//取状态栏占位控件当前的布局参数
        params.height = StatusUtils.getStatusBarHeight(getContext());// 高度设为状态栏高度
        view_status.setLayoutParams(params);
        tvTitle = (TextView) mContentView.findViewById(R.id.tv_title);
        tvRight = (TextView) mContentView.findViewById(R.id.tv_right);
        ivBack = (ImageView) mContentView.findViewById(R.id.iv_back);
        ivRight = mContentView.findViewById(R.id.iv_right);
        ivRight.setOnClickListener(this);
        if (showLeftDrawable) {
            ivBack.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the space the icon takes up in the layout.
            ivBack.setVisibility(INVISIBLE);
        }

        if (!StringUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    /**
     * Takes a drawable resource id; until this is called, the right icon keeps whatever visibility
     * the layout declares.
     */
    public void setRightImg(int rightImg) {
        ivRight.setImageResource(rightImg);
        ivRight.setVisibility(VISIBLE);
    }

    public void setRightText(String str) {
        tvRight.setText(str);
        tvRight.setVisibility(VISIBLE);
    }

    /**
     * Expects one of the View visibility constants.
     */
    public void setContentVisibility(int visibility){
        if(rl_content != null){
            rl_content.setVisibility(visibility);
        }
    }

    /**
     * Null or empty titles are ignored, keeping the previous text. Selecting the TextView lets a
     * marquee start scrolling if the layout sets marquee ellipsizing; the title set in the
     * constructor is not selected.
     */
    public void setTitleName(String title) {
        if (!StringUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setSelected(true);
        }
    }

    public interface NavigationTopNormalListener {
        void backClick();

        void rightClick(View v);
    }

    public NavigationTopNormalListener getNavigationTopListener() {
        return navigationTopListener;
    }

    public void setNavigationTopListener(NavigationTopNormalListener navigationTopListener) {
        this.navigationTopListener = navigationTopListener;
    }

    @Override
    public void onClick(View view) {
        if (getNavigationTopListener() == null) {
            return;
        }
        // Both right controls report through rightClick with the clicked view, so the caller can
        // tell the icon from the text by id; with no listener every tap is dropped.
        switch (view.getId()) {
            case R.id.iv_back:
                getNavigationTopListener().backClick();
                break;
            case R.id.iv_right:
            case R.id.tv_right:
                getNavigationTopListener().rightClick(view);
                break;
            default:
                break;
        }
    }
}
