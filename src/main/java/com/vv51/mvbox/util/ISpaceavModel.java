package com.vv51.mvbox.util;

import com.vv51.mvbox.module.Spaceav;

/** The loading of a work (Spaceav) by its id; the callback hears the work or why it failed. */
public interface ISpaceavModel {

    enum ESpaceavModleError {
        /** The work was removed. */
        ERR_REMOVE,
        /** Any other failure: the work could not be loaded now. */
        ERR_FAILED
    }

    interface Callback {
        void onLoaded(Spaceav spaceav);

        void onFailed(ESpaceavModleError error);
    }

    void setCallback(Callback callback);

    /** Loads the work with the given id (avId) and hands it to the callback. */
    void request(boolean showLoading, String avId);
}
