package push;

import android.content.Context;

/**
 * The push channel of the social service: the one callback that receives the pushed messages
 * (SocialNetworkSystem sets it while it runs and clears it when it stops).
 */
public final class PushManager {

    /** Receives one pushed message (its JSON text). */
    public interface MessageCallback {
        void onMessage(Context context, String message);
    }

    private static final PushManager INSTANCE = new PushManager();

    private volatile MessageCallback callback;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void setCallback(MessageCallback callback) {
        this.callback = callback;
    }
}
