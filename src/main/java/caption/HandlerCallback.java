package caption;

import android.view.MotionEvent;

/** A panel that takes the touches on the video window while it is open (the caption on the cover). */
public interface HandlerCallback {

    /** True when the panel used the touch. */
    boolean onWindowTouch(MotionEvent event);
}
