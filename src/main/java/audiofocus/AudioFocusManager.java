package audiofocus;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's audio focus for its player pages: while at least one page holds it (acquire) and it
 * is enabled (a video call disables it), the app asks Android for music focus; it gives the focus
 * back when the last page releases it. hasFocus tells whether Android currently grants it.
 * "Active" marks that a player page has (re)started and may resume playback.
 */
public class AudioFocusManager {

    private static final AudioFocusManager INSTANCE = new AudioFocusManager();

    private final List<Activity> holders = new ArrayList<>();
    private AudioManager audioManager;
    private boolean focused;
    private boolean enabled = true;
    private boolean active;

    private final AudioManager.OnAudioFocusChangeListener focusListener = focusChange -> {
        focused = focusChange == AudioManager.AUDIOFOCUS_GAIN;
    };

    public static AudioFocusManager getInstance() {
        return INSTANCE;
    }

    public synchronized void acquire(Activity activity) {
        if (activity == null) {
            return;
        }
        if (audioManager == null) {
            audioManager = (AudioManager) activity.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        }
        if (!holders.contains(activity)) {
            holders.add(activity);
        }
        request();
    }

    public synchronized void release(Activity activity) {
        holders.remove(activity);
        if (holders.isEmpty()) {
            abandon();
        }
    }

    public synchronized boolean hasFocus() {
        return focused;
    }

    public synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            request();
        } else {
            abandon();
        }
    }

    public synchronized boolean isActive() {
        return active;
    }

    public synchronized void setActive(boolean active) {
        this.active = active;
    }

    /** Once the record screen has closed, the player pages may resume playback. */
    public synchronized void setRecordClosed(boolean closed) {
        this.active = closed;
    }

    private void request() {
        if (!enabled || holders.isEmpty() || audioManager == null || focused) {
            return;
        }
        focused = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    private void abandon() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(focusListener);
        }
        focused = false;
    }
}
