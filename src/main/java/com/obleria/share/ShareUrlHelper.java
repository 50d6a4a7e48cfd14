package com.obleria.share;

import android.net.Uri;

/** A share link made safe to hand on: characters a URL may not hold are percent-encoded, its own delimiters kept. */
public final class ShareUrlHelper {

    /** The URL's delimiters and escapes, kept as they are (letters, digits and "_-!.~'()*" are never encoded). */
    private static final String URL_CHARACTERS = ":/?#[]@$&+,;=%";

    private ShareUrlHelper() {
    }

    public static String encode(String url) {
        return url == null ? null : Uri.encode(url, URL_CHARACTERS);
    }
}
