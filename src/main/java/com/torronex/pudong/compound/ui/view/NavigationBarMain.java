/*
 * Bottom tab bar with five tabs, each a clickable container holding a ToggleButton and a label.
 * The constructor inflates either the layout named by a CommonView attribute or the default one.
 * init then finds the views, sets this object as click listener on the five containers and
 * highlights tab 0. A tap moves the highlight through resetCheck and then reports the index 0 to 4
 * to the NaviGationMainListener. checkHomePager and checkNormalPager move the highlight without
 * notifying anyone, and resetCheck relies on the button list and the label list sharing the same
 * index order.
 */
package com.torronex.pudong.compound.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.listener.NaviGationMainListener;

import java.util.ArrayList;
import java.util.List;

public class NavigationBarMain extends LinearLayout implements View.OnClickListener {

    private LinearLayout llHomePosition0, llHomePosition1, llHomePosition2, llHomePosition3;
    private RelativeLayout RlHomePosition4;
    private ToggleButton tbHomePosition0, tbHomePosition1, tbHomePosition2, tbHomePosition3, tbHomePosition4;
    private TextView tvHomePosition0, tvHomePosition1, tvHomePosition2, tvHomePosition3, tvHomePosition4;
    private View viewPoint;
    /**
     * Filled by init in tab order 0 to 4, so index i here must match index i in txList.
     */
    private List<ToggleButton> viewList = new ArrayList<>();
    private List<TextView> txList = new ArrayList<>();
    private boolean isSign;

    /**
     * Receives tab indices from onClick; while it is null, taps are ignored completely, including
     * the highlight change.
     */
    private NaviGationMainListener naviGationListener;

    public NaviGationMainListener getNaviGationListener() {
        return naviGationListener;
    }

    public void setNaviGationListener(NaviGationMainListener naviGationListener) {
        this.naviGationListener = naviGationListener;
    }

    private Context context;

    private View mContentView;
    private int num;

    /**
     * With attrs null no layout id is found, so code-created instances always get the default
     * layout.
     */
    public NavigationBarMain(Context context) {
        this(context, null);
    }

    public NavigationBarMain(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationBarMain(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonView);
        // custom layout resource attribute of CommonView
        final int layoutResId = ta.getResourceId(2, -1);
        if (layoutResId != -1) {
            mContentView = LayoutInflater.from(context).inflate(layoutResId, this);
        } else {
            mContentView = LayoutInflater.from(context).inflate(R.layout.layout_navigtion_main, this);
        }
        // Releases the TypedArray once the layout id has been read; it must not be read after this
        // point.
        ta.recycle();
        init();
    }

    /**
     * Assumes the inflated layout, default or custom, holds every id looked up below with the cast
     * type; a missing container id leaves a null field and the setOnClickListener calls throw
     * NullPointerException.
     */
    private void init() {

        llHomePosition0 = (LinearLayout) mContentView.findViewById(R.id.ll_home_position_0);
        llHomePosition1 = (LinearLayout) mContentView.findViewById(R.id.ll_home_position_1);
        llHomePosition2 = (LinearLayout) mContentView.findViewById(R.id.ll_home_position_2);
        llHomePosition3 = (LinearLayout) mContentView.findViewById(R.id.ll_home_position_3);
        RlHomePosition4 = (RelativeLayout) mContentView.findViewById(R.id.rl_home_position_4);

        tbHomePosition0 = (ToggleButton) mContentView.findViewById(R.id.tb_home_position_0);
        tbHomePosition1 = (ToggleButton) mContentView.findViewById(R.id.tb_home_position_1);
        tbHomePosition2 = (ToggleButton) mContentView.findViewById(R.id.tb_home_position_2);
        tbHomePosition3 = (ToggleButton) mContentView.findViewById(R.id.tb_home_position_3);
        tbHomePosition4 = (ToggleButton) mContentView.findViewById(R.id.tb_home_position_4);

        tvHomePosition0 = (TextView) mContentView.findViewById(R.id.tv_home_position_0);
        tvHomePosition1 = (TextView) mContentView.findViewById(R.id.tv_home_position_1);
        tvHomePosition2 = (TextView) mContentView.findViewById(R.id.tv_home_position_2);
        tvHomePosition3 = (TextView) mContentView.findViewById(R.id.tv_home_position_3);
        tvHomePosition4 = (TextView) mContentView.findViewById(R.id.tv_home_position_4);

        viewPoint = mContentView.findViewById(R.id.view_point);

        llHomePosition0.setOnClickListener(this);
        llHomePosition1.setOnClickListener(this);
        llHomePosition2.setOnClickListener(this);
        llHomePosition3.setOnClickListener(this);
        RlHomePosition4.setOnClickListener(this);


        viewList.add(tbHomePosition0);
        viewList.add(tbHomePosition1);
        viewList.add(tbHomePosition2);
        viewList.add(tbHomePosition3);
        viewList.add(tbHomePosition4);

        txList.add(tvHomePosition0);
        txList.add(tvHomePosition1);
        txList.add(tvHomePosition2);
        txList.add(tvHomePosition3);
        txList.add(tvHomePosition4);


        // Leaves tab 0 highlighted when construction finishes, before any listener exists.
        checkHomePager();
    }

    @Override
    public void onClick(View view) {
        // Returning here happens before resetCheck, so without a listener the highlight stays
        // where it was.
        if (getNaviGationListener() == null) return;
        // Each container id maps to its tab index; the highlight moves before the listener hears
        // the index, so the listener sees the bar already updated.
        switch (view.getId()) {
            case R.id.ll_home_position_0:
                resetCheck(0);
                getNaviGationListener().onMenuClick(0);
                break;
            case R.id.ll_home_position_1:
                resetCheck(1);
                getNaviGationListener().onMenuClick(1);
                break;
            case R.id.ll_home_position_2:
                resetCheck(2);
                getNaviGationListener().onMenuClick(2);
                break;
            case R.id.ll_home_position_3:

                resetCheck(3);
                getNaviGationListener().onMenuClick(3);
                break;
            case R.id.rl_home_position_4:
                resetCheck(4);
                getNaviGationListener().onMenuClick(4);
                break;
            default:
                break;
        }
    }

    public void checkHomePager() {
        resetCheck(0);
    }

    /**
     * Highlights a tab chosen by the caller without calling the listener; position must be 0 to 4,
     * or resetCheck throws IndexOutOfBoundsException.
     */
    public void checkNormalPager(int position) {
        resetCheck(position);
    }

    /**
     * Clears every button and grays every label, then checks the button and recolors the label at
     * position. Example: position 2 leaves buttons 0, 1, 3 and 4 unchecked with gray labels, and
     * button 2 checked with the R.color.top_backgroug label.
     */
    private void resetCheck(int position) {
        for (int i = 0; i < viewList.size(); i++) {
            viewList.get(i).setChecked(false);
            viewList.get(position).setSelected(false);
            txList.get(i).setTextColor(Color.parseColor("#a4a5a5"));
            txList.get(i).setTextColor(context.getResources().getColor(R.color.text_gray));
        }
        if (!viewList.get(position).isChecked()) {
            viewList.get(position).setChecked(true);
        }
        txList.get(position).setTextColor(context.getResources().getColor(R.color.top_backgroug));
    }

    public void setMessage(int num) {
        this.num = num;
    }
}
