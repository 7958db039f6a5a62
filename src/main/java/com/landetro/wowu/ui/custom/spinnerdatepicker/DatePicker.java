package com.landetro.wowu.ui.custom.spinnerdatepicker;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Year, month and day spinners, side by side. Each spinner offers only what keeps the date between
 * the minimum and maximum dates, and a turn that would leave a month's last day (31 January to
 * February) moves the day to that month's last day. Months are zero-based, as in Calendar.
 */
public class DatePicker extends LinearLayout implements NumberPicker.OnValueChangeListener {
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private final String[] monthNames = Arrays.copyOf(DateFormatSymbols.getInstance().getShortMonths(), 12);
    private Calendar date;
    private Calendar minDate;
    private Calendar maxDate;

    DatePicker(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearPicker = addPicker(context);
        monthPicker = addPicker(context);
        dayPicker = addPicker(context);
    }

    private NumberPicker addPicker(Context context) {
        NumberPicker picker = new NumberPicker(context);
        // Typing into the spinners could step past the bounds, so they only turn.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener(this);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int margin = (int) (8 * getResources().getDisplayMetrics().density);
        params.setMargins(margin, 0, margin, 0);
        addView(picker, params);
        return picker;
    }

    void init(Calendar date, Calendar minDate, Calendar maxDate) {
        this.minDate = minDate;
        this.maxDate = maxDate;
        this.date = (Calendar) date.clone();
        update();
    }

    int getYear() {
        return date.get(Calendar.YEAR);
    }

    int getMonth() {
        return date.get(Calendar.MONTH);
    }

    int getDayOfMonth() {
        return date.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        int year = getYear();
        int month = getMonth();
        int day = getDayOfMonth();
        if (picker == yearPicker) {
            year = newVal;
        } else if (picker == monthPicker) {
            month = newVal;
        } else {
            day = newVal;
        }

        Calendar firstOfMonth = new GregorianCalendar(year, month, 1);
        date = new GregorianCalendar(year, month, Math.min(day, firstOfMonth.getActualMaximum(Calendar.DAY_OF_MONTH)));
        update();
    }

    /**
     * Keeps the date within the bounds, then narrows each spinner to the values that stay within
     * them for the chosen year and month.
     */
    private void update() {
        if (date.before(minDate)) {
            date = (Calendar) minDate.clone();
        } else if (date.after(maxDate)) {
            date = (Calendar) maxDate.clone();
        }

        int year = getYear();
        int month = getMonth();
        boolean minYear = year == minDate.get(Calendar.YEAR);
        boolean maxYear = year == maxDate.get(Calendar.YEAR);
        boolean minMonth = minYear && month == minDate.get(Calendar.MONTH);
        boolean maxMonth = maxYear && month == maxDate.get(Calendar.MONTH);

        setRange(yearPicker, minDate.get(Calendar.YEAR), maxDate.get(Calendar.YEAR), null);
        setRange(monthPicker, minYear ? minDate.get(Calendar.MONTH) : 0,
                maxYear ? maxDate.get(Calendar.MONTH) : 11, monthNames);
        setRange(dayPicker, minMonth ? minDate.get(Calendar.DAY_OF_MONTH) : 1,
                maxMonth ? maxDate.get(Calendar.DAY_OF_MONTH) : date.getActualMaximum(Calendar.DAY_OF_MONTH), null);

        yearPicker.setValue(year);
        monthPicker.setValue(month);
        dayPicker.setValue(getDayOfMonth());
    }

    /**
     * Shown names, when given, are those of the values min to max.
     */
    private static void setRange(NumberPicker picker, int min, int max, String[] names) {
        picker.setDisplayedValues(null);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        if (names != null) {
            picker.setDisplayedValues(Arrays.copyOfRange(names, min, max + 1));
        }
        picker.setWrapSelectorWheel(false);
    }
}
