package event;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The K-room show bus: the room master and media server post room events and EventMessages on
 * it, and the room's screens, views and services register for them. postAsync posts from a
 * background thread, in the order the calls came.
 */
public class EventBus {

    private static final EventBus INSTANCE = new EventBus();

    private final org.greenrobot.eventbus.EventBus mBus = org.greenrobot.eventbus.EventBus.builder()
            .logNoSubscriberMessages(false).sendNoSubscriberEvent(false).build();
    private final Executor mAsync = Executors.newSingleThreadExecutor();

    public static EventBus getInstance() {
        return INSTANCE;
    }

    /** A subscriber already registered stays registered once (KShowMaster registers its presenter per session). */
    public void register(Object subscriber) {
        if (!mBus.isRegistered(subscriber)) {
            mBus.register(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        mBus.unregister(subscriber);
    }

    public void post(Object event) {
        mBus.post(event);
    }

    public void postAsync(Object event) {
        mAsync.execute(() -> mBus.post(event));
    }
}
