package mvp;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import viewaction.ChorusView;

/**
 * Joins a page's views and presenters: start inits the views and starts the presenters, an action
 * code of a view goes to the other views and to the presenters, sendMessage goes to the views,
 * destroy releases them all. Detaching a view or presenter that was never attached (null) does
 * nothing.
 */
public class ChatInputController implements ChorusView.ActionListener {

    private final List<ChorusView> views = new ArrayList<>();
    private final List<ChorusCallback> presenters = new ArrayList<>();

    public void attachView(ChorusView view) {
        view.setActionListener(this);
        views.add(view);
    }

    public void detachView(ChorusView view) {
        if (view != null && views.remove(view)) {
            view.setActionListener(null);
        }
    }

    public void attachPresenter(ChorusCallback presenter) {
        presenter.setController(this);
        presenters.add(presenter);
    }

    public void detachPresenter(ChorusCallback presenter) {
        if (presenter != null && presenters.remove(presenter)) {
            presenter.setController(null);
        }
    }

    public void start() {
        for (ChorusView view : new ArrayList<>(views)) {
            view.onInit();
        }
        for (ChorusCallback presenter : new ArrayList<>(presenters)) {
            presenter.start();
        }
    }

    public void destroy() {
        for (ChorusCallback presenter : new ArrayList<>(presenters)) {
            presenter.destroy();
        }
        for (ChorusView view : new ArrayList<>(views)) {
            view.release();
        }
    }

    /** The back key, as an action code for every view and presenter of the page. */
    public void handleBack(int code) {
        onAction(null, code);
    }

    public void sendMessage(int what, Object obj) {
        for (ChorusView view : new ArrayList<>(views)) {
            view.onMessage(Message.obtain(null, what, obj));
        }
    }

    @Override
    public void onAction(ChorusView sender, int code) {
        for (ChorusView view : new ArrayList<>(views)) {
            if (view != sender) {
                view.onAction(code);
            }
        }
        for (ChorusCallback presenter : new ArrayList<>(presenters)) {
            presenter.onAction(code);
        }
    }
}
