package progressstate;

/**
 * The speech record timeline at rest: it can be dragged; the play button plays the recording from
 * the playhead, or from the start when the playhead is at the end.
 */
public class ReadyState extends ContactTable {

    @Override
    public void tick() {
        control.seekToStartIfEnded(msg -> {
            control.startPlayback();
            return true;
        });
    }
}
