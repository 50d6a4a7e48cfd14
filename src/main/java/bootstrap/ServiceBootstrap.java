package bootstrap;

import android.app.Application;

/**
 * Start of the app's services. VVApplication.onCreate calls init in every process;
 * WelcomeActivity calls start once per start-up and then, the proxy being connected, creates the
 * services itself (onProxyConnected: DaoBnService, createServices). What else init and start did
 * is not in the tree: they do nothing more.
 */
public class ServiceBootstrap {

    private static final ServiceBootstrap INSTANCE = new ServiceBootstrap();

    public static ServiceBootstrap getInstance() {
        return INSTANCE;
    }

    public void init(Application application, boolean mainProcess) {
    }

    public void start(Application application, boolean mainProcess) {
    }
}
