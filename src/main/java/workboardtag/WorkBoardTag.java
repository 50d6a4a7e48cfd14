package workboardtag;

/** One tag of a work board: its name and the background it is drawn on. */
public class WorkBoardTag {
    private final String tagName;
    private final int backgroundResId;

    public WorkBoardTag(String tagName, int backgroundResId) {
        this.tagName = tagName;
        this.backgroundResId = backgroundResId;
    }

    public String getTagName() {
        return tagName;
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }
}
