package channelstate;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners of the channels' message changes (the open channel pages). The channel push that
 * would tell them is not in the tree: the pages reload on the EventCenter's eChannelMessage.
 */
public final class ChannelStateManager {

    private static final ChannelStateManager INSTANCE = new ChannelStateManager();

    private final List<ChannelStateListener> listeners = new CopyOnWriteArrayList<>();

    private ChannelStateManager() {
    }

    public static ChannelStateManager getInstance() {
        return INSTANCE;
    }

    public void addListener(ChannelStateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ChannelStateListener listener) {
        listeners.remove(listener);
    }
}
