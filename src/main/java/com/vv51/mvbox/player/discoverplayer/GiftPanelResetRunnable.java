/*
 * Posted one second after a successful gift send, it re-enables gift showing on the fragment's
 * second page.
 */
package com.vv51.mvbox.player.discoverplayer;

class GiftPanelResetRunnable implements Runnable {
    final FeedGiftSendCallback giftSendCallback;

    GiftPanelResetRunnable(FeedGiftSendCallback giftSendCallback2) {
        this.giftSendCallback = giftSendCallback2;
    }

    @Override
    public void run() {
        this.giftSendCallback.playerCallback.fragment.secondPage.setGiftShowEnabled(true);
    }
}
