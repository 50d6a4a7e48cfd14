package lyric;

import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.player.ksc.KSCDownloader;

/**
 * Loads a song's lyric (KSC) file through KSCDownloader and hands back the song's name, the
 * file's path ("" when the song has none) and the song's type, once the file is on disk.
 */
public class BeautyShapeItem {

    private static final String NEED_DOWNLOAD = "NEED_DOWN_LOAD_KSC";

    public interface Callback {
        void onLoaded(String name, String path, int songType);
    }

    private final KSCDownloader downloader = new KSCDownloader();
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void load(final Song song) {
        final String name = song == null ? "" : song.getFileTitle();
        final int songType = song == null ? 0 : song.getSongType();
        String path = downloader.getKscAsync(song, (kscPath, type) -> deliver(name, kscPath, songType));
        if (!NEED_DOWNLOAD.equals(path)) {
            deliver(name, path, songType);
        }
    }

    private void deliver(String name, String path, int songType) {
        if (callback != null) {
            callback.onLoaded(name, path == null ? "" : path, songType);
        }
    }
}
