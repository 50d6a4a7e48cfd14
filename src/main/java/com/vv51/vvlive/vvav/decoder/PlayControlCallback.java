package com.vv51.vvlive.vvav.decoder;

/** What the H.264 decoder (AnonymousRelationshipTable) tells of a codec failure. */
public interface PlayControlCallback {

    /** errorType: ERROR_CONFIGURE, ERROR_START or ERROR_DECODE of AnonymousRelationshipTable. */
    void onError(int errorType, int errorCode, String errorMsg);
}
