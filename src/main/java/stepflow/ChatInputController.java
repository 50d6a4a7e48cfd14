package stepflow;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * A page made of steps (change password: verify, then the new password; bind a security phone):
 * its presenters and callbacks on the main thread. A message sent to it goes to each presenter in
 * the order they were added until one handles it, else to the callbacks; a step change and the
 * flow's end go to the callbacks.
 */
public class ChatInputController extends Handler {

    private final List<ChorusView> presenters = new ArrayList<>();
    private final List<ChorusCallback> callbacks = new ArrayList<>();
    private int step = -1;
    private boolean started;

    public ChatInputController() {
        super(Looper.getMainLooper());
    }

    public void addPresenter(ChorusView presenter) {
        presenters.add(presenter);
    }

    public void removePresenter(ChorusView presenter) {
        presenters.remove(presenter);
    }

    public void addCallback(ChorusCallback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(ChorusCallback callback) {
        callbacks.remove(callback);
    }

    public void start() {
        started = true;
        for (ChorusView presenter : new ArrayList<>(presenters)) {
            presenter.onStart(this);
        }
    }

    public void stop() {
        started = false;
        removeCallbacksAndMessages(null);
        for (ChorusView presenter : new ArrayList<>(presenters)) {
            presenter.onStop();
        }
    }

    public int getStep() {
        return step;
    }

    public void goStep(int step) {
        this.step = step;
        for (ChorusCallback callback : new ArrayList<>(callbacks)) {
            callback.onStepChanged(step);
        }
    }

    public void finish() {
        for (ChorusCallback callback : new ArrayList<>(callbacks)) {
            callback.onFinish();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (!started) {
            return;
        }
        for (ChorusView presenter : new ArrayList<>(presenters)) {
            if (presenter.handleMessage(msg)) {
                return;
            }
        }
        for (ChorusCallback callback : new ArrayList<>(callbacks)) {
            callback.handleMessage(msg);
        }
    }
}
