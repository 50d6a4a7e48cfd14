package playback;

import android.view.View;

/**
 * A feed card (or a part of one) that plays or animates while its card is the most shown one in its
 * list: the card is activated, and deactivated when another takes over. A part that only shows
 * something while its card is shown does that in onVisible, which activation calls.
 */
public interface PlaybackTarget {

    default void activate() {
        onVisible();
    }

    default void onVisible() {
    }

    default void deactivate() {
    }

    /** The part of the card whose share on screen decides which card plays. */
    View getDetectableView();
}
