/*
 * Provides a stateless rating-bar listener, shared through INSTANCE, that raises a user-set zero
 * to one; programmatic changes are left untouched.
 */
package app.dialog2;

import android.widget.RatingBar;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    public final static RatingChangeListener INSTANCE = new RatingChangeListener();

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // a user can't set the rating to zero
        if (fromUser) {
            if (rating == 0f) {
                ratingBar.setRating(1.0F);
            }
        }
    }
}
