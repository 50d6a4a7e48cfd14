package expression;

/** Where a seat's head icon sits in the window (its centre point), keyed by the seat's mic index. */
public class MicPositionInfo {

    private final int micIndex;
    private final int x;
    private final int y;

    public MicPositionInfo(int micIndex, int x, int y) {
        this.micIndex = micIndex;
        this.x = x;
        this.y = y;
    }

    public int getMicIndex() {
        return micIndex;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
