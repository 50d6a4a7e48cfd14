package ny;

import androidx.fragment.app.FragmentActivity;

/** A list item's video player, as BigVideoHolderKeeper keeps it. */
public interface NewFindDataTable {

    FragmentActivity getFragmentActivity();

    boolean isMediaShowing();

    boolean isSameVideo(long videoId);

    /** Gives the playback over to the detail page that shows the same video. */
    void handOver();

    void stop();

    void pause();

    void logMessage(String tag);
}
