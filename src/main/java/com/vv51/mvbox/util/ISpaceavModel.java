package com.vv51.mvbox.util;

/** The loading of a work (Spaceav): why it failed. */
public interface ISpaceavModel {

    enum ESpaceavModleError {
        /** The work was removed. */
        ERR_REMOVE,
        /** Any other failure: the work could not be loaded now. */
        ERR_FAILED
    }
}
