package showui;

public class NullShowActivityDialog implements ShowActivityDialog {
    private static final NullShowActivityDialog INSTANCE = new NullShowActivityDialog();

    public static NullShowActivityDialog getInstance() {
        return INSTANCE;
    }
}
