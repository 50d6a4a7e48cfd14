package com.vv51.mvbox.status;

/**
 * Asks Status whether a network use may go ahead (on a mobile network the user may be asked
 * first); the answer comes to onFilterReturn.
 */
public interface NetFilterCallback {

    enum ReturnValue {
        /** Go ahead. */
        eTure,
        /** The user declined, or there is no network. */
        eCancle
    }

    /** What the network is used for (the kind of prompt the user gets). */
    int getUseType();

    void onFilterReturn(ReturnValue returnValue);
}
