package clip;

import com.vv51.mvbox.svideo.utils.media.MediaData;

/**
 * One clip of a short video timeline: a file of the work's clips folder, the part of it that is
 * used (trim in/out), where it sits on the timeline (in/out point), its speed and rotation.
 * Times are in microseconds, as the effects engine takes them.
 */
public class ClipInfo {
    private MediaData.Type type;
    private String path;
    private long duration;
    private long trimIn;
    private long trimOut;
    private long endTrimIn;
    private long endTrimOut;
    private long inPoint;
    private long outPoint;
    private float speed = 1.0f;
    private int rotation;

    public ClipInfo() {
    }

    public ClipInfo(ClipInfo other) {
        type = other.type;
        path = other.path;
        duration = other.duration;
        trimIn = other.trimIn;
        trimOut = other.trimOut;
        endTrimIn = other.endTrimIn;
        endTrimOut = other.endTrimOut;
        inPoint = other.inPoint;
        outPoint = other.outPoint;
        speed = other.speed;
        rotation = other.rotation;
    }

    public MediaData.Type getType() {
        return type;
    }

    public void setType(MediaData.Type type) {
        this.type = type;
    }

    /** The clip's file name in the work's clips folder. */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileName() {
        return path;
    }

    public String getFilePath() {
        return path;
    }

    /** The length of the clip's file. */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getTrimIn() {
        return trimIn;
    }

    public void setTrimIn(long trimIn) {
        this.trimIn = trimIn;
    }

    public long getTrimOut() {
        return trimOut;
    }

    public void setTrimOut(long trimOut) {
        this.trimOut = trimOut;
    }

    public void setStartTime(long startTime) {
        setTrimIn(startTime);
    }

    public void setEndTime(long endTime) {
        setTrimOut(endTime);
    }

    /** The trim in point a trim drag ended on. */
    public long getEndTrimIn() {
        return endTrimIn;
    }

    public void setEndTrimIn(long endTrimIn) {
        this.endTrimIn = endTrimIn;
    }

    /** The trim out point a trim drag ended on. */
    public long getEndTrimOut() {
        return endTrimOut;
    }

    public void setEndTrimOut(long endTrimOut) {
        this.endTrimOut = endTrimOut;
    }

    public long getInPoint() {
        return inPoint;
    }

    public void setInPoint(long inPoint) {
        this.inPoint = inPoint;
    }

    public long getOutPoint() {
        return outPoint;
    }

    public void setOutPoint(long outPoint) {
        this.outPoint = outPoint;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    /** How long the trimmed part plays at the clip's speed. */
    public long getPlayDuration() {
        return (long) ((trimOut - trimIn) / speed);
    }

    /** A time of the clip's file (from the trim in point) as a time of its playback. */
    public long toPlayTime(long fileTime) {
        return (long) (fileTime / speed);
    }
}
