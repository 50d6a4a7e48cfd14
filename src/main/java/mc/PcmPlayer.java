/*
 * Builds one streaming AudioTrack on the first start and reuses it across later starts. stop
 * releases it, so the next start builds a new one.
 */
package mc;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/** A mono 16-bit PCM output at the given sample rate, kept open between start and stop. */
public class PcmPlayer {

    private final int sampleRate;
    private AudioTrack track;

    public PcmPlayer(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public boolean isPlaying() {
        return track != null && track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING;
    }

    public void start() {
        if (track == null) {
            int bufferSize = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            // The buffer is the larger of the platform minimum and two bytes per sample for 1/50
            // s. At 44100 Hz that floor is 2 * 44100 / 50 = 1764 bytes.
            track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(bufferSize, 2 * sampleRate / 50),
                    AudioTrack.MODE_STREAM);
        }
        track.play();
    }

    public void stop() {
        if (track != null) {
            track.stop();
            // Released and cleared, so isPlaying reports false and a later start creates a fresh
            // track.
            track.release();
            track = null;
        }
    }
}
