package com.vv51.mvbox.kroom.master.show;
import android.os.Handler;
import com.vv51.mvbox.kroom.constfile.Const;
import com.vv51.mvbox.kroom.master.proto.rsp.ChorusInfo;
import com.vv51.mvbox.kroom.master.proto.rsp.KRoomUser;
import com.vv51.mvbox.kroom.master.proto.rsp.RoomInfo;
import com.vv51.mvbox.kroom.master.show.data.MicLineUserInfo;
import com.vv51.mvbox.kroom.master.show.data.MicState;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.service.ServiceLifecycle2;
import com.vv51.vvmusic.roomproto.JRoomSession;
import com.vv51.vvmusic.roomproto.MessageClientMessages;
import com.vv51.vvmusic.roomproto.MessageClientNotifys;
import com.vv51.vvmusic.roomproto.MessageCommonMessages;
import com.vv51.vvmusic.roomproto.ReportCallBack;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import codec.ContentDecoder;
import event.ClientLoginRspEvent;
import event.ClientSetUserTypeRspEvent;
import logging.Logger;

public class KShowMaster implements ServiceLifecycle2, ServiceLifecycle, ReportCallBack {
    /**
     * Maps the boolean access-visitor flag of the room info to 1 or 0.
     */
    private static final int VISITOR_PRIVILEDGE = 1;
    private static final int VISITOR_NO_PRIVILEDGE = 0;
    /**
     * Maps the boolean use-password flag of the room info to 1 or 0.
     */
    private static final int NEED_PASSWORD = 1;
    private static final int NO_NEED_PASSWORD = 0;
    private final Logger log = Logger.create(KShowMaster.class);
    protected List<MicLineUserInfo> mLine;
    private Handler handler;
    private volatile long mLoginUserID;
    /**
     * The field is volatile because the session is swapped and read from different threads.
     */
    private volatile JRoomSession mRoomSession;
    private AtomicLong mRoomID;
    private long mAnchor;
    private long mLiveID;
    private List<Integer> loginOnMic;
    private volatile RoomInfo mRoomInfo;
    private KRoomUser mMyUserInfo;
    private boolean mIsAlreadyLoginRoom;

    private LocalSongHelper mLocalSongHelper;

