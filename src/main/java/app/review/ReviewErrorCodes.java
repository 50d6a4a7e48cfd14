/*
 * Two static tables, filled once at class load, map the same negative review error codes to a
 * readable message and to a constant-style name.
 */
package app.review;

import java.util.HashMap;
import java.util.Map;

public final class ReviewErrorCodes {

    public static final Map<Integer, String> messages = new HashMap<>();
    public static final Map<Integer, String> codeNames = new HashMap<>();

    static {
        messages.put(-1, "The Play Store app is either not installed or not the official version.");
        codeNames.put(-1, "PLAY_STORE_NOT_FOUND");
        messages.put(-2, "Call first requestReviewFlow to get the ReviewInfo.");
        codeNames.put(-2, "INVALID_REQUEST");
    }
}
