package appcontext;

import android.app.Application;
import android.content.Context;

/** The application object, set once by the Application's onCreate, for code that has no Context. */
public final class AppContextProvider {

    private static Application sApplication;

    private AppContextProvider() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    public static Application getApplicationLike() {
        return sApplication;
    }

    public static Context getContext() {
        return sApplication;
    }
}
