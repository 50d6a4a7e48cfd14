package w30;

/** A work shown on both tabs of the album add page: whether it is chosen and its row on each tab. */
public class SelectionInfo {
    private final String selectId;
    private final boolean selected;
    private final int[] positions;

    public SelectionInfo(String selectId, boolean selected, int[] positions) {
        this.selectId = selectId;
        this.selected = selected;
        this.positions = positions;
    }

    public String getSelectId() {
        return selectId;
    }

    public boolean isSelected() {
        return selected;
    }

    public int[] getPositions() {
        return positions;
    }
}
