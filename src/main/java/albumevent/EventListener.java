package albumevent;

/** Told whether a work's check on the album add page was taken (false: it was refused and is undone). */
public interface EventListener {
    void onResult(boolean accepted);
}
