package editstate;

/** The short video edit state shared between pages: who hears of its changes. */
public class CareGroupTable {
    private static final CareGroupTable INSTANCE = new CareGroupTable();
    private Object callback;

    public static CareGroupTable getInstance() {
        return INSTANCE;
    }

    public void setCallback(Object callback) {
        this.callback = callback;
    }
}
