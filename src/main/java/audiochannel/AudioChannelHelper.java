package audiochannel;

import android.content.Context;
import android.content.SharedPreferences;

import com.vv51.mvbox.VVApplication;

/** The K-room song's audio channel (accompaniment or original track) the singer chose last, kept in the preferences. */
public class AudioChannelHelper {
    private static final String PREFS = "kroom_audio_channel";
    private static final String KEY_CHANNEL = "audio_channel";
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
}
