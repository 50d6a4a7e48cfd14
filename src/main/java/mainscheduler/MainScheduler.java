package mainscheduler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import msgscheduler.ShowMessageListener;

/**
 * The room's message schedulers in one place: they register here, and the message count is the sum
 * of what they still hold. Once stopped, the managers built on it run nothing more.
 */
public class MainScheduler {
    private final List<ShowMessageListener> mListeners = new CopyOnWriteArrayList<>();
    private volatile boolean mStopped;

    MainScheduler() {
    }

    public void register(ShowMessageListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unregister(ShowMessageListener listener) {
        mListeners.remove(listener);
    }

    public int getMessageCount() {
        int count = 0;
        for (ShowMessageListener listener : mListeners) {
            count += listener.getMessageCount();
        }
        return count;
    }

    public void stop() {
        mStopped = true;
        mListeners.clear();
    }

    public boolean isStopped() {
        return mStopped;
    }
}
