/*
 * The constructor registers on the bus at once, so onDestroy is needed to stop the handlers once
 * the list is gone. A reload builds a new member list from GuestSeats and hands the whole list to
 * the view. Mute changes and gift answers only ask the view to redraw the list or one seat.
 */
package com.vv51.mvbox.chatroom.guest.member;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.kroom.guest.member.GuestMember;
import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.mvbox.kroom.master.show.data.MicInfo;
import com.vv51.mvbox.kroom.guest.member.GuestSeats;
import com.vv51.mvbox.kroom.master.show.data.MicState;
import com.vv51.mvbox.service.VvServiceProviderFactory;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import event.EventBus;
import event.MicNumberChangeEvent;
import event.MicPositionsEvent;
import expression.MicPositionInfo;
import jq.MicMuteEvent;
import jq.MicUnMuteEvent;
import logging.Logger;
import roomevents.GiftRspEvent;
import roomevents.MicOfflineEvent;
import roomevents.MicOnlineEvent;
import view.ShowActivityDialog;

/**
 * The chat room's guest seat list's presenter: every guest seat of the room (KShowMaster's mic
 * info), seated or empty, by seat index. The mic online, offline and seat-number events on the
 * K-room bus reload the list, the mute and unmute events redraw it, a gift answer redraws the
 * receiver's seat. A tap on a seated guest opens the guest's card; the seats' positions go out
 * on the K-room bus as a {@link MicPositionsEvent}.
 */
public class PicsTable implements NewFindDataTable {

    private static final Logger log = Logger.create(PicsTable.class);

    private final PicManager view;
    private final KShowMaster showMaster = VvServiceProviderFactory.get(KShowMaster.class);

    public PicsTable(BaseFragmentActivity activity, PicManager view) {
        this.view = view;
        EventBus.getInstance().register(this);
    }

    @Override
    public void loadGuestMembers() {
        List<GuestMember> members = new ArrayList<>();
        // Empty seats are wrapped too, so the list keeps a cell for every seat.
        for (MicState seat : GuestSeats.of(showMaster)) {
            GuestMember member = new GuestMember();
            member.setMicState(seat);
            members.add(member);
        }
        // Orders by seat index: seats 3, 1, 2 come out as 1, 2, 3, and the sort keeps the order of
        // equal indexes.
        Collections.sort(members, (a, b) -> Integer.compare(a.getMicState().getIndex(), b.getMicState().getIndex()));
        view.showGuestMembers(members);
    }

    @Override
    public MicInfo getMicInfo() {
        MicInfo micInfo = showMaster == null ? null : showMaster.getMicInfo();
        // When the master or its states are missing, a new MicInfo is built around the seat list,
        // so callers get non-null info.
        if (micInfo == null || micInfo.getStates() == null) {
            micInfo = new MicInfo();
            micInfo.setStates(GuestSeats.of(showMaster));
        }
        return micInfo;
    }

    @Override
    public boolean isLoginUser(long userId) {
        // An id of zero or below never matches, even if the login id is also zero.
        return showMaster != null && userId > 0 && userId == showMaster.getLoginUserID();
    }

    @Override
    public void onGuestClick(long userId) {
        ShowActivityDialog dialog = showMaster == null ? null : showMaster.getIShowActivityDialog();
        // No card opens without a dialog or a positive id.
        if (dialog != null && userId > 0) {
            dialog.showUserCard(userId, "guestseat");
        }
    }

    @Override
    public void sendMicPositions(List<MicPositionInfo> micPositions) {
        // Logs only the list's size; the list itself is posted as received.
        log.info("sendMicPositions " + micPositions.size());
        EventBus.getInstance().post(new MicPositionsEvent(micPositions));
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
        // Mute changes how seats look but not which seats there are, so the current list is only
        // redrawn.
        view.refreshAdapter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MicUnMuteEvent event) {
        view.refreshAdapter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GiftRspEvent event) {
        // Answers without data are ignored.
        if (event.getData() == null) {
            return;
        }
        for (MicState seat : GuestSeats.of(showMaster)) {
            // Every seat whose user received the gift is redrawn; empty seats are skipped.
            if (seat.getMic_user() != null && seat.getMic_user().getUserID() == event.getData().getRecverid()) {
                view.refreshGiftPosition(seat);
            }
        }
    }
}
