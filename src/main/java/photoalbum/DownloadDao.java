package photoalbum;

import com.vv51.mvbox.svideo.utils.media.MediaData;

/**
 * The template album page as its presenter sees it: the template's slots, the picked media, the
 * phone's albums loading, and the compile of the filled template.
 */
public interface DownloadDao {

    void goBack();

    /** 1: the page loads the phone's albums itself; otherwise they are given to it. */
    int getAlbumMode();

    boolean isSelectEnabled();

    /** A smart template's slots name their material by number (1 picture, 2 video). */
    boolean isSmartTemplate();

    void refreshTempSlots();

    void onMediaAdded();

    /** A media picked with no template slots to put it in. */
    void onMediaSelected(MediaData mediaData);

    void onAlbumDataChanged();

    void onAlbumLoadCompleted();

    void onAlbumLoadFailed();

    void onVideoSizeChanged(int width, int height);

    void onCompileProgress(int progress);

    void onCompileCompleted(String output);

    void onCompileFailed(int errCode, String errMsg);
}
