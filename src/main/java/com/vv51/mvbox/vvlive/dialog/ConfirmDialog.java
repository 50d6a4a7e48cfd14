/*
 * Builds an alert dialog from the title, text and button type stored by the factory methods, which
 * set the fields directly rather than through fragment arguments. The confirm button is always
 * present, and the cancel button is added only when buttonType has the TYPE_CANCEL bit. Either
 * button reports to the listener with this dialog, and the alert dialog closes itself after the
 * tap.
 */
package com.vv51.mvbox.vvlive.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * The live room's confirm dialog: a title, a text and one or two buttons (buttonType 1 confirm
 * only, 3 cancel and confirm, as NormalDialogFragment's); the listener hears which was tapped.
 */
public class ConfirmDialog extends DialogFragment {

    public interface ConfirmListener {
        void onCancel(ConfirmDialog dialog);

        void onConfirm(ConfirmDialog dialog);
    }

    /**
     * Bit tested against buttonType: 3 (binary 11) has it, so cancel is shown, while 1 (binary 01)
     * lacks it, so only confirm appears.
     */
    private static final int TYPE_CANCEL = 2;

    private String title;
    private String content;
    private int buttonType;
    private ConfirmListener listener;

    public static ConfirmDialog newInstance(String title, String content, int buttonType, int modal) {
        ConfirmDialog dialog = newSimpleInstance(title, content, buttonType);
        // ModalMode.DisBackAndClick (2): neither back nor a tap outside closes it.
        dialog.setCancelable(modal != 2);
        return dialog;
    }

    public static ConfirmDialog newSimpleInstance(String title, String content, int buttonType) {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.title = title;
        dialog.content = content;
        dialog.buttonType = buttonType;
        return dialog;
    }

    /**
     * Returns this so the call can be chained onto newInstance or newSimpleInstance.
     */
    public ConfirmDialog setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setMessage(content)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (listener != null) {
                        listener.onConfirm(this);
                    }
                });
        // A null or empty title leaves the dialog without title text.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if ((buttonType & TYPE_CANCEL) != 0) {
            builder.setNegativeButton(android.R.string.cancel, (d, which) -> {
                if (listener != null) {
                    listener.onCancel(this);
                }
            });
        }
        return builder.create();
    }
}
