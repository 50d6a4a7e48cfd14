package leafnode;

import android.view.View;

/** The mics of a several-mic live laid out in a column beside the chat, while more than the anchor is on them. */
public class MicHorizontalNode extends CalculatorNode {
    private int personCount;

    @Override
    public int getNodeType() {
        return 1;
    }

    @Override
    public int getOrientation() {
        return ORIENTATION_HORIZONTAL;
    }

    public void setHorizontalView(View view) {
        setView(view);
    }

    public void setPersonCount(int personCount) {
        this.personCount = personCount;
        setShow(personCount > 1);
    }

    public int getPersonCount() {
        return personCount;
    }
}
