package com.vv51.mvbox.vvbase;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** MD5 digests as 32 lower-case hex digits. */
public class Md5 {

    /** The digest of the text's UTF-8 bytes; null for null text. */
    public static String getMd5(String text) {
        if (text == null) {
            return null;
        }
        return toHex(digest().digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** The digest of the file's content; null when it can't be read. */
    public static String getMd5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            return getMD5(in, file.length());
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }

    /** The digest of the next length bytes of the stream (fewer if it ends first). */
    public static String getMD5(InputStream in, long length) throws IOException, NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("MD5");
        byte[] buffer = new byte[8192];
        long left = length;
        while (left > 0) {
            int read = in.read(buffer, 0, (int) Math.min(buffer.length, left));
            if (read < 0) {
                break;
            }
            md.update(buffer, 0, read);
            left -= read;
        }
        return toHex(md.digest());
    }

    private static MessageDigest digest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
