package fd;

/** A page the storage manager refreshes before it hides it. */
public interface RefreshableFragment {
    void refresh();
}
