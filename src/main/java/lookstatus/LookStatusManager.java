package lookstatus;

import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.repository.entities.http.LookedNotAndBlackListStatusRsp;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the answer whether the user may see a work's author (not hidden from, not blacklisted) to
 * the work player pages registered while they are slid in; a page that is no longer active hears
 * nothing.
 */
public final class LookStatusManager {

    private static final LookStatusManager INSTANCE = new LookStatusManager();

    private final List<Listener> listeners = new ArrayList<>();

    private LookStatusManager() {
    }

    public static LookStatusManager getInstance() {
        return INSTANCE;
    }

    public interface Listener {
        void onStatusResult(Song song, LookedNotAndBlackListStatusRsp result, boolean locked, boolean inBlack);

        boolean isActive();
    }

    public synchronized void register(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregister(Listener listener) {
        listeners.remove(listener);
    }

    /** The answer for the song, to each active page. */
    public void dispatch(Song song, LookedNotAndBlackListStatusRsp result, boolean locked, boolean inBlack) {
        List<Listener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (Listener listener : copy) {
            if (listener.isActive()) {
                listener.onStatusResult(song, result, locked, inBlack);
            }
        }
    }
}
