/*
 * Shows the update hint as a fragment dialog, tagged "UpdateHintsFragmentDialog", over the
 * application's current activity; with no current activity it does nothing.
 */
package uh;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.dialog.UpdateHintsFragmentDialog;

/** Shows the update hint dialog over the current screen. */
public final class UpdateDialog {

    private UpdateDialog() {
    }

    public static void show() {
        BaseFragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();
        if (activity != null) {
            UpdateHintsFragmentDialog.newInstance().show(activity.getSupportFragmentManager(), "UpdateHintsFragmentDialog");
        }
    }
}
