package albumcompile;

import android.app.Activity;

import logging.Logger;

/**
 * Opens the album compile page for a recorded file. That page is not in this program's tree, so
 * the request is only logged.
 */
public final class AlbumCompileView {

    private static final Logger log = Logger.create(AlbumCompileView.class);

    private AlbumCompileView() {
    }

    public static void launch(Activity activity, String fileName) {
        log.info("album compile not available for " + fileName);
    }
}
