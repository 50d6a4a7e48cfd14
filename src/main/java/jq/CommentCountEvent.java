package jq;

/** Posted with the new comment count of the album being shown. */
public class CommentCountEvent {
    private final int count;

    public CommentCountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
