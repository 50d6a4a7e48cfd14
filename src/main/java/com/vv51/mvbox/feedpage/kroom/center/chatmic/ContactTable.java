package com.vv51.mvbox.feedpage.kroom.center.chatmic;

/** The presenter of the K-room center page's mic seat list. */
public interface ContactTable {
    /** Starts following the room's mic changes. */
    void start();

    /** Loads the room's mic seats and hands them to the list. */
    void requestMicSeats();

    void onDestroy();
}
