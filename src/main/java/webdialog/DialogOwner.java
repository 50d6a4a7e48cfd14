package webdialog;

/** Owns the dialog a web page is shown in; closeDialog closes it and says whether it was open. */
public interface DialogOwner {
    boolean closeDialog();
}
