package com.vv51.mvbox.vvlive.webviewpage;

/** Holds who waits for the answer of a login that a web page started (one listener at a time). */
public final class LoginCallbackManager {
    private static final LoginCallbackManager INSTANCE = new LoginCallbackManager();

    public interface Listener {
        void onLogin(boolean isLogIn);
    }

    private Listener listener;

    private LoginCallbackManager() {
    }

    public static LoginCallbackManager getInstance() {
        return INSTANCE;
    }

    /** null stops waiting. */
    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
