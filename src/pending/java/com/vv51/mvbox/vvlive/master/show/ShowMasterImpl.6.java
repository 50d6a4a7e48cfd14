package com.vv51.mvbox.vvlive.master.show;
import android.os.Handler;
import android.os.Message;
import analytics.EventTracker;
import com.vv51.mvbox.stat.StatReporter3;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.util.ReflectUtils;
import com.vv51.mvbox.vvlive.master.proto.rsp.RemoteLinePKState;
import com.vv51.mvbox.vvlive.master.proto.rsp.RemoteLineState;
import com.vv51.mvbox.vvlive.master.proto.rsp.WaitLinkMicUsers;
import com.vv51.mvbox.vvlive.master.show.date.VCInfoManager;
import com.vv51.vvlive.roomproto.JRoomSession;
import com.vv51.vvlive.roomproto.MessageClientMessages;
import com.vv51.vvlive.roomproto.MessageClientNotifys;
import com.vv51.vvlive.roomproto.MessageCommonMessages;
import com.vv51.vvlive.roomproto.ReportCallBack;
import com.vv51.vvlive.roomproto.RoomCommandCenter;
import logging.Logger;
import roomevents.KRoomVideoLocalTable;
import roomevents.NotifyBannerEvent;
import roomevents.PkInviteHolder;
import roomevents.RemoteLinePKInviteRspEvent;
import roomevents.RemoteLinePKProgressEvent;
import roomevents.RewardEnterRoomRspEvent;
import roomevents.SendRedPacketRspEvent;
import roomevents.ShareRspEvent;
import roomevents.ShopClickRspEvent;
import roomevents.ShutUpRspEvent;
import roomevents.ShutdownRoomBulletScreenRspEvent;
import roomevents.ShutdownRoomChatRspEvent;

/**
 * Holds the room session, puts protocol callbacks on its command center, and turns incoming
 * messages into posted events and reports.
 */
public class ShowMasterImpl implements ShowMaster, ReportCallBack {
    private static final Logger sLog = Logger.getLogger(ShowMasterImpl.class);

    private JRoomSession mRoomSession;

    private String mHourRank;
    private boolean mHasHourRank;

    private int mHotPushTime;
    private boolean mHasHotPushTimeLeft;

    private Handler handler;

    private boolean mIsAnchor;
    private RemoteLineState mRemoteLineState;
    private RemoteLinePKState mRemoteLinePKState;
    /**
     * Sent as the link mic type in the remote line end event.
     */
    private int mLinkMicType;

    /**
     * A value of 0 makes reportStayedTime skip the report.
     */
    private long mRoomStayedTime;

    private StartRoomSessionTask startRoomSessionTask;

    private WaitLinkMicUsers mWaitLinkMicUsers;

    /**
     * 关闭登录操作的异步工作
     */
    private void stopRoomSessionStartTask() {
        // cancel(true) may interrupt the task if it is already running. Clearing the field makes a
        // second call a no-op and lets a new task be created later.
        if (startRoomSessionTask != null) {
            startRoomSessionTask.cancel(true);
            startRoomSessionTask = null;
        }
    }

