package jc;

import android.content.Context;

/* Stand-in for the Java side of the vvav call engine (its native library is not in the tree). */
public final class AudioFlagHelper {

    private AudioFlagHelper() {
    }

    /** The device's headset feedback; none without the makers' SDKs. */
    public static Feedback getFeedback(Context context) {
        return null;
    }
}
