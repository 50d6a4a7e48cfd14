/*
 * Works out a sender id when constructed and, on request, a short id token from an RSA public key
 * stored in the app-id shared preferences. The constructor uses the configured GCM sender id or
 * extracts one from the application id. getAppIdToken decodes the stored key, hashes its encoding
 * with SHA-1, forces the high nibble of the first byte to 7 and returns the first eight bytes as
 * URL-safe Base64. It returns null if the key is missing or any decoding or hashing step fails.
 */
package app.instanceid;

import android.content.SharedPreferences;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import com.google.firebase.FirebaseApp;

public class AppInstanceId {
    public static final String[] TOKEN_SCOPES = {"*", "FCM", "GCM", ""};
    public final SharedPreferences prefs;
    public final String senderId;

    /**
     * senderId is the options' GCM sender id if set; otherwise the application id is used, and ids that do not
     * start with "1:" or "2:" are kept whole.
     */
    public AppInstanceId(FirebaseApp firebaseApp) {
        // All reads use the app-id preferences file, opened in private mode (0).
        prefs = firebaseApp.getApplicationContext().getSharedPreferences("com.google.android.gms.appid", 0);
        String id = firebaseApp.getOptions().getGcmSenderId();
        // The application id is used only when no sender id is configured.
        if (id == null) {
            id = firebaseApp.getOptions().getApplicationId();
            // Application ids starting with "1:" or "2:" carry the sender id as their second part
            if (id.startsWith("1:") || id.startsWith("2:")) {
                String[] parts = id.split(":");
                // For example, "1:123:android:abc" splits into four parts and gives "123"; any
                // other part count, or an empty second part, leaves the sender id null.
                if (parts.length == 4) {
                    id = parts[1];
                    if (id.isEmpty()) {
                        id = null;
                    }
                } else {
                    id = null;
                }
            }
        }
        this.senderId = id;
    }

    public final String getAppIdToken() {
        String result;
        // Locking on prefs serializes this read with any other code that synchronizes on the same
        // object.
        synchronized (prefs) {
            String rsaKey = prefs.getString("|S||P|", null);
            if (rsaKey == null) {
                result = null;
            } else {
                PublicKey publicKey;
                try {
                    // Base64 flag 8 is URL_SAFE; a malformed string throws
                    // IllegalArgumentException, which is caught below and treated as a missing
                    // key.
                    byte[] publicKeyBytes = Base64.decode(rsaKey, 8);
                    KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                    publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(publicKeyBytes));
                } catch (IllegalArgumentException | InvalidKeySpecException | NoSuchAlgorithmException ignored) {
                    ignored.toString();
                    publicKey = null;
                }
                if (publicKey == null) {
                    result = null;
                } else {
                    byte[] digest = publicKey.getEncoded();
                    try {
                        byte[] appIdDigest = MessageDigest.getInstance("SHA1").digest(digest);
                        // Replace the high nibble of the first byte with 0x7
                        appIdDigest[0] = (byte) ((byte) (((byte) (appIdDigest[0] & 0xf)) + 112) & 0xff);
                        // Flags 11 combine URL_SAFE, NO_WRAP and NO_PADDING, so the first 8 digest
                        // bytes encode to an 11-character token.
                        result = Base64.encodeToString(appIdDigest, 0, 8, 11);
                    } catch (NoSuchAlgorithmException ignored) {
                        result = null;
                    }
                }
            }
        }
        return result;
    }
}
