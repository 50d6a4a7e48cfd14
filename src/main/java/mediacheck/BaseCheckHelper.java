package mediacheck;

import java.util.ArrayList;
import java.util.List;

/**
 * A choice of media shared by the views that show it: they listen for changes. A change carries
 * the request code of whoever made it, so its maker can skip its own.
 */
public class BaseCheckHelper {

    public interface CheckListener {
        void onCheckChanged(int requestCode);

        void onDataChanged();
    }

    private final List<CheckListener> listeners = new ArrayList<>();

    public void addCheckListener(CheckListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    protected void notifyCheckChanged(int requestCode) {
        for (CheckListener listener : new ArrayList<>(listeners)) {
            listener.onCheckChanged(requestCode);
        }
    }

    protected void notifyDataChanged() {
        for (CheckListener listener : new ArrayList<>(listeners)) {
            listener.onDataChanged();
        }
    }
}
