/*
 * Shows a single switch in an alert dialog and reports every flip of it. The caller sets the
 * starting state with setShoppingEnabled and the listener before the dialog is shown.
 * onCreateDialog copies that state into the switch. Each later toggle updates the kept flag first
 * and then calls the listener if one is set.
 */
package com.vv51.mvbox.vvlive.beginlive;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import com.vv51.mvbox.R;

/** The begin-live page's shopping setting: one switch, each change told to the page. */
public class BeginLiveShoppingDialog extends DialogFragment {
    private boolean shoppingEnabled;
    private OnShoppingChangedListener listener;

    public interface OnShoppingChangedListener {
        void onShoppingChanged(boolean enabled);
    }

    public void setShoppingEnabled(boolean enabled) {
        shoppingEnabled = enabled;
    }

    public void setOnShoppingChangedListener(OnShoppingChangedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        SwitchCompat shoppingSwitch = new SwitchCompat(requireContext());
        shoppingSwitch.setText(R.string.begin_live_shopping);
        // The checked state is set before the change listener is attached, so showing the dialog
        // does not report the starting value.
        shoppingSwitch.setChecked(shoppingEnabled);
        shoppingSwitch.setOnCheckedChangeListener((view, checked) -> {
            shoppingEnabled = checked;
            if (listener != null) {
                listener.onShoppingChanged(checked);
            }
        });
        return new AlertDialog.Builder(requireContext()).setView(shoppingSwitch).create();
    }
}
