package channelsummary;

/**
 * One channel message of a chat's summary: its text (plain or with spans), the media type it came
 * from, its cover picture and whether that cover is hidden (spoiler) or a round video, and whether
 * it is the last message summarised.
 */
public class SummaryItem {
    private CharSequence content;
    private long mediaType;
    private String coverUrl;
    private boolean spoiler;
    private boolean roundMessage;
    private boolean last;

    public CharSequence getContent() {
        return content;
    }

    public void setContent(CharSequence content) {
        this.content = content;
    }

    public long getMediaType() {
        return mediaType;
    }

    public void setMediaType(long mediaType) {
        this.mediaType = mediaType;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public boolean isSpoiler() {
        return spoiler;
    }

    public void setSpoiler(boolean spoiler) {
        this.spoiler = spoiler;
    }

    public boolean isRoundMessage() {
        return roundMessage;
    }

    public void setRoundMessage(boolean roundMessage) {
        this.roundMessage = roundMessage;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }
}
