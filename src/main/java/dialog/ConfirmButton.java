package dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** One button of a ConfirmDialog's list: its text and the action run when it is tapped. */
public class ConfirmButton {
    private final String text;
    private Function0<Unit> onClick;

    public ConfirmButton(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public Function0<Unit> getOnClick() {
        return onClick;
    }

    public void setOnClick(Function0<Unit> onClick) {
        this.onClick = onClick;
    }
}
