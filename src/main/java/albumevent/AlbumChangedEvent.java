package albumevent;

/** Posted when an album's works were changed (added, removed or sorted), for the pages showing it. */
public class AlbumChangedEvent {
}
