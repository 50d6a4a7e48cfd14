package leafnode;

/** The connect-line request waiting for the anchor's answer, beside the chat. */
public class GKLineWaitAgreeNode extends CalculatorNode {
    @Override
    public int getNodeType() {
        return 2;
    }

    @Override
    public int getOrientation() {
        return ORIENTATION_HORIZONTAL;
    }
}
