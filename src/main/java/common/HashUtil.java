/*
 * Hashes bytes, or text encoded as UTF-8, with MD5 and renders the 16-byte digest as 32 lower-case
 * hex characters.
 */
package common;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** MD5 digests as 32 lower-case hex digits. */
public final class HashUtil {
    private HashUtil() {
    }

    public static String md5(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // Masking with 0xff maps the signed byte to 0..255, so -1 prints as "ff". %02x
                // pads single digits, e.g. 10 becomes "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this checked exception is wrapped as
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    public static String md5String(String text) {
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }
}
