package imageload;

import com.vv51.imageloader.tools.ListScrollState;

/**
 * Given along with an image load by a list's adapter: the list's scroll state, which the loader
 * reads to hold back loads while the list flings.
 */
public interface ImageCallback {
    ListScrollState getListScrollState();

    void setListScrollState(ListScrollState listScrollState);
}
