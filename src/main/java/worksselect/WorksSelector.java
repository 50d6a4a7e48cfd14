package worksselect;

import com.vv51.mvbox.productionalbum.articleadd.AlbumItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Shares the song album add page's checks between its tabs: a work checked or unchecked on one tab
 * (the index is the row or tab it came from) is shown the same on every tab that lists it.
 */
public class WorksSelector<T extends AlbumItem> {

    public interface Listener<T> {
        void onWorkSelected(int index, T work);
    }

    private final List<Listener<T>> listeners;

    WorksSelector(int capacity) {
        listeners = new ArrayList<>(capacity);
    }

    public void addListener(Listener<T> listener) {
        listeners.add(listener);
    }

    public void select(int index, T work) {
        for (Listener<T> listener : new ArrayList<>(listeners)) {
            listener.onWorkSelected(index, work);
        }
    }

    public void release() {
        listeners.clear();
    }
}
