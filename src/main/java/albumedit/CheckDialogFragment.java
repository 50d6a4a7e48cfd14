/*
 * Builds a plain AlertDialog with a save button and a leave button, and passes the button chosen
 * to the listener given to newInstance.
 */
package albumedit;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.vv51.mvbox.R;
import com.vv51.mvbox.dialog.BaseDialogFragment;

/** Asks, when an album edit page closes with changes, whether to save them (confirm) or leave them (cancel). */
public class CheckDialogFragment extends BaseDialogFragment {

    public interface CheckDialogListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Kept only on the instance, not in the arguments. A fragment the system recreates has no
     * listener, so its buttons just dismiss the dialog.
     */
    private CheckDialogListener listener;

    public static CheckDialogFragment newInstance(CheckDialogListener listener) {
        CheckDialogFragment fragment = new CheckDialogFragment();
        fragment.listener = listener;
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The AlertDialog dismisses itself after either button's handler has run.
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.album_edit_check_tips)
                .setPositiveButton(R.string.album_edit_check_save, (dialog, which) -> {
                    if (listener != null) {
                        listener.onConfirm();
                    }
                })
                .setNegativeButton(R.string.album_edit_check_leave, (dialog, which) -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                })
                .create();
    }
}
