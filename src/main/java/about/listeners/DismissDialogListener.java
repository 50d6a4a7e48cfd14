/*
 * Dismisses the dialog whichever button was pressed; one stateless INSTANCE is shared by every
 * user.
 */
package about.listeners;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }


}
