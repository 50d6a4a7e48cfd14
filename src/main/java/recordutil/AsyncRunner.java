package recordutil;

import com.vv51.mvbox.module.Song;

/** What kind of song the record screen records. */
public final class AsyncRunner {

    private AsyncRunner() {
    }

    /** A speech (recite) work: a net song marked as reading. */
    public static boolean isSpeechSong(Song song) {
        return song.isReadingType();
    }

    public static boolean isLocalSong(Song song) {
        return song.isLocal();
    }

    /** A net song whose file is already on the device. */
    public static boolean isCachedSong(Song song) {
        return song.isNet() && song.isFileExists();
    }
}
