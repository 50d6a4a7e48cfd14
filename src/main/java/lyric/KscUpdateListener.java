package lyric;

import com.vv51.mvbox.player.ksc.KscLine;

/** Told of the line a lyric view shows at a song time (null when none). */
public interface KscUpdateListener {

    void onUpdate(KscLine line, int time, boolean changed);
}
