package com.vv51.mvbox.tg_components;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import logging.Logger;

/** Opens an outside link of a chat message in the device's browser (or the app for it). */
public final class LinkHandler {

    private static final Logger logger = Logger.create(LinkHandler.class);

    private LinkHandler() {
    }

    public static void handle(Context context, Uri uri) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            logger.error(e);
        }
    }
}
