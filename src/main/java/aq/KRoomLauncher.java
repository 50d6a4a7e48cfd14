package aq;

import android.content.Intent;
import android.os.Bundle;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.kroom.master.show.KShowMaster;

import routes.RoomNav;

/** Opens a K-room: the room to enter is handed to the K-room master, then its show page opens. */
public final class KRoomLauncher {

    private KRoomLauncher() {
    }

    public static void open(BaseFragmentActivity activity, long roomId, Bundle extras) {
        KShowMaster showMaster = activity.getServiceProvider(KShowMaster.class);
        if (showMaster != null) {
            showMaster.setmAboutToEnterRoomId(roomId);
        }
        Intent intent = new Intent(activity, RoomNav.getKRoomShowActivityClass());
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }
}
