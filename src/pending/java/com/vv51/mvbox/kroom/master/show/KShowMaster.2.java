package com.vv51.mvbox.kroom.master.show;

import android.os.Handler;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.kroom.constfile.Const;
import com.vv51.mvbox.kroom.master.proto.rsp.GetRoomLabelConfigRsp;
import com.vv51.mvbox.kroom.master.proto.rsp.NewsMessageBean;
import com.vv51.mvbox.kroom.master.show.data.MicLineUserInfo;
import com.vv51.mvbox.kroom.master.show.data.MicState;
import com.vv51.mvbox.service.ServiceLifecycle2;
import com.vv51.mvbox.util.I18nMessageUtil;
import com.vv51.vvmusic.roomproto.JRoomSession;
import com.vv51.vvmusic.roomproto.MessageClientMessages;
import com.vv51.vvmusic.roomproto.MessageClientNotifys;
import com.vv51.vvmusic.roomproto.MessageCommonMessages;
import com.vv51.vvmusic.roomproto.ReportCallBack;
import com.vv51.vvmusic.roomproto.RoomCommandCenter;
import java.util.List;
import java.util.Stack;
import events.ActionToLiveEvent;
import events.BulletScreenEvent;
import events.ChatEvent;
import events.CloseRoomEvent;
import events.CompatGiftEvent;
import events.EmojiEvent;
import events.FollowAnchorEvent;
import events.FollowEvent;
import events.FollowRoomEvent;
import events.LuckyGiftEvent;
import events.MicLineSetSongEvent;
import events.MicStartVideoEvent;
import events.MicStateEvent;
import events.MicStopVideoEvent;
import events.RewardEnterRoomEvent;
import events.ShareRoomEvent;
import events.ShowEvent;
import events.UserChatEvent;
import logging.Logger;

/**
 * K房间大控制器
 */
public class KShowMaster implements ServiceLifecycle2, com.vv51.mvbox.service.ServiceLifecycle, ReportCallBack {

    private final Logger log = Logger.getLogger(KShowMaster.class);
    private volatile JRoomSession mRoomSession;
    private volatile long mLoginUserID;

    private Stack<NewsMessageBean> mNewsMessageQueue;

    protected List<MicLineUserInfo> mLine;

    private LuckyGiftRequestManager mLuckyGiftRequestManager;

    private Handler handler;

    /**
     * All events posted through here go to the show event bus synchronously on the caller's
     * thread.
     */
    private void postEvent(Object event) {
        getShowEventBus().post(event);
    }

