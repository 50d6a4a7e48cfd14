/*
 * A single process-wide instance, created on the first getInstance call, that requests and
 * abandons music-stream focus through one shared listener.
 */
package audio;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;

/** Holds the music audio focus while a page plays (activate) and gives it back (deactivate). */
public final class AudioSessionManager {

    private static AudioSessionManager instance;

    private final AudioManager audioManager;
    /**
     * Kept as a field because abandoning focus needs the same listener that was given when
     * requesting it. Focus changes are ignored.
     */
    private final AudioManager.OnAudioFocusChangeListener focusListener = focusChange -> { };

    private AudioSessionManager(Application application) {
        audioManager = (AudioManager) application.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Synchronized so two first calls create one instance. The application is used only on that
     * first call.
     */
    public static synchronized AudioSessionManager getInstance(Application application) {
        if (instance == null) {
            instance = new AudioSessionManager(application);
        }
        return instance;
    }

    public void activate() {
        // The audio service may be unavailable, in which case both calls do nothing.
        if (audioManager != null) {
            audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    public void deactivate() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(focusListener);
        }
    }
}
