package com.landetro.wowu.ui.custom.spinnerdatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;

import java.util.Calendar;

/**
 * A dialog holding a DatePicker, with OK and cancel buttons. OK reports the picked date; the
 * cancel button, back and a tap outside report the cancel.
 */
public class DatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

    public interface OnDateSetListener {
        /**
         * monthOfYear is zero-based.
         */
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);

        void onDateCancel();
    }

    private final DatePicker datePicker;
    private final OnDateSetListener callback;

    /**
     * The spinners are themed by spinnerTheme, unless it is 0.
     */
    DatePickerDialog(Context context, int spinnerTheme, OnDateSetListener callback, Calendar defaultDate, Calendar minDate, Calendar maxDate) {
        super(context);
        this.callback = callback;

        datePicker = new DatePicker(spinnerTheme != 0 ? new ContextThemeWrapper(context, spinnerTheme) : context);
        datePicker.init(defaultDate, minDate, maxDate);
        setView(datePicker);

        setButton(BUTTON_POSITIVE, context.getText(android.R.string.ok), this);
        setButton(BUTTON_NEGATIVE, context.getText(android.R.string.cancel), this);
        setOnCancelListener(this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (callback == null) {
            return;
        }

        if (which == BUTTON_POSITIVE) {
            callback.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        } else if (which == BUTTON_NEGATIVE) {
            callback.onDateCancel();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (callback != null) {
            callback.onDateCancel();
        }
    }
}
