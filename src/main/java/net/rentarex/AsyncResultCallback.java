package net.rentarex;

/**
 * Forwards an asynchronous result to owner.getAsync with the stored method name, result class and
 * tag.
 */
public final class AsyncResultCallback implements rx.Observable.OnSubscribe {
    public final ApiRequester owner;
    public final String methodName;
    public final Class<?> resultClass;
    public final String tag;

    public AsyncResultCallback(ApiRequester owner, String methodName,
                               Class<?> resultClass, String tag) {
        this.owner = owner;
        this.methodName = methodName;
        this.resultClass = resultClass;
        this.tag = tag;
    }

    @Override
    public final void call(Object object) {
        // object must be an rx.Subscriber, or the cast throws ClassCastException. 0 is always passed as
        // the fourth argument.
        owner.getAsync(methodName, resultClass, (rx.Subscriber) object, 0, tag);
    }
}
