package report;

/** A seek of a video by the user (from where, to where, by what), posted on the event bus for the page. */
public class SeekReport {

    private long startPosition;
    private long progress;
    private long duration;
    private int contextHash;
    private String source;

    public void setStartPosition(long startPosition) {
        this.startPosition = startPosition;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setContextHash(int contextHash) {
        this.contextHash = contextHash;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
