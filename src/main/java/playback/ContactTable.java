package playback;

import com.vv51.mvbox.player.record.RecordActivity;

import services.AppServiceHolder;

/**
 * A player of the record screen, one per type (4 the MV player, 7 and 8 the reading players):
 * what it plays stops on stop and is let go on release, and the back key closes the record
 * screen.
 */
public class ContactTable {

    private final int type;
    private boolean stopped;

    public ContactTable(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void stop() {
        stopped = true;
    }

    public boolean isStopped() {
        return stopped;
    }

    public void release() {
        stop();
    }

    public void handleBack() {
        RecordActivity activity = AppServiceHolder.getInstance().getRecordActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
