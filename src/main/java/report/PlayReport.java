package report;

/** A play or pause of a video by the user, posted on the event bus for the page (by its context's hash). */
public class PlayReport {

    private int contextHash;
    private String action;
    private long duration;
    private long position;

    public void setContextHash(int contextHash) {
        this.contextHash = contextHash;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPosition(long position) {
        this.position = position;
    }
}
