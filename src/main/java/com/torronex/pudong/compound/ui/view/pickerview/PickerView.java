/*
 * Shows bottom-anchored popup pickers made of WheelView columns and hands the chosen values to
 * caller callbacks. The pickers cover a date, an hour and minute, a date plus time, a year and
 * month, an education level, and a province, city and area. Each show method fills string lists
 * for its columns, inflates a layout and shows it in a PopupWindow. Change listeners record the
 * index each wheel moves to, and the confirm button reads those indexes back, calls the callback
 * and dismisses. The date and time pickers keep their indexes in fields of the one instance
 * returned by getInstance, with -1 meaning not chosen yet, so any later date or time popup opens
 * where the last one was left. The day column's list is held in a field and is rebuilt through
 * getDaysByYearMonth when the month changes, and in showDayPop also when the year changes.
 */
package com.torronex.pudong.compound.ui.view.pickerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torronex.common.utils.util.DateUtils;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.view.pickerview.adapter.JsonObjectWheelViewAdapter;
import com.torronex.pudong.compound.ui.view.pickerview.adapter.StringAdapter;
import com.torronex.pudong.compound.ui.view.pickerview.adapter.StringWheelViewAdapter;
import com.torronex.pudong.compound.ui.view.pickerview.base.OnWheelChangedListener;
import com.torronex.pudong.compound.ui.view.pickerview.base.WheelView;
import com.torronex.pudong.compound.ui.view.pickerview.impl.GrauateSelect;
import com.torronex.pudong.compound.ui.view.pickerview.impl.MonthSelect;
import com.torronex.pudong.compound.ui.view.pickerview.impl.SelectHourAndMinute;
import com.torronex.pudong.compound.ui.view.pickerview.impl.SelectYMDandHM;
import com.torronex.pudong.compound.ui.view.pickerview.impl.StringSelection;
import com.torronex.pudong.compound.ui.view.pickerview.impl.TimeSelect;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Reached only through getInstance, because the constructor is private; every saved picker
 * position lives on that one instance.
 */
public class PickerView {
    /**
     * The single shared instance, created lazily; its position fields survive from one popup to
     * the next.
     */
    private static PickerView pickerView;
    /**
     * Used to inflate every layout and to build every adapter; getInstance swaps it on each call.
     */
    private Context context;
    /**
     * Year strings for showYearAndMonthPop; null until setYears supplies a list or the first
     * showYearAndMonthPop builds one, after which it is kept and reused.
     */
    private List<String> years;
    /**
     * Zero-padded day strings ("01", "02", ...) behind the day wheel; the confirm handlers index
     * this field, so it must be replaced whenever the day adapter gets a new list.
     */
    private List<String> days;
    /**
     * Year string last confirmed in showYearAndMonthPop; its cancel button sets it back to null.
     */
    private String fromyear;
    /**
     * Indexes into the year, month and day lists, with -1 for not chosen yet; show methods fill
     * defaults only while a value is still -1, so choices persist between calls.
     */
    private int yearPosition = -1;
    private int monthPosition = -1;
    private int dayPosition = -1;
    private int amPosition = -1;
    /**
     * Zero-based index of today's day of month, refreshed on each date popup; a month change moves
     * the day wheel toward it.
     */
    private int today = -1;
    private int hourPosition = -1;
    private int minutePosition = -1;
    /**
     * Callback saved by showYearAndMonthPop and invoked by showMonth; null until that method has
     * run once.
     */
    private MonthSelect monthSelect;
    /**
     * Year and month indexes saved on confirm in showYearAndMonthPop, kept apart from the date
     * pickers' positions so the two kinds of picker do not disturb each other.
     */
    private int fromyearPosition = -1;
    private int frommonthPosition = -1;
    private String frommonth;
    private TimeSelect timeSelect;
    /**
     * Lists behind the three wheels of showPopSelect; cityData and areaData are replaced as the
     * province or city changes, and the confirm handler reads them.
     */
    private List<JSONObject> provinceData;
    private List<JSONObject> cityData;
    private List<JSONObject> areaData;
    private String toyear;
    private String tomonth;


