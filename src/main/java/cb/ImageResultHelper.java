package cb;

import android.content.Intent;

/**
 * The image picks a page asked its activity for. A result is consumed here only when a pick is
 * waited for; no handler of this build asks for one, so every result goes on.
 */
public class ImageResultHelper {

    /** True when the result was consumed. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void release() {
    }
}
