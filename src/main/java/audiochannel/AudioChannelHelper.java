package audiochannel;

import android.content.Context;
import android.content.SharedPreferences;

import com.vv51.mvbox.VVApplication;

/**
 * The K-room song's audio channel (1 the accompaniment, 2 the original singer's track) the singer
 * chose last, kept in the preferences; the room song player starts each song on it and switches
 * between the two.
 */
public class AudioChannelHelper {
    private static final String PREFS = "kroom_audio_channel";
    private static final String KEY_CHANNEL = "audio_channel";
    private static final int CHANNEL_ACCOMPANY = 1;
    private static final int CHANNEL_ORIGINAL = 2;
    private static final AudioChannelHelper INSTANCE = new AudioChannelHelper();

    private int mAudioChannel;

    public static AudioChannelHelper getInstance() {
        return INSTANCE;
    }

    public void load() {
        SharedPreferences prefs = VVApplication.getApplicationLike().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        mAudioChannel = prefs.getInt(KEY_CHANNEL, 0);
    }

    public int getAudioChannel() {
        return mAudioChannel;
    }

    /** Reads the stored channel again (a new song is prepared). */
    public void init() {
        load();
    }

    /** The channel a song starts on: the one chosen last, else the accompaniment. */
    public int getDefaultChannel() {
        if (mAudioChannel != CHANNEL_ORIGINAL) {
            mAudioChannel = CHANNEL_ACCOMPANY;
        }
        return mAudioChannel;
    }

    /** The channel in use (1 or 2; 0 before a song started on one). */
    public int getChannel() {
        return mAudioChannel;
    }

    public boolean isOriginalTrack() {
        return mAudioChannel == CHANNEL_ORIGINAL;
    }

    /** Switches to the other channel, keeps it as the choice and gives it; -1 before a song started on one. */
    public int getSwitchedChannel() {
        if (mAudioChannel != CHANNEL_ACCOMPANY && mAudioChannel != CHANNEL_ORIGINAL) {
            return -1;
        }
        mAudioChannel = mAudioChannel == CHANNEL_ORIGINAL ? CHANNEL_ACCOMPANY : CHANNEL_ORIGINAL;
        VVApplication.getApplicationLike().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putInt(KEY_CHANNEL, mAudioChannel).apply();
        return mAudioChannel;
    }
}
