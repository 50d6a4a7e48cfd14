package loginbar;

/**
 * The bar on HomeActivity that asks a logged-out user to log in: hidden until HomeActivity finds
 * no user logged in, hidden again when it is destroyed.
 */
public class HomeLoginBar {

    private final HandlerCallback callback;

    public HomeLoginBar(HandlerCallback callback) {
        this.callback = callback;
    }

    public void init() {
        callback.setVisible(false);
    }

    public void onLoggedOut() {
        callback.setVisible(true);
    }

    public void destroy() {
        callback.setVisible(false);
    }
}
