package com.vv51.mvbox.vvlive.master.show;

import android.os.Handler;
import com.vv51.mvbox.repository.entities.http.VVLiveClientNotifyClientResponse;
import com.vv51.mvbox.vvlive.master.proto.rsp.MicState;
import com.vv51.mvbox.vvlive.master.proto.rsp.MicStates;
import com.vv51.mvbox.vvlive.master.proto.rsp.NewsMessageBean;
import com.vv51.vvlive.roomproto.JRoomSession;
import com.vv51.vvlive.roomproto.MessageClientMessages;
import com.vv51.vvlive.roomproto.MessageClientNotifys;
import com.vv51.vvlive.roomproto.ReportCallBack;
import com.vv51.vvlive.roomproto.RoomCommandCenter;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

import logging.Logger;
import events.ActionToRoomEvent;
import events.AddAdminEvent;
import events.BackgroundImageEvent;
import events.BulletScreenEvent;
import events.ChangkongEvent;
import events.ChatEvent;
import events.CloseRoomEvent;
import events.DeleteAdminEvent;
import events.TopUserNotifyEvent;
import events.ShopClickEvent;
import events.UpdateRoomInfoEvent;
import events.RemoteLineMuteEvent;
import events.UpdateUserInfoEvent;
import events.UserChatEvent;
import events.ShowEvent;

public class ShowMasterImpl implements ShowMaster, ReportCallBack {

    private static final Logger sLog = Logger.create(ShowMasterImpl.class);
    private boolean mIsAnchor;
    private JRoomSession mRoomSession;
    private Stack<NewsMessageBean> mNewsMessageQueue;
    private Handler handler;
    private boolean mNeedInitLayoutFromServer;
    private boolean mHasFollow;
    private boolean mIsHideTicket;
    private boolean mIsHideLiveDuration;

