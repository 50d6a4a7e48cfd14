package progressstate;

/**
 * The speech record timeline while a recording is made (hidden): when the recording stops, the
 * recorded timeline is shown.
 */
public class HandlerCallback extends ContactTable {

    @Override
    public void onRecordingChanged(boolean recording) {
        if (!recording) {
            control.onRecordFinished();
        }
    }
}
