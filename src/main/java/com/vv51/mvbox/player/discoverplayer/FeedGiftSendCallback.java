/*
 * Reacts to the outcome of sending a gift for one song in the discover player. On success it
 * closes the first page's gift and input panels and shows the gift with the song's singer. It also
 * schedules a GiftPanelResetRunnable one second later to re-enable gift showing on the second
 * page. Send failures are ignored, and other gift-fragment events are forwarded to
 * GiftCallbacks.dispatch.
 */
package com.vv51.mvbox.player.discoverplayer;

import com.vv51.mvbox.gift.bean.GiftFragmentCallbackBean;
import com.vv51.mvbox.module.NetSong;
import com.vv51.mvbox.repository.entities.GiftInfoBean;
import com.vv51.mvbox.stat.StatReporter4;

import gift.GiftCallbacks;
import gift.GiftSender;
import gift.StringRes4;

class FeedGiftSendCallback implements GiftSender.Listener {
    final NetSong song;
    final PlayerCallback playerCallback;

    FeedGiftSendCallback(PlayerCallback playerCallback2, NetSong netSong) {
        this.playerCallback = playerCallback2;
        this.song = netSong;
    }

    @Override
    public void onSendSuccess(long senderId, String info, GiftInfoBean giftInfoBean, long giftCount) {
        // The panel calls and showGift below need both the first page and the gift; when either is
        // missing, an error is reported with code -1, noting whether the gift was the null one,
        // and nothing is shown.
        if (this.playerCallback.fragment.firstPage == null || giftInfoBean == null) {
            StatReporter4.reportGiftError(-1L, "", "send gift giftInfoBean == null : " + (giftInfoBean == null), StringRes4.getStackTag());
            return;
        }
        this.playerCallback.fragment.firstPage.hideGiftPanel();
        this.playerCallback.fragment.firstPage.hideInputPanel();
        FeedDiscoverPlayerFragment feedDiscoverPlayerFragment = this.playerCallback.fragment;
        // The reset is scheduled only when the fragment has a handler; without one, gift showing
        // on the second page stays as it was.
        if (feedDiscoverPlayerFragment.handler != null) {
            feedDiscoverPlayerFragment.handler.postDelayed(new GiftPanelResetRunnable(this), 1000L);
        }
        this.playerCallback.fragment.firstPage.showGift(giftInfoBean, giftCount, this.song.getSinger());
    }

    @Override
    public void onSendFailure(long code, String message) {
    }

    @Override
    public void onCallback(GiftFragmentCallbackBean giftFragmentCallbackBean) {
        GiftCallbacks.dispatch(this, giftFragmentCallbackBean);
    }
}
