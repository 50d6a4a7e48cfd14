package com.vv51.mvbox.kroom.show.roomgift;

/**
 * The K-room gift panel as its pages and buttons see it. The panel itself is not in the tree;
 * this holds the members its callers in the build use: the send button and the continuous-send
 * button take turns while a send repeats.
 */
public interface GiftContract {
    void showSendBtn();

    void hideSendBtn();

    void hideContinueSend();
}
