package goldremind;

/** The gold coin reminder of the short video page. */
public final class GoldRemindHelper {
    private static final GoldRemindHelper INSTANCE = new GoldRemindHelper();

    public static GoldRemindHelper getInstance() {
        return INSTANCE;
    }

    /** Closes the reminder; the tree has no reminder popup, so there is nothing open to close. */
    public void dismiss() {
    }
}
