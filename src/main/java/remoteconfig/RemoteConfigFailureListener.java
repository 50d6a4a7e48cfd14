/*
 * Logs a failed remote config fetch. It keeps no state, so one shared instance serves every fetch.
 */
package remoteconfig;

import com.google.android.gms.tasks.OnFailureListener;

import logging.Logger;

/** A failed remote config fetch: logged; the stored values stay. */
public final class RemoteConfigFailureListener implements OnFailureListener {

    public static final RemoteConfigFailureListener instance = new RemoteConfigFailureListener();

    private static final Logger log = Logger.create(RemoteConfigFailureListener.class);

    private RemoteConfigFailureListener() {
    }

    @Override
    public void onFailure(Exception e) {
        // The message is built from the exception's toString.
        log.error("remote config fetch failed: " + e);
    }
}
