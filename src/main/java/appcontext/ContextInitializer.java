package appcontext;

import android.app.Application;

/**
 * Makes the application reachable through AppContextProvider as soon as its base context is
 * attached, before onCreate.
 */
public enum ContextInitializer {
    INSTANCE;

    public void init(Application application) {
        AppContextProvider.init(application);
    }
}
