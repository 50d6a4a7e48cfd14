/*
 * Shows the outcome of sending the open group form. The caller sets the from type and the success,
 * title and message before the dialog shows. These values go into the saved state, so a recreated
 * dialog shows the same text. After a success, OK sets RESULT_OK on the host activity, with the
 * from type put into the activity's own intent, and then finishes it. After a failure, OK only
 * closes the dialog.
 */
package groupcreate;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * The outcome of sending the open group form: its title and message; after a success, closing it
 * closes the form with RESULT_OK.
 */
public class CreateResultDialog extends DialogFragment {

    private int fromType;
    private boolean success;
    private String title;
    private String content;

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setResultContent(boolean success, String title, String content) {
        this.success = success;
        this.title = title;
        this.content = content;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A recreated instance has had no setters called on it, so the fields come back from the
        // keys that onSaveInstanceState wrote.
        if (savedInstanceState != null) {
            fromType = savedInstanceState.getInt("fromType");
            success = savedInstanceState.getBoolean("success");
            title = savedInstanceState.getString("title");
            content = savedInstanceState.getString("content");
        }
        return new AlertDialog.Builder(requireActivity())
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    Activity activity = getActivity();
                    // getActivity can be null once the fragment is detached, and then nothing is
                    // set.
                    if (success && activity != null) {
                        activity.setResult(Activity.RESULT_OK, activity.getIntent().putExtra("fromType", fromType));
                        activity.finish();
                    }
                })
                .create();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("fromType", fromType);
        outState.putBoolean("success", success);
        outState.putString("title", title);
        outState.putString("content", content);
    }
}
