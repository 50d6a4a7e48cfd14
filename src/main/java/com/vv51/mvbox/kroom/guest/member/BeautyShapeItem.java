package com.vv51.mvbox.kroom.guest.member;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.mvbox.kroom.master.show.data.MicState;
import com.vv51.mvbox.service.VvServiceProviderFactory;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import event.EventBus;
import event.MicNumberChangeEvent;
import jq.MicMuteEvent;
import jq.MicUnMuteEvent;
import logging.Logger;
import roomevents.MicOfflineEvent;
import roomevents.MicOnlineEvent;
import view.ShowActivityDialog;

/**
 * The K-room guest seat list's presenter: the guests seated on the room's guest seats (KShowMaster's
 * mic info), by seat index; the room owner may invite while seats are free. The room's mic online,
 * offline, seat-number, mute and unmute events on the K-room bus reload the list. A tap on a
 * guest opens the guest's card; the invite list is not in the tree, so a tap on the invite cell
 * is only logged.
 */
public class BeautyShapeItem implements ContactTable {

    private static final Logger log = Logger.create(BeautyShapeItem.class);

    private final BaseFragmentActivity activity;
    private final HandlerCallback view;
    private final KShowMaster showMaster = VvServiceProviderFactory.get(KShowMaster.class);

    public BeautyShapeItem(BaseFragmentActivity activity, HandlerCallback view) {
        this.activity = activity;
        this.view = view;
        EventBus.getInstance().register(this);
    }

    @Override
    public void loadGuestMembers() {
        List<GuestMember> members = new ArrayList<>();
        for (MicState seat : GuestSeats.of(showMaster)) {
            if (GuestSeats.isSeated(seat)) {
                GuestMember member = new GuestMember();
                member.setMicState(seat);
                members.add(member);
            }
        }
        Collections.sort(members, (a, b) -> Integer.compare(a.getMicState().getIndex(), b.getMicState().getIndex()));
        view.updateGuestMembers(members);
    }

    @Override
    public int getMaxSeatCount() {
        return GuestSeats.of(showMaster).size();
    }

    @Override
    public boolean canInvite() {
        return showMaster != null && showMaster.isRoomOwner();
    }

    @Override
    public void onGuestClick(GuestMember guestMember) {
        ShowActivityDialog dialog = showMaster == null ? null : showMaster.getIShowActivityDialog();
        if (dialog != null && guestMember.getMicState() != null && guestMember.getMicState().getMic_user() != null) {
            dialog.showUserCard(guestMember.getMicState().getMic_user().getUserID(), "guestseat");
        }
    }

    @Override
    public void onInviteClick() {
        log.info("invite a guest in " + activity.getClass().getSimpleName() + ": the invite list is not in the tree");
    }

    @Override
    public void onDestroy() {
        EventBus.getInstance().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MicOnlineEvent event) {
        loadGuestMembers();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MicOfflineEvent event) {
        loadGuestMembers();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MicNumberChangeEvent event) {
        loadGuestMembers();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MicMuteEvent event) {
        loadGuestMembers();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MicUnMuteEvent event) {
        loadGuestMembers();
    }
}
