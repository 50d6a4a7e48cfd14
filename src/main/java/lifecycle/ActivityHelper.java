package lifecycle;

import audiofocus.AudioFocusManager;

/** What happens when the record screen leaves the screen. */
public final class ActivityHelper {

    private ActivityHelper() {
    }

    /** A stopped record screen does not let the player pages resume playback. */
    public static void onActivityStop() {
        AudioFocusManager.getInstance().setActive(false);
    }
}
