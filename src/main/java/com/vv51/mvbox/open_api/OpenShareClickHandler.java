package com.vv51.mvbox.open_api;

import logging.Logger;

/** A share target was picked on a share sheet: the pick is logged with the sheet it came from. */
public final class OpenShareClickHandler {

    private static final Logger log = Logger.create(OpenShareClickHandler.class);

    private OpenShareClickHandler() {
    }

    public static void handleShareClick(OpenShareAPI.IOpenShareAPICallback from, OpenAPIType type) {
        log.info("share target picked: " + type + " from " + from);
    }
}
