package com.vv51.mvbox.vvlive.show.roomgift;

/**
 * The gift panel's presenter as its send buttons see it: which of the send and continue-send
 * buttons shows.
 */
public interface GiftController {
    void showSendBtn();

    void hideSendBtn();

    void hideContinueSend();
}
