package dialoglistener;

/**
 * How ConfirmDialogManager draws a dialog's actions: the colour resource of the confirm button
 * (0 keeps the theme's colour).
 */
public class DialogActionListener {
    private final int confirmColorRes;

    public DialogActionListener() {
        this(0);
    }

    public DialogActionListener(int confirmColorRes) {
        this.confirmColorRes = confirmColorRes;
    }

    public int getConfirmColorRes() {
        return confirmColorRes;
    }
}
