package o50;

import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.UploadSettings;

import java.util.List;

/** The room's saved recordings page (KNativeRecordActivity) as its presenter sees it. */
public interface RecordView {

    /** The recordings the page lists (the page's own list). */
    List<UploadSettings> getRecordList();

    /** The recordings' songs, in the list's order. */
    List<Song> getSongList();

    void notifyAdapter();

    /** Closes the page with result 10101: a recording was picked. */
    void finishActivity();
}
