package playback;

import android.view.View;

/** A feed card that plays (or animates) while it is the most shown one in its list. */
public interface PlaybackTarget {

    void activate();

    void deactivate();

    /** The part of the card whose share on screen decides which card plays. */
    View getDetectableView();
}
