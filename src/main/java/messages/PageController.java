/*
 * Ties the page's root content view to its actions. Only the back action does anything: it closes
 * the activity. Init, release and messages do nothing.
 */
package messages;

import android.os.Message;

import viewaction.ChorusView;

/** The page itself as a part: the title bar's back button (action 2) closes it. */
public class PageController extends ChorusView {

    private static final int ACTION_BACK = 2;

    private final MessageHost host;

    public PageController(MessageHost host) {
        super(host.getActivity());
        this.host = host;
    }

    @Override
    public int getViewId() {
        return android.R.id.content;
    }

    @Override
    public void onInit() {
    }

    @Override
    public void release() {
    }

    @Override
    public void onAction(int code) {
        // Any code other than 2 is ignored.
        if (code == ACTION_BACK) {
            host.getActivity().finish();
        }
    }

    @Override
    public void onMessage(Message message) {
    }
}
