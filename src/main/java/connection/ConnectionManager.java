package connection;

import android.content.Context;

import logging.Logger;

/** Knows whether the app's connections belong to a logged-in user: told on login and logout. */
public final class ConnectionManager {

    private static final Logger log = Logger.create(ConnectionManager.class);
    private static final ConnectionManager INSTANCE = new ConnectionManager();

    private ConnectionManager() {
    }

    public static ConnectionManager getInstance() {
        return INSTANCE;
    }

    public synchronized void onLogin(Context context) {
        log.info("connection login");
    }

    public synchronized void onLogout(String accountId, String userId) {
        log.info("connection logout " + accountId);
    }
}
