package listenplayer;

import com.vv51.mvbox.justlisten.PlayControlCallback;

/** Holds the just-listen page's player; a new one is made after the last one was destroyed. */
public final class PlayerManager {

    private static PlayControlCallback player;

    private PlayerManager() {
    }

    public static synchronized PlayControlCallback getPlayer() {
        if (player == null || player.isDestroyed()) {
            player = new PlayControlCallback();
        }
        return player;
    }
}
