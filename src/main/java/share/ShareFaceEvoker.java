package share;

import android.app.Activity;

import logging.Logger;

/** Shows the share panel for a web page (the page's url and the share's JSON) and answers how it went. */
public class ShareFaceEvoker {
    private static final Logger logger = Logger.create(ShareFaceEvoker.class);

    public interface Callback {
        void onResult(boolean success, String url);
    }

    private final Activity activity;
    private final String pageUrl;
    private final Callback callback;

    public ShareFaceEvoker(Activity activity, String pageUrl, Callback callback) {
        this.activity = activity;
        this.pageUrl = pageUrl;
        this.callback = callback;
    }

    /** The page's share panel is not in the tree: nothing shows, the page hears it failed. */
    public void evoke(String json) {
        logger.info("evoke(): no share panel for %s", pageUrl);
        callback.onResult(false, pageUrl);
    }
}
