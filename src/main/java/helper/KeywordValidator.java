package helper;

import android.text.Spannable;

/**
 * Marks the keywords of a room broadcast line. Which words are keywords and how the broadcast
 * marks them is not in the tree (as for the K-room's `BroadcastTextParser`): the text stays as
 * it came.
 */
public final class KeywordValidator {

    private KeywordValidator() {
    }

    public static void markKeywords(Spannable text) {
    }
}
