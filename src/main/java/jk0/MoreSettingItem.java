package jk0;

/**
 * A row of the live room's "more" settings list (LiveMoreSettingAdapter): its type (0 the first
 * title, 1 the second title, 2 a definition row, 3 a function row), name, icon, text colour, the
 * text at its right, and what a tap on it runs.
 */
public class MoreSettingItem {
    private int type;
    private String name;
    private int iconRes;
    private int textColor = android.R.color.white;
    private String rightText;
    private Runnable action = () -> {
    };

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    /** A colour resource. */
    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public String getRightText() {
        return rightText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public Runnable getAction() {
        return action;
    }

    public void setAction(Runnable action) {
        this.action = action;
    }
}
