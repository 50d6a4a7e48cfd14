package feed;

/** An item of a feed's channel list: its id and whether it is a short video channel. */
public interface ArticleItem {
    boolean isSVideoType();

    long getId();
}
