package commentcore;

/** Told once a comment went out, so the input can be closed and the draft cleared. */
public interface PlayControlCallback {
    void onPublished();
}
