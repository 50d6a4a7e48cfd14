package playback;

/**
 * The default bodies of the music player listener's optional callbacks (a listener that has
 * nothing to do for one hands it here): none of them does anything.
 */
public class PlayerCallbackDefaults {
    public static void decoderInitializationException(Object listener) {
    }

    public static void onPlayWhenReadyChanged(Object listener, boolean playWhenReady, int reason) {
    }

    public static void onPlayerStateChanged(Object listener, int state, boolean playWhenReady) {
    }

    public static void onRenderedFirstFrame(Object listener) {
    }

    public static void onVideoSizeChanged(Object listener, int width, int height) {
    }
}
