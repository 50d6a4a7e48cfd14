package roomcommand;

import event.EventBus;

/**
 * Tells the K-room screens that the room server answered a client command with result code 8:
 * an instance of this class is posted on the show bus.
 */
public class CommandResultNotifier {

    public static void notifyResult() {
        EventBus.getInstance().postAsync(new CommandResultNotifier());
    }
}
