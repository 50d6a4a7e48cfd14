/*
 * Handles an invite tap for one mic line type. It looks up the seat of that type in KShowMaster's
 * mic info and sends a mic invite for that seat's index, from the login user to the tapped user.
 * It then refreshes the adapter's rows. The adapter and line type are fixed at construction.
 */
package com.vv51.mvbox.kroom.show.adapter;

import com.vv51.mvbox.kroom.constfile.Const.MicLineType;
import com.vv51.mvbox.kroom.master.proto.rsp.KRoomUser;
import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.mvbox.kroom.master.show.data.MicInfo;
import com.vv51.mvbox.kroom.master.show.data.MicState;
import com.vv51.mvbox.kroom.show.fragment.maincontrol.linkmic.invitelinkmiclist.InviteMicLineAdapter;
import com.vv51.mvbox.service.VvServiceProviderFactory;

import logging.Logger;

/**
 * An invite button of the invite-to-mic list: invites the user to the room's seat of the list's mic
 * line (KShowMaster's mic invite request, sent by the login user) and refreshes the list.
 */
public class MicLineClickListener {

    private static final Logger log = Logger.create(MicLineClickListener.class);

    private final InviteMicLineAdapter adapter;
    private final MicLineType micLineType;

    public MicLineClickListener(InviteMicLineAdapter adapter, MicLineType micLineType) {
        this.adapter = adapter;
        this.micLineType = micLineType;
    }

    public void onInviteClick(KRoomUser user) {
        KShowMaster showMaster = VvServiceProviderFactory.get(KShowMaster.class);
        // Each link may be missing: no service, no mic info, or no seat of this type. A seat whose
        // own type differs also counts as missing. Any of these logs a warning and returns before
        // the refresh.
        MicInfo micInfo = showMaster == null ? null : showMaster.getMicInfo();
        MicState seat = micInfo == null ? null : micInfo.getMicStateByType(micLineType);
        if (seat == null || seat.getMicLineType() != micLineType) {
            log.warn("no " + micLineType + " seat to invite " + user.getUserID() + " to");
            return;
        }
        // showMaster is non-null here, because a null service leaves seat null and returns above.
        // A false result only logs; it does not stop the refresh below.
        if (!showMaster.ClientMicInviteReq(seat.getIndex(), user.getUserID(), showMaster.getLoginUserID())) {
            log.error("invite " + user.getUserID() + " was not sent");
        }
        // Runs whether or not the invite was sent, so the rows redraw after every tap that found a
        // seat.
        adapter.notifyDataSetChanged();
    }
}
