package aq;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import kroomcore.KRoomHost;

/**
 * The room's dialog pages that are open (each registers while it exists), newest last, so the room
 * can close them when it is left.
 */
public final class AlbumCompilePresenter {

    private static final AlbumCompilePresenter INSTANCE = new AlbumCompilePresenter();
    private final Set<KRoomHost> open = Collections.synchronizedSet(new LinkedHashSet<>());

    private AlbumCompilePresenter() {
    }

    public static AlbumCompilePresenter getInstance() {
        return INSTANCE;
    }

    public void register(KRoomHost page) {
        open.add(page);
    }

    public void unregister(KRoomHost page) {
        open.remove(page);
    }
}
