package album;

import com.vv51.mvbox.svideo.utils.media.MediaData;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of the phone's media shown as an album: its folder path (its id; none for the album of
 * all media), its name, and the media found in it; the first one is its cover.
 */
public class AlbumItem {

    private String path;
    private String name;
    private final List<MediaData> mediaList = new ArrayList<>();

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getAlbumId() {
        return path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void addMedia(MediaData media) {
        mediaList.add(media);
    }

    public void addMediaList(List<MediaData> medias) {
        mediaList.addAll(medias);
    }

    public int getCount() {
        return mediaList.size();
    }

    /** The live list of the album's media, in the order found. */
    public List<MediaData> getMediaList() {
        return mediaList;
    }

    public MediaData getCover() {
        return mediaList.isEmpty() ? null : mediaList.get(0);
    }
}
