package lyric;

import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.player.ksc.KSCView;

/**
 * Sets a lyric view up for the song it is about to show: a read-aloud text (a reading song) is lit
 * line by line, a song word by word; a net song's lyrics start from its recording's start time.
 */
public final class AsyncRunner {

    private AsyncRunner() {
    }

    public static void setupKscView(KSCView kscView, Song song) {
        if (kscView == null) {
            return;
        }
        kscView.setNeedDrawByWord(song == null || !song.isReadSong());
        kscView.setRecordStartTime(song != null && song.isNet() ? song.toNet().getRecordStartTime() : 0);
    }
}
