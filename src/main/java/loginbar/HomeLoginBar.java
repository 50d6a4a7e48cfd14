package loginbar;

/**
 * The bar on HomeActivity that asks a logged-out user to log in: hidden until HomeActivity finds
 * no user logged in, hidden again when it is destroyed. Its show and hide listeners hear each
 * change; while it is not enabled it stays hidden.
 */
public class HomeLoginBar {

    private final HandlerCallback callback;
    private Runnable onShowListener;
    private Runnable onHideListener;
    private boolean showing;
    private boolean enabled = true;
    private boolean darkMode;

    public HomeLoginBar(HandlerCallback callback) {
        this.callback = callback;
    }

    public void setOnShowListener(Runnable listener) {
        this.onShowListener = listener;
    }

    public void setOnHideListener(Runnable listener) {
        this.onHideListener = listener;
    }

    public void init() {
        setShowing(false);
    }

    public void onLoggedOut() {
        setShowing(enabled);
    }

    public void destroy() {
        setShowing(false);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            setShowing(false);
        }
    }

    /** Over a light page (dark) or over pictures; the bar's look is not in the tree, so only kept. */
    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
    }

    public boolean isShowing() {
        return showing;
    }

    private void setShowing(boolean show) {
        callback.setVisible(show);
        boolean changed = showing != show;
        showing = show;
        Runnable listener = show ? onShowListener : onHideListener;
        if (changed && listener != null) {
            listener.run();
        }
    }
}
