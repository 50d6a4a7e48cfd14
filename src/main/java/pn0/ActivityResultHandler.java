package pn0;

import android.content.Intent;

/**
 * The activity results a page's handlers started activities for. A result is consumed here only
 * when a handler waits for it; no handler of this build starts one, so every result goes on to
 * the page's own handling.
 */
public class ActivityResultHandler {

    /** An activity that hands its results to a page's ActivityResultHandler first. */
    public interface Host {
        void setActivityResultHandler(ActivityResultHandler handler);
    }

    /** True when the result was consumed. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void release() {
    }
}
