package audioflag;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * What the device's audio can do for the K-room's recording: optimized (low-latency) recording,
 * and in-ear feedback (professional audio), as the device declares them.
 */
public class AudioFlagHelper {

    public static boolean isSupportOptimizedRecord(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_AUDIO_LOW_LATENCY);
    }

    public static boolean isSupportFeedback(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_AUDIO_PRO);
    }
}
