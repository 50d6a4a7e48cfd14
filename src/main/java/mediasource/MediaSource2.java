package mediasource;

import com.vv51.mvbox.svideo.pages.photo.BaseSVideoPhotoAlbumFragment;
import com.vv51.mvbox.svideo.utils.media.MediaData;

import java.util.List;

/** The phone's pictures and videos an album page shows; a null album id means all albums. */
public interface MediaSource2 {

    /** Whether the media of this page's type changed since the page last loaded. */
    boolean hasChanged(BaseSVideoPhotoAlbumFragment.PageType pageType);

    List<MediaData> getPictures(String albumId);

    List<MediaData> getVideos(String albumId);

    /** Pictures and videos together. */
    List<MediaData> getAllMedia(String albumId);
}
