/*
 * A dialog fragment whose two buttons only forward to an optional listener; what each action does
 * is left to that listener. handleConfirm is a static helper a listener can call to restart the
 * app.
 */
package startup;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.vv51.mvbox.R;
import com.vv51.mvbox.WelcomeActivity;

/**
 * Shown when the app crashed while starting: confirm starts it again from the welcome screen,
 * cancel leaves it.
 */
public class LaunchErrorDialog extends DialogFragment {

    public interface OnActionListener {
        void onCancel(LaunchErrorDialog dialog);

        void onConfirm(LaunchErrorDialog dialog);
    }

    /**
     * The listener is held only in this field and is not saved with the fragment. After the
     * fragment is recreated it is null, and the buttons just close the dialog.
     */
    private OnActionListener listener;

    public static LaunchErrorDialog newInstance() {
        return new LaunchErrorDialog();
    }

    public LaunchErrorDialog setOnActionListener(OnActionListener listener) {
        this.listener = listener;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Turning off cancelling blocks the back key and outside touches, so one of the two
        // buttons is the only way to close the dialog.
        setCancelable(false);
        return new AlertDialog.Builder(requireActivity())
                .setMessage(R.string.launch_error_p01)
                .setNegativeButton(R.string.cancel, (d, which) -> {
                    if (listener != null) {
                        listener.onCancel(this);
                    }
                })
                .setPositiveButton(R.string.confirm, (d, which) -> {
                    if (listener != null) {
                        listener.onConfirm(this);
                    }
                })
                .create();
    }

    /** Starts the app again from the welcome screen in a fresh task. */
    public static void handleConfirm(Activity activity) {
        Intent intent = new Intent(activity, WelcomeActivity.class);
        // CLEAR_TASK together with NEW_TASK removes the task's existing activities before the
        // welcome screen starts, so none of the crashed screens remain beneath it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
