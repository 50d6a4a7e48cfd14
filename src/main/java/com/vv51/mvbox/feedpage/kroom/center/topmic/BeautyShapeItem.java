package com.vv51.mvbox.feedpage.kroom.center.topmic;

/** The presenter of the K-room center page's list of the users on the mics. */
public interface BeautyShapeItem {
    /** Starts following the room's mic changes. */
    void start();

    /** Loads the users on the mics and hands them to the list. */
    void requestMicMembers();

    void onDestroy();
}
