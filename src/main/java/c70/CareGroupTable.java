package c70;

import android.app.Activity;

import com.vv51.mvbox.media.MediaPlayerUtil;

/** The call friends list's "create": a K-room of one's own to summon friends to. */
public final class CareGroupTable {

    private CareGroupTable() {
    }

    public static void open(Activity activity) {
        MediaPlayerUtil.createKRoom(activity);
    }
}
