package photoalbum;

import android.content.Context;

import album.AlbumItem;

import com.vv51.mvbox.svideo.pages.photo.BaseSVideoPhotoAlbumFragment;
import com.vv51.mvbox.svideo.utils.media.MediaData;

import mediasource.MediaSource2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The base of an album page's presenter: the phone's media grouped into albums by folder path
 * (the null key is the album of all media), whether they are loaded and whether the album list
 * changed. It is the album pages' media source: a page's pictures, videos or both of an album.
 */
public class AnonymousRelationshipTable implements MediaSource2 {

    protected final Map<String, AlbumItem> albumMap = new LinkedHashMap<>();
    protected boolean albumsLoaded;
    protected boolean albumsChanged;
    protected Context context;

    /** Per page type, the number of media it was last told of. */
    private final Map<BaseSVideoPhotoAlbumFragment.PageType, Integer> seenCounts = new HashMap<>();

    /** view: the page the albums are loaded for (its presenter tells it). */
    public AnonymousRelationshipTable(DownloadDao view) {
        albumMap.put(null, new AlbumItem());
    }

    public void onAttach(Context context) {
        this.context = context;
    }

    public boolean isAlbumsLoaded() {
        return albumsLoaded;
    }

    /** The albums, the one of all media first. */
    public List<AlbumItem> getAlbums() {
        albumsChanged = false;
        return new ArrayList<>(albumMap.values());
    }

    public boolean isAlbumsChanged() {
        return albumsChanged;
    }

    @Override
    public boolean hasChanged(BaseSVideoPhotoAlbumFragment.PageType pageType) {
        int count = getAllMedia(null).size();
        Integer seen = seenCounts.put(pageType, count);
        return seen == null || seen != count;
    }

    @Override
    public List<MediaData> getPictures(String albumId) {
        return filter(albumId, MediaData.Type.Image);
    }

    @Override
    public List<MediaData> getVideos(String albumId) {
        return filter(albumId, MediaData.Type.Video);
    }

    @Override
    public List<MediaData> getAllMedia(String albumId) {
        return filter(albumId, null);
    }

    private List<MediaData> filter(String albumId, MediaData.Type type) {
        List<MediaData> list = new ArrayList<>();
        AlbumItem album = albumMap.get(albumId);
        if (album != null) {
            for (MediaData data : album.getMediaList()) {
                if (type == null || data.getType() == type) {
                    list.add(data);
                }
            }
        }
        return list;
    }
}
