package host;

import liststate.LargePlateListState;

/**
 * A screen that hosts the feed (large plate) pages, as the global float player asks it: whether the
 * feed page is the one shown and the state of the list it shows. The float player asks only
 * screens whose isFeedActivity() is true.
 */
public interface FeedPageHost {

    boolean isFeedPageSelected();

    /** The list the large plate shows now; null while it shows none. */
    LargePlateListState getListState();
}
