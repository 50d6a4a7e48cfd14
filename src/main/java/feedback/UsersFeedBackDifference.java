package feedback;

import android.app.Activity;

/**
 * The app flavour's changes to the feedback screen, returned by
 * VVApplication.getUsersFeedBackDifference().
 */
public interface UsersFeedBackDifference {

    /** Applied last in the screen's onCreate, once its views are bound. */
    void apply(Activity activity);
}
