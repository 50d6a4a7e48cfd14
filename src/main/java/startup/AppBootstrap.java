package startup;

import android.app.Application;

/**
 * The application's start, run by VVApplication.onCreate in every process once the service
 * wrapper is prepared. VVApplication.onCreate does the start-up steps itself; what else this ran
 * is not in the tree.
 */
public final class AppBootstrap {

    private AppBootstrap() {
    }

    public static void init(Application application) {
    }
}
