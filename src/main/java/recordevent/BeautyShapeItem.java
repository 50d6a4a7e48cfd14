package recordevent;

import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.player.record.RecordActivity;

import eventbus.WebLaunchArgs;
import events.EventArgs;
import events.EventListener;
import playback.ContactTable;
import services.AppServiceHolder;
import web.WebLaunchConst;

/**
 * The record screen's events (it listens for eBackFlowRecord and eWebLaunch): a web page opened
 * over it stops its player.
 */
public class BeautyShapeItem implements EventListener {

    private final RecordActivity activity;

    public BeautyShapeItem(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(EventId id, EventArgs args) {
        if (id == EventId.eWebLaunch && args instanceof WebLaunchArgs
                && WebLaunchConst.Type.WEB_PAGE.equals(((WebLaunchArgs) args).getType())) {
            ContactTable player = AppServiceHolder.getInstance().getCurrentPlayer();
            if (player != null) {
                player.stop();
            }
        }
    }
}
