package msgscheduler;

/** A scheduler of one kind of live-room messages that registers with the room's MainScheduler. */
public interface ShowMessageListener {
    /** How many of its messages are still waiting. */
    int getMessageCount();
}
