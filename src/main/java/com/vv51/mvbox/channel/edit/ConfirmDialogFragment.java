/*
 * A confirm dialog whose message and confirm text live in its arguments, so both survive the
 * dialog being recreated. It must be built with newInstance, because onCreateDialog calls
 * requireArguments. The confirm listener is set separately and is only called from the positive
 * button.
 */
package com.vv51.mvbox.channel.edit;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Asks the user to confirm a channel action (revoking a link): the message, a confirm button with
 * the given text and a cancel button; confirming calls the listener.
 */
public class ConfirmDialogFragment extends DialogFragment {

    public interface ConfirmListener {
        void onConfirm();
    }

    private static final String KEY_MESSAGE = "message";
    private static final String KEY_CONFIRM_TEXT = "confirm_text";

    /**
     * Not kept in the arguments, so after recreation it is null and confirming just closes the
     * dialog.
     */
    private ConfirmListener confirmListener;

    public static ConfirmDialogFragment newInstance(String message, String confirmText) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_MESSAGE, message);
        args.putString(KEY_CONFIRM_TEXT, confirmText);
        fragment.setArguments(args);
        return fragment;
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        return new AlertDialog.Builder(requireContext())
                .setMessage(args.getString(KEY_MESSAGE))
                .setPositiveButton(args.getString(KEY_CONFIRM_TEXT), (dialog, which) -> {
                    if (confirmListener != null) {
                        confirmListener.onConfirm();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
