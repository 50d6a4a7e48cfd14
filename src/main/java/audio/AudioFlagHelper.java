package audio;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The device's audio flag for recording: set up once at start (init, start) and read by the
 * recorder (isEnabled), which hands it to the native recorder. The flag is the device's declared
 * low-latency audio.
 */
public final class AudioFlagHelper {

    private static volatile boolean started;

    private AudioFlagHelper() {
    }

    public static void init(Context context) {
        started = false;
    }

    public static void start(Context context) {
        started = true;
    }

    public static boolean isEnabled(Context context) {
        return started && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_AUDIO_LOW_LATENCY);
    }
}
