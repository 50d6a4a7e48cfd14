package karaoke;

/** The friends who are in a room now, in pages, and entering a friend's room. */
public interface OnlineFriendPresenter {
    /** reset: from the first page; showLoading: the first load or a retry shows the loading view. */
    void loadFriends(boolean reset, boolean showLoading);

    void enterRoom(int roomId);
}
