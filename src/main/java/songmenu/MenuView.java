package songmenu;

/** The song menu page as its presenter sees it (`NewMenuDialogActivity`). */
public interface MenuView {

    void setPresenter(MenuPresenterContract presenter);

    /** Whether the song is in the user's favourites now. */
    void updateFavoriteState(boolean favorited);

    /** The favourite toggle went through; {@code favorited} is the state before it. */
    void onCollectToggled(boolean favorited);

    /** Something went wrong: the menu closes. */
    void onClose();
}
