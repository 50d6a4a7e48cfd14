package viewaction;

import android.os.Message;

import com.vv51.mvbox.BaseFragmentActivity;

/**
 * A part of a page (its title bar, its loading overlay, ...) that shows the view getViewId names
 * in its activity. It takes action codes and messages from the page and tells the page of its own
 * actions through the listener the page sets.
 */
public abstract class ChorusView {

    /** Is told of the action codes the view sends (a click on its back button, ...). */
    public interface ActionListener {
        void onAction(ChorusView view, int code);
    }

    protected final BaseFragmentActivity activity;
    private ActionListener actionListener;

    public ChorusView(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /** Sends an action code of this view to the page. */
    protected void notifyAction(int code) {
        if (actionListener != null) {
            actionListener.onAction(this, code);
        }
    }

    /** The id of the view this part shows. */
    public abstract int getViewId();

    public abstract void onInit();

    public abstract void release();

    /** An action code sent by the page or by another part of it. */
    public abstract void onAction(int code);

    public abstract void onMessage(Message message);
}
