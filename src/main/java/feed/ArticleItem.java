package feed;

/**
 * An item of a feed's channel list: its id, name, whether it is a short video channel and whether
 * it is the selected one.
 */
public interface ArticleItem {
    boolean isSVideoType();

    long getId();

    String getName();

    boolean isSelected();

    void setSelected(boolean selected);
}
