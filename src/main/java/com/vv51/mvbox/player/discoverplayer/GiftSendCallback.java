/*
 * Reacts to the outcome of a gift send started through SongGiftLoader by
 * PlayerListener.requestNetSongDetail. On success with a gift bean, it closes the work fragment's
 * gift and input panels and shows the gift against the song's singer. It also posts a
 * ResumeRunnable that re-enables gift display in the speech fragment one second later. Otherwise
 * it reports a gift error. Send failures are ignored, and fragment callbacks are forwarded to
 * GiftCallbacks.
 */
package com.vv51.mvbox.player.discoverplayer;

import com.vv51.mvbox.gift.bean.GiftFragmentCallbackBean;
import com.vv51.mvbox.module.NetSong;
import com.vv51.mvbox.repository.entities.GiftInfoBean;
import com.vv51.mvbox.stat.StatReporter4;

import gift.GiftCallbacks;
import gift.GiftSender;
import gift.StringRes4;

class GiftSendCallback implements GiftSender.Listener {
    final PlayerListener listener;
    final NetSong song;

    GiftSendCallback(PlayerListener playerListener, NetSong netsong) {
        super();
        listener = playerListener;
        song = netsong;
    }

    @Override
    public void onSendSuccess(long l, String s, GiftInfoBean giftinfobean, long l1) {
        // Both the work fragment and the bean must be present. If only the fragment is missing,
        // the error text reports "false" for the bean check, so the message alone cannot tell the
        // two cases apart.
        if (listener.activity.workFragment != null && giftinfobean != null) {
            listener.activity.workFragment.hideGiftPanel();
            listener.activity.workFragment.hideInputPanel();
            if (listener.activity.handler != null) {
                ResumeRunnable resumerunnable = new ResumeRunnable(this);
                // The 1000 ms delay runs on the activity handler; without a handler this callback
                // does not re-enable gift display.
                listener.activity.handler.postDelayed(resumerunnable, 1000L);
            }

            listener.activity.workFragment.showGift(giftinfobean, l1, song.getSinger());
        } else {
            StringBuilder stringbuilder = new StringBuilder();
            stringbuilder.append("send gift giftInfoBean == null : ");
            boolean flag;
            if (giftinfobean == null) {
                flag = true;
            } else {
                flag = false;
            }
            stringbuilder.append(flag);
            StatReporter4.reportGiftError(-1L, "", stringbuilder.toString(), StringRes4.getStackTag());
        }
    }

    @Override
    public void onSendFailure(long l, String s) {
    }

    @Override
    public void onCallback(GiftFragmentCallbackBean giftfragmentcallbackbean) {
        GiftCallbacks.dispatch(this, giftfragmentcallbackbean);
    }
}
