package ng0;

/**
 * The custom emotion (sticker) pages' request code, answered to the photo selector. No page of the
 * tree starts the sticker editor for a result, so the number is a guess (one no other request of
 * the selector uses).
 */
public final class CustomEmotionManager {
    public static final int REQUEST_CODE = 1010;

    private CustomEmotionManager() {
    }
}
