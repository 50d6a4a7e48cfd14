package appinit;

import android.app.Application;

import java.util.concurrent.Executor;

/**
 * Work VVApplication starts from attachBaseContext on the start-up executor. Which work it was is
 * not in the tree: none is started.
 */
public final class ApplicationInitializer {

    private ApplicationInitializer() {
    }

    public static void init(Application application, Executor executor) {
    }
}
