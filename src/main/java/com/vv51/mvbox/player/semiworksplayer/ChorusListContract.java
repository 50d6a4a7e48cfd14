package com.vv51.mvbox.player.semiworksplayer;

/** The chorus list of a semi work, as ChorusPresenter loads it for its screen. */
public interface ChorusListContract {

    /** Told when a page of choruses arrived (how many) or could not be loaded. */
    interface ChorusPlayerListener {
        void onLoaded(int loadedCount);

        void onError(int error);
    }
}
