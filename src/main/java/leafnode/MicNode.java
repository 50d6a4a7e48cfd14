package leafnode;

import android.view.View;

/**
 * The mics of a several-mic live, above the chat: the vertical mic layout counts while more than
 * the anchor is on the mics. The horizontal layout is kept for the horizontal node
 * (MicHorizontalNode), which the calculator hands the same view.
 */
public class MicNode extends CalculatorNode {
    private View horizontalView;
    private int personCount;

    @Override
    public int getNodeType() {
        return 0;
    }

    @Override
    public int getOrientation() {
        return ORIENTATION_VERTICAL;
    }

    public void setVerticalView(View view) {
        setView(view);
    }

    public View getHorizontalView() {
        return horizontalView;
    }

    public void setHorizontalView(View view) {
        horizontalView = view;
    }

    public void setPersonCount(int personCount) {
        this.personCount = personCount;
        setShow(personCount > 1);
    }

    public int getPersonCount() {
        return personCount;
    }
}
