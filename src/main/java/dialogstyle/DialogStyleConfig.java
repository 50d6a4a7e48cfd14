package dialogstyle;

/** The look of a confirm dialog: the colour resource of its confirm button's text. */
public class DialogStyleConfig {
    private final int buttonColorRes;

    public DialogStyleConfig(int buttonColorRes) {
        this.buttonColorRes = buttonColorRes;
    }

    public int getButtonColorRes() {
        return buttonColorRes;
    }
}
