package result;

import com.vv51.mvbox.repository.entities.SmallVideoInfo;

/** What a co-produced recording answers: the video it is recorded together with. */
public class ResultHandler {
    private final SmallVideoInfo videoInfo;

    public ResultHandler(SmallVideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public SmallVideoInfo getVideoInfo() {
        return videoInfo;
    }
}
