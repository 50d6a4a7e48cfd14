package slidingplay;

import android.view.MotionEvent;
import android.view.View;

/** Touches on a sliding video page's list (whether a finger is moving). */
public interface SlidingPageListener {
    void onTouch(View view, MotionEvent motionEvent);
}
