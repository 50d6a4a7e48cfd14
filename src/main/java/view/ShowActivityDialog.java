package view;

/** The dialogs a K-room screen opens for the room's views (its ShowView may also be this). */
public interface ShowActivityDialog {

    void showListDialog(int type);

    boolean canSeeAnonymous(long senderId, long receiverId);

    /** The user's card, opened from source (the list or view it was asked from). */
    void showUserCard(long userId, String source);
}
