package actions;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import messages.ListController;
import viewaction.ChorusView;

/**
 * Joins the parts of a page: start inits them, an action code one part sends goes to every other
 * part, sendMessage goes to all of them, stop releases them.
 */
public class ChatInputController implements ChorusView.ActionListener {

    private final List<ChorusView> actions = new ArrayList<>();

    public void addAction(ChorusView action) {
        action.setActionListener(this);
        actions.add(action);
    }

    public void removeAction(ChorusView action) {
        action.setActionListener(null);
        actions.remove(action);
    }

    public void addListAction(ListController action) {
        addAction(action);
    }

    public void removeListAction(ListController action) {
        removeAction(action);
    }

    public void start() {
        for (ChorusView action : new ArrayList<>(actions)) {
            action.onInit();
        }
    }

    public void stop() {
        for (ChorusView action : new ArrayList<>(actions)) {
            action.release();
        }
    }

    public void sendMessage(int what, Object obj) {
        for (ChorusView action : new ArrayList<>(actions)) {
            action.onMessage(Message.obtain(null, what, obj));
        }
    }

    @Override
    public void onAction(ChorusView sender, int code) {
        for (ChorusView action : new ArrayList<>(actions)) {
            if (action != sender) {
                action.onAction(code);
            }
        }
    }
}
