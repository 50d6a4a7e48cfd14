package parentnode;

/**
 * The views above the live room's public chat area. The chat runs up from the room's bottom bar
 * to at most its default height, less what the lowest shown view above it covers. The bottom
 * bar's height (50dp) and the default height (three tenths of the screen) are guesses: the room's
 * layout is not in the tree.
 */
public class VerticalCalculatorParentNode extends CalculatorParentNode {
    private static final float BOTTOM_BAR_DP = 50f;

    /** The screen y of the lowest edge of the shown views above the chat (0: none shown). */
    public int getNodesBottom() {
        int bottom = 0;
        for (int i = 0; i < size(); i++) {
            bottom = Math.max(bottom, nodeAt(i).getBottom());
        }
        return bottom;
    }

    /** The screen y of the chat's lower edge, above the bottom bar. */
    public int getChatBottom() {
        return getContainerHeight() - dp(BOTTOM_BAR_DP);
    }

    public int calculateHeight() {
        int defaultHeight = getContainerHeight() * 3 / 10;
        int room = getChatBottom() - getNodesBottom();
        return Math.max(0, Math.min(defaultHeight, room));
    }
}
