package leafnode;

/** The audio line's window, beside the chat. */
public class AudioNode extends CalculatorNode {
    @Override
    public int getNodeType() {
        return 4;
    }

    @Override
    public int getOrientation() {
        return ORIENTATION_HORIZONTAL;
    }
}
