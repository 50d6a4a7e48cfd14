package view;

/** The K-room dialogs when no screen is set: no dialog opens and no anonymous user is seen. */
public class DefaultShowActivityDialog implements ShowActivityDialog {

    private static final DefaultShowActivityDialog INSTANCE = new DefaultShowActivityDialog();

    public static DefaultShowActivityDialog getInstance() {
        return INSTANCE;
    }

    @Override
    public void showListDialog(int type) {
    }

    @Override
    public boolean canSeeAnonymous(long senderId, long receiverId) {
        return false;
    }

    @Override
    public void showUserCard(long userId, String source) {
    }
}
