/*
 * Builds a plain AlertDialog with cancel and confirm buttons inside a DesignDialog and shows it
 * through the activity's fragment manager.
 */
package com.vv51.mvbox.player.discoverplayer.comment.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.vv51.mvbox.R;
import com.vv51.mvbox.design.window.DesignDialog;

/** Asks to confirm the removal of a comment; confirming hands the listener this dialog. */
public class ActionDialog extends DesignDialog {

    public interface OnConfirmListener {
        void onConfirm(DesignDialog dialog);
    }

    private final FragmentActivity activity;
    private OnConfirmListener confirmListener;

    public ActionDialog(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        confirmListener = listener;
    }

    /**
     * A subclass can override this to show another message with the same buttons.
     */
    protected int getMessage() {
        return R.string.is_confirm_delete_info;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the activity passed to the constructor, not the fragment's own.
        return new AlertDialog.Builder(activity)
                .setMessage(getMessage())
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, (d, which) -> {
                    // With no listener set, confirming only closes the dialog.
                    if (confirmListener != null) {
                        confirmListener.onConfirm(this);
                    }
                })
                .create();
    }

    public void show() {
        // The class's simple name is the fragment tag, so each subclass gets its own tag.
        show(activity.getSupportFragmentManager(), getClass().getSimpleName());
    }
}
