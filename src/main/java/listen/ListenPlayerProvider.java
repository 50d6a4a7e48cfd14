package listen;

import com.vv51.mvbox.justlisten.PlayControlCallback;

import listenplayer.PlayerManager;

/** The just-listen page's player (the one PlayerManager holds). */
public final class ListenPlayerProvider {

    private ListenPlayerProvider() {
    }

    public static PlayControlCallback getPlayer() {
        return PlayerManager.getPlayer();
    }
}
