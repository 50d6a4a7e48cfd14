package qn0;

import com.vv51.mvbox.selfview.webview.WebReceiver;

import logging.Logger;

/** Opens the program page a web page names (its JSON) and answers whether it opened. */
public final class PageRouter {
    private static final Logger logger = Logger.create(PageRouter.class);

    public interface Callback {
        void onResult(boolean success, String returnValue);
    }

    private PageRouter() {
    }

    /** The table of pages a web page may open is not in the tree: none opens, the page hears so. */
    public static void open(WebReceiver receiver, String json, String fromUrl, Callback callback) {
        logger.info("open(): no page for %s", json);
        callback.onResult(false, null);
    }
}
