/*
 * Fans start, stop and events out from one host to a main presenter and a list of sub presenters.
 * A started flag makes repeated start or stop calls do nothing. Stop runs in the reverse order of
 * start: sub presenters first, then the main one.
 */
package presenter;

import java.util.ArrayList;
import java.util.List;

import recordui.ImageUtil;
import recordui.SubPresenter;

/**
 * The record player's presenter host (RecordPlayActivity): one main presenter and its sub
 * presenters, started and stopped together; a page event goes to the main presenter first, then
 * to each sub presenter in the order they were added.
 */
public class ChatInputController {

    /**
     * Setting or removing the main presenter never starts or stops it; only start and stop do.
     */
    private ImageUtil mainPresenter;
    private final List<SubPresenter> subPresenters = new ArrayList<>();
    private boolean started;

    public void setMainPresenter(ImageUtil presenter) {
        mainPresenter = presenter;
    }

    public void removeMainPresenter(ImageUtil presenter) {
        // Clears the slot only when it holds this same instance, so removing a different presenter
        // leaves the current one in place.
        if (mainPresenter == presenter) {
            mainPresenter = null;
        }
    }

    public void addSubPresenter(SubPresenter presenter) {
        // Null and a presenter already in the list are ignored, so adding twice never starts a
        // presenter twice.
        if (presenter != null && !subPresenters.contains(presenter)) {
            subPresenters.add(presenter);
            if (started) {
                // A presenter added after start is started at once, so it never misses the running
                // state.
                presenter.start();
            }
        }
    }

    public void removeSubPresenter(SubPresenter presenter) {
        // Removing does not stop the presenter; the caller must stop it if it is running.
        subPresenters.remove(presenter);
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        if (mainPresenter != null) {
            mainPresenter.start();
        }
        // Iterates over a copy so a presenter that adds or removes sub presenters from its own
        // start call does not change the list being walked.
        for (SubPresenter presenter : new ArrayList<>(subPresenters)) {
            presenter.start();
        }
    }

    public void stop() {
        if (!started) {
            return;
        }
        started = false;
        // Sub presenters stop before the main presenter, the reverse of start.
        for (SubPresenter presenter : new ArrayList<>(subPresenters)) {
            presenter.stop();
        }
        if (mainPresenter != null) {
            mainPresenter.stop();
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void dispatchEvent(int event) {
        if (mainPresenter != null) {
            mainPresenter.onEvent(event);
        }
        // Events are passed on whether or not the host is started, again over a copy of the list.
        for (SubPresenter presenter : new ArrayList<>(subPresenters)) {
            presenter.onEvent(event);
        }
    }
}
