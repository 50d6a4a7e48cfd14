package com.vv51.mvbox.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** File names made from the program's strings. */
public final class FileNameUtils {

    private FileNameUtils() {
    }

    /** The text as a file name: every character a path can't hold is %-encoded (UTF-8). */
    public static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The name part of a path: what follows its last separator (the whole text when it has none). */
    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
