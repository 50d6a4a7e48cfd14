package callback;

/**
 * The default behaviour of DataCallback's optional callbacks, for overrides that also want it:
 * none of them does anything.
 */
public final class CallbackHelper {

    private CallbackHelper() {
    }

    public static void onError(DataCallback<?> callback, Throwable throwable, Object... args) {
    }

    public static void onStartRequest(DataCallback<?> callback) {
    }

    public static void onComplete(DataCallback<?> callback) {
    }

    public static void notifyComplete(DataCallback<?> callback) {
    }

    public static void handleDefault(DataCallback<?> callback) {
    }

    public static void handleRetry(DataCallback<?> callback) {
    }
}
