/*
 * Shows a dialog holding one text field with OK and Cancel buttons, and hands the activity to the
 * callback given at construction, plus the field's text on OK.
 */
package dialogs;

import android.app.AlertDialog;
import android.widget.EditText;

import com.vv51.mvbox.BaseFragmentActivity;

/** Asks before leaving a screen; confirm hands on the text entered in the dialog. */
public class ExitDialog {

    public interface Callback {
        void onConfirm(BaseFragmentActivity activity, String text);

        void onCancel(BaseFragmentActivity activity);
    }

    private final Callback callback;

    public ExitDialog(Callback callback) {
        this.callback = callback;
    }

    public void show(BaseFragmentActivity activity) {
        EditText input = new EditText(activity);
        // The text is read when OK is pressed, not when the dialog is built, so it holds whatever
        // was typed by then.
        new AlertDialog.Builder(activity)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (d, w) -> callback.onConfirm(activity, input.getText().toString()))
                .setNegativeButton(android.R.string.cancel, (d, w) -> callback.onCancel(activity))
                .show();
    }
}
