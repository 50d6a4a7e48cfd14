package com.vv51.mvbox.open_api.extshare;

import android.net.Uri;
import android.os.Bundle;

/**
 * The extension part of a shared URL: where in the program the share was made (the bundle's
 * share source and module), URL-encoded.
 */
public class ExtShareFactory {

    public static String create(Bundle bundle) {
        String from = bundle.getString("stat_share_from", "");
        String module = bundle.getString("stat_share_from_module", "");
        return Uri.encode(from + "|" + module);
    }
}
