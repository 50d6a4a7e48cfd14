/*
 * Shows an indeterminate progress dialog whose message comes from the fragment arguments set by
 * newInstance. The back key is the only way the user can close it, and only when
 * setCancelableOnBack was given true.
 */
package recordui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/** A waiting dialog with a message that the user cannot cancel. */
public class EmotionWaitDialog extends DialogFragment {

    private static final String KEY_TEXT = "text";

    /**
     * This flag is not stored in the arguments, so a recreated dialog starts with it false.
     */
    private boolean cancelableOnBack;

    public static EmotionWaitDialog newInstance(String text) {
        EmotionWaitDialog dialog = new EmotionWaitDialog();
        Bundle args = new Bundle();
        args.putString(KEY_TEXT, text);
        dialog.setArguments(args);
        // Turns off the dialog's own cancel, so the back key reaches the key listener below.
        dialog.setCancelable(false);
        return dialog;
    }

    /** Whether the back key closes the dialog (a touch outside it never does). */
    public void setCancelableOnBack(boolean cancelableOnBack) {
        this.cancelableOnBack = cancelableOnBack;
    }

    @NonNull
    @Override
    @SuppressWarnings("deprecation")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(requireContext());
        dialog.setMessage(requireArguments().getString(KEY_TEXT));
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener((d, keyCode, event) -> {
            // The check acts only on ACTION_UP, so one back press dismisses the dialog once.
            // Returning true consumes that key, and every other key is passed on.
            // dismissAllowingStateLoss still works after the activity has saved its state.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && cancelableOnBack) {
                dismissAllowingStateLoss();
                return true;
            }
            return false;
        });
        return dialog;
    }
}
