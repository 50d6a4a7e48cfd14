package router;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import logging.Logger;

/**
 * The program's own links (its schemes mvbox://, vv51mvbox://): opened inside the program by
 * the screen that declares the link; the channel they were tapped in goes along.
 */
public final class UrlRouter {

    private static final Logger logger = Logger.create(UrlRouter.class);

    private UrlRouter() {
    }

    public static boolean isRouteUrl(String url) {
        return url != null && (url.startsWith("mvbox://") || url.startsWith("vv51mvbox://"));
    }

    public static void route(Context context, String url, long channelId) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                .setPackage(context.getPackageName())
                .putExtra("channel_id", channelId);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            logger.error("no screen for " + url);
        }
    }
}
