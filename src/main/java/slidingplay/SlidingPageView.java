package slidingplay;

import com.vv51.mvbox.repository.entities.SmallVideoInfo;

/** The sliding video page as its presenter sees it. */
public interface SlidingPageView {

    void setLoadingVisible(boolean show);

    /** The original video asked for (status: it was found). */
    void onShowOriginal(SmallVideoInfo info, boolean status);

    /** Opens the video's play library in the editor (true) or the recorder. */
    void setPlayLibraryVisible(boolean isEdit);
}
