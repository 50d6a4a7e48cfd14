package progressstate;

/**
 * The speech record timeline while the recording's playback is paused: it can be dragged; the play
 * button plays on from the playhead.
 */
public class BeautyShapeItem extends ContactTable {

    @Override
    public void tick() {
        control.startPlayback();
    }
}
