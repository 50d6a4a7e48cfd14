package uz;

import android.app.Activity;
import android.app.AlertDialog;

import com.vv51.mvbox.R;

import java.util.List;

/**
 * Tells a user who asked to join an open group which of the group's join requirements they do
 * not meet (the server's answer 1422 lists them). The entries' fields are not in the tree: each
 * is shown as its text.
 */
public class OpenGroupThresholdDialog {

    public static void show(Activity activity, List<?> thresholds) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String[] lines = new String[thresholds.size()];
        for (int i = 0; i < lines.length; i++) {
            lines[i] = String.valueOf(thresholds.get(i));
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.hint)
                .setItems(lines, null)
                .setPositiveButton(R.string.open_group_home_dialog_confirm, null)
                .show();
    }
}
