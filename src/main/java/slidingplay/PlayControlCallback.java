package slidingplay;

import com.vv51.mvbox.repository.entities.SmallVideoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The scene of a sliding video page: who hears which video comes on screen and in which player
 * view (the rotation helper, the location bar...).
 */
public class PlayControlCallback {

    /** Told the player view and the video now shown. */
    public interface Listener {
        void onVideoShown(PageItemView playerView, SmallVideoInfo info);
    }

    private final List<Listener> listeners = new ArrayList<>();

    public void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** Tells every listener that this video is now shown in this view. */
    public void notifyVideoShown(PageItemView playerView, SmallVideoInfo info) {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onVideoShown(playerView, info);
        }
    }

    public void release() {
        listeners.clear();
    }
}
