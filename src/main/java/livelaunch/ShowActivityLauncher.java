package livelaunch;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

/** Opens the live room screen (routed as /businessFeed/LiveShowActivity) for a show already going. */
public final class ShowActivityLauncher {

    private ShowActivityLauncher() {
    }

    /** topic and from are not read: the show master holds the room the screen opens. */
    public static void launch(Context context, String topic, int from) {
        ARouter.getInstance().build("/businessFeed/LiveShowActivity").navigation(context);
    }
}
