package publicdir;

/** Hears whether a file reached the shared storage. */
public interface AvIdProvider {
    void onResult(boolean success);
}
