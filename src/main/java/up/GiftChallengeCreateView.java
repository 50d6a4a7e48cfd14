package up;

/** The gift challenge create page as its presenter sees it. */
public interface GiftChallengeCreateView {
    void setPresenter(GiftChallengeCreatePresenter presenter);

    /** The room server opened the challenge: the page closes. */
    void onChallengeCreated();
}
