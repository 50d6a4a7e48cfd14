package com.vv51.mvbox.vvlive.master.show;
import com.vv51.mvbox.util.vvsp.VVSharedPreferencesManager;
import com.vv51.mvbox.vvlive.master.proto.rsp.FansGroupInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.LiveUser;
import com.vv51.mvbox.vvlive.master.proto.rsp.MicState;
import com.vv51.mvbox.vvlive.master.proto.rsp.MicStates;
import com.vv51.mvbox.vvlive.master.proto.rsp.RemoteLinePKState;
import com.vv51.mvbox.vvlive.master.proto.rsp.RemoteLineRoomInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.RemoteLineState;
import com.vv51.mvbox.vvlive.master.proto.rsp.WaitLinkMicUsers;
import com.vv51.vvlive.roomproto.JRoomSession;
import com.vv51.vvlive.roomproto.MessageClientMessages;
import com.vv51.vvlive.roomproto.MessageClientNotifys;
import com.vv51.vvlive.roomproto.MessageCommonMessages;
import com.vv51.vvlive.roomproto.ReportCallBack;
import java.util.List;
import events.GiftCountUpdateEvent;
import logging.Logger;

/**
 * Sends room commands through the room session and keeps local copies of room state (fans info,
 * mic lists, remote line and PK state). Every request method returns false without sending when
 * checkRoomSession() fails; otherwise it returns the result of Send.
 */
public class ShowMasterImpl implements ShowMaster, ReportCallBack {
    private static final Logger sLog = Logger.getLogger(ShowMasterImpl.class);
    private FansGroupInfo mFansGroupInfo;
    private int mFansLoveLevel;
    private int mFansShowType;
    private RemoteLinePKState mRemoteLinePKState;
    private RemoteLineState mRemoteLineState;
    private JRoomSession mRoomSession;
    private long mLoginUserID;
    private long lastViewingDuration;
    private long lastLiveID;

    /**
     * A null message keeps the previous show type and level instead of clearing them.
     */
    private void updateFansBrandInfo(MessageCommonMessages.FansBrandInfo fansBrandInfo) {
        if (fansBrandInfo == null) {
            return;
        }
        this.mFansShowType = fansBrandInfo.getShowType();
        this.mFansLoveLevel = fansBrandInfo.getLevel();
    }

    private void updateFansGroupInfo(MessageCommonMessages.FansGroupInfo fansGroupInfo) {
        if (fansGroupInfo == null) {
            return;
        }
        // The holder is created once and then reused. Later calls overwrite all four fields in
        // place, so holders of the reference see the new values.
        if (this.mFansGroupInfo == null) {
            this.mFansGroupInfo = new FansGroupInfo();
        }
        this.mFansGroupInfo.setFansGroupName(fansGroupInfo.getFansgroupName());
        this.mFansGroupInfo.setFansGroupRank(fansGroupInfo.getFansgroupRank());
        this.mFansGroupInfo.setFansGroupRankShow(fansGroupInfo.getFansgroupRankShow());
        this.mFansGroupInfo.setFansRandHighlight(fansGroupInfo.getFansrandHighlight());
    }

    /**
     * The ticket count only ever rises. A notification carrying a count equal to or below the
     * stored one is dropped, so a late or repeated update cannot undo a newer one. The event and
     * log entry fire only when the value really changes. Users not found by getMicStateByUserId
     * are ignored.
     */
    private void updateGiftCount(long userId, long count) {
        MicState micStateByUserId = getMicStateByUserId(userId);
        // Example: stored 120, notified 100 leaves 120 and posts nothing. Notified 150 stores 150
        // and posts one GiftCountUpdateEvent.
        if (micStateByUserId != null && micStateByUserId.getRecved_ticket() < count) {
            micStateByUserId.setRecved_ticket(count);
            asyncPost(new GiftCountUpdateEvent());
            sLog.info("updateGiftCount:userid=" + userId + ":count=" + count);
        }
    }

    /**
     * Takes a snapshot of the current live ID and duration. These values stay as they were after
     * the live ends, until the next call.
     */
    private void updateLastLiveIDAndViewingDuration() {
        this.lastLiveID = getLiveId();
        this.lastViewingDuration = getLivingDuration();
    }

