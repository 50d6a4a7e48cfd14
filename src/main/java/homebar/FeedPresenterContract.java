package homebar;

/** What the home title bar asks its presenter for: the channels, the attention groups, the advertisements of a place. */
public interface FeedPresenterContract {

    void loadChannels();

    /** autoFetch: the groups' panel opens when they come. */
    void loadAttentionGroups(boolean autoFetch);

    void loadAdvertisements(int position);
}
