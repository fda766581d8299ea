/*
 * Top bar that switches between a main row and a search row. The main row holds a study-hours
 * label and a tap target that opens the search screen. The search row holds a text field, a search
 * icon and a cancel label. The constructor inflates a fixed layout, and init sizes a status-bar
 * spacer and wires clicks to this object. Search and cancel taps go to the caller's
 * SearchBarActionListener, while the search target and the hours label start screens through
 * Navigator directly.
 */
package com.torronex.pudong.compound.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torronex.common.utils.util.StringUtils;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.config.Navigator;
import com.torronex.pudong.compound.utils.ContentUtils;
import com.torronex.pudong.compound.utils.StatusUtils;

public class NavigationSearchBar extends LinearLayout implements View.OnClickListener {

    private LinearLayout ll_search, ll_main;
    private RelativeLayout rl_search_main;
    private TextView tv_cancel, tv_period;
    private EditText et_search;
    private ImageView iv_search;

    private Context context;

    private View mContentView;

    private SearchBarActionListener actionListener;

    public void setActionListener(SearchBarActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public NavigationSearchBar(Context context) {
        this(context, null);
    }

    public NavigationSearchBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationSearchBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        mContentView = LayoutInflater.from(context).inflate(R.layout.layout_navigtion_search_top, this);
        init();
    }

    private void init() {
        // The spacer keeps the content below the status bar; the cast requires its parent in the
        // layout to be a RelativeLayout, or a ClassCastException is thrown.
        View view_status = mContentView.findViewById(R.id.view_status);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view_status.getLayoutParams();//取状态栏占位控件当前的布局参数
        params.height = StatusUtils.getStatusBarHeight(getContext());// 高度设为状态栏高度
        view_status.setLayoutParams(params);
        ll_main = mContentView.findViewById(R.id.ll_main);
        tv_period = mContentView.findViewById(R.id.tv_period);
        rl_search_main = mContentView.findViewById(R.id.rl_search_main);
        ll_search = mContentView.findViewById(R.id.ll_search);
        iv_search = mContentView.findViewById(R.id.iv_search);
        et_search = mContentView.findViewById(R.id.et_search);
        tv_cancel = mContentView.findViewById(R.id.tv_cancel);
        rl_search_main.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_period.setOnClickListener(this);
    }

    /**
     * Type 0 shows the main row, and every other value, negatives included, shows the search row,
     * so exactly one row is visible after a call.
     */
    public void setType(int type) {
        if (type == 0) {
            ll_main.setVisibility(VISIBLE);
            ll_search.setVisibility(GONE);
        } else {
            ll_main.setVisibility(GONE);
            ll_search.setVisibility(VISIBLE);
        }
    }

    public EditText getSearchEdit() {
        return et_search;
    }

    /**
     * Strips leading and trailing whitespace, so a field holding only spaces yields an empty
     * string.
     */
    public String getSearchContent() {
        return et_search.getText().toString().trim();
    }

    /**
     * Input that StringUtils.isBlank reports as blank becomes an empty string, and the cursor is
     * then placed after the last character, e.g. index 3 for "abc".
     */
    public void setSearchContent(String str) {
        if (StringUtils.isBlank(str)) {
            str = "";
        }
        et_search.setText(str);
        et_search.setSelection(str.length());
    }

    /**
     * The value placed between the tabs comes from ContentUtils.getStringContent with "0" as its
     * second argument.
     */
    public void setPeriod(String period) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(String.format("学时\t%1$s\t", ContentUtils.getStringContent(period, "0")));
        if (tv_period != null) {
            tv_period.setText(buffer.toString());
        }
    }

    @Override
    public void onClick(View view) {
        // Search and cancel are forwarded only when a listener is set, but the search target and
        // the hours label navigate even without one.
        switch (view.getId()) {
            case R.id.iv_search:
                if (actionListener != null) {
                    actionListener.onSearch(getSearchContent());
                }
                break;
            case R.id.rl_search_main:
                //打开搜索页
                Navigator.startAtySearch(context);
                break;
            case R.id.tv_cancel:
                if (actionListener != null) {
                    actionListener.onCancel();
                }
                break;
            case R.id.tv_period:
                Navigator.startAtyStudyFile(context, "studyFile");
                break;
            default:
                break;
        }
    }

    /**
     * Callbacks for the search row: onSearch gets the trimmed field text when the search icon is
     * tapped, and onCancel fires when the cancel label is tapped.
     */
    public interface SearchBarActionListener {

        void onSearch(String content);

        void onCancel();
    }

}
