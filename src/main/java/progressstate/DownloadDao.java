package progressstate;

/**
 * The speech record timeline just shown after a recording (the view takes no drags in it): a
 * tick of the play button makes it ready to play; a recording that stops again is finished.
 */
public class DownloadDao extends ContactTable {

    @Override
    public void tick() {
        control.returnToReady();
    }

    @Override
    public void onRecordingChanged(boolean recording) {
        if (!recording) {
            control.onRecordStopped();
        }
    }
}
