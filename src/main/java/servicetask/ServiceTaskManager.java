package servicetask;

/** Checks the pending service tasks each time the home screen is resumed. */
public final class ServiceTaskManager {

    private static final ServiceTaskManager INSTANCE = new ServiceTaskManager();

    private ServiceTaskManager() {
    }

    public static ServiceTaskManager getInstance() {
        return INSTANCE;
    }

    /** Which tasks were checked is not in the tree: there are none to run. */
    public void checkTasks() {
    }
}
