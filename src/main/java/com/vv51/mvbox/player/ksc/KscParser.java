package com.vv51.mvbox.player.ksc;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Reads KSC lyric files and answers questions about their text. */
public final class KscParser {

    private KscParser() {
    }

    /** The text of the KSC file at path, or null when it can't be read. */
    public static String readKsc(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            byte[] bytes = out.toByteArray();
            int start = bytes.length >= 3 && (bytes[0] & 0xff) == 0xef && (bytes[1] & 0xff) == 0xbb
                    && (bytes[2] & 0xff) == 0xbf ? 3 : 0;
            return new String(bytes, start, bytes.length - start, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** The text of the KSC file at path (callers show it only when not empty). */
    public static String readKscContent(String path) {
        return readKsc(path);
    }

    /** The text of the KSC file at path, or null when there is no such file. */
    public static String parse(String path) {
        return readKsc(path);
    }

    /** The absolute form of a lyric file path, as the lyric views load it. */
    public static String normalizePath(String path) {
        return path == null ? null : new File(path).getAbsolutePath();
    }

    /**
     * Whether a line is cut into single characters (Chinese, Japanese and Korean text, written
     * without spaces) rather than into space-separated words.
     */
    public static boolean needSplitByChar(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); ) {
            int c = text.codePointAt(i);
            Character.UnicodeScript script = Character.UnicodeScript.of(c);
            if (script == Character.UnicodeScript.HAN || script == Character.UnicodeScript.HIRAGANA
                    || script == Character.UnicodeScript.KATAKANA || script == Character.UnicodeScript.HANGUL) {
                return true;
            }
            i += Character.charCount(c);
        }
        return text.trim().indexOf(' ') < 0;
    }
}
