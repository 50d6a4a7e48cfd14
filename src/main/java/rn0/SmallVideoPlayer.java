package rn0;

import com.vv51.mvbox.BaseFragmentActivity;

import logging.Logger;

/** Plays the short video a web page names, answering the page how it went. */
public class SmallVideoPlayer {
    private static final Logger logger = Logger.create(SmallVideoPlayer.class);

    public interface Callback {
        void onResult(boolean ok, String result);
    }

    private final BaseFragmentActivity activity;
    private final String pageUrl;
    private final Callback callback;

    public SmallVideoPlayer(BaseFragmentActivity activity, String pageUrl, Callback callback) {
        this.activity = activity;
        this.pageUrl = pageUrl;
        this.callback = callback;
    }

    /** The short-video player screen is not in the tree: nothing plays, the page hears so. */
    public void play(String json) {
        logger.info("play(): no short-video player for %s from %s", json, pageUrl);
        callback.onResult(false, "");
    }
}
