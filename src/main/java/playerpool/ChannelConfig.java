package playerpool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.Logger;

/**
 * The short video pages open at the same time (each by its key: "recommend", "follow", a list
 * page...): which one is in front, each page's player pool, whether its player shows, and the
 * preloading of the videos it is about to play.
 */
public final class ChannelConfig {

    /** Starts fetching the videos a page will play next (the tree has no video cache: logged). */
    public static class Preloader {
        private static final Logger log = Logger.getLogger(Preloader.class);

        public void startPreload(List<String> urls) {
            log.debug("preload " + (urls == null ? 0 : urls.size()) + " videos");
        }
    }

    private static final ChannelConfig INSTANCE = new ChannelConfig();

    /** Whether a page prepares the player of the video it comes to before playing it. */
    public boolean preparePlayerEnabled = true;

    private final Map<String, PlayerPool> pools = new HashMap<>();
    private final Map<String, Boolean> playerVisible = new HashMap<>();
    private final Preloader preloader = new Preloader();
    private String currentPageKey = "";

    private ChannelConfig() {
    }

    public static ChannelConfig getInstance() {
        return INSTANCE;
    }

    public String getCurrentPageKey() {
        return currentPageKey;
    }

    public void setCurrentPageKey(String pageKey) {
        currentPageKey = pageKey == null ? "" : pageKey;
    }

    /** Whether the page of this key is the one in front. */
    public boolean isPageActive(String pageKey) {
        return currentPageKey.equals(pageKey);
    }

    public boolean isPlayerVisible(String pageKey) {
        Boolean visible = playerVisible.get(pageKey);
        return visible == null || visible;
    }

    public void setPlayerVisible(String pageKey, boolean visible) {
        playerVisible.put(pageKey, visible);
    }

    /** The page's player pool, made when first asked for. */
    public PlayerPool getPlayerPool(String pageKey) {
        PlayerPool pool = pools.get(pageKey);
        if (pool == null) {
            pool = new PlayerPool();
            pools.put(pageKey, pool);
        }
        return pool;
    }

    public Preloader getPreloader() {
        return preloader;
    }

    /** Pauses the players of every page (another page is opened over them). */
    public void pauseAll() {
        for (PlayerPool pool : pools.values()) {
            pool.pauseAll();
        }
    }
}
