package com.vv51.mvbox.util.stringescape;

import org.apache.commons.text.StringEscapeUtils;

/** Undoes the escaping of message text as it comes from the server. */
public class PlayControlCallback {
    public static String unescape(String text) {
        return StringEscapeUtils.unescapeJava(text);
    }
}
