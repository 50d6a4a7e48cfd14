package callback;

/** The answer of a request: its result, or the code and cause of its failure. */
public interface ResultCallback<T> {

    void onSuccess(T result);

    void onFailure(int code, Throwable e);
}
