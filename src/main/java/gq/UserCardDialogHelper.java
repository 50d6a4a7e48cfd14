/*
 * Builds a user card helper for a K-room user. The Builder collects a fragment manager, a user id
 * and a show view, but build hands only the user id to the helper. show then writes that id to the
 * log and displays nothing.
 */
package gq;

import androidx.fragment.app.FragmentManager;

import logging.Logger;

import view.ShowView;

/** The card of a user in a K-room. */
public class UserCardDialogHelper {
    private static final Logger logger = Logger.create(UserCardDialogHelper.class);
    private final long userId;

    private UserCardDialogHelper(long userId) {
        this.userId = userId;
    }

    /** The K-room's user card is not in the tree: nothing shows. */
    public void show() {
        logger.info("show(): no K-room user card for %d", userId);
    }

    public static class Builder {
        private final FragmentManager fragmentManager;
        /**
         * Stays 0 unless setUserId is called before build.
         */
        private long userId;
        private ShowView showView;

        public Builder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Builder setUserId(long userId) {
            this.userId = userId;
            return this;
        }

        public Builder setShowView(ShowView showView) {
            this.showView = showView;
            return this;
        }

        public UserCardDialogHelper build() {
            return new UserCardDialogHelper(userId);
        }
    }
}
