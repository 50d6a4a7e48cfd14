package midi;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;

/**
 * Where a song's MIDI file is kept: the "midi" folder of the app's folder, under the last part of
 * its URL (the folder is a guess; nothing in the tree names it).
 */
public final class MidiFileCache {

    private static final MidiFileCache sInstance = new MidiFileCache();

    private MidiFileCache() {
    }

    public static MidiFileCache getInstance() {
        return sInstance;
    }

    public String getFilePath(String url) {
        Conf conf = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Conf.class);
        return conf.getAppPath() + "/midi/" + url.substring(url.lastIndexOf('/') + 1);
    }
}
