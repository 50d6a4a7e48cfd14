package play;

import logging.Logger;

/** Told by KShowMaster when the K-room's TCP login has not answered in time. */
public class PlayControlCallback {

    private static final Logger log = Logger.getLogger(PlayControlCallback.class);

    public static void onTcpLoginSlow() {
        log.warn("k-room tcp login slow");
    }
}
