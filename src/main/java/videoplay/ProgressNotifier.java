package videoplay;

import android.view.View;

import logging.Logger;

/** The big video views' progress reports; nothing in the program listens to them, so they are logged. */
public final class ProgressNotifier {

    private static final Logger log = Logger.create(ProgressNotifier.class);

    private ProgressNotifier() {
    }

    public static void notifyProgress(View view, int type, boolean key) {
        log.debug("progress " + type + " " + key + " " + view);
    }
}
