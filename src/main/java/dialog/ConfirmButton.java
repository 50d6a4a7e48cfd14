package dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** One button of a ConfirmDialog's list: its text, its icon (a drawable resource, 0 for none) and the action run when it is tapped. */
public class ConfirmButton {
    private final String text;
    private int icon;
    private Function0<Unit> onClick;

    public ConfirmButton(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public Function0<Unit> getOnClick() {
        return onClick;
    }

    public void setOnClick(Function0<Unit> onClick) {
        this.onClick = onClick;
    }
}
