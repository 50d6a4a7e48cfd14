package ui;

import viewaction.ChorusView;

/**
 * Joins the parts of the friend search results page (actions.ChatInputController's joining: start
 * inits them, an action code of one goes to the others) and tells a listener of each action code.
 */
public class ChatInputController extends actions.ChatInputController {

    private ChorusView.ActionListener listener;

    public void addPresenter(ChorusView presenter) {
        addAction(presenter);
    }

    public void setListener(ChorusView.ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAction(ChorusView sender, int code) {
        super.onAction(sender, code);
        if (listener != null) {
            listener.onAction(sender, code);
        }
    }
}
