/*
 * Wraps a video's list of definition files so the list can be passed as one object. wrap is the
 * only way to build one, and get returns the very list it was given.
 */
package videoplay;

import com.vv51.mvbox.repository.entities.http.VideoDetailRsp;

import java.util.List;

/** A video's definition files as the control lists them. */
public final class VideoFileListWrapper {

    private final List<VideoDetailRsp.VideoFileList> files;

    private VideoFileListWrapper(List<VideoDetailRsp.VideoFileList> files) {
        this.files = files;
    }

    public static VideoFileListWrapper wrap(List<VideoDetailRsp.VideoFileList> files) {
        return new VideoFileListWrapper(files);
    }

    public List<VideoDetailRsp.VideoFileList> get() {
        return files;
    }
}
