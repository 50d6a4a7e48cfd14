package scheduling;

import java.util.concurrent.atomic.AtomicInteger;

import msgscheduler.ShowMessageListener;

/**
 * One kind of live-room messages registered with the room's scheduler: it counts the messages
 * handed to the screen (dispatched) that the screen has not processed yet.
 */
public class MessageScheduler implements ShowMessageListener {
    private final int priority;
    private final AtomicInteger waiting = new AtomicInteger();

    MessageScheduler(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    public void onDispatched() {
        waiting.incrementAndGet();
    }

    public void onProcessed() {
        waiting.updateAndGet(count -> count > 0 ? count - 1 : 0);
    }

    @Override
    public int getMessageCount() {
        return waiting.get();
    }
}
