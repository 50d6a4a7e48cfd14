package playmanager;

import com.vv51.mvbox.media.player.MediaPlayerCore;

import java.util.HashMap;
import java.util.Map;

/**
 * The short video players shared between the pages (the home feed's "recommend" and "follow"
 * lists and the short video page they open): each list's player, the play mode, the page and
 * list in front.
 */
public final class SVideoPlayerManager {

    /** A list's player and its play state (1: playing). */
    public static class PlayerHolder {
        public int playState;
        private MediaPlayerCore player;

        public void setPlayer(MediaPlayerCore player) {
            this.player = player;
        }

        public MediaPlayerCore getPlayer() {
            return player;
        }
    }

    /** The touch handling of the pages' players. */
    public static class Controller {
        private boolean useInterceptor;

        /** Whether the pages' touch interceptor takes the players' touches. */
        public void setUseInterceptor(boolean useInterceptor) {
            this.useInterceptor = useInterceptor;
        }

        public boolean isUseInterceptor() {
            return useInterceptor;
        }
    }

    private static final SVideoPlayerManager INSTANCE = new SVideoPlayerManager();

    /** Whether the "recommend" list's player was not playing when the short video page paused. */
    public boolean recommendInactive;

    private final Map<String, PlayerHolder> holders = new HashMap<>();
    private final Controller controller = new Controller();
    private int playMode = 1;
    private int currentPage;
    private String currentSource = "";

    private SVideoPlayerManager() {
    }

    public static SVideoPlayerManager getInstance() {
        return INSTANCE;
    }

    /** 1: a list's own play; 2: the follow lists' play. */
    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public int getPlayMode() {
        return playMode;
    }

    public PlayerHolder getPlayerHolder(String source) {
        PlayerHolder holder = holders.get(source);
        if (holder == null) {
            holder = new PlayerHolder();
            holders.put(source, holder);
        }
        return holder;
    }

    public Controller getController() {
        return controller;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentSource(String currentSource) {
        this.currentSource = currentSource == null ? "" : currentSource;
    }

    public String getCurrentSource() {
        return currentSource;
    }
}
