/*
 * Reuses ConfirmDialogFragment for deleting the channel. It borrows that class's argument bundle
 * and adapts the callback into its confirm listener.
 */
package com.vv51.mvbox.channel.edit;

import android.os.Bundle;

/** Asks the owner to confirm deleting the channel; confirming calls the callback's exitChannel. */
public class DeleteChannelDialog extends ConfirmDialogFragment {

    public interface PlayControlCallback {
        void exitChannel();
    }

    public static DeleteChannelDialog newInstance(String message, String confirmText) {
        DeleteChannelDialog dialog = new DeleteChannelDialog();
        // A throwaway ConfirmDialogFragment builds the bundle, so the keys match what
        // onCreateDialog reads.
        Bundle args = ConfirmDialogFragment.newInstance(message, confirmText).getArguments();
        dialog.setArguments(args);
        return dialog;
    }

    public void setCallback(PlayControlCallback callback) {
        // A null callback clears the listener, so confirming only closes the dialog.
        setConfirmListener(callback == null ? null : callback::exitChannel);
    }
}
