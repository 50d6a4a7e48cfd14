package micmanager;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;

/** The mic side of a live room: who of the room's users is on a mic. */
public class LiveMicManager {
    public boolean isOnMic(long userId) {
        ShowMaster showMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ShowMaster.class);
        return showMaster.getMicStateByUserId(userId) != null;
    }

    public boolean isUserOnMic(long userId) {
        return isOnMic(userId);
    }
}
