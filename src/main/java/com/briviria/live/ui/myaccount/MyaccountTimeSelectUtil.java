/*
 * Builds year, month and day string lists for a three-column wheel picker, shows the picker as a
 * dialog over the activity's content view, and reports the chosen day as "yyyy-MM-dd". The
 * single-argument constructor fills eighty years going back from the current year, and the later
 * constructor fills eighty years going forward; in both, the current year and month are cut off at
 * today. setDefault turns a date string into column indexes, and initOptionPicker builds the
 * picker once with those indexes and the lists. Each confirmed selection rewrites mDate and is
 * passed to the listener, so call setDefault before the first initOptionPicker, because later
 * calls reuse the built picker.
 */
package com.briviria.live.ui.myaccount;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.jasonutil.util.DateUtil;
import com.example.jasonutil.util.StringUtils;
import com.example.jasonutil.util.UtilTool;
import com.briviria.live.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

public class MyaccountTimeSelectUtil {

    /**
     * Receives the joined date after the user confirms; the field is read at selection time, so
     * the listener can be set or replaced after the picker is built.
     */
    public interface OnTimeReturnListener {
        /**
         * 返回选择的日期
         *
         * @param date yyyy-MM-dd
         */
        void getTime(String date);
    }

    /**
     * Null until setOnTimeReturnListener is called; while it is null a selection still updates
     * mDate, but nothing is notified.
     */
    private OnTimeReturnListener mOnTimeReturnListener;
    private Activity mContext;

