package dialogstyle;

/**
 * The look of a confirm dialog: the colour resource of its confirm button's text; for a list of
 * buttons, the height of a row (dp) and the radius of the dialog's corners (dp), 0 for the theme's.
 */
public class DialogStyleConfig {
    private final int buttonColorRes;
    private float itemHeight;
    private int cornerRadius;

    public DialogStyleConfig() {
        this(0);
    }

    public DialogStyleConfig(int buttonColorRes) {
        this.buttonColorRes = buttonColorRes;
    }

    public int getButtonColorRes() {
        return buttonColorRes;
    }

    public float getItemHeight() {
        return itemHeight;
    }

    public void setItemHeight(float itemHeight) {
        this.itemHeight = itemHeight;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }
}
