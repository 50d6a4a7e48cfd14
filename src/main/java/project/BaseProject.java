package project;

import com.vv51.mvbox.svideo.core.WorkAreaContext;
import com.vv51.mvbox.svideo.core.datas.infos.BgMusicInfo;

import java.util.ArrayList;
import java.util.List;

import clip.ClipInfo;

/**
 * The recording side of a short video work: the parts recorded so far, the clips taken in from
 * the album, the background music recorded to and the props used.
 */
public class BaseProject {
    private final WorkAreaContext context;
    private final List<ClipInfo> recordedParts = new ArrayList<>();
    private final List<ClipInfo> clipParts = new ArrayList<>();
    private BgMusicInfo bgMusicInfo;
    private long[] propIds;

    public BaseProject(WorkAreaContext context) {
        this.context = context;
    }

    public void reset() {
        clear(true, true);
        bgMusicInfo = null;
        propIds = null;
    }

    /** Drops the recorded parts (hasOldPart) and the clips taken in (hasClipPart). */
    public void clear(boolean hasOldPart, boolean hasClipPart) {
        if (hasOldPart) {
            recordedParts.clear();
        }
        if (hasClipPart) {
            clipParts.clear();
        }
    }

    public BgMusicInfo getBgMusicInfo() {
        return bgMusicInfo;
    }

    public long[] getPropIds() {
        return propIds;
    }

    /** The work's session, which the record stats are reported under. */
    public String getProjectSessionId() {
        return context.getSessionId();
    }

    /** The length of everything recorded and taken in. */
    public long getDurationMicros() {
        long duration = 0;
        for (ClipInfo part : recordedParts) {
            duration += part.getPlayDuration();
        }
        for (ClipInfo part : clipParts) {
            duration += part.getPlayDuration();
        }
        return duration;
    }
}
