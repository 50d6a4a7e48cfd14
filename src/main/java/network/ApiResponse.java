package network;

/** A server response body: its code, whether it succeeded, its payload and the toast to show. */
public interface ApiResponse<T> {

    int getResponseCode();

    boolean isSuccess();

    T getActualResult();

    String getToast();
}
