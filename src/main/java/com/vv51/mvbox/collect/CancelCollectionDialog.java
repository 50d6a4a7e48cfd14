/*
 * A confirmation dialog with a positive cancel-collect button and a negative cancel button. The
 * positive button runs the listener given to newInstance and then closes the dialog; the negative
 * one only dismisses it.
 */
package com.vv51.mvbox.collect;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.vv51.mvbox.R;

/** Asks before a collection is cancelled; the cancel-collect button hands on to the given listener. */
public class CancelCollectionDialog extends DialogFragment {

    private View.OnClickListener clickListener;

    public static CancelCollectionDialog newInstance(View.OnClickListener clickListener) {
        CancelCollectionDialog dialog = new CancelCollectionDialog();
        dialog.clickListener = clickListener;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setPositiveButton(R.string.cancel_collect, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    /**
     * DialogFragment shows its dialog inside super.onStart(), so the AlertDialog's buttons exist
     * from here on. Setting the listener on the button itself replaces the auto-dismiss behaviour,
     * which is why dismiss() is called explicitly below.
     */
    @Override
    public void onStart() {
        super.onStart();
        AlertDialog dialog = (AlertDialog) getDialog();
        // getDialog() returns null when the fragment is not showing as a dialog, and then there is
        // no button to wire.
        if (dialog == null) {
            return;
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
            dismiss();
        });
    }
}
