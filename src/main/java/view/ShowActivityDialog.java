package view;

/** The dialogs a K-room screen opens for the room's views (its ShowView may also be this). */
public interface ShowActivityDialog {

    void showListDialog(int type);

    boolean canSeeAnonymous(long senderId, long receiverId);
}
