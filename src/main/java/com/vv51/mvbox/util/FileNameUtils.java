package com.vv51.mvbox.util;

import com.vv51.mvbox.vvbase.Md5;

import java.io.File;
import java.io.FileInputStream;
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

    /**
     * The id of the user's song form of this name, as its songs are stored under it (the name
     * %-encoded; an empty id for no name).
     */
    public static String toFormId(String formName) {
        return formName == null ? "" : encode(formName);
    }

    /** The name part of a path: what follows its last separator (the whole text when it has none). */
    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The MD5 of the file at path (Md5.getMD5 over the whole file); empty when it can't be read. */
    public static String getFileMd5(String path) {
        File file = new File(path);
        try (FileInputStream in = new FileInputStream(file)) {
            return Md5.getMD5(in, file.length());
        } catch (Exception e) {
            return "";
        }
    }
}