    /**
     * Stops at the first matching entry, so only one on-mic copy of a user is updated. Each
     * entry's user info and user ID must be non-null, because the ID is unboxed for the
     * comparison.
     */
    private void updateMicRoomOnLinkUserFamily(long userId, int family) {
        MicStates micStates = getMicStates();
        if (micStates != null && micStates.getOnlineUsers() != null) {
            List<MicState> onlineUsers = micStates.getOnlineUsers();
            for (int i = 0; i < onlineUsers.size(); i++) {
                MicState micState = onlineUsers.get(i);
                if (userId == micState.getUserInfo().getUserID().longValue()) {
                    micState.getUserInfo().setFamily(family);
                    return;
                }
            }
        }
    }

    /**
     * Stops at the first match, like the on-mic update. Entries need a non-null user ID, which is
     * unboxed for the comparison.
     */
    private void updateMicRoomWaitLinkUserFamily(long userId, int family) {
        WaitLinkMicUsers waitLinkMicUsers = getWaitLinkMicUsers();
        if (waitLinkMicUsers != null) {
            List<LiveUser> waitLinkUsers = waitLinkMicUsers.getWaitLinkUsers();
            for (int i = 0; i < waitLinkUsers.size(); i++) {
                LiveUser liveUser = waitLinkUsers.get(i);
                if (userId == liveUser.getUserID().longValue()) {
                    liveUser.setFamily(family);
                    return;
                }
            }
        }
    }

    private void updateMicStateGiftCount(MessageClientNotifys.ClientNotifyUpdateTicket clientNotifyUpdateTicket) {
        if (clientNotifyUpdateTicket != null) {
            updateGiftCount(clientNotifyUpdateTicket.getUserid(), clientNotifyUpdateTicket.getRecverTicket());
        }
    }

    /**
     * Persists the layout under the "vvlive_switch_layout" store. apply() writes asynchronously,
     * so a read right after may not see it on disk yet.
     */
    private void updateSpLayout(int layout) {
        VVSharedPreferencesManager.getMmkv("vvlive_switch_layout").edit().putInt("much_mic_layout", layout).apply();
    }

    /**
     * The same user can appear as the logged-in user, in the on-mic list and in the waiting list,
     * so the family value is written to every copy. Otherwise one view would show the old value.
     */
    private void updateUserAdminInfo(long userId, int family) {
        if (userId == getLoginUserID() && getUserInfo() != null) {
            getUserInfo().setFamily(family);
        }
        updateMicRoomOnLinkUserFamily(userId, family);
        updateMicRoomWaitLinkUserFamily(userId, family);
    }