    /**
     * Every response and notify callback on the command center is cleared, so nothing reaches this
     * object after it is called. mRoomSession must be non-null.
     */
    private void unregisterNotify() {
        this.mRoomSession.GetCommandCenter().SetIMessageClientCloseRoomRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientLoginRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientHeartBeatRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientChatRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientGiftRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientBulletScreenRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientShutUpRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientSendRedPacketRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientRecvRedPacketRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientNotifyRoomClosed(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientNotifyRoomBroadCast(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientNotifyLogout(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientNotifyClient(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientKickoutRsp(null);

        this.mRoomSession.GetCommandCenter().SetIMessageClientFreeGiftAddRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientFreeGiftSendRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientNotifyAction(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientNotifyWEB(null);

        this.mRoomSession.GetCommandCenter().SetIMessageClientNotifyUpdateInfo(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientNotifyMicOffline(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientNotifyMicOnline(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientMicInviteRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientMicCancelInviteRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientMicAgreeRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientMicDisAgreeRsp(null);

        this.mRoomSession.GetCommandCenter().SetIMessageClientMicLineKickoutRsp(null);

        this.mRoomSession.GetCommandCenter().SetIMessageClientMicGiveUpRsp(null);

        this.mRoomSession.GetCommandCenter().SetIMessageClientMicKickoutRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientMicLineUpRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientMicLineCancelRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientMicLineBringToTopRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientMicPutRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientMicSetUserMicTimeRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientNotifyMicTimeOut(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientNotifyMicAgreeTimeOut(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientNotifyMicLineAgree(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientNotifyRoomState(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientNotifyTopUsers(null);

        this.mRoomSession.GetCommandCenter().SetIMessageClientUpdatedUserImagesRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientSelectedUserImagesRsp(null);

        this.mRoomSession.GetCommandCenter().SetIMessageClientNotifyMicOffLineTimeOut(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientMicStartSongRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientMicStopSongRsp(null);

        this.mRoomSession.GetCommandCenter().SetIMessageClientLoginOutRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientMicUpdateTokenRsp(null);

        this.mRoomSession.GetCommandCenter().SetIMessageClientSetAccessAuthorityRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientSetUserTypeRsp(null);

        this.mRoomSession.GetCommandCenter().SetIMessageClientSetRoomInfoRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientNotifyFireWork(null);

        this.mRoomSession.GetCommandCenter().SetIMessageClientNotifyInvalidBackgroundImage(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientNotifyGlobleBulletScreen(null);

        this.mRoomSession.GetCommandCenter().SetIMessageClientShareRoomRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientRewardEnterRoomRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientFollowRoomRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientFollowAnchorRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientFollowRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientUserInfoRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientMicLineCancelTopRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientMicLineSetPositionRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientRewardEnterRoomRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientNotifyMicLineOperation(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientGiftSendEndRsp(null);

        this.mRoomSession.GetCommandCenter().SetIMessageClientSingScoreRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientNotifyUserUpgrade(null);

        this.mRoomSession.GetCommandCenter().SetIMessageClientMicMuteRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientMicUnMuteRsp(null);

        this.mRoomSession.GetCommandCenter().SetIMessageClientSongDownloadProgressRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientMicAudioAuthorityRsp(null);

        this.mRoomSession.GetCommandCenter().SetIMessageClientMicLockRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientMicVideoAreaRsp(null);

        this.mRoomSession.GetCommandCenter().SetIMessageClientNotifyUserChat(null);

        this.mRoomSession.GetCommandCenter().SetIMessageClientEmojiRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientNotifyRoomExtInfo(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientCompactGiftRsp(null);
    }

    private void updateAccountCoin(long giftId) {
        // The lucky gift's diamond price is subtracted from the local balance. For example, 500
        // coins minus a price of 120 leaves 380. The result is not clamped at zero.
        long coin = getGiftMaster().getRoomLuckyGiftInfo(giftId).getDiamondPrice();
        long remainCoin = getGiftMaster().getAccountManage().getCoin() - coin;
        log.infoFormat("remainCoin coin is %d", remainCoin);
        getGiftMaster().getAccountManage().setCoin(remainCoin);
    }

    private void updateInfo(MicLineUserInfo micLineUserInfo, MessageCommonMessages.UserInfo userInfo) {
        micLineUserInfo.setUser_types(userInfo.getUserTypesList());
        micLineUserInfo.setUserImg(userInfo.getUserimg());
        micLineUserInfo.setNickName(userInfo.getNickname());
    }

    private void updateLineQueue(List<MessageCommonMessages.MicState> micStates) {
        for (int i = 0; i < micStates.size(); i++) {
            // The loop stops at the first matching state, so only one line list is ever installed.
            if (isFirstMic(micStates.get(i))) {
                mLine = MicLineUserInfo.pack(micStates.get(i).getLineList());
                break;
            }
        }
    }

    private void updateMicLineInfoInfNeed(long userID, long receivedDiamond) {
        // Diamonds are credited only to users currently in the line queue. Others are ignored.
        MicLineUserInfo lineUserInfo = getMicLineUserInfo(userID);
        if (lineUserInfo != null) {
            lineUserInfo.addReceved_diamond(receivedDiamond);
        }
    }

    private void updateMicLineUserInfo(MessageClientMessages.ClientMicLineSetSongRsp rsp) {
        // The field is read once, so a concurrent reassignment of mLine cannot swap the list
        // partway through the loop.
        List<MicLineUserInfo> line = mLine;
        if (line != null) {
            for (MicLineUserInfo micLineUserInfo : line) {
                // 更新点歌信息
                if (micLineUserInfo.getUserID() == rsp.getSenderid()) {
                    String singer = ContentDecoder.decode(rsp.getSinger());
                    String songName = ContentDecoder.decode(rsp.getSong());
                    micLineUserInfo.setSinger(singer);
                    micLineUserInfo.setSongName(songName);
                    micLineUserInfo.setSongId(rsp.getSongid());
                    micLineUserInfo.setSongExt(rsp.getSongExt());
                    // The local chosen song is updated only for the logged-in user and only when a
                    // song ID is set. A songid of 0 still clears the line entry's song, but it
                    // leaves the local record unchanged.
                    if (rsp.getSongid() != 0 && rsp.getSenderid() == getLoginUserID()) {
                        mLocalSongHelper.updateChooseSong(rsp.getSongid(), songName, singer, rsp.getSongExt());
                    }
                }
            }
        }
    }
    private void updateMicUserChooseSongIfNeed() {
        List<MicLineUserInfo> line = mLine;
        if (line != null) {
            for (MicLineUserInfo micLineUserInfo : line) {
                if (micLineUserInfo.getUserID() == getLoginUserID()) {
                    // The song extension is not kept on the line entry, so null is passed here.
                    mLocalSongHelper.updateChooseSong(micLineUserInfo.getSongId(), micLineUserInfo.getSongName(), micLineUserInfo.getSinger(),
                            null);
                }
            }
        }
    }

    private void updatePushStreamToken(MessageClientNotifys.ClientNotifyMicOnline rsp) {
        // Push tokens addressed to other users are ignored.
        if (rsp.getUserid() == getLoginUserID()) {
            updatePushStreamToken(rsp.getToken());
        }
    }

    private void updateRoomInfo(MessageClientMessages.ClientLoginRsp rsp) {
        // On a non-zero result nothing is changed, and mIsAlreadyLoginRoom keeps its old value.
        if (rsp.getResult() != 0) {
            log.error("updateRoomInfo error: " + rsp.getResult());
            return;
        }
        MessageCommonMessages.RoomInfo roomInfo_pb = rsp.getRoomInfo();
        mIsAlreadyLoginRoom = true;
        mMyUserInfo = KRoomUser.pack(rsp.getUserinfo());
        mAnchor = rsp.getAnchor();
        mLiveID = rsp.getLiveid();
        setRoomID(rsp.getRoomid());
        log.info("updateRoomInfo anchorID: " + mAnchor + " liveID:" + mLiveID + " roomID: " + mRoomID.get());

        if (mMyUserInfo != null && mMyUserInfo.getUserIdentityList() != null && mMyUserInfo.getUserIdentityList().size() > 0) {
            for (Long identity : mMyUserInfo.getUserIdentityList()) {
                log.info("my identity: " + identity);
            }
        }

        // The user, anchor, live and room IDs above are stored even when there is no room info.
        // The room fields below are copied only when both the local room info and the response's
        // room info exist.
        if (hasRoomInfo() && roomInfo_pb != null) {
            updateTopUser(roomInfo_pb.getTuhaosList(), roomInfo_pb.getKgeList());
            getKRoomInfo().setRoomType(roomInfo_pb.getType());
            getKRoomInfo().setRoomKind(roomInfo_pb.getRoomKind());
            getKRoomInfo().setRoomOnlineCount(roomInfo_pb.getUserCount());
            getKRoomInfo().setChatPriv(roomInfo_pb.getChatAuthority());
            getKRoomInfo().setRoomPassword(roomInfo_pb.getPassword());
            getKRoomInfo().setNeedPassword(roomInfo_pb.getUsePassword() ? NEED_PASSWORD : NO_NEED_PASSWORD);
            getKRoomInfo().setVisitorPriv(roomInfo_pb.getAccessVisitor() ? VISITOR_PRIVILEDGE : VISITOR_NO_PRIVILEDGE);
            getKRoomInfo().setContributor(roomInfo_pb.getContributor());
            getKRoomInfo().setRoomTicketCount(roomInfo_pb.getRoomTicketCount());
            getKRoomInfo().setRoomFlowerCount(roomInfo_pb.getRoomFlowerCount());
            getKRoomInfo().setRoomPropCount(roomInfo_pb.getRoomPropCount());
            getKRoomInfo().setAutoMic(roomInfo_pb.getMicInfo().getAutoLine() ? 1 : 0);
            getKRoomInfo().setMicInfo(roomInfo_pb.getMicInfo());
            getKRoomInfo().setBroadcasts(roomInfo_pb.getBroadcastsList());
            getKRoomInfo().setAnchor_head_effect(roomInfo_pb.getAnchorHeadEffect());
            getKRoomInfo().setAnchor_online(roomInfo_pb.getAnchorOnline());
            getKRoomInfo().setAnchor(KRoomUser.pack(roomInfo_pb.getAnchor()));
            setChorusInfo(ChorusInfo.pack(rsp.getRoomInfo().getChorusInfo()));
            // The line queue comes from the first mic state that isFirstMic accepts. If no state
            // qualifies, the previous mLine is kept.
            updateLineQueue(rsp.getRoomInfo().getMicInfo().getStatesList());
            getKRoomInfo().setNotShutDown(roomInfo_pb.getNotShutdown());
            // The cast keeps only the low 16 bits of the flag.
            short privateFlag = (short) roomInfo_pb.getPrivateFlag();
            log.info("privateFlag is " + privateFlag);
            getKRoomInfo().setPrivateFlag(privateFlag);
            getKRoomInfo().setMicNum(roomInfo_pb.getMicNum());
            restoreMicStatePlayVideo();

            // The list is filled only while it is empty, so a repeated login does not add the same
            // seats again. It stores seat indexes whose state is SEAT_STATE_ONLINE and that are
            // not muted. For example, with seat states online/offline/online and the last one
            // muted, it holds only [0].
            if (loginOnMic.size() == 0) {
                for (int i = 0; i < roomInfo_pb.getMicInfo().getStatesCount(); i++) {
                    if (roomInfo_pb.getMicInfo().getStates(i).getSeatState() == Const.SeatStateCode.SEAT_STATE_ONLINE.ordinal()
                            && !roomInfo_pb.getMicInfo().getStates(i).getMute()) {
                        loginOnMic.add(i);
                    }
                }
            }
        }
    }

    private void updateRoomInfoByMainThread(final MessageClientMessages.ClientLoginRsp rsp) {
        // The handler's thread applies all room-state changes from a login response, keeping them
        // off the session callback thread.
        handler.post(new Runnable() {
            private void stopChorusReq() {
                ClientLineChorusStopReq(false);
            }

            @Override
            public void run() {
                // Room info, and with it mLine and the chorus info, must be refreshed before the
                // chosen-song sync and the chorus check below read them.
                updateRoomInfo(rsp);
                updateMicUserChooseSongIfNeed();
                // A chorus that this user started is stopped 1000 ms later. This does not happen
                // when the login follows an INTERRUPT or NET_CHANGE reconnect.
                if (getChorusInfo().isChorus() && getChorusInfo().getInviterinfo() != null
                            && getChorusInfo().getInviterinfo().getUserID() == getLoginUserID()
                            && getKRoomReconnectType() != Const.KRoomReconnectType.INTERRUPT
                            && getKRoomReconnectType() != Const.KRoomReconnectType.NET_CHANGE) {
                    handler.postDelayed(this::stopChorusReq, 1000);
                }
                setClientLoginRspEvent(new ClientLoginRspEvent(rsp));
                asyncPost(new ClientLoginRspEvent(rsp));
                // Every queued user is added first, so the user info manager refreshes only once.
                List<MicLineUserInfo> lineUserInfos = getMicQueueLine();
                for (int i = 0; lineUserInfos != null && i < lineUserInfos.size(); i++) {
                    getUserInfoManager().addUser(lineUserInfos.get(i));
                }
                getUserInfoManager().refresh();
            }
        });
    }

    private void updateTopFlag(final int type, final boolean blayTop, final long userID) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Only type 0 changes anything. Any other type is ignored. Only the first queue
                // entry with the matching user ID is changed.
                if (type == 0) {
                    if (mLine != null) {
                        if (mLine.size() > 0) {
                            for (MicLineUserInfo userInfo : mLine) {
                                if (userID == userInfo.getUserID()) {
                                    userInfo.setTop(blayTop);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    private void updateUserBackgroundImage(long userId, List<String> strings) {
        MicInfo micInfo = getMicInfo();
        MicState micState = micInfo.getMicStateByUserID(userId);
        if (micState != null) {
            // The incoming URLs are matched against the selected images by URL.getFile(), which is
            // the path plus any query, so the same image is recognised under a different host or
            // scheme. Each incoming URL removes at most the first matching entry. The work is done
            // on a copy and then stored back. A malformed URL throws before setSelected_images, so
            // the stored list is left as it was.
            try {
                // drop each selected image whose URL path matches one of the given images
                List<String> images = new ArrayList<String>(micState.getSelected_images());
                if (images.size() > 0 && strings.size() > 0) {
                    for (String url : strings) {
                        for (int i = 0; i < images.size(); i++) {
                            URL old = new URL(images.get(i));
                            URL update = new URL(url);
                            if (old.getFile().equals(update.getFile())) {
                                // The break that follows stops the index shift from this removal
                                // from ever skipping an element.
                                images.remove(i);
                                break;
                            }
                        }
                    }
                }
                micState.setSelected_images(images);
            } catch (Exception e) {
                log.error(e);
            }
        }
    }

    private void updateUserType(final MessageClientMessages.ClientSetUserTypeRsp rsp) {
        // mMyUserInfo must already be set by a successful login. Otherwise this line throws. Own
        // info is replaced only when this user is the receiver.
        if (rsp.getRecverinfo().getUserid() == mMyUserInfo.getUserID()) {
            mMyUserInfo = KRoomUser.pack(rsp.getRecverinfo());
        }
        this.mRoomInfo.getMicInfo().updateMicUserInfo(rsp);

        if (getMicQueueLine() != null && getMicQueueLine().size() > 0) {
            // There is no break, so every queue entry with the receiver's ID gets the new types.
            for (int i = 0; i < getMicQueueLine().size(); i++) {
                MicLineUserInfo micLineUserInfo = getMicQueueLine().get(i);
                if (micLineUserInfo.getUserID() == rsp.getRecverid()) {
                    micLineUserInfo.setUser_types(rsp.getRecverinfo().getUserTypesList());
                    log.info("ClientSetUserTypeRsp, userID: " + rsp.getRecverid() + " set: " + rsp.getSet());
                }
            }
        }
    }

    private void updateUserTypeByMainThread(final MessageClientMessages.ClientSetUserTypeRsp rsp) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                updateUserType(rsp);
                asyncPost(new ClientSetUserTypeRspEvent(rsp));
            }
        });
    }

    /**
     * Returns false without sending when no room session is available. Otherwise it returns the
     * result of Send.
     */
    public boolean ClientFollowAnchorReq() {
        if (availableRoomSession()) {
            MessageClientMessages.ClientFollowAnchorReq req = MessageClientMessages.ClientFollowAnchorReq.newBuilder()
                    .setRoomid(mRoomID.get()).setAnchor(mAnchor)
                    .setSenderid(mLoginUserID).build();
            return mRoomSession.GetCommandCenter().Send(req);
        }
        return false;
    }

    /**
     * The follow request carries the target's ID and nickname in an embedded UserInfo.
     */
    public boolean ClientFollowReq(long followUserId, String name) {
        if (availableRoomSession()) {
            MessageCommonMessages.UserInfo buildFollowUser = MessageCommonMessages.UserInfo.newBuilder()
                    .setUserid(followUserId).setNickname(name).build();
            MessageClientMessages.ClientFollowReq req = MessageClientMessages.ClientFollowReq.newBuilder()
                    .setRoomid(mRoomID.get()).setSenderid(mLoginUserID)
                    .setFollowid(followUserId).setFollowinfo(buildFollowUser).build();
            return mRoomSession.GetCommandCenter().Send(req);
        }
        return false;
    }

    public boolean ClientFollowRoomReq() {
        if (availableRoomSession()) {
            MessageClientMessages.ClientFollowRoomReq req = MessageClientMessages.ClientFollowRoomReq.newBuilder()
                    .setRoomid(mRoomID.get()).setSenderid(mLoginUserID)
                    .build();
            return mRoomSession.GetCommandCenter().Send(req);
        }
        return false;
    }

    /**
     * This overload forwards all of its arguments and adds null as the final one.
     */
    public boolean ClientFreeGiftSendReq(long accid, long recverid, long giftid, boolean anywhere, int count, String comment,
                                         int burst, boolean luck, long batchid, int giftCount, int combo, String languageType) {
        return ClientFreeGiftSendReq(accid, recverid, giftid, anywhere, count, comment, burst, luck,
                batchid, giftCount, combo, languageType, null);
    }

}