    /**
     * Applies a mic-state push on the handler thread. A null list is ignored. The steps run in
     * this order: update room info, run the callback, sync the local seat and mute, then post the
     * event. Subscribers therefore always see the stored state already updated.
     */
    private void postMicStateEvent(final List<MessageCommonMessages.MicState> micStates, final Runnable callback) {
        if (micStates != null) {
            // The stack is captured here, on the calling thread, because inside the Runnable it
            // would show only the handler's looper. The issue report then names who queued the
            // update.
            final String stackTrace = Log.getStackTraceString(new Exception());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Room info can be gone by the time the Runnable runs. In that case nothing is
                    // applied, the callback is skipped and no event is posted.
                    if (getKRoomInfo() == null) {
                        reportKRoomInfoIssue("postMicStateEvent", stackTrace);
                        return;
                    }
                    getKRoomInfo().updateMicStateInfo(micStates);

                    // The callback runs after the state update so it reads the new seats, and
                    // before the local seat sync and the event.
                    if (callback != null) {
                        callback.run();
                    }

                    MicState micState = getMicInfo().getMicStateByUserID(mLoginUserID);
                    // The seat state is compared with an enum ordinal, so reordering SeatStateCode
                    // constants would change which wire code counts as online.
                    if (micState.getSeat_state() == Const.SeatStateCode.SEAT_STATE_ONLINE.ordinal()) {
                        BeautyShapeAdapter.instance().getSeatController().selectSeat(micState.getIndex());
                        if(micState.isMute())
                        {
                            BeautyShapeAdapter.instance().muteMic();
                        }else
                        {
                            BeautyShapeAdapter.instance().unmuteMic();
                        }
                    } else {
                        // Any state other than online clears the local seat, including states the
                        // enum does not name.
                        BeautyShapeAdapter.instance().resetSeat();
                    }

                    asyncPost(new MicStateEvent(micStates));
                }
            });
        }
    }

    private void postLuckyGiftMockResponse(MessageClientMessages.ClientGiftRsp giftRsp) {
        asyncPost(new LuckyGiftEvent(giftRsp));
    }

    /**
     * Only fields the response carries are applied, and other room settings keep their values. A
     * null response or a non-zero result changes nothing. Boolean flags are stored as 1 or 0.
     */
    private void modifyRoomInfo(MessageClientMessages.ClientSetRoomInfoRsp setRoom) {
        if (setRoom == null || setRoom.getResult() != 0) {
            return;
        }
        if (setRoom.hasRoomName()) {
            getKRoomInfo().setRoomName(setRoom.getRoomName());
        }
        if (setRoom.hasRoomDesc()) {
            getKRoomInfo().setBroadcastInfo(setRoom.getRoomDesc());
        }
        if (setRoom.hasRoomCover()) {
            getKRoomInfo().setCover(setRoom.getRoomCover());
        }
        if (setRoom.hasUsePassword()) {
            // The password is written only together with the use-password flag, so a password
            // without that flag is ignored.
            getKRoomInfo().setNeedPassword(setRoom.getUsePassword() ? 1 : 0);
            getKRoomInfo().setRoomPassword(setRoom.getPassword());
        }
        if (setRoom.hasUserLimit()) {
            getKRoomInfo().setUserLimit(setRoom.getUserLimit());
        }
        if (setRoom.hasAccessVisitor()) {
            getKRoomInfo().setVisitorPriv(setRoom.getAccessVisitor() ? 1 : 0);
        }
        if (setRoom.hasLineAuthority()) {
            getKRoomInfo().setMicPriv(setRoom.getLineAuthority());
        }
        if (setRoom.hasChatAuthority()) {
            getKRoomInfo().setChatPriv(setRoom.getChatAuthority());
        }
        if (setRoom.hasAutoLine()) {
            getKRoomInfo().setAutoMic(setRoom.getAutoLine() ? 1 : 0);
        }
        if (setRoom.hasUseMicTime()) {
            // The mic time is read only inside this block, so a mic time sent without the
            // use-mic-time flag is dropped.
            getKRoomInfo().setLimitMicDurationFlag(setRoom.getUseMicTime() ? (short) 1 : 0);
            if (setRoom.hasMicTime())
                getKRoomInfo().setMicDuration(setRoom.getMicTime());
        }
        if (setRoom.hasMicNum()) {
            getKRoomInfo().setMicNum(setRoom.getMicNum());
        }
        if (setRoom.hasTagId()) {
            getKRoomInfo().setRoomLabelID(setRoom.getTagId());
            // An unknown tag ID sets an empty label name rather than keeping the previous one.
            GetRoomLabelConfigRsp.Label label = getLabelById(setRoom.getTagId());
            String roomLabelName = "";
            if (label != null) {
                roomLabelName = label.roomLabelName;
            }
            getKRoomInfo().setRoomLabelName(roomLabelName);
        }
    }

    /**
     * Messages sit on a Stack, so the newest message is popped first.
     */
    private void pushNewsMessage(String senderName, String receiverName, long senderID, long receiverUserID, String message) {
        NewsMessageBean newsMessage = new NewsMessageBean(senderName, receiverName, senderID, receiverUserID, message);
        mNewsMessageQueue.push(newsMessage);
    }

    /**
     * 注册消息
     */
    private void registerNotify() {
        // Handlers are registered only when the session check passes. Otherwise no server message
        // reaches this class.
        if (checkRoomSession()) {
            registerNotify_SetIMessageClientCloseRoomRsp();
            registerNotify_SetIMessageClientLoginRsp();
            registerNotify_SetIMessageClientHeartBeatRsp();
            registerNotify_SetIMessageClientChatRsp();
            registerNotify_SetIMessageClientGiftRsp();
            registerNotify_SetIMessageClientMicMuteAuthorityRsp();
            registerNotify_SetIMessageClientBulletScreenRsp();
            registerNotify_SetIMessageClientShutUpRsp();
            registerNotify_SetIMessageClientSendRedPacketRsp();
            registerNotify_SetIMessageClientRecvRedPacketRsp();
            registerNotify_SetIMessageClientEmojiRsp();


            registerNotify_SetIMessageClientNotifyRoomClosed();
            registerNotify_SetIMessageClientNotifyRoomBroadCast();
            registerNotify_SetIMessageClientNotifyLogout();
            registerNotify_SetIMessageClientNotifyClient();

            registerNotify_SetIMessageClientKickoutRsp();
            registerNotify_SetIMessageClientFreeGiftAddRsp();
            registerNotify_SetIMessageClientFreeGiftSendRsp();
            registerNotify_SetIMessageClientNotifyAction();
            registerNotify_SetIMessageClientNotifyWEB();

            registerNotify_SetIMessageClientLetInRsp();
            registerNotify_SetIMessageClientNotifyUpdateInfo();
            registerNotify_SetIMessageClientNotifyMicOffline();
            registerNotify_SetIMessageClientNotifyMicOnline();

            registerNotify_SetIMessageClientMicInviteRsp();
            registerNotify_SetIMessageClientMicCancelInviteRsp();
            registerNotify_SetIMessageClientMicAgreeRsp();
            registerNotify_SetIMessageClientMicDisAgreeRsp();
            registerNotify_SetIMessageClientMicLineKickoutRsp();
            registerNotify_SetIMessageClientMicGiveUpRsp();
            registerNotify_SetIMessageClientMicKickoutRsp();
            registerNotify_SetIMessageClientMicLineUpRsp();
            registerNotify_SetIMessageClientMicLineCancelRsp();
            registerNotify_SetIMessageClientMicLineBringToTopRsp();
            registerNotify_SetIMessageClientMicPutRsp();
            registerNotify_SetIMessageClientMicSetUserMicTimeRsp();
            registerNotify_SetIMessageClientNotifyMicTimeOut();
            registerNotify_SetIMessageClientNotifyMicAgreeTimeOut();
            registerNotify_SetIMessageClientNotifyMicLineAgree();
            registerNotify_SetIMessageClientNotifyRoomState();
            registerNotify_SetIMessageClientNotifyTopUsers();
            registerNotify_SetIMessageClientUpdatedUserImagesRsp();
            registerNotify_SetIMessageClientSelectedUserImagesRsp();
            registerNotify_SetIMessageClientNotifyMicOffLineTimeOut();
            registerNotify_SetIMessageClientMicStartSongRsp();
            registerNotify_SetIMessageClientMicStopSongRsp();
            registerNotify_SetIMessageClientLoginOutRsp();
            registerNotify_SetIMessageClientMicVideoRsp();
            registerNotify_SetIMessageClientMicUpdateTokenRsp();
            registerNotify_SetIMessageClientSetAccessAuthorityRsp();
            registerNotify_SetIMessageClientSetUserTypeRsp();
            registerNotify_SetIMessageClientSetRoomInfoRsp();
            registerNotify_SetIMessageClientNotifyFireWork();
            registerNotify_SetIMessageClientNotifyInvalidBackgroundImage();
            registerNotify_SetIMessageClientNotifyGlobleBulletScreen();
            registerNotify_SetIMessageClientClientShareRoomRsp();
            registerNotify_SetIMessageClientEnterRoomReqRsp();
            registerNotify_SetIMessageClientClientFollowRoomRsp();
            registerNotify_SetIMessageClientClientFollowAnchorRsp();
            registerNotify_SetIMessageClientFollowRsp();
            registerNotify_SetIMessageClientMicLineCancelTopRsp();
            registerNotify_SetIMessageClientMicLineSetPositionRsp();
            registerNotify_SetIMessageClientRewardEnterRoomRsp();
            registerNotify_SetIMessageClientNotifyMicLineOperation();
            registerNotify_SetIMessageClientGiftSendEndRsp();
            registerNotify_SetIMessageClientSingScoreRsp();
            registerNotify_SetIMessageClientMicMuteRsp();
            registerNotify_SetIMessageClientMicUnMuteRsp();
            registerNotify_SetIMessageClientSongDownloadProgressRsp();
            registerNotify_SetIMessageClientMicLockRsp();
            registerNotify_SetIMessageClientMicVideoAreaRsp();
            registerNotify_SetIMessageClientMicAudioAuthorityRsp();
            registerNotify_SetIMessageClientNotifyUserChatRsp();
            registerNotifySetIMessageClientNotifyRoomExtInfo();
            registerNotifyClientCompatGiftRsp();

            registerNotifyClientMicLineSetSongRsp();
        }
    }

    private void registerNotify_SetIMessageClientCloseRoomRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientCloseRoomRsp(new RoomCommandCenter.IMessageClientCloseRoomRsp() {
            @Override
            public void Message(MessageClientMessages.ClientCloseRoomRsp clientRsp) {
                // Close responses without a live ID, or for another live ID, are dropped.
                if (clientRsp.hasLiveid()) {
                    long liveID = clientRsp.getLiveid();
                    if (liveID == getLiveId()) {
                        postEvent(new CloseRoomEvent(clientRsp));
                    }

                }

            }
        });
    }


    private void registerNotifyClientMicLineSetSongRsp() {
        // Results other than 0 are dropped. The mic line is updated before the event so
        // subscribers read the new song.
        mRoomSession.GetCommandCenter().SetIMessageClientMicLineSetSongRsp(setSongRsp -> {
            handler.post(() -> {
                if (setSongRsp.getResult() == 0) {

                    updateMicLineUserInfo(setSongRsp);
                    asyncPost(new MicLineSetSongEvent(setSongRsp));
                }
            });
        });
    }

    private void registerNotifySetIMessageClientNotifyRoomExtInfo() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyRoomExtInfo(extInfo -> {
            // The raw proto message is posted, not wrapped in an event class, so subscribers must
            // listen for that type.
            asyncPost(extInfo);
        });
    }

    /**
     * A compact gift credits diamonds to at most one holder. The mic seat at the gift's index is
     * tried first, then the line entry with the receiver's ID. Each path hands the event to the
     * lucky-gift manager exactly once, and the early returns prevent a second hand-off. Diamond
     * counts change on this callback thread, while the manager runs on the handler.
     */
    private void registerNotifyClientCompatGiftRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientCompactGiftRsp(new RoomCommandCenter.IMessageClientCompactGiftRsp() {
            @Override
            public void Message(MessageClientMessages.ClientCompactGiftRsp giftRsp) {
                CompatGiftEvent event = new CompatGiftEvent(giftRsp);
                if (giftRsp.hasMicIndex()) {
                    long recceivedID = giftRsp.getRecverid();
                    if (getMicInfo() != null) {
                        MicState micState = getMicInfo().getMicStateByIndex(giftRsp.getMicIndex());
                        if (micState != null && micState.getMic_user() != null &&
                                micState.getMic_user().getUserID() == recceivedID) {
                            micState.addReceved_diamond(giftRsp.getRecevedDiamond());
                            event.setReceived(true);
                            handler.post(() -> {
                                mLuckyGiftRequestManager.handleGift(event);
                            });
                            return;
                        }
                    }
                    // The line is searched only when the seat at the index is empty or held by
                    // someone else. A receiver found in neither place still gets the event, marked
                    // not received.
                    if (mLine != null && mLine.size() >0)
                        for (MicLineUserInfo lineUserInfo : mLine) {
                            if (lineUserInfo.getUserID() == recceivedID) {

                                lineUserInfo.addReceved_diamond(giftRsp.getRecevedDiamond());
                                // A value of 0 means the line user has no first-receive time yet,
                                // so the time is stamped only on the first gift.
                                if (lineUserInfo.getFirst_receved_diamond_time() == 0) {
                                    lineUserInfo.setFirst_receved_diamond_time(getMicLinueUserFirstRecevedTime());
                                }
                                handler.post(() ->
                                {
                                    mLuckyGiftRequestManager.handleGift(event);
                                });
                                return;
                            }
                        }
                }

                handler.post(() ->
                {
                    mLuckyGiftRequestManager.handleGift(event);
                });
            }
        });
    }

    /**
     * The event carries only the given type code.
     */
    private void postShowEvent(int eventType) {
        ShowEvent event = new ShowEvent();
        event.type = eventType;
        postEvent(event);
    }

    // Handles a mic start-video notification on the handler thread
    private void onMicStartVideoRsp(MessageClientMessages.ClientMicStartVideoRsp startVideoRsp) {
        handler.post(() -> {
            // A start notification for an empty index fails here, on the handler thread.
            getMicInfo().getMicStateByIndex(startVideoRsp.getIndex()).setVideoId(startVideoRsp.getVideoid());
            asyncPost(new MicStartVideoEvent(startVideoRsp));
        });
    }

    // Handles a mic stop-video notification on the handler thread
    private void onMicStopVideoRsp(MessageClientMessages.ClientMicStopVideoRsp stopVideoRsp) {
        handler.post(() -> {
            // A video ID of 0 marks the seat as having no video.
            getMicInfo().getMicStateByIndex(stopVideoRsp.getIndex()).setVideoId(0L);
            asyncPost(new MicStopVideoEvent(stopVideoRsp));
        });
    }

    private void onNotifyActionToLive(MessageClientNotifys.ClientNotifyActionToLive actionToLive) {
        // The whole notification is logged as JSON before it is posted.
        log.info("ClientNotifyActionToLiveEvent : " + JSON.toJSONString(actionToLive));
        asyncPost(new ActionToLiveEvent(actionToLive));
    }

    private void onNotifyUserChat(MessageClientNotifys.ClientNotifyUserChat userChat) {
        // Posting through the handler queues the chat event behind mic-state updates already
        // posted there.
        handler.post(() -> asyncPost(new UserChatEvent(userChat)));
    }

    private void registerNotify_SetIMessageClientBulletScreenRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientBulletScreenRsp(new RoomCommandCenter.IMessageClientBulletScreenRsp() {
            @Override
            public void Message(MessageClientMessages.ClientBulletScreenRsp bulletRsp) {
                // Only bullets addressed to the logged-in user enter the news queue, but every
                // bullet is still posted as an event.
                if (bulletRsp.hasReceiverid() && bulletRsp.getReceiverid() == getLoginUserID()) {
                    pushNewsMessage(bulletRsp.getSenderinfo().getNickname(), bulletRsp.getReceiverName(),
                            bulletRsp.getSenderinfo().getUserid(), bulletRsp.getReceiverid(), bulletRsp.getMessage());
                }
                asyncPost(new BulletScreenEvent(bulletRsp));
            }
        });
    }

    private void registerNotify_SetIMessageClientChatRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientChatRsp(new RoomCommandCenter.IMessageClientChatRsp() {
            @Override
            public void Message(MessageClientMessages.ClientChatRsp chatRsp) {
                if (chatRsp.hasReceiverid() && chatRsp.getReceiverid() == getLoginUserID()) {
                    // The localized text is used when present. The plain message is used only when
                    // no localized form is sent.
                    if (chatRsp.hasMessageI18N()) {
                        pushNewsMessage(chatRsp.getSenderinfo().getNickname(), chatRsp.getReceiverName(),
                                chatRsp.getSenderinfo().getUserid(), chatRsp.getReceiverid(),
                                I18nMessageUtil.getLocalizedText(chatRsp.getMessageI18N()));
                    } else {
                        pushNewsMessage(chatRsp.getSenderinfo().getNickname(), chatRsp.getReceiverName(),
                                chatRsp.getSenderinfo().getUserid(), chatRsp.getReceiverid(), chatRsp.getMessage());
                    }
                }
                // The chat event is posted for every message, whether or not it was queued as
                // news.
                asyncPost(new ChatEvent(chatRsp));
            }
        });
    }

    private void registerNotify_SetIMessageClientClientFollowAnchorRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientFollowAnchorRsp(new RoomCommandCenter.IMessageClientFollowAnchorRsp() {
            @Override
            public void Message(MessageClientMessages.ClientFollowAnchorRsp followAnchorRsp) {
                asyncPost(new FollowAnchorEvent(followAnchorRsp));
            }
        });
    }

    private void registerNotify_SetIMessageClientClientFollowRoomRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientFollowRoomRsp(new RoomCommandCenter.IMessageClientFollowRoomRsp() {
            @Override
            public void Message(MessageClientMessages.ClientFollowRoomRsp followRoomRsp) {
                asyncPost(new FollowRoomEvent(followRoomRsp));
            }
        });
    }

    private void registerNotify_SetIMessageClientClientShareRoomRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientShareRoomRsp(new RoomCommandCenter.IMessageClientShareRoomRsp() {
            @Override
            public void Message(MessageClientMessages.ClientShareRoomRsp shareRoomRsp) {
                asyncPost(new ShareRoomEvent(shareRoomRsp));
            }
        });
    }

    private void registerNotify_SetIMessageClientEmojiRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientEmojiRsp(emojiRsp -> {
            asyncPost(new EmojiEvent(emojiRsp));
        });
    }

    private void registerNotify_SetIMessageClientEnterRoomReqRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientRewardEnterRoomRsp(new RoomCommandCenter.IMessageClientRewardEnterRoomRsp() {
            @Override
            public void Message(MessageClientMessages.ClientRewardEnterRoomRsp rewardEnterRoomRsp) {
                asyncPost(new RewardEnterRoomEvent(rewardEnterRoomRsp));
            }
        });
    }

    private void registerNotify_SetIMessageClientFollowRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientFollowRsp(new RoomCommandCenter.IMessageClientFollowRsp() {
            @Override
            public void Message(MessageClientMessages.ClientFollowRsp followRsp) {
                asyncPost(new FollowEvent(followRsp));
            }
        });
    }

}
