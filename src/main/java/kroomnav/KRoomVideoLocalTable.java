package kroomnav;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.kroom.master.show.KShowMaster;

/** Takes the user out of a K-room: the room server is told of the logout and the room's screen closes. */
public class KRoomVideoLocalTable {

    public static void leaveRoom(BaseFragmentActivity activity, long roomId, Runnable afterLeave) {
        KShowMaster showMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(KShowMaster.class);
        if (showMaster != null && showMaster.getRoomID() == roomId) {
            showMaster.ClientLoginOutReq();
        }
        activity.finish();
        if (afterLeave != null) {
            afterLeave.run();
        }
    }
}
