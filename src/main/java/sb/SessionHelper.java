package sb;

import app.ui.ConfigLoader;

/**
 * The session of the signed-in user. reset lets the configuration load again (the splash screen
 * the caller starts next loads it for the user just stored).
 */
public class SessionHelper {

    public static void reset() {
        ConfigLoader.INSTANCE.setConfigLoading(false);
        ConfigLoader.INSTANCE.setConfigLoaded(false);
    }
}
