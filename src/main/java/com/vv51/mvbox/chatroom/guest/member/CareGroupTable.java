/*
 * Every method works from one field, shownGuest. refresh picks it from the guest seats. The two
 * media-server volume callbacks pass on volume only for that seat, and isCoverVisible and
 * isShownGuestMic answer from it. start registers on the bus and with the media server, then runs
 * the first refresh. onDestroy undoes both registrations.
 */
package com.vv51.mvbox.chatroom.guest.member;

import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.mvbox.kroom.guest.member.GuestSeats;
import com.vv51.mvbox.kroom.master.show.data.MicState;
import com.vv51.mvbox.kroom.show.manager.kroomserver.AnonymousRelationshipTable.VolumeMapCallback;
import com.vv51.mvbox.kroom.show.manager.kroomserver.KRoomMediaServer;
import com.vv51.mvbox.kroom.show.manager.kroomserver.KRoomServer;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.util.Pair2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;
import java.util.Map;

import event.EventBus;
import jq.MicMuteEvent;
import jq.MicUnMuteEvent;
import roomevents.MicOfflineEvent;
import roomevents.MicOnlineEvent;

/**
 * The collapsed guest seat's presenter: it shows the seated guest with the lowest seat index (the
 * mic button while none is seated), counts the seated guests against the guest seats, covers the
 * head icon while that guest's mic is muted, and hands the guest's volume to the view (the media
 * server's seat volumes, or the login user's own volume when the guest is the login user). The
 * room's mic online, offline, mute and unmute events on the K-room bus refresh it.
 */
public class CareGroupTable implements PlayControlCallback {

    private final AnonymousRelationshipTable view;
    private final KShowMaster showMaster = VvServiceProviderFactory.get(KShowMaster.class);
    /**
     * Null while no guest is seated; each refresh rebuilds it from scratch, and nothing else
     * assigns it.
     */
    private MicState shownGuest;

    /**
     * Held in fields so onDestroy removes the same objects start added; a method reference written
     * again there is a new object and need not match.
     */
    private final VolumeMapCallback volumeMapCallback = this::onSeatVolumes;
    private final KRoomServer.ActionParams userVolumeCallback = this::onUserVolume;

    public CareGroupTable(AnonymousRelationshipTable view) {
        this.view = view;
    }

    @Override
    public void start() {
        EventBus.getInstance().register(this);
        KRoomMediaServer.getInstance().addVolumeMapCallback(volumeMapCallback);
        KRoomMediaServer.getInstance().addUserVolumeCallback(userVolumeCallback);
        refresh();
    }

    @Override
    public void onDestroy() {
        EventBus.getInstance().unregister(this);
        KRoomMediaServer.getInstance().removeVolumeMapCallback(volumeMapCallback);
        KRoomMediaServer.getInstance().removeUserVolumeCallback(userVolumeCallback);
    }

    @Override
    public Pair2<Integer, Integer> getGuestMicCount() {
        // Counts the seats that pass GuestSeats.isSeated: with 3 of 8 seats taken it returns (3,
        // 8), and with no seats it returns (0, 0).
        List<MicState> seats = GuestSeats.of(showMaster);
        int seated = 0;
        for (MicState seat : seats) {
            if (GuestSeats.isSeated(seat)) {
                seated++;
            }
        }
        return new Pair2<>(seated, seats.size());
    }

    @Override
    public boolean isCoverVisible() {
        return shownGuest != null && shownGuest.isMute();
    }

    @Override
    public boolean isShownGuestMic(MicState state) {
        // Both the seat index and the occupant's user id must match, so a different user who takes
        // the same seat is not the shown guest; a missing user on either side gives false.
        return shownGuest != null && state != null && state.getIndex() == shownGuest.getIndex()
                && state.getMic_user() != null && shownGuest.getMic_user() != null
                && state.getMic_user().getUserID() == shownGuest.getMic_user().getUserID();
    }

    private void refresh() {
        shownGuest = null;
        for (MicState seat : GuestSeats.of(showMaster)) {
            // Keeps the lowest seated index: with seat 2 empty and seats 5 and 3 seated, seat 3 is
            // shown; the strict less-than keeps the earlier of two equal indexes.
            if (GuestSeats.isSeated(seat) && (shownGuest == null || seat.getIndex() < shownGuest.getIndex())) {
                shownGuest = seat;
            }
        }
        if (shownGuest != null) {
            view.showGuestMic(shownGuest, showMaster != null && showMaster.isRoomOwner());
        } else {
            view.hideGuestMic();
        }
    }



    private void onSeatVolumes(Map<Integer, Float> volumes) {
        // Read once into a local so the null check and the lookup see the same seat even if
        // refresh replaces the field in between.
        MicState guest = shownGuest;
        // The login user's own volume arrives through onUserVolume instead, so that seat is
        // skipped here.
        if (guest == null || isLoginUser(guest)) {
            return;
        }
        // The map is keyed by seat index; a seat absent from the map leaves the view unchanged,
        // and a volume of 37.9 reaches the view as 37.
        Float volume = volumes.get(guest.getIndex());
        if (volume != null) {
            view.onVolumeChanged(guest, volume.intValue());
        }
    }

    private void onUserVolume(long volume) {
        MicState guest = shownGuest;
        if (guest != null && isLoginUser(guest)) {
            view.onVolumeChanged(guest, (int) volume);
        }
    }

    private boolean isLoginUser(MicState guest) {
        return showMaster != null && guest.getMic_user() != null
                && guest.getMic_user().getUserID() == showMaster.getLoginUserID();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MicOnlineEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MicOfflineEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MicMuteEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MicUnMuteEvent event) {
        refresh();
    }
}
