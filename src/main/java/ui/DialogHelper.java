package ui;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import logging.Logger;

/** Shows dialogs on an activity under a tag: one at a time per tag. */
public final class DialogHelper {
    public static final DialogHelper INSTANCE = new DialogHelper();
    private static final Logger log = Logger.create(DialogHelper.class);

    private DialogHelper() {
    }

    /** source is what the dialog is shown for (logged with it). */
    public void show(FragmentActivity activity, DialogFragment dialog, String tag, Object source) {
        FragmentManager manager = activity.getSupportFragmentManager();
        if (manager.isStateSaved() || manager.findFragmentByTag(tag) != null)
            return;
        log.info("show dialog " + tag + " for " + source);
        dialog.show(manager, tag);
    }
}