    /**
     * Created by the first initOptionPicker call and kept, so later shows reuse the same lists and
     * starting indexes.
     */
    private OptionsPickerView pvOptions;
    /**
     * Year column with one string per year, in the order the build loop adds them; its indexes are
     * the first index of the two lists below.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    /**
     * For each year index, the month strings that year offers, taken from mDateArr and kept in
     * step with options1Items.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * For each year index and month index, that month's two-digit day strings in descending order,
     * kept in step with options2Items.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Zero-padded months walked in ascending order by both builders; setDefault input must use the
     * same padding to be found.
     */
    private String[] mDateArr = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};

    /**
     * Today's year, 1-based month (Calendar.MONTH plus 1) and day of month, captured once at
     * construction; getDay and getLaterDay use them to cut off the current month.
     */
    int year, month, day;
    /**
     * 展示的年份总个数
     */
    private int number = 80;
    private SimpleDateFormat mSimpleDateFormat;
    private String mDate;

    /**
     * 当前选择的年份下标
     */
    private int selectedYearIndex;

    /**
     * 当前选择的月份下标
     */
    private int selectedMonthIndex;

    /**
     * 当前选择的天下标
     */
    private int selectedDayIndex;

    /**
     * Set only by the two-argument constructor and read only there to choose the forward build.
     */
    boolean later = true;

    /**
     * Uses the backward build, so the year column starts at the current year and counts down.
     */
    public MyaccountTimeSelectUtil(Activity context) {
        mContext = context;
        getOptionData();
    }

    /**
     * With later true, the years run forward from the current year. With later false nothing is built: the
     * option lists stay empty and mDate stays null.
     */
    public MyaccountTimeSelectUtil(Activity context, boolean later) {
        mContext = context;
        this.later = later;
        if (later) {
            getOptionLaterData();
        }
    }

    /**
     * Sets the starting indexes by exact string lookup: the input must split on "-" into a year in
     * options1Items and a two-digit month and day listed under it. A null or empty input leaves
     * every index as it was. Any failed lookup or short input is caught and printed, and indexes
     * assigned before the failure keep their new value, which can be -1.
     */
    public void setDefault(String date) {
        if (StringUtils.isEmpty(date)) {
            return;
        }
        try {
            String[] dateArr = date.split("-");
            // indexOf gives -1 for a year outside the built range, and the following get(-1) then
            // throws into the catch.
            selectedYearIndex = options1Items.indexOf(dateArr[0]);
            selectedMonthIndex = options2Items.get(selectedYearIndex).indexOf(dateArr[1]);
            selectedDayIndex = options3Items.get(selectedYearIndex).get(selectedMonthIndex).indexOf(dateArr[2]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnTimeReturnListener(OnTimeReturnListener onTimeReturnListener) {
        mOnTimeReturnListener = onTimeReturnListener;
    }

    //弹出时间选择器dialog
    public void initOptionPicker() {
        // Any exception while building or showing is printed and swallowed, so the caller gets
        // neither a dialog nor an error.
        try {
            // The builder reads setSelectOptions only here, so a setDefault call made after the
            // first build does not move the wheels.
            if (pvOptions == null) {
                pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        mDate = options1Items.get(options1)
                                + "-" + options2Items.get(options1).get(option2)
                                + "-" + options3Items.get(options1).get(option2).get(options3);
                        // mDate is set before this check, so getDate returns the selection even
                        // when no listener is registered; with the backward lists, positions 0, 0,
                        // 0 give the current year, the current month and today.
                        if (mOnTimeReturnListener == null) {
                            return;
                        }
                        mOnTimeReturnListener.getTime(mDate);
                    }
                })
                        .setContentTextSize(15)
                        .setDividerColor(0xFFCCCCCC)
                        .setSelectOptions(selectedYearIndex, selectedMonthIndex, selectedDayIndex)
                        .setBgColor(mContext.getResources().getColor(R.color.white_bg))
                        .setTitleBgColor(mContext.getResources().getColor(R.color.white))
                        .setCancelColor(mContext.getResources().getColor(R.color.black1))
                        .setSubmitColor(mContext.getResources().getColor(R.color.black1))
                        .setTextColorCenter(Color.BLACK)
                        .isRestoreItem(true)
                        .isCenterLabel(true)
                        .setLabels(mContext.getResources().getString(R.string.year),
                                mContext.getResources().getString(R.string.month),
                                mContext.getResources().getString(R.string.day))
                        .setDecorView((ViewGroup) mContext.getWindow().getDecorView().findViewById(android.R.id.content))
                        .build();
                // The three lists are linked by index, so columns two and three change with the
                // chosen year and month.
                pvOptions.setPicker(options1Items, options2Items, options3Items);
            }
            // Each call shows the same picker instance.
            pvOptions.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Today's date from construction until a selection is made, then the last selection; null when
     * built with later false.
     */
    public String getDate() {
        return mDate;
    }

    /**
     * Backward build: year i, with i from 0 to 79, is year - i. For i equal to 0, only months up
     * to the current month are kept. With month 3 and day 15, months 01, 02 and 03 are added and
     * reversed to 03, 02, 01. Month 03 then holds days 15 down to 01, and month 02 holds its full
     * count in descending order.
     */
    private void getOptionData() {
        // A SimpleDateFormat built from a pattern alone uses the default locale and time zone;
        // mDate starts as today's date in that format.
        mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis());
        mDate = mSimpleDateFormat.format(date);
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DATE);
        for (int i = 0; i < number; i++) {
            options1Items.add((year - i) + "");
            ArrayList<String> options2 = new ArrayList<>();
            ArrayList<ArrayList<String>> options3 = new ArrayList<>();
            // On each pass the local mDateArr holds one month string from the field of the same
            // name.
            for (String mDateArr : mDateArr) {
                if (i != 0) {
                    options2.add(mDateArr);
                    options3.add(getDay(year - i, UtilTool.parseInt(mDateArr)));
                } else {
                    if (month >= Integer.parseInt(mDateArr)) {
                        options2.add(mDateArr);
                        options3.add(getDay(year - i, UtilTool.parseInt(mDateArr)));
                    }
                }
            }
            // Both lists are reversed together, so each month stays aligned with its day list and
            // the latest month comes first.
            Collections.reverse(options2);
            Collections.reverse(options3);
            options2Items.add(options2);
            options3Items.add(options3);
        }
    }

    /**
     * Forward build: year i is year + i, and every year after the first gets all twelve months.
     * With month 10 and day 20, the first year keeps 10, 11 and 12, which are reversed to 12, 11,
     * 10. Month 10 then lists days from the month's last day down to 20.
     */
    private void getOptionLaterData() {
        mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis());
        mDate = mSimpleDateFormat.format(date);
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DATE);
        for (int i = 0; i < number; i++) {
            options1Items.add((year + i) + "");
            ArrayList<String> options2 = new ArrayList<>();
            ArrayList<ArrayList<String>> options3 = new ArrayList<>();
            for (String mDateArr : mDateArr) {
                if (i != 0) {
                    options2.add(mDateArr);
                    // These years never equal the stored year, so getDay returns the full month
                    // here in descending order.
                    options3.add(getDay(year + i, UtilTool.parseInt(mDateArr)));
                } else {
                    // The first year keeps only the current month and the months after it, and
                    // the current month starts at today.
                    if (month <= Integer.parseInt(mDateArr)) {
                        options2.add(mDateArr);
                        options3.add(getLaterDay(year + i, UtilTool.parseInt(mDateArr)));
                    }
                }
            }
            // As in the backward build, months end up latest first, while years here stay in
            // ascending order.
            Collections.reverse(options2);
            Collections.reverse(options3);
            options2Items.add(options2);
            options3Items.add(options3);
        }
    }

    /**
     * Returns two-digit day strings from the count DateUtil.getMonthOfDay gives for the month down
     * to 01; for the stored year and month it starts at today instead. For example, the current
     * month with day 7 gives 07, 06, down to 01.
     */
    public ArrayList<String> getDay(int curentYear, int curentMonth) {
        ArrayList<String> options1 = new ArrayList<>();
        int allday = DateUtil.getMonthOfDay(curentYear, curentMonth);

        // year, month and day are the construction-time values, so this cut-off follows the day
        // the object was built, not the day the picker is shown.
        if (curentYear == year && curentMonth == month) {
            for (int i = 1; i < day + 1; i++) {
                // Single digits are padded so the strings match the "dd" part of mDate and of
                // setDefault input.
                if (i < 10) {
                    options1.add("0" + i);
                } else {
                    options1.add(i + "");
                }
            }
        } else {
            for (int i = 1; i < allday + 1; i++) {
                if (i < 10) {
                    options1.add("0" + i);
                } else {
                    options1.add(i + "");
                }
            }
        }
        // The list is reversed so that index 0 holds the latest day.
        Collections.reverse(options1);
        return options1;
    }

    /**
     * Counterpart of getDay for the forward lists: it counts down from the month's day count to
     * today in the stored year and month, and to 01 otherwise. For a 30-day month with today on
     * day 28, it gives 30, 29, 28.
     */
    private ArrayList<String> getLaterDay(int curentYear, int curentMonth) {
        ArrayList<String> options1 = new ArrayList<>();
        int from = (curentYear == year && curentMonth == month) ? day : 1;
        for (int i = DateUtil.getMonthOfDay(curentYear, curentMonth); i >= from; i--) {
            options1.add(i < 10 ? "0" + i : i + "");
        }
        return options1;
    }

    /**
     * Hides the picker only if it was ever built; the picker stays built for the next
     * initOptionPicker call.
     */
    public void dismiss() {
        if (pvOptions != null) {
            pvOptions.dismiss();
        }
    }
}
