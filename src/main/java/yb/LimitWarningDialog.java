package yb;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/** A warning with the server's message and an OK button; the message is kept in the arguments. */
public class LimitWarningDialog extends DialogFragment {

    public String getMessage() {
        return requireArguments().getString("message");
    }

    public void setMessage(String message) {
        requireArguments().putString("message", message);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(getMessage())
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
