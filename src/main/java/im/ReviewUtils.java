package im;

import android.view.View;

/**
 * Whether this build is the one a store is reviewing: then the pages leave out their music,
 * library, map and purse entries. Nothing in the app asks the review config
 * (Conf.checkReviewVersionUrl), so a run never counts as under review.
 */
public final class ReviewUtils {

    private static volatile boolean reviewing;

    private ReviewUtils() {
    }

    /** Run when MoveUpService is created. */
    public static void init() {
        reviewing = false;
    }

    public static boolean isReviewing() {
        return reviewing;
    }

    public static boolean isInReview() {
        return reviewing;
    }

    public static boolean isReviewMode() {
        return reviewing;
    }

    public static boolean isReviewVersion() {
        return reviewing;
    }

    public static boolean isReviewEnabled() {
        return reviewing;
    }

    /** Under review the view is hidden whatever visibility was asked. */
    public static void applyVisibility(View view, int visibility) {
        view.setVisibility(reviewing ? View.GONE : visibility);
    }
}
