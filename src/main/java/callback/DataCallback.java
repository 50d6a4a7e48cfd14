package callback;

/**
 * A request's answer: the data, or the error; the start and end of the request and the default
 * handling are optional (they do nothing unless overridden; CallbackHelper holds those defaults).
 */
public interface DataCallback<T> {

    void onSuccess(T data, Object... args);

    default void onError(Throwable throwable, Object... args) {
        CallbackHelper.onError(this, throwable, args);
    }

    default void onStartRequest() {
        CallbackHelper.onStartRequest(this);
    }

    default void onComplete() {
        CallbackHelper.onComplete(this);
    }

    default void onDefaultHandle() {
        CallbackHelper.handleDefault(this);
    }

    default void onRetry() {
        CallbackHelper.handleRetry(this);
    }
}
