package videoplay;

import com.vv51.mvbox.repository.entities.http.VideoDetailRsp;

import java.util.List;

/**
 * One big video as its player views and the play service hold it: the video's detail and the file
 * (definition) that plays now.
 */
public class VideoItem {

    private final VideoDetailRsp.VideoDetail videoDetail;
    private String url;
    private boolean cached;

    /** Plays the detail's first file (the definition list's first entry) until another is chosen. */
    public VideoItem(VideoDetailRsp.VideoDetail videoDetail) {
        this.videoDetail = videoDetail;
        List<VideoDetailRsp.VideoFileList> files = videoDetail.getVvVideoFileList();
        this.url = files == null || files.isEmpty() ? null : files.get(0).getFileUrl();
    }

    public String getVideoId() {
        return String.valueOf(videoDetail.getVideoId());
    }

    public int getVideoWidth() {
        return videoDetail.getFileWidth();
    }

    public int getVideoHeight() {
        return videoDetail.getFileHeight();
    }

    /** The detail the full-screen pages open with; its file list gives the definitions. */
    public VideoDetailRsp.VideoDetail getFullScreenData() {
        return videoDetail;
    }

    public String getUrl() {
        return url;
    }

    public VideoItem setUrl(String url) {
        this.url = url;
        return this;
    }

    /** Whether the file plays from the local cache; a newly chosen definition does not. */
    public VideoItem setCached(boolean cached) {
        this.cached = cached;
        return this;
    }
}
