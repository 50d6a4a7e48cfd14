package video;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The chat screens that follow the video messages (sent, uploaded, played) of the open chat. */
public final class MessageVideoHelper {

    /** Told when a video message of the chat changed, so the chat shows it again. */
    public interface Listener {
        void onVideoMessageChanged();
    }

    private static final MessageVideoHelper INSTANCE = new MessageVideoHelper();

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    private MessageVideoHelper() {
    }

    public static MessageVideoHelper getInstance() {
        return INSTANCE;
    }

    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }
}
