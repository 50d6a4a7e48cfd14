package dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One choice of a ConfirmDialog's menu (its items): its text, its icon (a drawable resource, 0 for
 * none) and the action run with the item when it is tapped.
 */
public class ConfirmDialogItem {
    private final String text;
    private int icon;
    private Function1<? super ConfirmDialogItem, Unit> onClick;

    public ConfirmDialogItem(String text) {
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

    public Function1<? super ConfirmDialogItem, Unit> getOnClick() {
        return onClick;
    }

    public void setOnClick(Function1<? super ConfirmDialogItem, Unit> onClick) {
        this.onClick = onClick;
    }

    /** The item as a button of the dialog's list. */
    public ConfirmButton toButton() {
        ConfirmButton button = new ConfirmButton(text);
        button.setIcon(icon);
        button.setOnClick(() -> onClick == null ? Unit.INSTANCE : onClick.invoke(this));
        return button;
    }
}
