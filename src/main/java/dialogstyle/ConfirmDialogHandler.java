package dialogstyle;

import dialoglistener.DialogActionListener;

/** How ConfirmDialogManager draws a dialog's buttons, from a DialogStyleConfig. */
public class ConfirmDialogHandler extends DialogActionListener {
    private final DialogStyleConfig config;

    public ConfirmDialogHandler(DialogStyleConfig config) {
        super(config.getButtonColorRes());
        this.config = config;
    }

    public DialogStyleConfig getConfig() {
        return config;
    }
}
