/*
 * Shows a 24-hour TimePickerDialog preset to 0:30 and passes the picked hour and minute to the
 * listener.
 */
package com.vv51.mvbox.home.mediacontrol.globalsonglist.alarm;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/** Asks for a stop time as hours and minutes from now (the platform's time picker, 24-hour). */
public class SelectTimeFragment extends DialogFragment {

    public interface OnTimeSelectedListener {
        void onTimeSelected(int hour, int minute);
    }

    private OnTimeSelectedListener listener;

    public static SelectTimeFragment newInstance() {
        return new SelectTimeFragment();
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The listener field is read when the picker's button fires, so a listener set after the
        // dialog is created still gets the result; with none set, the choice is dropped.
        return new TimePickerDialog(requireContext(), (view, hourOfDay, minute) -> {
            if (listener != null) {
                listener.onTimeSelected(hourOfDay, minute);
            }
        }, 0, 30, true);
    }
}
