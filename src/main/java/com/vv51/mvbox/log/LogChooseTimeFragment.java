/*
 * Shows a date picker opened at the date passed to newInstance and reports the chosen day to a
 * listener, with months counted from 1. The start date lives in the arguments bundle, so it
 * survives recreation. The listener is a plain field, so a recreated fragment has none and its
 * pick goes nowhere.
 */
package com.vv51.mvbox.log;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/** Picks the day whose logs are uploaded; months count from 1. */
public class LogChooseTimeFragment extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(int year, int month, int day);
    }

    private static final String KEY_YEAR = "year";
    private static final String KEY_MONTH = "month";
    private static final String KEY_DAY = "day";

    private OnDateSetListener onDateSetListener;

    public static LogChooseTimeFragment newInstance(int year, int month, int day) {
        LogChooseTimeFragment fragment = new LogChooseTimeFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_YEAR, year);
        args.putInt(KEY_MONTH, month);
        args.putInt(KEY_DAY, day);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnDateSetListener(OnDateSetListener listener) {
        onDateSetListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // The picker counts months from 0: March arrives as 3, opens as 2, and a pick of 2 is
        // reported back as 3.
        DatePickerDialog dialog = new DatePickerDialog(requireContext(), (view, year, month, day) -> {
            if (onDateSetListener != null) {
                onDateSetListener.onDateSet(year, month + 1, day);
            }
        }, args.getInt(KEY_YEAR), args.getInt(KEY_MONTH) - 1, args.getInt(KEY_DAY));
        // Logs exist only for days up to today.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        return dialog;
    }
}
