package ip;

/** Hears a result once it is there (the past-gift player's gift list by gift id). */
public interface GiftMapCallback<T> {

    void onResult(T result);
}
