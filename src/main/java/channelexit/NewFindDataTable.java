package channelexit;

import android.view.ViewGroup;

/** A channel page showing a pending exit: its countdown box goes in the container. */
public interface NewFindDataTable {

    ViewGroup getViewContainer();

    /** The exit of the channel is pending (the countdown runs). */
    void doExiting(long channelId);

    /** The exit of the channel is done. */
    void doneExit(long channelId);

    /** The exit of the channel was undone. */
    void clickUndo(long channelId);
}
