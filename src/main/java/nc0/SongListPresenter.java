package nc0;

import com.vv51.mvbox.repository.entities.SmallVideoInfo;

import java.util.List;

/** Loads a make-same page's videos: the first page (refresh) or the next one. */
public interface SongListPresenter {

    void loadData(boolean refresh, SongListView view);

    /** The page's list was scrolled to the video at index of items. */
    void loadPage(int index, List<SmallVideoInfo> items);

    /** Whether the video was shown on the page before (its first showing is reported); it counts as shown from now on. */
    boolean isShown(SmallVideoInfo video);

    /** Asks for the song of the page's song id (the song's make-same page sings it or opens its resing page). */
    void requestSongs(String songId, boolean isChorusMV);
}
