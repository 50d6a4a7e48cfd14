package scheduling;

/** Builds a message scheduler of the given priority (the priority its runnable is added with). */
public class MessageSchedulerFactory {
    public static MessageScheduler create(int priority) {
        return new MessageScheduler(priority);
    }
}
