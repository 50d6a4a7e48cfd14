/*
 * A single shared key listener that swallows the Back key, so a dialog using it cannot be
 * dismissed that way.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyBlocker implements DialogInterface.OnKeyListener {
    public static final BackKeyBlocker instance = new BackKeyBlocker();

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        int flag = PrivacyStateDialog.DEFAULT_FLAG;
        // Returning true marks Back as handled; any other key returns false and is processed
        // normally.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
