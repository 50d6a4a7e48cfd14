package sync;

/**
 * Syncs the logged-in user's data. The requests are not in the tree, so there is nothing to sync;
 * the callback, when given, is told at once.
 */
public class UserDataSync {

    public void sync(Runnable onDone) {
        if (onDone != null) {
            onDone.run();
        }
    }
}
