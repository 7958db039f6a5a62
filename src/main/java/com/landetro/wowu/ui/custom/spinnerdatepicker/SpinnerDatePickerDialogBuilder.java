/*
 * Holds the settings of a DatePickerDialog until build hands them all to the dialog's constructor.
 * Each setter stores one value and returns the builder so calls can chain, and a later call to the
 * same setter overwrites the earlier value. The setters may come in any order, but build must come
 * last and needs a context.
 */
package com.landetro.wowu.ui.custom.spinnerdatepicker;

import android.content.Context;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Collects the settings of a DatePickerDialog. Months are zero-based, as in Calendar. Without
 * dates given, the dialog opens on today and takes any date from 1900 to 2100.
 */
public class SpinnerDatePickerDialogBuilder {
    private Context context;
    /**
     * May stay null; the dialog checks for null before each report, so its buttons then report
     * nothing.
     */
    private DatePickerDialog.OnDateSetListener callback;
    /**
     * 0 by default, which makes the dialog build its spinners with the plain context.
     */
    private int spinnerTheme;
    private Calendar defaultDate = today();
    private Calendar minDate = new GregorianCalendar(1900, 0, 1);
    private Calendar maxDate = new GregorianCalendar(2100, 11, 31);

    /**
     * Copies only year, month and day, so the time is 00:00 like the bounds, which are built the
     * same way.
     */
    private static Calendar today() {
        Calendar now = Calendar.getInstance();
        return new GregorianCalendar(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
    }

    public SpinnerDatePickerDialogBuilder context(Context context) {
        this.context = context;
        return this;
    }

    public SpinnerDatePickerDialogBuilder callback(DatePickerDialog.OnDateSetListener callback) {
        this.callback = callback;
        return this;
    }

    public SpinnerDatePickerDialogBuilder spinnerTheme(int spinnerTheme) {
        this.spinnerTheme = spinnerTheme;
        return this;
    }

    /**
     * GregorianCalendar is lenient by default, so values out of range roll over: (2020, 1, 30)
     * becomes 1 March 2020, since February 2020 has 29 days.
     */
    public SpinnerDatePickerDialogBuilder defaultDate(int year, int monthOfYear, int dayOfMonth) {
        defaultDate = new GregorianCalendar(year, monthOfYear, dayOfMonth);
        return this;
    }

    public SpinnerDatePickerDialogBuilder minDate(int year, int monthOfYear, int dayOfMonth) {
        minDate = new GregorianCalendar(year, monthOfYear, dayOfMonth);
        return this;
    }

    public SpinnerDatePickerDialogBuilder maxDate(int year, int monthOfYear, int dayOfMonth) {
        maxDate = new GregorianCalendar(year, monthOfYear, dayOfMonth);
        return this;
    }

    public DatePickerDialog build() {
        // Only the context has no usable default; every other setting either has one or may stay
        // null.
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null");
        }
        return new DatePickerDialog(context, spinnerTheme, callback, defaultDate, minDate, maxDate);
    }
}
