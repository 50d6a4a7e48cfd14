package network;

/** One request to a REST service, answered asynchronously. */
public interface Call<T> {
    void enqueue(Callback<T> callback);
}
