package editor;

import com.vv51.mvbox.repository.entities.SmallVideoInfo;

/** The editing of a published short video's information (the record screen opened to edit it). */
public class Editor {
    private final SmallVideoInfo videoInfo;

    public Editor(SmallVideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public SmallVideoInfo getVideoInfo() {
        return videoInfo;
    }
}
