package db;

/**
 * A partial-refresh payload for a list row ({@code notifyItemChanged(position, payload)}): its
 * type says which part of the row to redraw (1: the download state).
 */
public class BeautyShapeItem {
    public static final int TYPE_DOWNLOAD_STATE = 1;

    private final int type;

    public BeautyShapeItem(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
