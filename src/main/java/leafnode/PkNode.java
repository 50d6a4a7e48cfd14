package leafnode;

/** The anchors' PK layout, above the chat. */
public class PkNode extends CalculatorNode {
    @Override
    public int getNodeType() {
        return 3;
    }

    @Override
    public int getOrientation() {
        return ORIENTATION_VERTICAL;
    }
}
