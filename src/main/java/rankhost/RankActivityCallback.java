package rankhost;

import com.vv51.mvbox.module.Song;

/** What a rank detail screen does for its tabs: share a work's rank, show the chosen location. */
public interface RankActivityCallback {
    void shareSong(Song song);

    void setLocationText(int scope, String location);
}