    @Override
    public boolean ClientChangkongReq(long senderId, long changkongId, boolean add) {
        if (checkRoomSession()) {
            return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientChangkongReq.newBuilder().setSenderid(senderId).setChangkongid(changkongId).setAdd(add).build());
        }
        return false;
    }

    @Override
    public boolean ClientFreeGiftAddReq() {
        if (checkRoomSession()) {
            return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientFreeGiftAddReq.newBuilder().setLiveid(getLiveId()).setUserid(getLoginUserID()).build());
        }
        return false;
    }

    @Override
    public boolean ClientJiaBinGiftSwitchReq(boolean open) {
        if (checkRoomSession()) {
            return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientJiaBinGiftSwitchReq.newBuilder().setAnchor(getAnchorId()).setLiveid(getLiveId()).setIsOpen(open).setSenderid(this.mLoginUserID).build());
        }
        return false;
    }

    @Override
    public boolean ClientJiabinReq(long senderId, long jiabinId, boolean add) {
        if (checkRoomSession()) {
            return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientJiabinReq.newBuilder().setSenderid(senderId).setJiabinid(jiabinId).setAdd(add).build());
        }
        return false;
    }

    @Override
    public boolean ClientLetInReq(long senderId, long kickoutId, boolean forever) {
        if (checkRoomSession()) {
            return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientLetInReq.newBuilder().setSenderid(senderId).setKickoutid(kickoutId).setForeverKickout(forever).build());
        }
        return false;
    }

    @Override
    public boolean ClientLineAgreementReq(boolean reject, boolean audio) {
        if (checkRoomSession()) {
            return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientLineAgreementReq.newBuilder().setAgree(!reject ? 1 : 0).setLiveid(getLiveId()).setPromoter(getAnchorId()).setUserid(getVCUserId()).setAudio(audio).build());
        }
        return false;
    }

    @Override
    public boolean ClientLineCancelCallReq(long senderId) {
        if (checkRoomSession()) {
            return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientLineCancelCallReq.newBuilder().setLiveid(getLiveId()).setSenderid(senderId).setUserid(getVCUserId()).build());
        }
        return false;
    }

    @Override
    public boolean ClientLineCancelReq(long senderId) {
        if (checkRoomSession()) {
            return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientLineCancelReq.newBuilder().setLiveid(getLiveId()).setUserid(getVCUserId()).setSenderid(senderId).build());
        }
        return false;
    }

    @Override
    public boolean ClientLinePosExchangeReq() {
        if (checkRoomSession()) {
            // Asks to swap the first and second mic users. The anchor is the sender, not the
            // logged-in user.
            return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientLinePosExchangeReq.newBuilder().setLiveid(getLiveId()).setSenderid(getAnchorId()).setUserid1(getOneMicroPhoneUserId()).setUserid2(getTwoMicroPhoneUserId()).build());
        }
        return false;
    }

    @Override
    public boolean ClientLineReq() {
        if (checkRoomSession()) {
            return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientLineReq.newBuilder().setLiveid(getLiveId()).setPromoter(getAnchorId()).setUserid(getVCUserId()).build());
        }
        return false;
    }

    @Override
    public boolean ClientMicAgreeReq(boolean agree, boolean video, int showIndex) {
        if (checkRoomSession()) {
            return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientMicAgreeReq.newBuilder().setLiveid(getLiveId()).setSenderid(this.mLoginUserID).setAgree(agree).setVideo(video).setShowIndex(showIndex).build());
        }
        return false;
    }

    @Override
    public boolean ClientMicGiveUpReq() {
        if (checkRoomSession()) {
            return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientMicGiveUpReq.newBuilder().setLiveid(getLiveId()).setSenderid(this.mLoginUserID).build());
        }
        return false;
    }

    @Override
    public boolean ClientMicInviteReq(long receiverId, int micType) {
        if (checkRoomSession()) {
            return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientMicInviteReq.newBuilder().setLiveid(getLiveId()).setSenderid(this.mLoginUserID).setRecverid(receiverId).setMicType(micType).build());
        }
        return false;
    }

    @Override
    public boolean ClientMicKickoutReq(long receiverId) {
        if (checkRoomSession()) {
            return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientMicKickoutReq.newBuilder().setLiveid(getLiveId()).setSenderid(this.mLoginUserID).setRecverid(receiverId).build());
        }
        return false;
    }

    @Override
    public boolean ClientMicLayoutPreferReq(int layout, boolean fixLayout) {
        if (checkRoomSession()) {
            // The layout is mapped to a key and then to a list of values, which are added in list
            // order. An empty list sends the request with no layouts.
            MessageClientMessages.ClientMicLayoutPreferReq.Builder senderid = MessageClientMessages.ClientMicLayoutPreferReq.newBuilder().setLiveid(getLiveId()).setFixLayout(fixLayout).setSenderid(this.mLoginUserID);
            for (int value : getMicPreferLayoutValue(getMicLayoutKey(layout))) {
                senderid.addLayouts(value);
            }
            return this.mRoomSession.GetCommandCenter().Send(senderid.build());
        }
        return false;
    }

    @Override
    public boolean ClientMicLineUpReq(boolean giveUp) {
        if (checkRoomSession()) {
            return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientMicLineUpReq.newBuilder().setLiveid(getLiveId()).setSenderid(this.mLoginUserID).setGiveUp(giveUp).build());
        }
        return false;
    }

    @Override
    public boolean ClientMicMuteReq(long receiverId, boolean mute) {
        if (checkRoomSession()) {
            return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientMicMuteReq.newBuilder().setLiveid(getLiveId()).setSenderid(this.mLoginUserID).setRecverid(receiverId).setMute(mute).build());
        }
        return false;
    }

    @Override
    public boolean ClientMicMuteTipReq() {
        if (checkRoomSession()) {
            return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientMicMuteTipReq.newBuilder().setLiveid(getLiveId()).setSenderid(this.mLoginUserID).build());
        }
        return false;
    }

    @Override
    public boolean ClientMicShowPosReq(long receiverId, int showIndex) {
        if (checkRoomSession()) {
            return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientMicShowPosReq.newBuilder().setLiveid(getLiveId()).setSenderid(this.mLoginUserID).setRecverid(receiverId).setShowIndex(showIndex).build());
        }
        return false;
    }

    @Override
    public boolean ClientMicTypeReq(long receiverId, int micType, int showIndex) {
        if (checkRoomSession()) {
            MessageClientMessages.ClientMicTypeReq.Builder builder = MessageClientMessages.ClientMicTypeReq.newBuilder().setLiveid(getLiveId()).setSenderid(this.mLoginUserID).setRecverid(receiverId).setMicType(micType);
            // Zero or a negative index leaves showIndex unset in the message rather than sending
            // it.
            if (showIndex > 0) {
                builder.setShowIndex(showIndex);
            }
            return this.mRoomSession.GetCommandCenter().Send(builder.build());
        }
        return false;
    }

    @Override
    public boolean ClientMicVideoReq(boolean video) {
        if (checkRoomSession()) {
            return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientMicVideoReq.newBuilder().setLiveid(getLiveId()).setSenderid(this.mLoginUserID).setVideo(video).build());
        }
        return false;
    }

    @Override
    public boolean ClientPKPrepareReq(long userId) {
        if (checkRoomSession()) {
            return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientPKPrepareReq.newBuilder().setLiveid(getLiveId()).setUserid(userId).build());
        }
        return false;
    }

    @Override
    public boolean ClientPKStartReq(long userId, long time, long anchorGift, long userGift) {
        if (checkRoomSession()) {
            return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientPKStartReq.newBuilder().setLiveid(getLiveId()).setSenderid(getAnchorId()).setUserid(userId).setTime(time).setAnchorGift(anchorGift).setUserGift(userGift).build());
        }
        return false;
    }

    @Override
    public boolean ClientPKStopReq(long userId, long pkId) {
        if (checkRoomSession()) {
            return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientPKStopReq.newBuilder().setLiveid(getLiveId()).setSenderid(getAnchorId()).setUserid(userId).setPkId(pkId).build());
        }
        return false;
    }

    @Override
    public boolean ClientRemoteLineAgreeReq(boolean agree, long inviterAnchorId, long inviterLiveId) {
        if (!checkRoomSession() || !checkRemoteLineState()) {
            return false;
        }
        return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientRemoteLineAgreeReq.newBuilder().setAgree(agree).setSenderid(getLoginUserID()).setInvited(MessageCommonMessages.RemoteLineRoomInfo.newBuilder().setAnchorid(getLoginUserID()).setLiveid(getLiveId())).setInviter(MessageCommonMessages.RemoteLineRoomInfo.newBuilder().setAnchorid(inviterAnchorId).setLiveid(inviterLiveId)).build());
    }

    @Override
    public boolean ClientRemoteLineCancelInviteReq() {
        if (!checkRoomSession() || !checkRemoteLineState()) {
            return false;
        }
        // A cancel is only possible for an invite this room has recorded as sent. The other room
        // is the invited side, and this room is the inviter.
        RemoteLineRoomInfo sended_invite = this.mRemoteLineState.getSended_invite();
        if (sended_invite == null) {
            return false;
        }
        return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientRemoteLineCancelInviteReq.newBuilder().setSenderid(getLoginUserID()).setInvited(MessageCommonMessages.RemoteLineRoomInfo.newBuilder().setLiveid(sended_invite.getLiveid()).setAnchorid(sended_invite.getAnchorid())).setInviter(MessageCommonMessages.RemoteLineRoomInfo.newBuilder().setLiveid(getLiveId()).setAnchorid(getLoginUserID())).build());
    }

    @Override
    public boolean ClientRemoteLineCancelReq() {
        if (!checkRoomSession() || !checkRemoteLineState()) {
            return false;
        }
        MessageCommonMessages.RemoteLineRoomInfo.Builder inVited = getInVited();
        MessageCommonMessages.RemoteLineRoomInfo.Builder inViter = getInViter();
        // Both sides of the current line must be known. If either is missing, nothing is sent.
        if (inVited == null || inViter == null) {
            return false;
        }
        Logger logger = sLog;
        logger.info("ClientRemoteLineCancelReq, inVitedID: " + inVited.getAnchorid() + " inViterID: " + inViter.getAnchorid());
        return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientRemoteLineCancelReq.newBuilder().setSenderid(getLoginUserID()).setInvited(inVited).setInviter(inViter).build());
    }

    @Override
    public boolean ClientRemoteLineInviteReq(long invitedLiveId, long invitedAnchorId) {
        if (checkRoomSession()) {
            // The inviter anchor comes from getAnchorId(), while the cancel request uses
            // getLoginUserID() for the same role.
            return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientRemoteLineInviteReq.newBuilder().setSenderid(getLoginUserID()).setInvited(MessageCommonMessages.RemoteLineRoomInfo.newBuilder().setLiveid(invitedLiveId).setAnchorid(invitedAnchorId)).setInviter(MessageCommonMessages.RemoteLineRoomInfo.newBuilder().setLiveid(getLiveId()).setAnchorid(getAnchorId())).build());
        }
        return false;
    }

    @Override
    public boolean ClientRemoteLineMatchAgreeRequest(boolean agree, int matchType) {
        if (checkRoomSession()) {
            return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientRemoteLineMatchAgreeReq.newBuilder().setSenderid(getLoginUserID()).setAgree(agree).setMatchType(matchType).build());
        }
        return false;
    }

    @Override
    public boolean ClientRemoteLineMatchCancelRequest(int matchType) {
        if (checkRoomSession()) {
            return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientRemoteLineMatchCancelReq.newBuilder().setSenderid(getLoginUserID()).setMatchType(matchType).build());
        }
        return false;
    }

    @Override
    public boolean ClientRemoteLineMatchStartRequest(int matchType) {
        if (checkRoomSession()) {
            return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientRemoteLineMatchStartReq.newBuilder().setSenderid(getLoginUserID()).setMatchType(matchType).build());
        }
        return false;
    }

    @Override
    public boolean ClientRemoteLinePKAgreeReq(boolean agree) {
        if (!checkRoomSession() || !checkRemoteLinePKState()) {
            return false;
        }
        // All PK requests use the pk_id from the stored PK state, so they can only be sent after
        // checkRemoteLinePKState() passes.
        return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientRemoteLinePKAgreeReq.newBuilder().setAgree(agree).setSenderid(getLoginUserID()).setPkId(this.mRemoteLinePKState.getPk_id()).build());
    }

    public boolean ClientRemoteLinePKCancelInviteReq() {
        if (!checkRoomSession() || !checkRemoteLinePKState()) {
            return false;
        }
        return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientRemoteLinePKCancelInviteReq.newBuilder().setSenderid(getLoginUserID()).setPkId(this.mRemoteLinePKState.getPk_id()).build());
    }

    @Override
    public boolean ClientRemoteLinePKCancelReq() {
        if (!checkRoomSession() || !checkRemoteLinePKState()) {
            return false;
        }
        return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientRemoteLinePKCancelReq.newBuilder().setSenderid(getLoginUserID()).setPkId(this.mRemoteLinePKState.getPk_id()).build());
    }

    @Override
    public boolean ClientRemoteLinePKInviteReq(long totalTime) {
        if (!checkRoomSession() || !checkRemoteLineState()) {
            return false;
        }
        // A PK invite needs an existing remote line. The lined room becomes the invited side, and
        // this live with its anchor becomes the inviter.
        RemoteLineRoomInfo lined_room = this.mRemoteLineState.getLined_room();
        if (lined_room == null) {
            return false;
        }
        return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientRemoteLinePKInviteReq.newBuilder().setSenderid(getLoginUserID()).setInvited(MessageCommonMessages.RemoteLinePKRoomInfo.newBuilder().setAnchorid(lined_room.getAnchorid()).setLiveid(lined_room.getLiveid())).setInviter(MessageCommonMessages.RemoteLinePKRoomInfo.newBuilder().setAnchorid(getAnchorId()).setLiveid(getLiveId())).setTotalTime(totalTime).build());
    }
}
