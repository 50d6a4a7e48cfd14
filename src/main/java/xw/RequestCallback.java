package xw;

/** The answer of a feed request (a follow): the response, or the failure's code and cause. */
public interface RequestCallback<T> {

    void onSuccess(T response);

    void onFailure(int errorCode, Throwable throwable);
}
