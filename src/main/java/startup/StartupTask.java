package startup;

/** The work started once the home screen is created. */
public class StartupTask {

    /** Which work it started is not in the tree: nothing more is started. */
    public void start() {
    }
}