    /**
     * Private so that getInstance is the only way to get an instance.
     */
    private PickerView(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list showYearAndMonthPop offers; the saved fromyearPosition is not reset, so it
     * must still be a valid index into the new list.
     */
    public void setYears(List<String> years) {
        this.years = years;
    }

    /**
     * Created on first use. Each call replaces the kept Context with the one passed.
     */
    public static PickerView getInstance(Context context) {
        if (pickerView == null) {
            pickerView = new PickerView(context);
        }
        // The instance and its saved positions outlive each popup; only the Context is exchanged
        // here.
        pickerView.context = context;
        return pickerView;
    }

    /**
     * 选择器——日期
     *
     * @param parent
     * @param timeSelect
     */
    public void showDayPop(View parent, TimeSelect timeSelect) {
        // Builds a year, month and day picker. The year column spans twenty years around the
        // current one, months are "01" to "12", and the day column starts at the current month's
        // length. Positions not chosen yet default to today, and earlier ones are reused. Confirm
        // passes the three zero-padded strings to timeSelect.timeSelection.
        this.timeSelect = timeSelect;
        Calendar c = Calendar.getInstance();
        int todayYear = c.get(Calendar.YEAR);
        int todayMonth = c.get(Calendar.MONTH);
        int todayDate = c.get(Calendar.DATE);
        final List<String> dyears = new ArrayList<String>();
        // The upper bound is exclusive, so for a current year Y the list runs from Y-10 to Y+9,
        // twenty entries, and Y always sits at index 10.
        for (int i = todayYear - 10; i < todayYear + 10; i++) {
            dyears.add(i + "");
        }
        // A year index kept from an earlier popup is reused as is; only the first call falls back
        // to index 10, the current year.
        if (yearPosition == -1) {
            yearPosition = 10;
        }
        final List<String> dmonths = new ArrayList<String>();
        for (int i = 1; i < 13; i++) {
            if (i < 10) {
                dmonths.add("0" + i);
            } else {
                dmonths.add("" + i);
            }
        }
        // Calendar.MONTH is zero-based, which matches the list index directly: a month value of 2
        // selects index 2, the entry "03".
        if (monthPosition == -1) {
            monthPosition = todayMonth;
        }
        // The first day list follows c, which holds the current time, so its length is the current
        // month's: a thirty-day month gives the thirty entries "01" to "30". Assigning the field
        // also decides which list the confirm handler indexes.
        days = new ArrayList<String>();
        for (int i = 1; i < c.getActualMaximum(Calendar.DAY_OF_MONTH) + 1; i++) {
            if (i < 10) {
                days.add("0" + i);
            } else {
                days.add("" + i);
            }
        }
        // The day of the month is 1-based and the list is 0-based, so the 15th maps to index 14.
        if (dayPosition == -1) {
            dayPosition = todayDate - 1;
        }
        // A day kept from a longer month can lie past this list. Index 30 (the 31st) against a
        // thirty-entry list is pulled back to index 29, so setCurrentItem and the confirm lookup
        // stay in range.
        if (dayPosition >= days.size()) {
            dayPosition = days.size() - 1;
        }
        // Recomputed on every show whatever dayPosition holds; the month listener uses it as the
        // day to move to.
        today = todayDate - 1;
        if (amPosition == -1) {
            amPosition = 0;
        }
        // The layout must contain title, the three wheel ids, both button ids and ll_pop, because
        // all of them are looked up below.
        View viewwo = View.inflate(context, R.layout.select_day, null);
        final PopupWindow popupWindow = new PopupWindow(viewwo,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.update();
        popupWindow.setTouchable(true);
        // Focusable and outside-touchable let the window take key input and see touches outside
        // its bounds. Besides that, the cancel button, the confirm button and the ll_pop view each
        // dismiss it explicitly.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Pinned to the bottom of the window that holds parent, as wide as that window and as tall
        // as its content.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        TextView title = (TextView) viewwo.findViewById(R.id.title);
        title.setText("选择日期");
        final WheelView years = (WheelView) viewwo
                .findViewById(R.id.wheelView_year);
        final WheelView months = (WheelView) viewwo
                .findViewById(R.id.wheelView_month);
        final WheelView wheelView_day = (WheelView) viewwo
                .findViewById(R.id.wheelView_day);
        final StringWheelViewAdapter yearsadapter = new StringWheelViewAdapter(
                context, dyears);
        yearsadapter.setBlack(true);
        final StringWheelViewAdapter monthsadapter = new StringWheelViewAdapter(
                context, dmonths);
        monthsadapter.setBlack(true);
        final StringWheelViewAdapter daysadapter = new StringWheelViewAdapter(
                context, days);
        daysadapter.setBlack(true);
        years.setViewAdapter(yearsadapter);
        // Both the wheel's current item and the adapter's select position are set, because the
        // adapter keeps its highlighted index apart from the wheel; each listener below updates it
        // as well.
        years.setCurrentItem(yearPosition);
        yearsadapter.setSelectPosition(yearPosition);
        months.setViewAdapter(monthsadapter);
        months.setCurrentItem(monthPosition);
        monthsadapter.setSelectPosition(monthPosition);
        wheelView_day.setViewAdapter(daysadapter);
        wheelView_day.setCurrentItem(dayPosition);
        daysadapter.setSelectPosition(dayPosition);
        // Confirm reads the position fields rather than the wheels, so these listeners are where
        // the picked values are recorded.
        years.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                yearsadapter.setSelectPosition(newValue);
                // The day list is rebuilt for the new year with the chosen month.
                yearPosition = newValue;
                refreshDays(dyears.get(newValue), dmonths.get(monthPosition), daysadapter, wheelView_day);
            }

        });
        wheelView_day.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                daysadapter.setSelectPosition(newValue);
                dayPosition = newValue;
            }
        });
        months.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                monthsadapter.setSelectPosition(newValue);
                PickerView.this.monthPosition = newValue;
                // dmonths holds "01" to "12", so Integer.parseInt gives the 1-based month 1 to 12
                // that getDaysByYearMonth expects. The year comes from the yearPosition field,
                // which the year listener keeps current.
                PickerView.this.days = getDaysByYearMonth(
                        Integer.parseInt(dyears.get(yearPosition)),
                        Integer.parseInt(dmonths.get(newValue)));
                daysadapter.setList(PickerView.this.days);
                wheelView_day.setViewAdapter(daysadapter);
                // After the list changes, the day wheel moves to the current day's index, or the
                // last day when the month is shorter, rather than keeping the previous choice.
                dayPosition = Math.min(today, PickerView.this.days.size() - 1);
                wheelView_day.setCurrentItem(dayPosition);
            }
        });
        viewwo.findViewById(R.id.btn_select_city_cancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
        viewwo.findViewById(R.id.btn_select_city_ok).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the days field rather than the adapter's first list, because the
                        // year and month listeners replace that field with each rebuilt list, and
                        // dayPosition was last clamped or set against that same list.
                        String year = dyears.get(yearPosition);
                        String month = dmonths.get(PickerView.this.monthPosition);
                        String day = days.get(PickerView.this.dayPosition);
                        timeSelect.timeSelection(year, month, day);
                        popupWindow.dismiss();
                    }
                });
        // ll_pop is a view in the inflated layout; tapping it closes the popup without calling
        // back, like cancel.
        viewwo.findViewById(R.id.ll_pop).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
    }

    /**
     * 选择器——日期
     * 用于已经选择的日期
     *
     * @param parent
     * @param ti
     * @param timeSelect
     */
    public void showDayPop(View parent, String ti, TimeSelect timeSelect) {
        // Same picker, preset from ti in "yyyy-MM-dd" form. Each part is matched as text against
        // its list, and a part with no match leaves that position at its earlier value, or at the
        // current date's value when none was chosen yet.
        this.timeSelect = timeSelect;
        Calendar c = Calendar.getInstance();
        int todayYear = c.get(Calendar.YEAR);
        int todayMonth = c.get(Calendar.MONTH);
        int todayDate = c.get(Calendar.DATE);
        // Each call pulls one part out of ti, which is read with the yyyy-MM-dd pattern; the parts
        // are then compared with equals against the zero-padded entries built below.
        String y = DateUtils.formatStr2Str(ti, "yyyy-MM-dd", "yyyy");
        String m = DateUtils.formatStr2Str(ti, "yyyy-MM-dd", "MM");
        String d = DateUtils.formatStr2Str(ti, "yyyy-MM-dd", "dd");
        final List<String> dyears = new ArrayList<String>();
        for (int i = todayYear - 10; i < todayYear + 10; i++) {
            dyears.add(i + "");
        }
        // The year entries are distinct, so the first match is the only one. A year outside the
        // twenty-year window, such as Y-11 for a current year Y, matches nothing.
        for (int i = 0; i < dyears.size(); i++) {
            if (y.equals(dyears.get(i))) {
                yearPosition = i;
                break;
            }
        }
        if (yearPosition == -1) {
            yearPosition = 10;
        }
        final List<String> dmonths = new ArrayList<String>();
        for (int i = 1; i < 13; i++) {
            if (i < 10) {
                dmonths.add("0" + i);
            } else {
                dmonths.add("" + i);
            }
        }
        for (int i = 0; i < dmonths.size(); i++) {
            if (m.equals(dmonths.get(i))) {
                monthPosition = i;
                break;
            }
        }
        if (monthPosition == -1) {
            monthPosition = todayMonth;
        }
        // As in the other overload, the day list has the current month's length, and the preset
        // day is matched against that list. A preset "31" while the current month has thirty days
        // finds no entry.
        days = new ArrayList<String>();
        for (int i = 1; i < c.getActualMaximum(Calendar.DAY_OF_MONTH) + 1; i++) {
            if (i < 10) {
                days.add("0" + i);
            } else {
                days.add("" + i);
            }
        }
        for (int i = 0; i < days.size(); i++) {
            if (d.equals(days.get(i))) {
                dayPosition = i;
                break;
            }
        }
        if (dayPosition == -1) {
            dayPosition = todayDate - 1;
        }
        if (dayPosition >= days.size()) {
            dayPosition = days.size() - 1;
        }
        today = todayDate - 1;
        if (amPosition == -1) {
            amPosition = 0;
        }
        View viewwo = View.inflate(context, R.layout.select_day, null);
        final PopupWindow popupWindow = new PopupWindow(viewwo,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.update();
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        TextView title = (TextView) viewwo.findViewById(R.id.title);
        title.setText("选择日期");
        final WheelView years = (WheelView) viewwo
                .findViewById(R.id.wheelView_year);
        final WheelView months = (WheelView) viewwo
                .findViewById(R.id.wheelView_month);
        final WheelView wheelView_day = (WheelView) viewwo
                .findViewById(R.id.wheelView_day);
        final StringWheelViewAdapter yearsadapter = new StringWheelViewAdapter(
                context, dyears);
        yearsadapter.setBlack(true);
        final StringWheelViewAdapter monthsadapter = new StringWheelViewAdapter(
                context, dmonths);
        monthsadapter.setBlack(true);
        final StringWheelViewAdapter daysadapter = new StringWheelViewAdapter(
                context, days);
        daysadapter.setBlack(true);
        years.setViewAdapter(yearsadapter);
        years.setCurrentItem(yearPosition);
        yearsadapter.setSelectPosition(yearPosition);
        months.setViewAdapter(monthsadapter);
        months.setCurrentItem(monthPosition);
        monthsadapter.setSelectPosition(monthPosition);
        wheelView_day.setViewAdapter(daysadapter);
        wheelView_day.setCurrentItem(dayPosition);
        daysadapter.setSelectPosition(dayPosition);
        years.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                yearsadapter.setSelectPosition(newValue);
                yearPosition = newValue;
                refreshDays(dyears.get(newValue), dmonths.get(monthPosition), daysadapter, wheelView_day);
            }

        });
        wheelView_day.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                daysadapter.setSelectPosition(newValue);
                dayPosition = newValue;
            }
        });
        months.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                monthsadapter.setSelectPosition(newValue);
                PickerView.this.monthPosition = newValue;
                PickerView.this.days = getDaysByYearMonth(
                        Integer.parseInt(dyears.get(yearPosition)),
                        Integer.parseInt(dmonths.get(newValue)));
                daysadapter.setList(PickerView.this.days);
                wheelView_day.setViewAdapter(daysadapter);
                // The same rule applies as in the other showDayPop: today's index, capped at the
                // new list's last index. With today the 31st (index 30), moving to a thirty-day
                // month gives index 29.
                dayPosition = Math.min(today, PickerView.this.days.size() - 1);
                wheelView_day.setCurrentItem(dayPosition);
            }
        });
        viewwo.findViewById(R.id.btn_select_city_cancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
        viewwo.findViewById(R.id.btn_select_city_ok).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String year = dyears.get(yearPosition);
                        String month = dmonths.get(PickerView.this.monthPosition);
                        String day = days.get(PickerView.this.dayPosition);
                        timeSelect.timeSelection(year, month, day);
                        popupWindow.dismiss();
                    }
                });
        viewwo.findViewById(R.id.ll_pop).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
    }

    /**
     * 选择器——时间
     *
     * @param parent
     * @param ti     已选择的时间
     * @param select
     */
    public void showHourAndMinute(View parent, String ti,
                                  final SelectHourAndMinute select) {
        //获取日历类对象
        Calendar calendar = Calendar.getInstance();
        // Opens an hour and minute picker preset from the HH and mm parts of ti, which is read
        // with the yyyy-MM-dd HH:mm pattern. A part with no match keeps the earlier position, or
        // the current time when none is set. Confirm returns both zero-padded strings through
        // select.onHourAndMinute.
        int todayHour = calendar.get(Calendar.HOUR_OF_DAY);
        int todayMinute = calendar.get(Calendar.MINUTE);
        String h = DateUtils.formatStr2Str(ti, "yyyy-MM-dd HH:mm", "HH");
        String m = DateUtils.formatStr2Str(ti, "yyyy-MM-dd HH:mm", "mm");
        //选择时间——小时
        final List<String> hours = new ArrayList<String>();
        //24小时制
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hours.add("0" + i);
            } else {
                hours.add("" + i);
            }
        }
        // There is no break here, but the entries are distinct, so at most one index can match and
        // the loop ends with that match.
        for (int i = 0; i < hours.size(); i++) {
            if (h.equals(hours.get(i))) {
                hourPosition = i;
            }
        }
        if (hourPosition == -1) {
            hourPosition = todayHour;
        }
        //选择时间——分钟
        final List<String> minutes = new ArrayList<String>();
        //60分钟
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minutes.add("0" + i);
            } else {
                minutes.add("" + i);
            }
        }
        for (int i = 0; i < minutes.size(); i++) {
            if (m.equals(minutes.get(i))) {
                minutePosition = i;
            }
        }
        if (minutePosition == -1) {
            minutePosition = todayMinute;
        }
        if (amPosition == -1) {
            amPosition = 0;
        }
        // The layout must provide wheelView_hour, wheelView_minute, title, both button ids and
        // ll_pop.
        View viewwo = View.inflate(context, R.layout.selector_hour_minute,
                null);
        final PopupWindow popupWindow = new PopupWindow(viewwo,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.update();
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        TextView title = (TextView) viewwo.findViewById(R.id.title);
        title.setText("选择时间");
        final WheelView hour = (WheelView) viewwo
                .findViewById(R.id.wheelView_hour);
        final WheelView minute = (WheelView) viewwo
                .findViewById(R.id.wheelView_minute);
        final StringWheelViewAdapter hadapter = new StringWheelViewAdapter(
                context, hours);
        hadapter.setBlack(true);
        final StringWheelViewAdapter mmadapter = new StringWheelViewAdapter(
                context, minutes);
        mmadapter.setBlack(true);
        hour.setViewAdapter(hadapter);
        hour.setCurrentItem(hourPosition);
        hadapter.setSelectPosition(hourPosition);
        minute.setViewAdapter(mmadapter);
        minute.setCurrentItem(minutePosition);
        mmadapter.setSelectPosition(minutePosition);
        // Scrolling alone updates the shared field, even if the popup is later cancelled.
        hour.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                hadapter.setSelectPosition(newValue);
                hourPosition = newValue;
            }

        });
        minute.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                mmadapter.setSelectPosition(newValue);
                minutePosition = newValue;
            }
        });
        viewwo.findViewById(R.id.btn_select_city_cancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
        viewwo.findViewById(R.id.btn_select_city_ok).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // hourPosition and minutePosition stay on the shared instance after
                        // dismissal, so the next time picker opens at this time unless a preset
                        // replaces it.
                        String h = hours.get(hourPosition);
                        String m = minutes.get(minutePosition);
                        select.onHourAndMinute(h, m);
                        popupWindow.dismiss();
                    }
                });
        viewwo.findViewById(R.id.ll_pop).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
    }


    /**
     * 选择器——时间
     *
     * @param parent
     * @param select
     */
    public void showHourAndMinute(View parent, final SelectHourAndMinute select) {
        // Works like the other overload but without a preset. The wheels open at the last position
        // they were moved to, in either overload, and only unset positions take the current hour
        // and minute.
        Calendar c = Calendar.getInstance();
        int todayHour = c.get(Calendar.HOUR_OF_DAY);
        int todayMinute = c.get(Calendar.MINUTE);
        final List<String> hours = new ArrayList<String>();
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hours.add("0" + i);
            } else {
                hours.add("" + i);
            }
        }
        if (hourPosition == -1) {
            hourPosition = todayHour;
        }
        final List<String> minutes = new ArrayList<String>();
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minutes.add("0" + i);
            } else {
                minutes.add("" + i);
            }
        }
        if (minutePosition == -1) {
            minutePosition = todayMinute;
        }
        if (amPosition == -1) {
            amPosition = 0;
        }
        View viewwo = View.inflate(context, R.layout.selector_hour_minute,
                null);
        final PopupWindow popupWindow = new PopupWindow(viewwo,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.update();
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        TextView title = (TextView) viewwo.findViewById(R.id.title);
        title.setText("选择时间");
        final WheelView hour = (WheelView) viewwo
                .findViewById(R.id.wheelView_hour);
        final WheelView minute = (WheelView) viewwo
                .findViewById(R.id.wheelView_minute);
        final StringWheelViewAdapter hadapter = new StringWheelViewAdapter(
                context, hours);
        hadapter.setBlack(true);
        final StringWheelViewAdapter mmadapter = new StringWheelViewAdapter(
                context, minutes);
        mmadapter.setBlack(true);
        hour.setViewAdapter(hadapter);
        hour.setCurrentItem(hourPosition);
        hadapter.setSelectPosition(hourPosition);
        minute.setViewAdapter(mmadapter);
        minute.setCurrentItem(minutePosition);
        mmadapter.setSelectPosition(minutePosition);
        hour.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                hadapter.setSelectPosition(newValue);
                hourPosition = newValue;
            }

        });
        minute.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                mmadapter.setSelectPosition(newValue);
                minutePosition = newValue;
            }
        });
        viewwo.findViewById(R.id.btn_select_city_cancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
        viewwo.findViewById(R.id.btn_select_city_ok).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String h = hours.get(hourPosition);
                        String m = minutes.get(minutePosition);
                        select.onHourAndMinute(h, m);
                        popupWindow.dismiss();
                    }
                });
        viewwo.findViewById(R.id.ll_pop).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
    }

    /**
     * 选择器——日期加时间
     *
     * @param parent
     * @param select
     */
    public void showYMDAndHM(View parent, final SelectYMDandHM select) {
        // Shows five columns, from year to minute, filled the same way as showDayPop and
        // showHourAndMinute. It shares their position fields, so each picker starts from the
        // others' last values. Confirm passes five zero-padded strings to select.setYMDAndHM.
        Calendar c = Calendar.getInstance();
        int todayYear = c.get(Calendar.YEAR);
        int todayMonth = c.get(Calendar.MONTH);
        int todayDate = c.get(Calendar.DATE);
        int todayHour = c.get(Calendar.HOUR_OF_DAY);
        int todayMinute = c.get(Calendar.MINUTE);

        final List<String> dyears = new ArrayList<String>();
        for (int i = todayYear - 10; i < todayYear + 10; i++) {
            dyears.add(i + "");
        }
        if (yearPosition == -1) {
            yearPosition = 10;
        }
        final List<String> dmonths = new ArrayList<String>();
        for (int i = 1; i < 13; i++) {
            if (i < 10) {
                dmonths.add("0" + i);
            } else {
                dmonths.add("" + i);
            }
        }
        if (monthPosition == -1) {
            monthPosition = todayMonth;
        }
        days = new ArrayList<String>();
        for (int i = 1; i < c.getActualMaximum(Calendar.DAY_OF_MONTH) + 1; i++) {
            if (i < 10) {
                days.add("0" + i);
            } else {
                days.add("" + i);
            }
        }
        if (dayPosition == -1) {
            dayPosition = todayDate - 1;
        }
        today = todayDate - 1;
        final List<String> hours = new ArrayList<String>();
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hours.add("0" + i);
            } else {
                hours.add("" + i);
            }
        }
        if (hourPosition == -1) {
            hourPosition = todayHour;
        }
        final List<String> minutes = new ArrayList<String>();
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minutes.add("0" + i);
            } else {
                minutes.add("" + i);
            }
        }
        if (minutePosition == -1) {
            minutePosition = todayMinute;
        }
        if (amPosition == -1) {
            amPosition = 0;
        }
        // The layout selector_ymd_hm must hold all five wheel ids as well as title, both button
        // ids and ll_pop.
        View viewwo = View
                .inflate(context, R.layout.selector_ymd_hm, null);
        final PopupWindow popupWindow = new PopupWindow(viewwo,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.update();
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        TextView title = (TextView) viewwo.findViewById(R.id.title);
        title.setText("选择时间");
        final WheelView years = (WheelView) viewwo
                .findViewById(R.id.wheelView_year);
        final WheelView months = (WheelView) viewwo
                .findViewById(R.id.wheelView_month);
        final WheelView wheelView_day = (WheelView) viewwo
                .findViewById(R.id.wheelView_day);
        final WheelView hour = (WheelView) viewwo
                .findViewById(R.id.wheelView_hour);
        final WheelView minute = (WheelView) viewwo
                .findViewById(R.id.wheelView_minute);
        final StringWheelViewAdapter yearsadapter = new StringWheelViewAdapter(
                context, dyears);
        yearsadapter.setBlack(true);
        final StringWheelViewAdapter monthsadapter = new StringWheelViewAdapter(
                context, dmonths);
        monthsadapter.setBlack(true);
        final StringWheelViewAdapter daysadapter = new StringWheelViewAdapter(
                context, days);
        daysadapter.setBlack(true);
        final StringWheelViewAdapter hadapter = new StringWheelViewAdapter(
                context, hours);
        hadapter.setBlack(true);
        final StringWheelViewAdapter mmadapter = new StringWheelViewAdapter(
                context, minutes);
        mmadapter.setBlack(true);


        years.setViewAdapter(yearsadapter);
        years.setCurrentItem(yearPosition);
        yearsadapter.setSelectPosition(yearPosition);
        months.setViewAdapter(monthsadapter);
        months.setCurrentItem(monthPosition);
        monthsadapter.setSelectPosition(monthPosition);
        wheelView_day.setViewAdapter(daysadapter);
        wheelView_day.setCurrentItem(dayPosition);
        daysadapter.setSelectPosition(dayPosition);
        hour.setViewAdapter(hadapter);
        hour.setCurrentItem(hourPosition);
        hadapter.setSelectPosition(hourPosition);
        minute.setViewAdapter(mmadapter);
        minute.setCurrentItem(minutePosition);
        mmadapter.setSelectPosition(minutePosition);


        // Only the index is stored here; in this picker the day list is rebuilt on a month change
        // but not on a year change.
        years.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                yearsadapter.setSelectPosition(newValue);
                yearPosition = newValue;
            }

        });
        wheelView_day.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                daysadapter.setSelectPosition(newValue);
                dayPosition = newValue;
            }
        });
        months.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                monthsadapter.setSelectPosition(newValue);
                PickerView.this.monthPosition = newValue;
                // Builds the list for the chosen month of the year at yearPosition, hands it to
                // the day adapter, and moves the day wheel to index today.
                PickerView.this.days = getDaysByYearMonth(
                        Integer.parseInt(dyears.get(yearPosition)),
                        Integer.parseInt(dmonths.get(newValue)));
                daysadapter.setList(PickerView.this.days);
                wheelView_day.setViewAdapter(daysadapter);
                wheelView_day.setCurrentItem(today);
            }
        });
        hour.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                hadapter.setSelectPosition(newValue);
                hourPosition = newValue;
            }

        });
        minute.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                mmadapter.setSelectPosition(newValue);
                minutePosition = newValue;
            }
        });
        viewwo.findViewById(R.id.btn_select_city_cancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
        viewwo.findViewById(R.id.btn_select_city_ok).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // All five lookups go through the fields, and days is the list last built
                        // either when the popup opened or by the month listener.
                        String year = dyears.get(yearPosition);
                        String month = dmonths.get(monthPosition);
                        String day = days.get(dayPosition);
                        String h = hours.get(hourPosition);
                        String m = minutes.get(minutePosition);
                        select.setYMDAndHM(year, month, day, h, m);
                        popupWindow.dismiss();
                    }
                });
        viewwo.findViewById(R.id.ll_pop).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
    }

    /**
     * 选择器——日期加时间
     *
     * @param parent
     * @param ti     已选择的时间
     * @param select
     */
    public void showYMDAndHM(View parent, String ti,
                             final SelectYMDandHM select) {
        // Shows the same picker preset from ti in yyyy-MM-dd HH:mm form. Each of the five parts is
        // matched against its list. With no match, the field keeps its earlier value, or the
        // current date and time when it is still -1.
        String y = DateUtils.formatStr2Str(ti, "yyyy-MM-dd HH:mm", "yyyy");
        String m = DateUtils.formatStr2Str(ti, "yyyy-MM-dd HH:mm", "MM");
        String d = DateUtils.formatStr2Str(ti, "yyyy-MM-dd HH:mm", "dd");
        String h = DateUtils.formatStr2Str(ti, "yyyy-MM-dd HH:mm", "HH");
        String mm = DateUtils.formatStr2Str(ti, "yyyy-MM-dd HH:mm", "mm");
        Calendar c = Calendar.getInstance();
        int todayYear = c.get(Calendar.YEAR);
        int todayMonth = c.get(Calendar.MONTH);
        int todayDate = c.get(Calendar.DATE);
        int todayHour = c.get(Calendar.HOUR_OF_DAY);
        int todayMinute = c.get(Calendar.MINUTE);

        final List<String> dyears = new ArrayList<String>();
        for (int i = todayYear - 10; i < todayYear + 10; i++) {
            dyears.add(i + "");
        }
        // A year outside the twenty-year window leaves yearPosition as it was.
        for (int i = 0; i < dyears.size(); i++) {
            if (y.equals(dyears.get(i))) {
                yearPosition = i;
            }
        }
        if (yearPosition == -1) {
            yearPosition = 10;
        }
        final List<String> dmonths = new ArrayList<String>();
        for (int i = 1; i < 13; i++) {
            if (i < 10) {
                dmonths.add("0" + i);
            } else {
                dmonths.add("" + i);
            }
        }
        for (int i = 0; i < dmonths.size(); i++) {
            if (m.equals(dmonths.get(i))) {
                monthPosition = i;
            }
        }
        if (monthPosition == -1) {
            monthPosition = todayMonth;
        }
        days = new ArrayList<String>();
        // As in the date-only pickers, the day list has the current month's length, and the preset
        // day is matched against it.
        for (int i = 1; i < c.getActualMaximum(Calendar.DAY_OF_MONTH) + 1; i++) {
            if (i < 10) {
                days.add("0" + i);
            } else {
                days.add("" + i);
            }
        }
        for (int i = 0; i < days.size(); i++) {
            if (d.equals(days.get(i))) {
                dayPosition = i;
            }
        }
        if (dayPosition == -1) {
            dayPosition = todayDate - 1;
        }
        today = todayDate - 1;
        final List<String> hours = new ArrayList<String>();
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hours.add("0" + i);
            } else {
                hours.add("" + i);
            }
        }
        for (int i = 0; i < hours.size(); i++) {
            if (h.equals(hours.get(i))) {
                hourPosition = i;
            }
        }
        if (hourPosition == -1) {
            hourPosition = todayHour;
        }
        final List<String> minutes = new ArrayList<String>();
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minutes.add("0" + i);
            } else {
                minutes.add("" + i);
            }
        }
        for (int i = 0; i < minutes.size(); i++) {
            if (mm.equals(minutes.get(i))) {
                minutePosition = i;
            }
        }
        if (minutePosition == -1) {
            minutePosition = todayMinute;
        }
        if (amPosition == -1) {
            amPosition = 0;
        }
        View viewwo = View
                .inflate(context, R.layout.selector_ymd_hm, null);
        final PopupWindow popupWindow = new PopupWindow(viewwo,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.update();
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        TextView title = (TextView) viewwo.findViewById(R.id.title);
        title.setText("选择时间");
        final WheelView years = (WheelView) viewwo
                .findViewById(R.id.wheelView_year);
        final WheelView months = (WheelView) viewwo
                .findViewById(R.id.wheelView_month);
        final WheelView wheelView_day = (WheelView) viewwo
                .findViewById(R.id.wheelView_day);
        final WheelView hour = (WheelView) viewwo
                .findViewById(R.id.wheelView_hour);
        final WheelView minute = (WheelView) viewwo
                .findViewById(R.id.wheelView_minute);
        final StringWheelViewAdapter yearsadapter = new StringWheelViewAdapter(
                context, dyears);
        yearsadapter.setBlack(true);
        final StringWheelViewAdapter monthsadapter = new StringWheelViewAdapter(
                context, dmonths);
        monthsadapter.setBlack(true);
        final StringWheelViewAdapter daysadapter = new StringWheelViewAdapter(
                context, days);
        daysadapter.setBlack(true);
        final StringWheelViewAdapter hadapter = new StringWheelViewAdapter(
                context, hours);
        hadapter.setBlack(true);
        final StringWheelViewAdapter mmadapter = new StringWheelViewAdapter(
                context, minutes);
        mmadapter.setBlack(true);
        years.setViewAdapter(yearsadapter);
        years.setCurrentItem(yearPosition);
        yearsadapter.setSelectPosition(yearPosition);
        months.setViewAdapter(monthsadapter);
        months.setCurrentItem(monthPosition);
        monthsadapter.setSelectPosition(monthPosition);
        wheelView_day.setViewAdapter(daysadapter);
        wheelView_day.setCurrentItem(dayPosition);
        daysadapter.setSelectPosition(dayPosition);
        hour.setViewAdapter(hadapter);
        hour.setCurrentItem(hourPosition);
        hadapter.setSelectPosition(hourPosition);
        minute.setViewAdapter(mmadapter);
        minute.setCurrentItem(minutePosition);
        mmadapter.setSelectPosition(minutePosition);
        years.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                yearsadapter.setSelectPosition(newValue);
                yearPosition = newValue;
            }

        });
        wheelView_day.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                daysadapter.setSelectPosition(newValue);
                dayPosition = newValue;
            }
        });
        months.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                monthsadapter.setSelectPosition(newValue);
                PickerView.this.monthPosition = newValue;
                PickerView.this.days = getDaysByYearMonth(
                        Integer.parseInt(dyears.get(yearPosition)),
                        Integer.parseInt(dmonths.get(newValue)));
                daysadapter.setList(PickerView.this.days);
                wheelView_day.setViewAdapter(daysadapter);
                wheelView_day.setCurrentItem(today);
            }
        });
        hour.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                hadapter.setSelectPosition(newValue);
                hourPosition = newValue;
            }

        });
        minute.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                mmadapter.setSelectPosition(newValue);
                minutePosition = newValue;
            }
        });
        viewwo.findViewById(R.id.btn_select_city_cancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
        viewwo.findViewById(R.id.btn_select_city_ok).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String year = dyears.get(yearPosition);
                        String month = dmonths.get(monthPosition);
                        String day = days.get(dayPosition);
                        String h = hours.get(hourPosition);
                        String m = minutes.get(minutePosition);
                        select.setYMDAndHM(year, month, day, h, m);
                        popupWindow.dismiss();
                    }
                });
        viewwo.findViewById(R.id.ll_pop).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
    }

    /**
     * 选择器——月份
     *
     * @param parent
     * @param monthSelect
     */
    public void showYearAndMonthPop(final View parent,
                                    final MonthSelect monthSelect) {
        // Shows a two-column year and month picker. On confirm it reads both wheels, saves the
        // indexes in fromyearPosition and frommonthPosition for the next open, and reports the
        // strings to monthSelect through showMonth. None of the date pickers' position fields are
        // used.
        this.monthSelect = monthSelect;
        final List<String> months = new ArrayList<String>();
        Calendar c = Calendar.getInstance();
        int currentYear = c.get(Calendar.YEAR);
        int currentMonth = c.get(Calendar.MONTH);
        for (int i = 1; i < 13; i++) {
            if (i < 10) {
                months.add("0" + i);
            } else {
                months.add("" + i);
            }
        }
        // This runs only while fromyearPosition is still -1, before the first confirm; the month
        // index becomes Calendar.MONTH minus one, and after a confirm the saved index is used
        // instead.
        if (fromyearPosition == -1) {
            frommonthPosition = currentMonth - 1;
        }
        // Built once and kept in the field: the current year minus 50 through the current year
        // inclusive, 51 entries. A list passed to setYears earlier is used instead.
        if (years == null) {
            years = new ArrayList<String>();
            for (int i = currentYear - 50; i <= currentYear; i++) {
                years.add(i + "");
            }
        }
        // In the list built above, index 10 is the year forty before the current one. With a list
        // from setYears it is whatever sits at index 10, so such a list needs at least eleven
        // entries.
        if (fromyearPosition == -1) {
            fromyearPosition = 10;
        }
        View viewwo = View.inflate(context, R.layout.selector_month, null);
        // Both dimensions are MATCH_PARENT, unlike the other pickers, so the layout decides where
        // the wheels sit on screen.
        final PopupWindow popupWindow = new PopupWindow(viewwo,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);

        // With no parent the method returns after preparing the popup but before showing it, so
        // nothing appears and no callback fires.
        if (parent == null) {
            return;
        }
        // Gives the window an empty drawable as background. PopupWindow relies on having a
        // background for dismissing on outside touches and the back key on older Android releases.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context
                .getResources(), (Bitmap) null));
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        final WheelView year = (WheelView) viewwo
                .findViewById(R.id.wheelView_year);
        final WheelView month = (WheelView) viewwo
                .findViewById(R.id.wheelView_month);
        final StringWheelViewAdapter yearsadapter = new StringWheelViewAdapter(
                context, years);
        final StringWheelViewAdapter monthadapter = new StringWheelViewAdapter(
                context, months);
        final StringWheelViewAdapter toyearsadapter = new StringWheelViewAdapter(
                context, years);
        final StringWheelViewAdapter tomonthadapter = new StringWheelViewAdapter(
                context, months);
        year.setViewAdapter(yearsadapter);
        year.setCurrentItem(fromyearPosition);
        yearsadapter.setSelectPosition(fromyearPosition);
        month.setViewAdapter(monthadapter);
        month.setCurrentItem(frommonthPosition);
        monthadapter.setSelectPosition(frommonthPosition);

        // These listeners only move the adapters' highlight. The positions are read with
        // getCurrentItem when confirm is pressed, so scrolling and then cancelling saves nothing.
        year.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                yearsadapter.setSelectPosition(newValue);
            }

        });
        month.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                monthadapter.setSelectPosition(newValue);
            }
        });
        viewwo.findViewById(R.id.btn_select_city_cancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel clears fromyear but leaves the saved indexes, so the next open
                        // still starts at the last confirmed year and month.
                        PickerView.this.fromyear = null;
                        PickerView.this.fromyear = null;
                        popupWindow.dismiss();
                    }
                });
        viewwo.findViewById(R.id.btn_select_city_ok).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The indexes are saved before the strings are looked up, so the next call
                        // opens on exactly this year and month.
                        fromyearPosition = year.getCurrentItem();
                        frommonthPosition = month.getCurrentItem();
                        fromyear = years.get(fromyearPosition);
                        frommonth = months.get(frommonthPosition);
                        showMonth(fromyear, frommonth);
                        popupWindow.dismiss();
                    }
                });
    }

    /**
     * Forwards the confirmed strings to the monthSelect stored by showYearAndMonthPop; the field
     * is null until that method has run, so it must be called first.
     */
    private void showMonth(String fromyear, String frommonth) {
        monthSelect.setMonth(fromyear, frommonth);
    }

    /**
     * Rebuilds the day list for the given year and month; a day past the new list's end moves to
     * its last day.
     */
    private void refreshDays(String year, String month, StringWheelViewAdapter daysadapter, WheelView wheelView_day) {
        // Replaces the days field as well as the adapter's list, which keeps the confirm handler's
        // lookup in line with what the wheel shows.
        days = getDaysByYearMonth(Integer.parseInt(year), Integer.parseInt(month));
        daysadapter.setList(days);
        wheelView_day.setViewAdapter(daysadapter);
        // Only an out-of-range day moves. dayPosition 30 (the 31st), on switching to a 28-day
        // February, becomes 27, the 28th; dayPosition 9 stays on the 10th.
        if (dayPosition >= days.size()) {
            dayPosition = days.size() - 1;
            wheelView_day.setCurrentItem(dayPosition);
            daysadapter.setSelectPosition(dayPosition);
        }
    }

    /**
     * 根据年 , 月 获取对应的月份 天数
     */
    public static List<String> getDaysByYearMonth(int year, int month) {
        // Finds the month's length by going to its first day and rolling DATE back by one. Roll
        // wraps within the month without changing MONTH or YEAR, so day 1 becomes the last day.
        // For February of a leap year that gives 29 and the list "01" to "29".
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        // month is 1-based while Calendar.MONTH is 0-based, hence the minus one; callers pass
        // values parsed from "01" to "12".
        c.set(Calendar.MONTH, month - 1);
        // DATE is set to 1 before any field is read back, so a current day such as the 31st cannot
        // push the new month past its end when the calendar resolves its fields.
        c.set(Calendar.DATE, 1);
        c.roll(Calendar.DATE, -1);
        int maxDate = c.get(Calendar.DATE);
        final List<String> days = new ArrayList<String>();
        for (int i = 1; i < maxDate + 1; i++) {
            if (i < 10) {
                days.add("0" + i);
            } else {
                days.add("" + i);
            }
        }
        return days;
    }

    /**
     * 学历
     */
    public void showGrauate(final View parent, final GrauateSelect listener) {
        // Shows a one-column picker over six fixed education labels that always opens on the first
        // label. On confirm it maps the label to a code from "1" to "6" and passes both to
        // listener.onGrauate. Nothing is kept between calls.
        View viewwo = View.inflate(context, R.layout.select_grauate, null);
        final PopupWindow popupWindow = new PopupWindow(viewwo,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);

        // With no parent it returns before showing, so no popup appears and the listener is never
        // called.
        if (parent == null) {
            return;
        }
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context
                .getResources(), (Bitmap) null));
        final WheelView wheelView = (WheelView) viewwo.findViewById(R.id.wheelView);
        final List<String> contents = new ArrayList<String>();
        contents.add("小学以下");
        contents.add("初中");
        contents.add("中专、高中");
        contents.add("大专");
        contents.add("大学");
        contents.add("硕士、研究生以上");
        final StringAdapter adapter = new StringAdapter(context, contents);
        wheelView.setViewAdapter(adapter);
        // Always starts at index 0, "小学以下"; no earlier choice is restored.
        wheelView.setCurrentItem(0);
        adapter.setSelectPosition(0);
        wheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                adapter.setSelectPosition(newValue);
            }
        });
        viewwo.findViewById(R.id.btn_select_city_cancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
        viewwo.findViewById(R.id.btn_select_city_ok).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String grad = "";
                        // The label comes from the wheel's current item, not from the adapter's
                        // highlight.
                        String content = contents.get(wheelView.getCurrentItem());
                        //小学以下：1; 初中：2; 中专、高中：3; 大专：4; 大学：5; 硕士、研究生以上：6
                        if (content.contains("小学")) {
                            grad = "1";
                            listener.onGrauate(content, grad);
                        } else if (content.contains("初中")) {
                            grad = "2";
                            listener.onGrauate(content, grad);
                        } else if (content.contains("中专")) {
                            grad = "3";
                            listener.onGrauate(content, grad);
                        } else if (content.contains("大专")) {
                            grad = "4";
                            listener.onGrauate(content, grad);
                        } else if (content.contains("大学")) {
                            grad = "5";
                            listener.onGrauate(content, grad);
                        } else if (content.contains("硕士")) {
                            grad = "6";
                            listener.onGrauate(content, grad);
                        }
                        popupWindow.dismiss();
                    }
                });
    }

    /**
     * 选择器——省市区
     *
     * @param parent
     * @param address 省市区数据
     * @param type    1为省 2为省市区
     * @param setects
     * @param title
     */
    public void showPopSelect(View parent, List<JSONObject> address,
                              final int type, final StringSelection setects, String title) {
        // Each index is kept in a one-element array because the anonymous listeners can only
        // capture final locals yet must change these values. They are reset on every call, so this
        // picker always opens at the first entries.
        final int[] ProPosition = {0};
        final int[] CityPosition = {0};
        final int[] AreaPosition = {0};
        // address is copied into a new list, so adding to or removing from the caller's list later
        // does not change the wheel. Each element needs "title"; for type 2 it also needs "city",
        // text holding a JSON array of objects with "title" and "area", where "area" is a JSON
        // array of names.
        provinceData = new ArrayList<JSONObject>();
        provinceData.addAll(address);
        cityData = new ArrayList<JSONObject>();
        areaData = new ArrayList<JSONObject>();
        // For type 2 the lists start with the first province's cities and that city's areas.
        // Element 0 is read directly, so this needs a non-empty address whose first province has
        // at least one city.
        if (type == 2) {
            cityData = JSON.parseArray(provinceData.get(0).getString("city"), JSONObject.class);
            areaData = this.jsonArrayToObject(cityData.get(0).getString("area"));
        }
        View viewwo = View.inflate(context, R.layout.select_perfect, null);
        final PopupWindow popupWindow = new PopupWindow(viewwo,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.update();
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // The heading comes from the caller, unlike the fixed titles of the date and time pickers.
        TextView titletView = (TextView) viewwo.findViewById(R.id.perfect_pop_title);
        titletView.setText(title);
        final WheelView province = (WheelView) viewwo.findViewById(R.id.wheelView_pop_province);
        final WheelView city = (WheelView) viewwo.findViewById(R.id.wheelView_pop_city);
        final WheelView area = (WheelView) viewwo.findViewById(R.id.wheelView_pop_area);
        final JsonObjectWheelViewAdapter provinceadapter = new JsonObjectWheelViewAdapter(
                context, provinceData);
        provinceadapter.setBlack(true);
        final JsonObjectWheelViewAdapter cityadapter = new JsonObjectWheelViewAdapter(
                context, cityData);
        cityadapter.setBlack(true);
        final JsonObjectWheelViewAdapter areaadapter = new JsonObjectWheelViewAdapter(
                context, areaData);
        areaadapter.setBlack(true);
        //根据 type 类型选择省市区的显示
        if (type == 1) {
            city.setVisibility(View.GONE);
            area.setVisibility(View.GONE);
        } else if (type == 2) {
            city.setVisibility(View.VISIBLE);
            area.setVisibility(View.VISIBLE);
            cityData = JSON.parseArray(provinceData.get(0).getString("city"), JSONObject.class);
            areaData = this.jsonArrayToObject(cityData.get(0).getString("area"));
            city.setViewAdapter(cityadapter);
            city.setCurrentItem(0);
            cityadapter.setSelectPosition(0);
            area.setViewAdapter(areaadapter);
            area.setCurrentItem(0);
            areaadapter.setSelectPosition(0);
        }
        province.setViewAdapter(provinceadapter);
        province.setCurrentItem(0);
        provinceadapter.setSelectPosition(0);
        // A province change reloads the cities from that province's "city" text and the areas from
        // its first city, then resets both wheels and indexes to 0. Missing city text, or a parsed
        // empty array, clears both lists; a first city without area text clears only the areas.
        province.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                provinceadapter.setSelectPosition(newValue);
                ProPosition[0] = newValue;
                //获取省下的市级数据
                String json = provinceData.get(ProPosition[0]).getString("city");
                if (!TextUtils.isEmpty(json)) {
                    cityData = JSON.parseArray(json,
                            JSONObject.class);
                    if (cityData != null && cityData.size() > 0) {
                        String areaJson = cityData.get(0).getString("area");
                        if (!TextUtils.isEmpty(areaJson)) {
                            areaData = jsonArrayToObject(areaJson);
                            cityadapter.setList(cityData);
                            city.setViewAdapter(cityadapter);
                            city.setCurrentItem(0);
                            cityadapter.setSelectPosition(0);
                            areaadapter.setList(areaData);
                            area.setViewAdapter(areaadapter);
                            area.setCurrentItem(0);
                            areaadapter.setSelectPosition(0);
                            CityPosition[0] = 0;
                            AreaPosition[0] = 0;
                        } else {
                            areaData.clear();
                            cityadapter.setList(cityData);
                            city.setViewAdapter(cityadapter);
                            city.setCurrentItem(0);
                            cityadapter.setSelectPosition(0);
                            CityPosition[0] = 0;
                            AreaPosition[0] = 0;
                            areaadapter.setList(areaData);
                            area.setViewAdapter(areaadapter);
                        }
                    } else {
                        cityData.clear();
                        areaData.clear();
                        cityadapter.setList(cityData);
                        city.setViewAdapter(cityadapter);
                        areaadapter.setList(areaData);
                        area.setViewAdapter(areaadapter);
                    }
                } else {
                    cityData.clear();
                    areaData.clear();
                    cityadapter.setList(cityData);
                    city.setViewAdapter(cityadapter);
                    areaadapter.setList(areaData);
                    area.setViewAdapter(areaadapter);
                }
            }

        });
        // Reloads the areas only when the chosen city has non-empty "area" text; otherwise the
        // area wheel keeps its current list.
        city.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                cityadapter.setSelectPosition(newValue);
                CityPosition[0] = newValue;

                String json = cityData.get(CityPosition[0]).getString("area");
                if (!TextUtils.isEmpty(json)) {
                    areaData = jsonArrayToObject(
                            json);
                    areaadapter.setList(areaData);
                    area.setViewAdapter(areaadapter);
                    area.setCurrentItem(0);
                    areaadapter.setSelectPosition(0);
                    AreaPosition[0] = 0;
                }
            }
        });
        area.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                areaadapter.setSelectPosition(newValue);
                AreaPosition[0] = newValue;
            }
        });
        // Dismisses, then builds the result. Type 1 gives the province title. Type 2 joins the
        // province, city and area titles with "&", such as "P&C&A", or "P&C&" when the current
        // city has no areas. Any other type passes null.
        viewwo.findViewById(R.id.perfect_pop_ok).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        String string = null;
                        switch (type) {
                            case 1:
                                string = provinceData.get(ProPosition[0]).getString("title");
                                break;
                            case 2:
                                string = provinceData.get(ProPosition[0]).getString("title") + "&" + cityData.get(CityPosition[0]).getString("title") + "&" + (areaData.isEmpty() ? "" : areaData.get(AreaPosition[0]).getString("title"));
                                break;
                            default:
                                break;
                        }
                        setects.stringSelection(string);
                    }
                });
        viewwo.findViewById(R.id.perfect_pop_cancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
        viewwo.findViewById(R.id.ll_pop).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
    }


    /**
     * json转object
     *
     * @param json
     * @return
     */
    public List<JSONObject> jsonArrayToObject(String json) {
        // Turns a JSON array of plain values into objects with one "title" key each, so area names
        // can use the same adapter as provinces and cities: ["X","Y"] becomes
        // [{"title":"X"},{"title":"Y"}]. Each element is stored through toString, so a nested
        // object would be kept as its JSON text.
        JSONArray areaArry = JSON.parseArray(json);
        Log.e("array", areaArry + "");
        List<JSONObject> areaList = new ArrayList<JSONObject>();
        for (int i = 0; i < areaArry.size(); i++) {
            JSONObject o = new JSONObject();
            o.put("title", areaArry.get(i).toString());
            areaList.add(o);
        }
        return areaList;
    }


}
