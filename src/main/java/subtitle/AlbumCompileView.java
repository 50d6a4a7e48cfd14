/*
 * Holds one subtitle line's text with its start and end times, all settable. The copy constructor
 * gives an independent holder with the same three values.
 */
package subtitle;

/** One automatic subtitle line on the result wheel: its text and its time on the video (milliseconds). */
public class AlbumCompileView {
    private String content;
    private long startTime;
    private long endTime;

    public AlbumCompileView(String content, long startTime, long endTime) {
        this.content = content;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Copies the fields one by one, so later setters on either object leave the other unchanged;
     * the text string is shared but cannot change.
     */
    public AlbumCompileView(AlbumCompileView other) {
        this(other.content, other.startTime, other.endTime);
    }

    public String getText() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
