package clip;

/** The transition between two clips of a short video timeline: the effects asset and its length. */
public class TransitInfo {
    private String uuid;
    private int mode;
    private long duration;

    public TransitInfo() {
    }

    public TransitInfo(TransitInfo other) {
        uuid = other.uuid;
        mode = other.mode;
        duration = other.duration;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /** The transition asset's id (the asset uuid). */
    public String getAssetId() {
        return uuid;
    }

    public String getTransitionId() {
        return uuid;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
