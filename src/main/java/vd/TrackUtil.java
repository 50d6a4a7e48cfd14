package vd;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import logging.Logger;

/** Copies a link to the clipboard and logs where it was copied from. */
public final class TrackUtil {

    private static final Logger log = Logger.getLogger("TrackUtil");

    private TrackUtil() {
    }

    public static void copyLink(Context context, String source, String link) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(source, link));
        log.info("copyLink from " + source);
    }
}
