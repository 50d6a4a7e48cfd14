package events;

/**
 * A dynamic's counts as its detail page leaves them, for the list row at {@code position} of the
 * list {@code from} that opened the page.
 */
public class ShareCommentPraiseEvent extends EventArgs {
    public int position;
    public String from;
    public int commentNum;
    public int shareNum;
    public int praiseNum;
    public int isPraised;
}
