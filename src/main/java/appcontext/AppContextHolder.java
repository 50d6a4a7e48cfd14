/*
 * An eager singleton that holds one Context in a public mutable field. The field stays null until
 * init runs.
 */
package appcontext;

import android.content.Context;

/** The accelerator's application context, set by AcceleratorApplication.onCreate (init). */
public final class AppContextHolder {

    private static final AppContextHolder INSTANCE = new AppContextHolder();

    public Context context;

    private AppContextHolder() {
    }

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Prefers the application context so that a passed-in activity is not retained. It falls
        // back to the given context when that is null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
