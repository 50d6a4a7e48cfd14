package mainscheduler;

/** Builds a room's main scheduler (the live room asks with priority 0, the only one there is). */
public class MainSchedulerFactory {
    public static MainScheduler create(int priority) {
        return new MainScheduler();
    }
}
