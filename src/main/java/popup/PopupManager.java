package popup;

/** The popup windows a web page's close request may close first. */
public final class PopupManager {
    private static final PopupManager INSTANCE = new PopupManager();

    private PopupManager() {
    }

    public static PopupManager getInstance() {
        return INSTANCE;
    }

    /**
     * Closes the popup that shows, if any, and says whether one was closed. The program's web
     * popups are WebViewDialogOpera dialogs, which WebLauncherFactory keeps and closes itself;
     * no other popup is kept here, so there is none to close.
     */
    public boolean dismissIfShowing() {
        return false;
    }
}
