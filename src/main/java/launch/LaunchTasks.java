package launch;

/**
 * The launch tasks MvboxApplication.onCreate runs in the main process. Which tasks they were is
 * not in the tree: none run.
 */
public final class LaunchTasks {

    private LaunchTasks() {
    }

    public static void run() {
    }
}
