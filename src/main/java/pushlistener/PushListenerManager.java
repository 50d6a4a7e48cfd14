package pushlistener;

import android.content.Context;

/**
 * Finds the push listener of a screen: the screen itself when it listens.
 */
public final class PushListenerManager {

    private static final PushListenerManager INSTANCE = new PushListenerManager();

    private PushListenerManager() {
    }

    public static PushListenerManager getInstance() {
        return INSTANCE;
    }

    public ManFacturePushListener getListener(Context context) {
        return context instanceof ManFacturePushListener ? (ManFacturePushListener) context : null;
    }
}
