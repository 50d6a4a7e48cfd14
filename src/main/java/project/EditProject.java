package project;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.svideo.core.WorkAreaContext;
import com.vv51.mvbox.svideo.core.datas.infos.BgMusicInfo;

import java.util.ArrayList;
import java.util.List;

import clip.ClipInfo;
import clip.TransitInfo;
import ia0.ClipTrack;
import ia0.KtvItem;

/**
 * The edited timeline of a short video work: its clips and the transitions between them, the
 * background music, the video's frame size, the output size and the aspect ratio.
 */
public class EditProject {
    private final WorkAreaContext context;
    private final List<ClipInfo> clips = new ArrayList<>();
    private final List<TransitInfo> transitions = new ArrayList<>();
    private final List<KtvItem> ktvItems = new ArrayList<>();
    private BgMusicInfo bgMusicInfo;
    private final ClipTrack musicTrack = new ClipTrack();
    private int videoWidth;
    private int videoHeight;
    private int outputWidth;
    private int outputHeight;
    private int ratio;

    public EditProject(WorkAreaContext context) {
        this.context = context;
    }

    /** A copy of the project (its own clip and transition lists) on the same work. */
    public EditProject(EditProject other) {
        this.context = other.context;
        for (ClipInfo clip : other.clips) {
            clips.add(new ClipInfo(clip));
        }
        transitions.addAll(other.copyTransitions());
        bgMusicInfo = other.bgMusicInfo;
        musicTrack.setClip(other.musicTrack.getClip() == null ? null : new ClipInfo(other.musicTrack.getClip()));
        videoWidth = other.videoWidth;
        videoHeight = other.videoHeight;
        outputWidth = other.outputWidth;
        outputHeight = other.outputHeight;
        ratio = other.ratio;
    }

    /** Drops the clips, transitions and music. */
    public void clear() {
        clips.clear();
        transitions.clear();
        bgMusicInfo = null;
        musicTrack.setClip(null);
    }

    /** Back to an empty project. */
    public void reset() {
        clear();
        ktvItems.clear();
        videoWidth = 0;
        videoHeight = 0;
        outputWidth = 0;
        outputHeight = 0;
        ratio = 0;
    }

    /** The work whose folders hold the project's files (clips, cover, first frame). */
    public WorkAreaContext getOutputFiles() {
        return context;
    }

    public List<ClipInfo> getClips() {
        return clips;
    }

    /** The KTV lyric effects placed on the work. */
    public List<KtvItem> getKtvItems() {
        return ktvItems;
    }

    public List<ClipInfo> getClipList() {
        return clips;
    }

    public int getClipCount() {
        return clips.size();
    }

    /** The clip at index, or null when there is none. */
    public ClipInfo getClip(int index) {
        return index >= 0 && index < clips.size() ? clips.get(index) : null;
    }

    /** The transition after the clip at index, or null when there is none. */
    public TransitInfo getTransition(int index) {
        return index >= 0 && index < transitions.size() ? transitions.get(index) : null;
    }

    public List<TransitInfo> copyTransitions() {
        List<TransitInfo> copy = new ArrayList<>();
        for (TransitInfo transition : transitions) {
            copy.add(transition == null ? null : new TransitInfo(transition));
        }
        return copy;
    }

    public void clearClips() {
        clips.clear();
    }

    public void setTransitions(List<TransitInfo> transitions) {
        this.transitions.clear();
        this.transitions.addAll(transitions);
    }

    /** The track of the music's audio clip on the timeline. */
    public ClipTrack getMusicTrack() {
        return musicTrack;
    }

    public BgMusicInfo getBgMusicInfo() {
        return bgMusicInfo;
    }

    public void setBgMusic(BgMusicInfo bgMusicInfo) {
        this.bgMusicInfo = bgMusicInfo;
    }

    /** 0 when the project has no video track (music only). */
    public int getMediaMode() {
        return clips.isEmpty() ? 0 : 1;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public int getFrameWidth() {
        return videoWidth;
    }

    public int getFrameHeight() {
        return videoHeight;
    }

    public int getOutputWidth() {
        return outputWidth;
    }

    public void setOutputWidth(int outputWidth) {
        this.outputWidth = outputWidth;
    }

    public int getOutputHeight() {
        return outputHeight;
    }

    public void setOutputHeight(int outputHeight) {
        this.outputHeight = outputHeight;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public int getAspectMode() {
        return ratio;
    }

    /** The project's shape for the stat reports. */
    public JSONObject getReportJson() {
        JSONObject json = new JSONObject();
        json.put("clipCount", clips.size());
        json.put("videoWidth", videoWidth);
        json.put("videoHeight", videoHeight);
        json.put("outputWidth", outputWidth);
        json.put("outputHeight", outputHeight);
        json.put("ratio", ratio);
        if (bgMusicInfo != null) {
            json.put("bgMusic", bgMusicInfo.toJson());
        }
        return json;
    }
}
