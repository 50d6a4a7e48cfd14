package playback;

import android.content.Context;
import android.media.AudioManager;

import com.vv51.mvbox.VVApplication;

/** Readies the device before the music scheduler starts a song: it takes the audio focus. */
public final class PlaybackGuard {

    public static final PlaybackGuard INSTANCE = new PlaybackGuard();

    private PlaybackGuard() {
    }

    @SuppressWarnings("deprecation")
    public void prepare() {
        AudioManager audioManager = (AudioManager) VVApplication.getApplicationLike()
                .getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }
}