    /**
     * 取消RoomSessin的监听
     */
    private void unregisterNotify() {
        // Every callback slot on the command center is cleared by passing null. Each handler that
        // is registered needs a matching line here, or the command center keeps calling into this
        // instance after the room is left. mRoomSession must be non-null when this runs.
        mRoomSession.GetCommandCenter().SetIMessageClientOpenRoomRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientCloseRoomRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyHotPush(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyHourRank(null);
        mRoomSession.GetCommandCenter().SetIMessageClientLoginRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientHeartBeatRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientChatRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientGiftRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientPackGiftRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientBulletScreenRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientShutUpRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientAddAdminRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientDeleteAdminRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientLightUpRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientSendRedPacketRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientRecvRedPacketRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientFollowRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientShareRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyRoomClosed(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyRoomBroadCast(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyAnchorState(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyRoomState(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyLogout(null);
        mRoomSession.GetCommandCenter().SetIMessageClientKickoutRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientFreeGiftAddRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientFreeGiftSendRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientLineRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientLineCancelCallRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientLineAgreementRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientLineCancelRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientLinePosExchangeRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyLineReq(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyLineCallCancel(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyLineAgreement(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyLineCancel(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyLineUserOffline(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyAction(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyLevelUp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientPKPrepareRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientPKStartRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientPKStopRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyWEB(null);
        mRoomSession.GetCommandCenter().SetIMessageClientLetInRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientShutdownRoomChatRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientShutdownRoomBulletScreenRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientChangkongRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientJiabinRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyBanner(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyUpdateInfo(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyGlobleBulletScreen(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyGlobleBulletScreenV1(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyFireWork(null);
        mRoomSession.GetCommandCenter().SetIMessageClientRewardEnterRoomRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientGiftSendEndRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientGiftSendEndXRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineInviteRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineCancelInviteRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineAgreeRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineCancelRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineInviteNotify(null);
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineCancelInviteNotify(null);
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineAgreeNotify(null);
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineCancelNotify(null);
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLinePKInviteNotify(null);
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLinePKCancelInviteNotify(null);
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLinePKAgreeNotify(null);
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLinePKCancelNotify(null);
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLinePKProgressNotify(null);
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLinePKEndNotify(null);
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLinePKInviteRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLinePKCancelInviteRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLinePKAgreeRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLinePKCancelRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientTopUserNotify(null);
        mRoomSession.GetCommandCenter().SetIMessageClientGuardianNotify(null);
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineMatchStartRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineMatchCancelRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineMatchAgreeRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineMatchAgreeNotify(null);
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineMatchTimeoutNotify(null);
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineMatchAgreeTimeoutNotify(null);
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineMatchSuccessNotify(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyUserUpgrade(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyShopClick(null);
        mRoomSession.GetCommandCenter().SetIMessageClientShopClickRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyMicLineRemove(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyMicStates(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyMicAgreeTimeOut(null);
        mRoomSession.GetCommandCenter().SetIMessageClientMicMuteTipRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientMicLayoutPreferRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientMicTypeRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientMicVideoRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientMicMuteRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientMicShowPosRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientMicGiveUpRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientMicKickoutRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientMicAgreeRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientMicInviteRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientMicLineUpRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientJiaBinGiftSwitchRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyUpdateTicket(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyClient(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyUpdateRoomInfo(null);
        mRoomSession.GetCommandCenter().SetIMessageClienNotifyUpdateUserInfo(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyGiftSend(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyUserChat(null);
        mRoomSession.GetCommandCenter().SetIMessageClientSetBackgroundImageRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineMuteRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientEmojiRsp(null);
    }

    private void setFansData(MessageCommonMessages.UserInfo user, MessageCommonMessages.RoomInfo room) {
        // Both user and room must be non-null. Fans brand data comes from the user and fans group
        // data from the room.
        updateFansBrandInfo(user.getFansbrandInfo());
        updateFansGroupInfo(room.getFansgroupInfo());
    }

    private void resetHotPushState() {
        // The flag and the time are cleared together, so "no time left" always comes with a time
        // of 0.
        mHasHotPushTimeLeft = false;
        mHotPushTime = 0;
    }

    private void resetHourRank() {
        // The flag and the rank text are cleared together, leaving no stale rank behind a false
        // flag.
        mHasHourRank = false;
        mHourRank = null;
    }

    // Destroys the public chat size calculator singleton through reflection
    private void resetPublicChatViewSizeCalculator() {
        // The class and method are looked up by name at runtime, so the compiler will not flag a
        // rename or move of that class. This string and the "getInstance" and "destroy" names must
        // be kept in step with it by hand.
        ReflectUtils.invokeMethod(ReflectUtils.invokeStaticMethod("com.vv51.mvbox.vvlive.show.publicchat.sizecontroller.PublicChatViewSizeCalculator", "getInstance"),
                "destroy");
    }

    private void setWaitMicList(MessageCommonMessages.UserInfo user, boolean type, int line) {
        // true removes the user from the wait list and ignores line. false adds the user at the
        // given line.
        if (type) {
            mWaitLinkMicUsers.removeWaitLinkUser(user, true);
        } else {
            mWaitLinkMicUsers.addWaitLinkUser(user, line);
        }
    }

    private void timingReconnect() {
        sLog.info("timingReconnect");
        // Any pending reconnect is dropped first, so at most one is queued. Repeated calls restart
        // the countdown instead of stacking reconnects. The what value 8 must match the case the
        // handler switches on.
        handler.removeMessages(8);
        Message message = handler.obtainMessage();
        message.what = 8;
        handler.sendMessageDelayed(message, getDelayTime());
    }

    private void reportLiveMicManagerNullError() {
        // A new Throwable is created only to capture the current stack as text for the report.
        // Nothing is thrown.
        StatReporter3.create("ls")
                .report(Logger.getStackTraceString(new Throwable()));
    }

    private void reportStayedTime() {
        // Nothing is reported while the live id or the stayed time is 0. The reported value comes
        // from getRoomStayedTime(), not from the field directly.
        if (getLiveId() == 0 || mRoomStayedTime == 0) {
            sLog.warn("reportStayedTime, liveId: " + getLiveId() + " stayedTime: " + mRoomStayedTime);
            return;
        }

        long time = getRoomStayedTime();
        StatReporter4.reportRoomStayedTime(getLiveId(), time, getAnchorType(), getVideoType());
        sLog.info("reportStayedTime, time: " + time);
    }


    private void registerNotify_SetIMessageClientRemoteLinePKInviteNotify() {
        RoomCommandCenter.IMessageClientRemoteLinePKInviteNotify callBack = new RoomCommandCenter.IMessageClientRemoteLinePKInviteNotify() {
            @Override
            public void Message(final MessageClientNotifys.ClientRemoteLinePKInviteNotify info) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The state is merged on the handler thread, not the command center's
                        // callback thread, so PK state changes are applied in posting order. The
                        // state is updated before the event is posted.
                        mRemoteLinePKState = RemoteLinePKState.pack(mRemoteLinePKState, info.getState());
                        asyncPost(new PkInviteHolder(info));
                    }
                });

            }
        };
        // Each message type has a single callback slot. unregisterNotify releases it by setting
        // null.
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLinePKInviteNotify(callBack);

    }


    private void registerNotify_SetIMessageClientRemoteLinePKInviteRsp() {
        RoomCommandCenter.IMessageClientRemoteLinePKInviteRsp callBack = new RoomCommandCenter.IMessageClientRemoteLinePKInviteRsp() {

            @Override
            public void Message(final MessageClientMessages.ClientRemoteLinePKInviteRsp info) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Same order as the invite notify: the merged state is stored before the
                        // response event goes out.
                        mRemoteLinePKState = RemoteLinePKState.pack(mRemoteLinePKState, info.getState());
                        asyncPost(new RemoteLinePKInviteRspEvent(info));
                    }
                });
            }
        };
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLinePKInviteRsp(callBack);
    }


    private void registerNotify_SetIMessageClientRemoteLinePKProgressNotify() {
        RoomCommandCenter.IMessageClientRemoteLinePKProgressNotify callBack = new RoomCommandCenter.IMessageClientRemoteLinePKProgressNotify() {

            @Override
            public void Message(final MessageClientNotifys.ClientRemoteLinePKProgressNotify info) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        sLog.info("ClientRemoteLinePKProgressNotify");
                        // Progress notifies update mRemoteLinePKState the same way, so every PK
                        // message that carries a state keeps the field current.
                        mRemoteLinePKState = RemoteLinePKState.pack(mRemoteLinePKState, info.getState());
                        asyncPost(new RemoteLinePKProgressEvent(info));
                    }
                });
            }
        };
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLinePKProgressNotify(callBack);
    }


    private void registerNotify_SetIMessageJiaBinGiftSwitchRsp() {
        RoomCommandCenter.IMessageClientJiaBinGiftSwitchRsp callBack = new RoomCommandCenter.IMessageClientJiaBinGiftSwitchRsp() {

            private void dispatch(final MessageClientMessages.ClientJiaBinGiftSwitchRsp info) {
                asyncPost(new KRoomVideoLocalTable(info));
            }

            @Override
            public void Message(final MessageClientMessages.ClientJiaBinGiftSwitchRsp info) {
                // This callback posts its event through the handler. The red packet, share,
                // reward, shutdown, shut-up and banner callbacks below call asyncPost directly on
                // the callback thread.
                handler.post(() -> dispatch(info));
            }
        };
        mRoomSession.GetCommandCenter().SetIMessageClientJiaBinGiftSwitchRsp(callBack);
    }

    private void registerNotify_SetIMessageClientShopClickRsp() {
        RoomCommandCenter.IMessageClientShopClickRsp callBack = new RoomCommandCenter.IMessageClientShopClickRsp() {

            private void dispatch(final MessageClientMessages.ClientShopClickRsp info) {
                asyncPost(new ShopClickRspEvent(info));
            }

            @Override
            public void Message(final MessageClientMessages.ClientShopClickRsp info) {
                handler.post(() -> dispatch(info));
            }
        };
        mRoomSession.GetCommandCenter().SetIMessageClientShopClickRsp(callBack);
    }

    private void registerNotify_SetIMessageClientSendRedPacketRsp() {
        RoomCommandCenter.IMessageClientSendRedPacketRsp callBack = new RoomCommandCenter.IMessageClientSendRedPacketRsp() {

            @Override
            public void Message(final MessageClientMessages.ClientSendRedPacketRsp info) {
                // This posts straight from the callback thread with no handler hop. No field of
                // this class is touched here.
                asyncPost(new SendRedPacketRspEvent(info));
            }
        };
        mRoomSession.GetCommandCenter().SetIMessageClientSendRedPacketRsp(callBack);
    }

    private void registerNotify_SetIMessageClientShareRsp() {
        RoomCommandCenter.IMessageClientShareRsp callBack = new RoomCommandCenter.IMessageClientShareRsp() {

            @Override
            public void Message(final MessageClientMessages.ClientShareRsp info) {
                asyncPost(new ShareRspEvent(info));
            }
        };
        mRoomSession.GetCommandCenter().SetIMessageClientShareRsp(callBack);
    }

    private void registerNotify_SetIMessageClientRewardEnterRoomRsp() {
        RoomCommandCenter.IMessageClientRewardEnterRoomRsp callBack = new RoomCommandCenter.IMessageClientRewardEnterRoomRsp() {

            @Override
            public void Message(final MessageClientMessages.ClientRewardEnterRoomRsp info) {
                asyncPost(new RewardEnterRoomRspEvent(info));
            }
        };
        mRoomSession.GetCommandCenter().SetIMessageClientRewardEnterRoomRsp(callBack);
    }

    private void reportFinishConnect(short result) {
        long serverTime = VCInfoManager.getInstance().getConnectStartTime();
        // With no recorded start time the cost is reported as 0. A start at 1000 with the clock at
        // 1500 gives 500.
        long costTime = serverTime > 0 ? System.currentTimeMillis() - serverTime : 0;

        long liveId = getLiveId();
        long userId = getAnchorId();
        long loginUserID = getLoginUserID();
        EventTracker.connectFinishEvent()
                .setResult(result)
                .setLiveId(liveId)
                .setAnchorId(userId)
                .setUserId(loginUserID)
                .setCostTime(costTime)
                .report();
    }

    private void registerNotify_SetIMessageClientShutdownRoomBulletScreenRsp() {
        RoomCommandCenter.IMessageClientShutdownRoomBulletScreenRsp callBack = new RoomCommandCenter.IMessageClientShutdownRoomBulletScreenRsp() {

            @Override
            public void Message(final MessageClientMessages.ClientShutdownRoomBulletScreenRsp info) {
                asyncPost(new ShutdownRoomBulletScreenRspEvent(info));
            }
        };
        mRoomSession.GetCommandCenter().SetIMessageClientShutdownRoomBulletScreenRsp(callBack);
    }

    private void registerNotify_SetIMessageClientShutdownRoomChatRsp() {
        RoomCommandCenter.IMessageClientShutdownRoomChatRsp callBack = new RoomCommandCenter.IMessageClientShutdownRoomChatRsp() {

            @Override
            public void Message(final MessageClientMessages.ClientShutdownRoomChatRsp info) {
                asyncPost(new ShutdownRoomChatRspEvent(info));
            }
        };
        mRoomSession.GetCommandCenter().SetIMessageClientShutdownRoomChatRsp(callBack);
    }

    private void registerNotify_SetIMessageClientShutUpRsp() {
        RoomCommandCenter.IMessageClientShutUpRsp callBack = new RoomCommandCenter.IMessageClientShutUpRsp() {

            @Override
            public void Message(final MessageClientMessages.ClientShutUpRsp info) {
                asyncPost(new ShutUpRspEvent(info));
            }
        };
        mRoomSession.GetCommandCenter().SetIMessageClientShutUpRsp(callBack);
    }

    private void registerNotify_SetIMessageNotifyBanner() {
        RoomCommandCenter.IMessageClientNotifyBanner callBack = new RoomCommandCenter.IMessageClientNotifyBanner() {

            @Override
            public void Message(final MessageClientNotifys.ClientNotifyBanner info) {
                asyncPost(new NotifyBannerEvent(info));
            }
        };
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyBanner(callBack);
    }

    private void reportAnchorenDmike(long type) {
        // Only an anchor with a complete remote line state, including info and lined room,
        // reports. Any missing part ends the method without a report.
        if (!mIsAnchor || mRemoteLineState == null || mRemoteLineState.getInfo() == null || mRemoteLineState.getLined_room() == null) {
            return;
        }

        long userId = getAnchorId();
        long inviter = mRemoteLineState.getInfo().getInviter();

        // When this anchor was the inviter, its own live id is the receiver and the lined room's
        // is the sender. Otherwise the two are swapped. For example, anchor 7 with inviter 7, own
        // live 100 and lined room 200 gives sender 200 and receiver 100.
        long receiver = userId == inviter ? getLiveId() : mRemoteLineState.getLined_room().getLiveid();
        long sender = userId == inviter ? mRemoteLineState.getLined_room().getLiveid() : getLiveId();
        // The long literal makes the product long. A time of 90 becomes 90000 for setDuration.
        long time = mRemoteLineState.getInfo().getTime() * 1000L;

        EventTracker.remoteLineEndEvent()
                .setSenderLiveId(sender + "")
                .setReceiverLiveId(receiver + "")
                .setEndType(type + "")
                .setDuration(time)
                .setLinkMicType(mLinkMicType)
                .report();
    }

    private void registerNotify_SetIMessageClientTopUserNotify() {
        // The notify is forwarded on the callback thread without going through the handler.
        RoomCommandCenter.IMessageClientTopUserNotify callBack = (info) -> {
            onTopUserNotify(info);
        };
        mRoomSession.GetCommandCenter().SetIMessageClientTopUserNotify(callBack);
    }
}
