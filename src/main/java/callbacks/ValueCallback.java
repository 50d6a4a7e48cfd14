package callbacks;

/** Hands one value back to whoever asked for it. */
public interface ValueCallback<T> {
    void onResult(T value);
}
