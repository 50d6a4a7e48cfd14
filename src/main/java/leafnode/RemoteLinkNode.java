package leafnode;

/**
 * The remote (cross-room) link layout, above the chat. Its callers set only its view: it counts
 * while the view is visible.
 */
public class RemoteLinkNode extends CalculatorNode {
    public RemoteLinkNode() {
        setShow(true);
    }

    @Override
    public int getNodeType() {
        return 6;
    }

    @Override
    public int getOrientation() {
        return ORIENTATION_VERTICAL;
    }
}
