package com.vv51.mvbox.feedpage.kroom.center;

import com.vv51.mvbox.kroom.guest.member.GuestSeats;
import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.mvbox.kroom.master.show.data.MicInfo;
import com.vv51.mvbox.kroom.master.show.data.MicState;
import com.vv51.mvbox.service.VvServiceProviderFactory;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import event.EventBus;
import event.MicNumberChangeEvent;
import jq.MicMuteEvent;
import jq.MicUnMuteEvent;
import roomevents.GiftRspEvent;
import roomevents.MicOfflineEvent;
import roomevents.MicOnlineEvent;

/**
 * What the K-room center page's mic lists follow of the room: between {@link #follow()} and
 * {@link #unfollow()}, the mic online, offline, seat-number, mute and unmute events on the K-room
 * bus call {@link #reload()}, and a gift answer calls {@link #redrawSeat} for each seat its
 * receiver sits on. The seats are KShowMaster's mic info.
 */
public abstract class CenterMicFollower {

    protected final KShowMaster showMaster = VvServiceProviderFactory.get(KShowMaster.class);
    private boolean following;

    protected abstract void reload();

    protected abstract void redrawSeat(MicState seat);

    protected void follow() {
        if (!following) {
            following = true;
            EventBus.getInstance().register(this);
        }
    }

    protected void unfollow() {
        if (following) {
            following = false;
            EventBus.getInstance().unregister(this);
        }
    }

    /** All the room's seats, in the mic info's order; none without a room. */
    protected List<MicState> seats() {
        MicInfo micInfo = showMaster == null ? null : showMaster.getMicInfo();
        return micInfo == null || micInfo.getStates() == null ? new ArrayList<>() : micInfo.getStates();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MicOnlineEvent event) {
        reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MicOfflineEvent event) {
        reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MicNumberChangeEvent event) {
        reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MicMuteEvent event) {
        reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MicUnMuteEvent event) {
        reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GiftRspEvent event) {
        if (event.getData() == null) {
            return;
        }
        for (MicState seat : seats()) {
            if (GuestSeats.isSeated(seat) && seat.getMic_user().getUserID() == event.getData().getRecverid()) {
                redrawSeat(seat);
            }
        }
    }
}
