package parentnode;

/**
 * The views beside the live room's public chat area: the chat is as wide as the screen less the
 * widest shown view beside it (none while the chat has no height).
 */
public class HorizontalCalculatorParentNode extends CalculatorParentNode {
    private int verticalHeight;

    public void setVerticalHeight(int height) {
        verticalHeight = height;
    }

    public int calculateWidth() {
        if (verticalHeight <= 0) {
            return 0;
        }
        int taken = 0;
        for (int i = 0; i < size(); i++) {
            taken = Math.max(taken, nodeAt(i).getWidth());
        }
        return Math.max(0, getContainerWidth() - taken);
    }
}
