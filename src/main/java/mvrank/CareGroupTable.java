package mvrank;

import com.vv51.mvbox.module.Song;

/** The MV rank page's presenter (MvRankActivity's; made with the page it drives). */
public interface CareGroupTable {

    /** Loads the next page of the rank. */
    void loadMore();

    /** Plays the tapped MV. */
    void onMvClick(Song song);
}
