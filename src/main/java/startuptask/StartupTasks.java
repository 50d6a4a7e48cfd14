package startuptask;

/**
 * The tasks WelcomeActivity runs once the main page is started. Which tasks they were is not in
 * the tree: none run.
 */
public final class StartupTasks {

    private static final StartupTasks INSTANCE = new StartupTasks();

    private StartupTasks() {
    }

    public static StartupTasks getInstance() {
        return INSTANCE;
    }

    public void run() {
    }
}