    /**
     * Nothing is registered when checkRoomSession fails. In that case no room callbacks fire at
     * all. Each call below installs one listener on the session's command center.
     */
    private void registerNotify() {
        if (!checkRoomSession()) {
            return;
        }
        registerNotify_SetIMessageClientOpenRoomRsp();

        registerNotify_SetIMessageClientCloseRoomRsp();

        registerNotify_SetIMessageClientNotifyHotPush();

        registerNotify_SetIMessageClientNotifyHourRank();

        registerNotify_SetIMessageClientLoginRsp();

        registerNotify_SetIMessageClientHeartBeatRsp();

        registerNotify_SetIMessageClientChatRsp();

        registerNotify_SetIMessageClientGiftRsp();

        registerNotify_SetIMessageClientPackGiftRsp();

        registerNotify_SetIMessageClientBulletScreenRsp();

        registerNotify_SetIMessageClientShutUpRsp();

        registerNotify_SetIMessageClientAddAdminRsp();

        registerNotify_SetIMessageClientDeleteAdminRsp();

        registerNotify_SetIMessageClientLightUpRsp();

        registerNotify_SetIMessageClientSendRedPacketRsp();

        registerNotify_SetIMessageClientRecvRedPacketRsp();

        registerNotify_SetIMessageClientFollowRsp();

        registerNotify_SetIMessageClientShareRsp();

        registerNotify_SetIMessageClientNotifyRoomClosed();

        registerNotify_SetIMessageClientNotifyRoomBroadCast();

        registerNotify_SetIMessageClientNotifyAnchorState();

        registerNotify_SetIMessageClientNotifyRoomState();

        registerNotify_SetIMessageClientNotifyLogout();

        registerNotify_SetIMessageClientKickoutRsp();

        registerNotify_SetIMessageClientFreeGiftAddRsp();

        registerNotify_SetIMessageClientFreeGiftSendRsp();

        registerNotify_SetIMessageClientLineRsp();

        registerNotify_SetIMessageClientLineCancelCallRsp();

        registerNotify_SetIMessageClientLineAgreementRsp();

        registerNotify_SetIMessageClientLineCancelRsp();

        registerNotify_SetIMessageClientLinePosExchangeRsp();

        registerNotify_SetIMessageClientNotifyLineReq();

        registerNotify_SetIMessageClientNotifyLineCallCancel();

        registerNotify_SetIMessageClientNotifyLineAgreement();

        registerNotify_SetIMessageClientNotifyLineCancel();

        registerNotify_SetIMessageClientNotifyLineUserOffline();

        registerNotify_SetIMessageClientNotifyAction();

        registerNotify_SetIMessageClientNotifyLevelUp();

        registerNotify_SetIMessageClientPKPrepareRsp();

        registerNotify_SetIMessageClientPKStartRsp();

        registerNotify_SetIMessageClientPKStopRsp();

        registerNotify_SetIMessageClientNotifyWEB();

        registerNotify_SetIMessageClientLetInRsp();

        registerNotify_SetIMessageClientShutdownRoomChatRsp();

        registerNotify_SetIMessageClientShutdownRoomBulletScreenRsp();

        registerNotify_SetIMessageClientChangkongRsp();

        registerNotify_SetIMessageClientJiabinRsp();

        registerNotify_SetIMessageNotifyBanner();

        registerNotify_SetIMessageClientTopUserNotify();

        registerNotify_SetIMessageClientNotifyUpdateInfo();

        registerNotify_SetIMessageClientNotifyGlobleBulletScreen();

        registerNotify_SetIMessageClientNotifyGlobleBulletScreenV1();

        registerNotify_SetIMessageClientNotifyFireWork();

        registerNotify_SetIMessageClientRewardEnterRoomRsp();

        registerNotify_SetIMessageClientGiftSendEndRsp();

        //礼物群发
        registerNotifySetIMessageClientGiftGroupSendEndRsp();

        //远程连麦
        registerNotify_SetIMessageClientRemoteLineInviteRsp();

        registerNotify_SetIMessageClientRemoteLineCancelInviteRsp();

        registerNotify_SetIMessageClientRemoteLineAgreeRsp();

        registerNotify_SetIMessageClientRemoteLineCancelRsp();

        registerNotify_SetIMessageClientRemoteLineInviteNotify();

        registerNotify_SetIMessageClientRemoteLineCancelInviteNotify();

        registerNotify_SetIMessageClientRemoteLineAgreeNotify();

        registerNotify_SetIMessageClientRemoteLineCancelNotify();
        //远程pk
        registerNotify_SetIMessageClientRemoteLinePKInviteNotify();

        registerNotify_SetIMessageClientRemoteLinePKCancelInviteNotify();

        registerNotify_SetIMessageClientRemoteLinePKAgreeNotify();

        registerNotify_SetIMessageClientRemoteLinePKCancelNotify();

        registerNotify_SetIMessageClientRemoteLinePKProgressNotify();

        registerNotify_SetIMessageClientRemoteLinePKEndNotify();

        registerNotify_SetIMessageClientRemoteLinePKInviteRsp();

        registerNotify_SetIMessageClientRemoteLinePKCancelInviteRsp();

        registerNotify_SetIMessageClientRemoteLinePKAgreeRsp();

        registerNotify_SetIMessageClientRemoteLinePKCancelRsp();

        registerNotify_SetIMessageClientGuardianNotify();

        //远程匹配
        registerNotify_SetIMessageClientRemoteLineMatchStartRsp();

        registerNotify_SetIMessageClientRemoteLineMatchCancelRsp();

        registerNotify_SetIMessageClientRemoteLineMatchAgreeRsp();

        registerNotify_SetIMessageClientRemoteLineMatchAgreeNotify();

        registerNotify_SetIMessageClientRemoteLineMatchTimeoutNotify();

        registerNotify_SetIMessageClientRemoteLineMatchAgreeTimeoutNotify();

        registerNotify_SetIMessageClientRemoteLineMatchSuccessNotify();

        registerNotify_SetIMessageClientNotifyUserUpgrade();

        registerNotify_ClientNotifyShopClick();

        registerNotify_SetIMessageClientShopClickRsp();

        registerNotify_SetIMessageClientNotifyMicLineRemove();

        registerNotify_SetIMessageClientNotifyMicStates();

        registerNotify_SetIMessageClientNotifyMicAgreeTimeOut();

        registerNotify_SetIMessageClientMicMuteTipRsp();

        registerNotify_SetIMessageClientMicLayoutPreferRsp();

        registerNotify_SetIMessageClientMicTypeRsp();

        registerNotify_SetIMessageClientMicVideoRsp();

        registerNotify_SetIMessageClientMicMuteRsp();

        registerNotify_SetIMessageClientMicShowPosRsp();

        registerNotify_SetIMessageClientMicGiveUpRsp();

        registerNotify_SetIMessageClientMicKickoutRsp();

        registerNotify_SetIMessageClientMicAgreeRsp();

        registerNotify_SetIMessageClientMicInviteRsp();

        registerNotify_SetIMessageClientMicLineUpRsp();

        registerNotify_SetIMessageJiaBinGiftSwitchRsp();

        registerNotify_SetIMessageClientNotifyUpdateTicket();//票数更新

        registerNotifySetIMessageClientNotifyClientRsp();

        registerNotifySetIMessageClientNotifyUpdateRoomInfo();

        registerNotifySetIMessageClientNotifyUpdateUserInfo();

        registerNotifyClientNotifyGiftSendRsp();

        registerNotify_SetIMessageClientNotifyUserChatRsp();

        registerNotifySetIMessageClientSetBackgroundImageRsp();

        registerNotifySetIMessageClientRemoteLineMuteResponse();

        registerNotifySetIMessageClientNotifyActionToRoom();

        registerNotifySetIMessageClientEmojiRsp();
    }

    private void registerNotifyClientNotifyGiftSendRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyGiftSend(send -> onClientNotifyGiftSend(send));
    }

    private void registerNotifySetIMessageClientEmojiRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientEmojiRsp(rsp -> onClientEmojiRsp(rsp));
    }

    private void registerNotifySetIMessageClientGiftGroupSendEndRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientGiftSendEndXRsp(rsp -> onClientGiftSendEndXRsp(rsp));
    }


    private void registerNotifySetIMessageClientNotifyActionToRoom() {
        // Callbacks that share state hop to handler first, so their event posts are ordered with
        // the other handler-posted updates.
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyActionToRoom(actionToRoom -> {
            handler.post(() -> {
                asyncPost(new ActionToRoomEvent(actionToRoom));
            });
        });
    }

    private void registerNotifySetIMessageClientNotifyClientRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyClient(new RoomCommandCenter.IMessageClientNotifyClient() {

            // A null notification is ignored instead of being parsed.
            private void parseClientNotify(final MessageClientNotifys.ClientNotifyClient clientNotifyClient) {
                if (clientNotifyClient != null) {
                    VVLiveClientNotifyClientResponse.parse(clientNotifyClient, clientNotifyClient.getData());
                }
            }

            @Override
            public void Message(final MessageClientNotifys.ClientNotifyClient clientNotifyClient) {
                // Parsing is moved onto handler's thread rather than running on the callback
                // thread.
                handler.post(() -> parseClientNotify(clientNotifyClient));
            }
        });
    }

    private void registerNotifySetIMessageClientNotifyUpdateRoomInfo() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyUpdateRoomInfo(
                clientNotifyUpdateRoomInfo -> handler.post(
                        () -> {
                            // The null check runs inside the posted runnable, after the hop to
                            // handler's thread.
                            if (clientNotifyUpdateRoomInfo == null) {
                                return;
                            }
                            // Fans group info is refreshed before the flags and the event, so
                            // listeners see consistent room info.
                            updateFansGroupInfo(clientNotifyUpdateRoomInfo.getRoomInfo().getFansgroupInfo());
                            // These flags are cached from every room-info update so later reads
                            // reflect the latest server values.
                            mIsHideTicket = clientNotifyUpdateRoomInfo.getRoomInfo().getHideTicket();
                            mIsHideLiveDuration = clientNotifyUpdateRoomInfo.getRoomInfo().getHideLiveDuration();//观众端直播间 显示直播时长
                            asyncPost(new UpdateRoomInfoEvent(clientNotifyUpdateRoomInfo));
                        }));
    }

    private void registerNotifySetIMessageClientNotifyUpdateUserInfo() {
        mRoomSession.GetCommandCenter().SetIMessageClienNotifyUpdateUserInfo(
                clientNotifyUpdateUserInfo -> handler.post(() -> {
                    if (clientNotifyUpdateUserInfo == null) {
                        return;
                    }
                    // Fans brand info is updated before the UpdateUserInfoEvent, which carries no
                    // payload. Listeners must read the updated state themselves.
                    updateFansBrandInfo(clientNotifyUpdateUserInfo.getInfo().getFansbrandInfo());
                    asyncPost(new UpdateUserInfoEvent());
                }));
    }

    private void registerNotifySetIMessageClientRemoteLineMuteResponse() {
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineMuteRsp(remoteLineMuteRsp -> {
            handler.post(() -> {
                asyncPost(new RemoteLineMuteEvent(remoteLineMuteRsp));
            });
        });
    }

    private void registerNotifySetIMessageClientSetBackgroundImageRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientSetBackgroundImageRsp(setBackgroundImageRsp -> {
            handler.post(() -> {
                // The room's background URL is stored before the event, so subscribers reading
                // room info get the new image.
                getRoomInfo().setBackgroundImgUrl(setBackgroundImageRsp.getImage());
                asyncPost(new BackgroundImageEvent(setBackgroundImageRsp));
            });
        });
    }

    private void registerNotify_ClientNotifyShopClick() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyShopClick(new RoomCommandCenter.IMessageClientNotifyShopClick() {

            @Override
            public void Message(MessageClientNotifys.ClientNotifyShopClick t) {
                // Posted straight from the callback thread, with no handler hop.
                asyncPost(new ShopClickEvent(t));
            }
        });
    }

    private void registerNotify_SetIMessageClientAddAdminRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientAddAdminRsp(
                new RoomCommandCenter.IMessageClientAddAdminRsp() {

                    @Override
                    public void Message(final MessageClientMessages.ClientAddAdminRsp clientAddAdminRsp) {
                        handler.post(new Runnable() {

                            @Override
                            public void run() {
                                // Admin info is updated before the event is posted, so listeners
                                // already see the new family value.
                                updateUserAdminInfo(clientAddAdminRsp.getAdminid(), clientAddAdminRsp
                                        .getAdmininfo().getFamily());
                                asyncPost(new AddAdminEvent(clientAddAdminRsp));
                            }
                        });
                    }
                });
    }

    private void registerNotify_SetIMessageClientBulletScreenRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientBulletScreenRsp(
                new RoomCommandCenter.IMessageClientBulletScreenRsp() {

                    @Override
                    public void Message(MessageClientMessages.ClientBulletScreenRsp clientBulletScreenRsp) {
                        // Only bullet screens addressed to the logged-in user go to the private
                        // message queue. Messages without a receiver id, or for someone else, only
                        // produce the event. Every message is posted as an event either way.
                        if (clientBulletScreenRsp.hasReceiverid()
                                && clientBulletScreenRsp.getReceiverid() == getLoginUserID()) {// 点对点发言
                            pushNewsMessage(clientBulletScreenRsp.getSenderinfo().getNickname(),
                                    clientBulletScreenRsp.getReceiverName(),
                                    clientBulletScreenRsp.getSenderinfo().getUserid(),
                                    clientBulletScreenRsp.getReceiverid(),
                                    clientBulletScreenRsp.getMessage());
                        }
                        asyncPost(new BulletScreenEvent(clientBulletScreenRsp));
                    }
                });
    }

    private void registerNotify_SetIMessageClientChangkongRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientChangkongRsp(
                new RoomCommandCenter.IMessageClientChangkongRsp() {

                    @Override
                    public void Message(final MessageClientMessages.ClientChangkongRsp clientChangkongRsp) {
                        handler.post(new Runnable() {

                            @Override
                            public void run() {
                                long userId = clientChangkongRsp.getChangkongid();
                                int family = clientChangkongRsp.getChangkonginfo().getFamily();
                                // The cached user info is updated only when the changed user is
                                // the logged-in user and user info exists. Both mic user lists are
                                // updated for every user id.
                                if (userId == getLoginUserID() && getUserInfo() != null) {
                                    getUserInfo().setFamily(family);
                                }
                                updateMicRoomWaitLinkUserFamily(userId, family);
                                updateMicRoomOnLinkUserFamily(userId, family);
                                // The event is posted after the local family updates, so
                                // subscribers read the new family.
                                asyncPost(new ChangkongEvent(clientChangkongRsp));
                            }
                        });
                    }
                });
    }

    private void registerNotify_SetIMessageClientChatRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientChatRsp(
                new RoomCommandCenter.IMessageClientChatRsp() {

                    @Override
                    public void Message(MessageClientMessages.ClientChatRsp clientChatRsp) {
                        // Same routing as bullet screens. A chat counts as private only when a
                        // receiver id is present and equals the logged-in user.
                        if (clientChatRsp.hasReceiverid()
                                && clientChatRsp.getReceiverid() == getLoginUserID()) {// 点对点发言
                            pushNewsMessage(clientChatRsp.getSenderinfo().getNickname(),
                                    clientChatRsp.getReceiverName(),
                                    clientChatRsp.getSenderinfo().getUserid(),
                                    clientChatRsp.getReceiverid(), clientChatRsp.getMessage());
                        }
                        asyncPost(new ChatEvent(clientChatRsp));
                    }
                });
    }

    private void registerNotify_SetIMessageClientCloseRoomRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientCloseRoomRsp(
                new RoomCommandCenter.IMessageClientCloseRoomRsp() {

                    @Override
                    public void Message(MessageClientMessages.ClientCloseRoomRsp clientCloseRoomRsp) {
                        // A close response is acted on only when it names the current live.
                        // Responses with no live id or another live id are dropped. It uses
                        // postEvent directly, not asyncPost.
                        if (clientCloseRoomRsp.hasLiveid()
                                && clientCloseRoomRsp.getLiveid() == getLiveId()) {
                            postEvent(new CloseRoomEvent(clientCloseRoomRsp));
                        }
                    }
                });
    }

    private void registerNotify_SetIMessageClientDeleteAdminRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientDeleteAdminRsp(
                new RoomCommandCenter.IMessageClientDeleteAdminRsp() {

                    @Override
                    public void Message(final MessageClientMessages.ClientDeleteAdminRsp clientDeleteAdminRsp) {
                        handler.post(new Runnable() {

                            @Override
                            public void run() {
                                // Same order as adding an admin: update the stored family, then
                                // announce the change.
                                updateUserAdminInfo(clientDeleteAdminRsp.getAdminid(),
                                        clientDeleteAdminRsp.getAdmininfo().getFamily());
                                asyncPost(new DeleteAdminEvent(clientDeleteAdminRsp));
                            }
                        });
                    }
                });
    }

    /**
     * Logs before posting so the log entry comes before any subscriber reaction.
     */
    private void logAndPostUserChat(final MessageClientNotifys.ClientNotifyUserChat clientNotifyUserChat) {
        sLog.log("SetIMessageClientNotifyUserChat");
        asyncPost(new UserChatEvent(clientNotifyUserChat));
    }

    /**
     * Moves user-chat handling onto handler's thread before logging and posting.
     */
    private void postUserChatOnHandler(final MessageClientNotifys.ClientNotifyUserChat clientNotifyUserChat) {
        handler.post(() -> logAndPostUserChat(clientNotifyUserChat));
    }

    private void postTopUserNotify(MessageClientNotifys.ClientTopUserNotify clientTopUserNotify) {
        asyncPost(new TopUserNotifyEvent(clientTopUserNotify));
    }

    /**
     * Compares the online-user lists of two mic snapshots. If either snapshot or either list is
     * null, it returns early and nothing is compared or logged.
     */
    private void notifyMicStatesChanged(MicStates currentMicStates, MicStates newMicStates) {
        // The value is in nanoseconds despite the name. costMs converts the difference to
        // milliseconds below.
        long startMs = System.nanoTime();
        if (currentMicStates == null || newMicStates == null) {
            return;
        }
        List<MicState> currentMicOnlineUsers = currentMicStates.getOnlineUsers();
        List<MicState> newMicOnlineUsers = newMicStates.getOnlineUsers();
        if (currentMicOnlineUsers == null || newMicOnlineUsers == null) {
            return;
        }

        int currentMicSize = currentMicOnlineUsers.size();
        int newMicSize = newMicOnlineUsers.size();
        // The longer list is always passed first, and a tie counts as the current list being
        // longer. For example, current 3 and new 2 gives (true, true, current, new). Current 1 and
        // new 4 gives (false, false, new, current).
        if (currentMicSize >= newMicSize) {
            checkMicStatesDiff(true, true, currentMicOnlineUsers, newMicOnlineUsers);
        } else {
            checkMicStatesDiff(false, false, newMicOnlineUsers, currentMicOnlineUsers);
        }

        long costMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startMs);
        sLog.logFormat("notifyMicStatesChanged: used time = %s", costMs);
    }

    private void postAudienceFollowSuccessState() {
        // Posted only for audience members (not anchor type) who have already followed.
        if (!getAnchorType() && mHasFollow) {
            postShowEvent(178);
        }
    }

    private void postEvent(Object event) {
        getShowEventBus().post(event);
    }

    /**
     * The event carries only its type code. Subscribers have to tell events apart by eventType.
     */
    private void postShowEvent(int eventType) {
        ShowEvent showEvent = new ShowEvent();
        showEvent.eventType = eventType;
        postEvent(showEvent);
    }

    /**
     * One-shot conversion: only the first call after mNeedInitLayoutFromServer is set remaps the
     * server layout, and it clears the flag first. Later calls return layoutType unchanged.
     */
    private int processLayoutCreateLive(int layoutType) {
        if (mNeedInitLayoutFromServer) {
            mNeedInitLayoutFromServer = false;
            int convertLayoutType;
            // Mapping is 7 to 6, and 8 or 9 to 5. Any other value passes through. For example, a
            // server layout of 9 returns 5 and stores 5 through updateSpLayout.
            switch (layoutType) {
                case 7:
                    convertLayoutType = 6;
                    break;
                case 9:
                case 8:
                    convertLayoutType = 5;
                    break;
                default:
                    convertLayoutType = layoutType;
                    break;
            }
            // The stored layout is rewritten only when the value actually changed. An
            // already-accepted type such as 6 causes no write.
            if (convertLayoutType != layoutType) {
                updateSpLayout(convertLayoutType);
            }
            layoutType = convertLayoutType;
        }
        return layoutType;
    }

    /**
     * Only non-anchors queue private messages, so an anchor never accumulates entries. The raw
     * sender name is kept next to the display names produced by getUserNameByHide.
     */
    private void pushNewsMessage(String username, String receiverName, long senderUid, long receiverUid,
                                 String msg) {
        if (!mIsAnchor) {
            String displayUsername = getUserNameByHide(senderUid, username);
            String displayReceiverName = getUserNameByHide(receiverUid, receiverName);
            // Stack order is last in, first out, so the newest message is taken first. This runs
            // on whichever thread delivered the chat or bullet-screen callback, not through
            // handler.
            mNewsMessageQueue.push(new NewsMessageBean(username, displayUsername, displayReceiverName, senderUid,
                    receiverUid, msg));
        }
    }
}
