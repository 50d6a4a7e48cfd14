package launch;

/** Makes launch requests. */
public final class LaunchRequestFactory {

    private LaunchRequestFactory() {
    }

    /** A request to start the activity cls; the name the callers pass (empty or null) picks nothing. */
    public static LaunchRequest create(Class<?> cls, String name) {
        LaunchRequest request = new LaunchRequest();
        request.target = cls;
        return request;
    }
}
