package push;

import logging.Logger;

/**
 * Where CustomFirebaseMessagingService forwards what Firebase delivers (a shown notification's
 * title and body, a new token). No handler of them is in the tree: they are logged.
 */
public final class HandlerCallback {

    private static final Logger LOG = Logger.getLogger(HandlerCallback.class);

    private HandlerCallback() {
    }

    public static void onMessage(String title, String body) {
        LOG.info("onMessage title=" + title + ", body=" + body);
    }

    public static void onToken(String token) {
        LOG.info("onToken " + token);
    }
}
