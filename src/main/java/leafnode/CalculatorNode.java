package leafnode;

import android.view.View;

/**
 * A view of the live room that takes room from the public chat area (PublicChatViewSizeCalculator):
 * vertical nodes sit above the chat and push its top down, horizontal ones sit beside it and take
 * from its width. Each node type is kept once by its parent.
 */
public abstract class CalculatorNode {
    public static final int ORIENTATION_VERTICAL = 0;
    public static final int ORIENTATION_HORIZONTAL = 1;

    private View view;
    private boolean show;

    public abstract int getNodeType();

    public abstract int getOrientation();

    public void setView(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }

    /** The screen y of the node's lower edge while it is shown, else 0 (it takes nothing). */
    public int getBottom() {
        View v = getShownView();
        if (v == null) {
            return 0;
        }
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        return location[1] + v.getHeight();
    }

    /** The width the node takes beside the chat while it is shown, else 0. */
    public int getWidth() {
        View v = getShownView();
        return v == null ? 0 : v.getWidth();
    }

    /** The view the node measures: its view while shown and visible. */
    protected View getShownView() {
        return show && view != null && view.getVisibility() == View.VISIBLE ? view : null;
    }
}
