package dialogstyle;

import dialoglistener.DialogActionListener;

/** How ConfirmDialogManager draws a dialog's buttons, from a DialogStyleConfig. */
public class ConfirmDialogHandler extends DialogActionListener {
    public ConfirmDialogHandler(DialogStyleConfig config) {
        super(config.getButtonColorRes());
    }
}
