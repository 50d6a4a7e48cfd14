/*
 * Posted by GiftSendCallback one second after a gift is shown; when run, it re-enables gift
 * display in the speech fragment.
 */
package com.vv51.mvbox.player.discoverplayer;

class ResumeRunnable implements Runnable {
    final GiftSendCallback callback;

    ResumeRunnable(GiftSendCallback giftSendCallback) {
        super();
        callback = giftSendCallback;
    }

    @Override
    public void run() {
        callback.listener.activity.speechFragment.setGiftShowEnabled(true);
    }
}
