package dialog;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * What a confirm dialog shows: a title, a message, the confirm and cancel texts, and the actions run when the
 * user confirms or cancels, or instead a list of buttons, each with its action (or a menu's items). ConfirmDialogManager shows it.
 */
public class ConfirmDialog {
    private String title;
    private String message;
    private String confirmText;
    private String cancelText;
    private Function0<Unit> onConfirm;
    private Function0<Unit> onCancel;
    private List<ConfirmButton> buttons;
    private List<ConfirmDialogItem> items;

    public ConfirmDialog() {
        this("");
    }

    public ConfirmDialog(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public String getCancelText() {
        return cancelText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public Function0<Unit> getOnConfirm() {
        return onConfirm;
    }

    public void setOnConfirm(Function0<Unit> onConfirm) {
        this.onConfirm = onConfirm;
    }

    public Function0<Unit> getOnCancel() {
        return onCancel;
    }

    public void setOnCancel(Function0<Unit> onCancel) {
        this.onCancel = onCancel;
    }

    public List<ConfirmButton> getButtons() {
        return buttons;
    }

    public void setButtons(List<ConfirmButton> buttons) {
        this.buttons = buttons;
    }

    /** A menu's choices (ConfirmDialogManager.showMenuDialog shows them with the cancel text last). */
    public List<ConfirmDialogItem> getItems() {
        return items;
    }

    public void setItems(List<ConfirmDialogItem> items) {
        this.items = items;
    }
}
