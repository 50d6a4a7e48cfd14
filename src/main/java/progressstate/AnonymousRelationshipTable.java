package progressstate;

/** The speech record timeline while the recording plays: the play button pauses it. */
public class AnonymousRelationshipTable extends ContactTable {

    @Override
    public void onDown(float x) {
        control.pausePlayback();
        super.onDown(x);
    }

    @Override
    public void tick() {
        control.pausePlayback();
    }
}
