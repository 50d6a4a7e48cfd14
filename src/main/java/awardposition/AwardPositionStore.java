package awardposition;

/** Where the user last left the award view (its margins), shared by the pages that show it. */
public final class AwardPositionStore {

    private static final AwardPositionStore instance = new AwardPositionStore();

    private int leftMargin;
    private int topMargin;

    private AwardPositionStore() {
    }

    public static AwardPositionStore getInstance() {
        return instance;
    }

    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    /** The last left margin (x) of the award view. */
    public int getLastX() {
        return leftMargin;
    }

    /** The last top margin (y) of the award view. */
    public int getLastY() {
        return topMargin;
    }
}
