package albumevent;

/** Posted on greenrobot's bus when an album edit page closes (saved or left). */
public class AlbumEditFinishedEvent {
}
