package o50;

/**
 * The live show's pick of a saved recording. The live show plays its songs through the same song
 * player as the K-room (its lyrics read IKRoomSongPlayerService), and the tree gives it no other
 * way of its own, so a pick is handled as the K-room's.
 */
public class LiveRecordPresenter extends NativeRecordPresenter {

    public LiveRecordPresenter(RecordView view) {
        super(view);
    }
}
