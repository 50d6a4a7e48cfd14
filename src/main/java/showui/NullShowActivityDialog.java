package showui;

public class NullShowActivityDialog implements ShowActivityDialog {
    private static final NullShowActivityDialog INSTANCE = new NullShowActivityDialog();

    public static NullShowActivityDialog getInstance() {
        return INSTANCE;
    }

    /** No room screen is open: there is no dialog to show. */
    @Override
    public void showUserInfoDialog(Long userId) {
    }
}
