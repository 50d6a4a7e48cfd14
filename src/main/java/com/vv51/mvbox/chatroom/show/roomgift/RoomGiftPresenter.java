package com.vv51.mvbox.chatroom.show.roomgift;

/**
 * The chat room's gift panel as its pages and buttons see it. The panel itself is not in the
 * tree; this holds the members its callers in the build use: the send button and the
 * continuous-send button take turns while a send repeats.
 */
public interface RoomGiftPresenter {
    void showSendBtn();

    void hideSendBtn();

    void hideContinueSend();
}
