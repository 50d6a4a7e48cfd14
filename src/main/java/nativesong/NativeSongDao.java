package nativesong;

import com.vv51.mvbox.my.nativemusic.NativeSongsActivity;

/** The local songs page, as the pages it opens know it (the song form page counts the songs added from it). */
public final class NativeSongDao {

    private NativeSongDao() {
    }

    public static Class<?> getSongClass() {
        return NativeSongsActivity.class;
    }
}
