package songreport;

import com.vv51.mvbox.module.Song;

/** Reports how a K-room song plays: start asked, prepared, paused/started again, stopped. */
public interface ReportManager {
    void setFromType(int fromType);

    void reportStartPlay();

    void reportPrepared(Song song, int state);

    void onPause();

    void onStart();

    void reportStop(Song song);
}
