package chatinput;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins a screen's chat input bar to the helpers that handle what is typed: the helpers and the
 * input helper are added before init and taken off after release.
 */
public class ChatInputController {

    private final List<Object> handlers = new ArrayList<>();
    private Object inputHelper;
    private boolean started;

    public void addHandler(Object handler) {
        handlers.add(handler);
    }

    public void removeHandler(Object handler) {
        handlers.remove(handler);
    }

    public void setInputHelper(Object inputHelper) {
        this.inputHelper = inputHelper;
    }

    public void removeInputHelper(Object inputHelper) {
        if (this.inputHelper == inputHelper) {
            this.inputHelper = null;
        }
    }

    public void init() {
        started = true;
    }

    public void release() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }
}
