package u30;

/** Posted when an album's details were edited: its detail page reloads. */
public class AlbumEditEvent {
}
