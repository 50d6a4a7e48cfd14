/*
 * Shows a message with an OK button. The message travels in the fragment's arguments, so the
 * no-argument constructor can rebuild the dialog and onCreateDialog still finds its text.
 */
package widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/** A dialog that shows a message with one confirm button, which closes it. */
public class ConfirmDialog extends DialogFragment {
    private static final String KEY_MESSAGE = "message";

    /**
     * The framework rebuilds a fragment through this constructor and then restores its arguments.
     */
    public ConfirmDialog() {
    }

    public ConfirmDialog(String message) {
        Bundle args = new Bundle();
        args.putString(KEY_MESSAGE, message);
        setArguments(args);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null listener on the OK button leaves the default click, which dismisses the dialog.
        return new AlertDialog.Builder(requireContext())
                .setMessage(requireArguments().getString(KEY_MESSAGE))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
