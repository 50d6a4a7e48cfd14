package xj0;

import androidx.fragment.app.FragmentManager;

import logging.Logger;

/** The card of a user in a live room (user, live, anchor, the live room the user is in). */
public class UserInfoCardDialog {
    private static final Logger logger = Logger.create(UserInfoCardDialog.class);
    private FragmentManager fragmentManager;

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** The live room's user card is not in the tree: nothing shows. */
    public void show(long userId, long liveId, long anchorId, long toLiveId, String userName) {
        logger.info("show(): no live user card for %d", userId);
    }

    /** The same card, opened from the page named by from. */
    public void show(long userId, long liveId, long anchorId, long toLiveId, String userName, int from) {
        show(userId, liveId, anchorId, toLiveId, userName);
    }
}
