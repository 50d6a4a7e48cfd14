package dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

/** A dialog with a message and an OK button, over the window of the view given as parent. */
public class MessageDialogBuilder {

    private View parentView;
    private String message;

    public MessageDialogBuilder setParentView(View parentView) {
        this.parentView = parentView;
        return this;
    }

    public MessageDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public Dialog build() {
        return new AlertDialog.Builder(parentView.getContext())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
