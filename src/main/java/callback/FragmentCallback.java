package callback;

/** A page fragment told by its host that the data it shows has changed. */
public interface FragmentCallback {
    void onDataChanged();
}
