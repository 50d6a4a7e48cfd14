package songgift;

import com.vv51.mvbox.module.NetSong;

import gift.GiftSender;

/**
 * Refreshes the gifts of the song playing in the discover player. The song's gift request is not
 * in the tree, so nothing is loaded and the listener hears nothing (as GiftSender.show).
 */
public final class SongGiftLoader {

    private SongGiftLoader() {
    }

    public static void load(NetSong song, GiftSender.Listener listener) {
    }
}
