package playcheck;

import com.vv51.mvbox.util.NetworkUtils;

/** Whether a video may start playing: only with a network (the user is told when there is none). */
public final class PlayPermission {

    private PlayPermission() {
    }

    public static boolean canPlay() {
        return !NetworkUtils.showNoNetIfNeeded(null);
    }
}
