package recordui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/** A waiting dialog with a message that the user cannot cancel. */
public class EmotionWaitDialog extends DialogFragment {

    private static final String KEY_TEXT = "text";

    public static EmotionWaitDialog newInstance(String text) {
        EmotionWaitDialog dialog = new EmotionWaitDialog();
        Bundle args = new Bundle();
        args.putString(KEY_TEXT, text);
        dialog.setArguments(args);
        dialog.setCancelable(false);
        return dialog;
    }

    @NonNull
    @Override
    @SuppressWarnings("deprecation")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(requireContext());
        dialog.setMessage(requireArguments().getString(KEY_TEXT));
        dialog.setIndeterminate(true);
        return dialog;
    }
}
