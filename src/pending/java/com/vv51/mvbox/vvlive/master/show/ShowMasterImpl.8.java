package com.vv51.mvbox.vvlive.master.show;

import android.content.Context;
import android.os.Handler;
import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.repository.entities.EmojiInfo;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.vvlive.bean.LiveTypeInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.BulletSaveInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.LiveRspInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.MicState;
import com.vv51.mvbox.vvlive.master.proto.rsp.MicStates;
import com.vv51.mvbox.vvlive.master.proto.rsp.NewsMessageBean;
import com.vv51.mvbox.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.RemoteLineState;
import com.vv51.mvbox.vvlive.master.show.date.PKGiftInfo;
import com.vv51.mvbox.vvlive.master.show.date.VCInfoManager;
import com.vv51.mvbox.vvlive.show.manager.mic.LiveAudienceMicLocationEntry;
import com.vv51.vvlive.roomproto.JRoomSession;
import com.vv51.vvlive.roomproto.MessageClientMessages;
import com.vv51.vvlive.roomproto.MessageCommonMessages;
import com.vv51.vvlive.roomproto.ReportCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicInteger;

import event.ShareReqEvent;
import logging.Logger;
import eventbus.EventBusManager;

/**
 * Room-side master for one live room: it holds the room and login state and builds the client
 * requests sent through the room session. Every request method returns false without sending when
 * checkRoomSession() fails, and otherwise returns the result of Send.
 */
public class ShowMasterImpl implements ShowMaster, ReportCallBack {
    private static final Logger sLog = Logger.getLogger(ShowMasterImpl.class);
    private Context mContext;
    private JRoomSession mRoomSession;
    /**
     * 房间相关值
     */
    private boolean mIsAnchor;
    private long mLoginUserID;
    private long mLiveID;
    private String mRoomIP;
    private int mRoomPort;
    private int mFromType;
    private String mToken;
    private boolean mIsAgent;
    private String mRoomEncryptKey;
    private int mRoomEncryptType;
    private int mAudienceLoginType;
    /**
     * 连麦相关
     */
    private RemoteLineState mRemoteLineState;
    private LiveAudienceMicLocationEntry mLiveAudienceMicLocationEntry;
    private LiveRspInfo mLiveRspInfo;
    private PushLiveInfo mRoomInfo;

    private boolean mIsStopLive;

    private String mCity;
    private boolean mAnonymous;

    private LiveTypeInfo liveTypeInfo;

    private boolean isMicRoom;

    private List<Long> shutUpList;//房间禁言列表
    private List<Long> managersList;//房间管理列表
    /*** 官方认证管理 */
    private List<Long> officialManagersList;//并非房间管理列表

    private BulletSaveInfo bulletSaveInfo;

    private volatile boolean m_bIsAddedPublicChatFrag;
    private volatile boolean m_bIsAddedAudiencePublicChatFrag;

    private volatile long mMessageLostCount;
    private volatile AtomicInteger mGiftLostCount;

    private Stack<NewsMessageBean> mNewsMessageQueue;

    private boolean mCanOpenGuard;

    private List<EmojiInfo> mSelfInteractEmojiList;
    private List<EmojiInfo> mOtherInteractEmojiList;

    private Handler handler;

    /**
     * The first user is sent as the user info, and the second as the inviter.
     */
    @Override
    public boolean ClientRewardEnterRoomReq(String oneNickname, long oneUserId, String twoNickname, long twoUserId) {
        if (checkRoomSession()) {
            MessageClientMessages.ClientRewardEnterRoomReq clientRewardEnterRoomReq =
                    MessageClientMessages.ClientRewardEnterRoomReq.newBuilder()
                            .setUserInfo(MessageCommonMessages.UserInfo.
                                    newBuilder().setNickname(oneNickname).
                                    setUserid(oneUserId))
                            .setInviterInfo(MessageCommonMessages.UserInfo.
                                    newBuilder().setNickname(twoNickname).
                                    setUserid(twoUserId)).build();
            boolean isSuccess = mRoomSession.GetCommandCenter().Send(clientRewardEnterRoomReq);
            return isSuccess;
        } else {
            return false;
        }
    }

    @Override
    public boolean ClientSendGiftEnd(long giftID, String giftName, int giftCount, long recverID) {
        if (checkRoomSession()) {
            MessageClientMessages.ClientGiftSendEndReq clientGiftSendEndReq =
                    MessageClientMessages.ClientGiftSendEndReq.newBuilder()
                            .setSenderid(mLoginUserID)
                            .setGiftid(giftID)
                            .setGiftName(giftName)
                            .setGiftCount(giftCount)
                            .setAnonymous(mAnonymous)
                            .setRecverid(recverID).build();
            boolean isSuccess = mRoomSession.GetCommandCenter().Send(clientGiftSendEndReq);
            return isSuccess;
        } else {
            return false;
        }
    }

    /**
     * This builds and sends exactly the same ClientGiftSendEndReq as ClientSendGiftEnd.
     */
    @Override
    public boolean ClientSendPackGiftEnd(long giftID, String giftName, int giftCount, long recverID) {
        if (checkRoomSession()) {
            MessageClientMessages.ClientGiftSendEndReq clientGiftSendEndReq =
                    MessageClientMessages.ClientGiftSendEndReq.newBuilder()
                            .setSenderid(mLoginUserID)
                            .setGiftid(giftID)
                            .setGiftName(giftName)
                            .setGiftCount(giftCount)
                            .setAnonymous(mAnonymous)
                            .setRecverid(recverID).build();
            boolean isSuccess = mRoomSession.GetCommandCenter().Send(clientGiftSendEndReq);
            return isSuccess;
        } else {
            return false;
        }
    }

    @Override
    public boolean ClientShopClickReq() {
        if (checkRoomSession()) {
            MessageClientMessages.ClientShopClickReq clientShopClickReq = MessageClientMessages.ClientShopClickReq.newBuilder()
                    .setSenderid(getLoginUserID())
                    .setLiveid(getLiveId()).build();

            boolean isSuccess = mRoomSession.GetCommandCenter().Send(clientShopClickReq);
            return isSuccess;
        }
        return false;
    }

    @Override
    public boolean ClientShutdownRoomBulletScreenReq(long senderId, boolean showdown) {
        if (checkRoomSession()) {
            MessageClientMessages.ClientShutdownRoomBulletScreenReq ClientShutdownRoomBulletScreenReqBuilder = MessageClientMessages.ClientShutdownRoomBulletScreenReq.newBuilder()
                    .setSenderid(senderId)
                    .setShutdown(showdown).build();

            return mRoomSession.GetCommandCenter().Send(ClientShutdownRoomBulletScreenReqBuilder);
        }
        return false;
    }

    @Override
    public boolean ClientShutdownRoomChatReq(long senderId, boolean showdown) {
        if (checkRoomSession()) {
            MessageClientMessages.ClientShutdownRoomChatReq ClientShutdownRoomChatReq = MessageClientMessages.
                    ClientShutdownRoomChatReq.newBuilder()
                    .setSenderid(senderId)
                    .setShutdown(showdown).build();

            return mRoomSession.GetCommandCenter().Send(ClientShutdownRoomChatReq);
        }
        return false;
    }

    /**
     * Notify listeners are unregistered only when a session exists. resetRoom and reportStayedTime
     * run either way, in that order.
     */
    @Override
    public void CloseRoom() {
        if (checkRoomSession()) {
            unregisterNotify();
        }
        resetRoom();
        reportStayedTime();
    }

    @Override
    public boolean CloseRoomReq() {
        if (checkRoomSession()) {
            MessageClientMessages.ClientCloseRoomReq clientCloseRoomReq = MessageClientMessages.ClientCloseRoomReq.newBuilder()
                    .setUserid(mLoginUserID).setToken(mToken).setPcid(getMid()).setLiveid(mLiveID).build();
            boolean isSuccess = mRoomSession.GetCommandCenter().Send(clientCloseRoomReq);
            return isSuccess;
        } else {
            return false;
        }
    }

    @Override
    public boolean IsAddedAudiencePublicChatFrag() {
        return m_bIsAddedAudiencePublicChatFrag;
    }

    @Override
    public boolean IsAddedPublicChatFrag() {
        return m_bIsAddedPublicChatFrag;
    }

    /**
     * The room IP is replaced by "" when empty, so a null IP is never passed to the builder. The
     * from type combines the entry type with the audience login type.
     */
    @Override
    public boolean LoginReq(MessageCommonMessages.ClientAbility ability) {
        if (checkRoomSession()) {
            MessageClientMessages.ClientLoginReq.Builder builder = MessageClientMessages.ClientLoginReq.newBuilder()
                    .setFromType(AnonymousRelationshipTable.getFromType(mFromType, mAudienceLoginType))
                    .setUserid(mLoginUserID).setToken(mToken)
                    .setPcid(getMid()).setLiveid(mLiveID)
                    .setRoomServerip(StringUtils.isEmpty(mRoomIP) ? "" : mRoomIP)
                    .setRoomPort(mRoomPort)
                    .setPlatform("android")
                    .setAbility(ability)
                    .setVersion(HttpResponseChecker.getVersionName(mContext));

            // Encryption fields are added only for an agent with a non-empty key. Otherwise they
            // stay unset on the login request.
            if (mIsAgent && !StringUtils.isEmpty(mRoomEncryptKey)) {
                builder.setEncryptType(mRoomEncryptType)
                        .setEncryptKey(mRoomEncryptKey);
            }

            MessageClientMessages.ClientLoginReq clientLoginReq = builder.build();
            return mRoomSession.GetCommandCenter().Send(clientLoginReq);
        } else {
            return false;
        }
    }

    @Override
    public boolean SendAddAdminReq(long adminID, String nickName) {
        if (checkRoomSession()) {
            MessageClientMessages.ClientAddAdminReq clientAddAdminReq =
                    MessageClientMessages.ClientAddAdminReq.newBuilder()
                            .setUserid(mLoginUserID)
                            .setAdminid(adminID)
                            .setNickname(nickName).build();
            boolean isSucces = mRoomSession.GetCommandCenter().Send(clientAddAdminReq);
            return isSucces;
        } else {
            return false;
        }
    }

    @Override
    public boolean SendBulletScreen(long requestID, String msg, long receiverID, String receiverName, long packID) {
        if (checkRoomSession()) {
            sLog.info("bullet _ checkroomsesson true");
            // pack ids 0 and 5410000 are sent without a pack id
            MessageClientMessages.ClientBulletScreenReq clientBulletScreenReg =
                    packID == 0 || packID == 5410000L ?
                            MessageClientMessages.ClientBulletScreenReq.newBuilder()
                                    .setRequestid(requestID).setLiveid(mLiveID)
                                    .setSenderid(mLoginUserID).setReceiverid(receiverID).setReceiverName(receiverName)
                                    .setMessage(msg).build()
                            : MessageClientMessages.ClientBulletScreenReq.newBuilder()
                            .setRequestid(requestID).setLiveid(mLiveID)
                            .setSenderid(mLoginUserID).setReceiverid(receiverID).setReceiverName(receiverName)
                            .setMessage(msg).setPackid(packID).build();

            boolean isSuccess = mRoomSession.GetCommandCenter().Send(clientBulletScreenReg);
            return isSuccess;
        } else {
            return false;
        }
    }

    @Override
    public boolean SendDeleteAdminReq(long adminID, String nickName) {
        if (checkRoomSession()) {
            MessageClientMessages.ClientDeleteAdminReq clientDeleteAdminReq =
                    MessageClientMessages.ClientDeleteAdminReq.newBuilder()
                            .setUserid(mLoginUserID)
                            .setAdminid(adminID)
                            .setNickname(nickName).build();
            boolean isSucces = mRoomSession.GetCommandCenter().Send(clientDeleteAdminReq);
            return isSucces;
        } else {
            return false;
        }
    }

    @Override
    public boolean SendFollowReq() {
        if (checkRoomSession()) {
            MessageClientMessages.ClientFollowReq clientFollowReqBuilder = MessageClientMessages.ClientFollowReq.newBuilder()
                    .setUserid(getAnchorId())
                    .setFollowerid(getLoginUserID()).build();
            return mRoomSession.GetCommandCenter().Send(clientFollowReqBuilder);
        } else {
            return false;
        }
    }

    @Override
    public boolean SendKickoutReq(long whoID, long kickID, boolean isobson) {
        if (checkRoomSession()) {
            MessageClientMessages.ClientKickoutReq clientKickoutReq =
                    MessageClientMessages.ClientKickoutReq.newBuilder()
                            .setSenderid(whoID)
                            .addKickoutids(kickID)
                            .setForeverKickout(isobson).build();

            boolean isSuccess = mRoomSession.GetCommandCenter().Send(clientKickoutReq);
            return isSuccess;
        } else {
            return false;
        }
    }

    @Override
    public boolean SendLightUpReq(boolean isFirstClick) {
        if (checkRoomSession()) {
            MessageClientMessages.ClientLightUpReq clientLightUpReq = MessageClientMessages.ClientLightUpReq.newBuilder()
                    .setSenderid(mLoginUserID)
                    .setFirst(isFirstClick).build();

            return mRoomSession.GetCommandCenter().Send(clientLightUpReq);
        } else {
            return false;
        }
    }

    @Override
    public boolean SendMsgReq(String msg, long receiverId, String nickName) {
        if (checkRoomSession()) {
            MessageClientMessages.ClientChatReq.Builder clientChatReqBuilder =
                    MessageClientMessages.ClientChatReq.newBuilder()
                            .setSenderid(mLoginUserID).setMessage(msg);

            // The receiver id and name are attached only when a non-empty nickname is given.
            // Otherwise receiverId is ignored and the message has no receiver.
            if (null != nickName && nickName.length() > 0) {
                clientChatReqBuilder
                        .setReceiverid(receiverId)
                        .setReceiverName(nickName);
            }
            MessageClientMessages.ClientChatReq clientChatReq = clientChatReqBuilder.build();
            boolean isSuccess = mRoomSession.GetCommandCenter().Send(clientChatReq);
            return isSuccess;
        } else {
            return false;
        }
    }

    /**
     * qnty is sent as the gift pack count, and the anchor id is filled in from getAnchorId().
     * notShow is always true.
     */
    @Override
    public boolean SendPackGiftReq(long requestID, long receiverID, long packID, String name, int qnty, int loopTimes, boolean isLoop, long timestamp, int giftProperty, int giftType) {
        if (checkRoomSession()) {
            MessageClientMessages.ClientPackGiftReq packGiftReq = MessageClientMessages.ClientPackGiftReq.newBuilder()
                    .setRequestid(requestID).setLiveid(mLiveID)
                    .setSenderid(mLoginUserID)
                    .setReceiverid(receiverID)
                    .setPackgiftid(packID)
                    .setIsloop(isLoop)
                    .setLoopTimes(loopTimes)
                    .setTimestamp(timestamp)
                    .setAnchor(getAnchorId())
                    .setGiftProperty(giftProperty)
                    .setGiftPackCount(qnty)
                    .setGiftType(giftType)
                    .setAnonymous(mAnonymous)
                    .setNotShow(true)
                    .build();

            boolean isSuccess = mRoomSession.GetCommandCenter().Send(packGiftReq);
            return isSuccess;
        } else {
            return false;
        }
    }

    /**
     * The argument named receiverID is sent as the red packet id. The receiver is always the
     * logged-in user.
     */
    @Override
    public boolean SendRecvRedPacketReq(long receiverID) {
        if (checkRoomSession()) {
            MessageClientMessages.ClientRecvRedPacketReq redPacketReq = MessageClientMessages.ClientRecvRedPacketReq.newBuilder()
                    .setLiveid(mLiveID)
                    .setRedPacketId(receiverID)
                    .setReceiverUid(mLoginUserID)
                    .build();
            boolean isSuccess = mRoomSession.GetCommandCenter().Send(redPacketReq);

            return isSuccess;
        } else {
            return false;
        }
    }

    @Override
    public boolean SendRedPacketReq(int redPacketGiftID, long redPacketID) {
        if (checkRoomSession()) {
            MessageClientMessages.ClientSendRedPacketReq redPacketReq = MessageClientMessages.ClientSendRedPacketReq.newBuilder()
                    .setLiveid(mLiveID)
                    .setSenderUid(mLoginUserID)
                    .setRedPacketGiftid(redPacketGiftID)
                    .setSendRedPacketId(redPacketID)
                    .build();
            boolean isSuccess = mRoomSession.GetCommandCenter().Send(redPacketReq);

            return isSuccess;
        } else {
            return false;
        }
    }

    /**
     * The share event is posted before any check, so it fires even when no request is sent. An
     * anchor sharing their own room gets false and sends nothing.
     */
    @Override
    public boolean SendShareReq(int sharePlatform, boolean isaddfan) {
        EventBusManager.getInstance().post(new ShareReqEvent());
        if (checkRoomSession() && getAnchorId() != mLoginUserID) {
            MessageClientMessages.ClientShareReq clientShareReq = MessageClientMessages.ClientShareReq.newBuilder()
                    .setUserid(getAnchorId())
                    .setSharerid(mLoginUserID)
                    .setLiveid(getLiveId())
                    .setType(sharePlatform)
                    .setReward(isaddfan)
                    .build();
            boolean isSucces = mRoomSession.GetCommandCenter().Send(clientShareReq);
            return isSucces;
        } else {
            return false;
        }
    }

    @Override
    public boolean SendShutUpReq(long shutID, String nickname, boolean isShoutup) {
        if (checkRoomSession()) {
            MessageClientMessages.ClientShutUpReq clientShutUpReq = MessageClientMessages.ClientShutUpReq.newBuilder()
                    .setSenderid(mLoginUserID).setShutupid(shutID).setShutup(isShoutup)
                    .setNickname(nickname).build();

            boolean isSuccess = mRoomSession.GetCommandCenter().Send(clientShutUpReq);
            return isSuccess;
        } else {
            return false;
        }
    }

    @Override
    public void addGiftLostCount() {
        mGiftLostCount.addAndGet(1);
    }

    /**
     * Nothing is added here: this returns the current duration, from the live response for an
     * anchor and from the room info for an audience member. The matching object must already be
     * set for the current role.
     */
    @Override
    public synchronized long addLivingTimeAndGet() {
        if (mIsAnchor) {
            return mLiveRspInfo.getCurrentDuration();
        } else {
            return mRoomInfo.getCurrentDuration();
        }
    }

    @Override
    public void addMessageLostCount() {
        mMessageLostCount++;
    }

    /**
     * When no official list exists, the id is dropped silently. Unlike addRoomManagers, this never
     * creates the list.
     */
    @Override
    public void addOfficialRoomManagers(long userId) {
        if (null != officialManagersList)
            officialManagersList.add(userId);
    }

    /**
     * The manager list is created on first add, so adding works before any list has been set.
     */
    @Override
    public void addRoomManagers(long userId) {
        if (null == managersList) {
            managersList = new ArrayList<>();
        }
        managersList.add(userId);
    }

    /**
     * Ids are dropped when no shut-up list exists.
     */
    @Override
    public void addShutUpList(long shutUpId) {
        if (null != shutUpList) shutUpList.add(shutUpId);
    }

    /**
     * A layout is available once either the mic states or the audience mic location is known.
     */
    @Override
    public boolean canGetLayout() {
        return getMicStates() != null || mLiveAudienceMicLocationEntry != null;
    }

    /**
     * All five conditions must hold. The card is not for the viewer or the anchor, the viewer's
     * family is not 1003, the viewer is not the anchor, and hideUserInfo() allows it.
     */
    @Override
    public boolean canHideUserCard(long user) {
        return user != getLoginUserID() && user != getAnchorId()
                && getUserInfo().getFamily() != 1003
                && getAnchorId() != getLoginUserID() && hideUserInfo();
    }

    /**
     * The remote-line, VC PK and VC line checks are anchor-only and always return false for an
     * audience member.
     */
    @Override
    public boolean checkAnchorIsOnRemoteLine() {
        if (!mIsAnchor) return false;
        return (mRemoteLineState != null && mRemoteLineState.getInfo() != null);
    }

    @Override
    public boolean checkAnchorIsOnVCPk() {
        if (!mIsAnchor) {
            return false;
        }
        return !(getPkGiftInfo().getGiftPkStatus() == PKGiftInfo.GiftPkStatus.IDLE);
    }

    @Override
    public boolean checkAnchorIsOnVCline() {
        if (!mIsAnchor)
            return false;
        return VCInfoManager.getInstance().getVCState() != VCInfoManager.VCState.IDLE;
    }

    /**
     * This requires a mic room and the anchor role. It checks the logged-in user against the
     * online entries, and returns false when mic states are missing.
     */
    @Override
    public boolean checkMicRoomAudienceIsOnLine() {
        if (isMicRoom && mIsAnchor) {
            MicStates micStates = getMicStates();
            return micStates != null && micStates.hasAudienceLinkedOnLine(getLoginUserID());
        }
        return false;
    }

    /**
     * This has the same preconditions as checkMicRoomAudienceIsOnLine, but checks linked rather
     * than online audience.
     */
    @Override
    public boolean checkMicRoomAudienceIsOnLink() {
        if (isMicRoom && mIsAnchor) {
            MicStates micStates = getMicStates();
            return micStates != null && micStates.hasAudienceLinked(getLoginUserID());
        }
        return false;
    }

    /**
     * True when the anchor is in any one of a VC PK, a remote line or a VC line.
     */
    @Override
    public boolean checkNotMuchMicLinkMicIng() {
        return checkAnchorIsOnVCPk() || checkAnchorIsOnRemoteLine() || checkAnchorIsOnVCline();
    }

    /**
     * This removes only queued handler messages whose what is 8. Anything already being handled is
     * not affected. handler must be set before this call.
     */
    @Override
    public void cleanReconnectRoomService() {
        sLog.info("cleanReconnectRoomService");
        handler.removeMessages(8);
    }

    /**
     * Both emoji lists must be non-null, since they are cleared unconditionally.
     */
    @Override
    public void clearInteractEmojiList() {
        mSelfInteractEmojiList.clear();
        mOtherInteractEmojiList.clear();
    }

    /**
     * The two counters are reset one after the other, not as a single atomic step.
     */
    @Override
    public void clearLostCount() {
        mGiftLostCount.set(0);
        mMessageLostCount = 0;
    }

    /**
     * Empties the pending news stack.
     */
    @Override
    public void clearNewsMessageQueue() {
        mNewsMessageQueue.clear();
    }

    /**
     * The loop count sent is loopTimes multiplied by giftPackCount. For example, 3 loops of a
     * 2-gift pack send 6. The product is int arithmetic and wraps on very large inputs. The
     * request is always flagged notShow.
     */
    @Override
    public boolean clientFreeGiftSendReq(long requestID, long receiverID, int giftID, int giftNum,
                                         boolean isLoop, int loopTimes, String giftName, int animatId,
                                         boolean firstClicks, long timeStamp, int giftPackCount, boolean isWeb) {
        if (checkRoomSession()) {
            MessageClientMessages.ClientFreeGiftSendReq clientGiftSendReq = MessageClientMessages.ClientFreeGiftSendReq.newBuilder()
                    .setRequestid(requestID)
                    .setLiveid(getLiveId())
                    .setSenderid(getLoginUserID())
                    .setReceiverid(receiverID)
                    .setGiftid(giftID)
                    .setGiftCount(giftNum)
                    .setIsloop(isLoop)
                    .setLoopTimes(loopTimes * giftPackCount)
                    .setGiftName(giftName)
                    .setAnimatid(animatId)
                    .setAnonymous(mAnonymous)
                    .setFirst(firstClicks)
                    .setIsWeb(isWeb)
                    .setGiftPackCount(giftPackCount)
                    .setTimestamp(timeStamp)
                    .setNotShow(true)
                    .build();

            boolean isSuccess = mRoomSession.GetCommandCenter().Send(clientGiftSendReq);
            return isSuccess;
        } else {
            return false;
        }
    }

    @Override
    public boolean clientLightUpEndReq(int count) {
        if (checkRoomSession()) {
            MessageClientMessages.ClientLightUpEndReq clientLightUpEndReq =
                    MessageClientMessages.ClientLightUpEndReq.newBuilder()
                            .setLiveid(getLiveId())
                            .setAnchor(getAnchorId())
                            .setSenderid(mLoginUserID)
                            .setCount(count).build();

            boolean isSuccess = mRoomSession.GetCommandCenter().Send(clientLightUpEndReq);
            return isSuccess;
        } else {
            return false;
        }
    }

    /**
     * The mute targets the current remote-line peer's live id and anchor id. Those must be known
     * before this is called.
     */
    @Override
    public boolean clientRemoteLineMuteRequest(boolean shouldMute) {
        if (checkRoomSession()) {
            MessageClientMessages.ClientRemoteLineMuteReq clientRemoteLineMuteReq =
                    MessageClientMessages.ClientRemoteLineMuteReq.newBuilder()
                            .setSenderid(getLoginUserID())
                            .setSenderLiveid(getLiveId())
                            .setMuteLiveid(getRemoteLineLiveId())
                            .setMuteUid(getRemoteLineAnchorId())
                            .setMute(shouldMute).build();

            boolean isSuccess = mRoomSession.GetCommandCenter().Send(clientRemoteLineMuteReq);
            return isSuccess;
        } else {
            return false;
        }
    }

    /**
     * Group gift end reuses the single-gift fields. groupId goes into giftid, receiverCount into
     * giftCount, and sendId into recverid.
     */
    @Override
    public boolean clientSendGiftGroupEnd(long groupId, String giftName, int receiverCount, long sendId) {
        if (checkRoomSession()) {
            MessageClientMessages.ClientGiftSendEndXReq giftSendEndXReq =
                    MessageClientMessages.ClientGiftSendEndXReq.newBuilder()
                            .setSenderid(mLoginUserID)
                            .setGiftid(groupId)
                            .setGiftName(giftName)
                            .setGiftCount(receiverCount)
                            .setAnonymous(mAnonymous)
                            .setRecverid(sendId).build();
            boolean isSuccess = mRoomSession.GetCommandCenter().Send(giftSendEndXReq);
            return isSuccess;
        } else {
            return false;
        }
    }

    @Override
    public boolean clientSetBackgroundImageReq(String skinUrl) {
        if (checkRoomSession()) {
            MessageClientMessages.ClientSetBackgroundImageReq futureSkinReq = MessageClientMessages.ClientSetBackgroundImageReq.newBuilder()
                    .setLiveid(getLiveId())
                    .setSenderid(getLoginUserID())
                    .setImage(skinUrl)
                    .build();

            boolean isSuccess = mRoomSession.GetCommandCenter().Send(futureSkinReq);
            return isSuccess;
        } else {
            return false;
        }
    }

    /**
     * remove(Long.valueOf(userId)) removes by value, not by index. Passing the raw long would pick
     * the remove(int) overload. Only the first match is removed, so an id added twice stays listed
     * once.
     */
    @Override
    public void deleteOfficialRoomManagers(long userId) {
        if (null != officialManagersList && officialManagersList.size() != 0)
            officialManagersList.remove(Long.valueOf(userId));
    }

    /**
     * Boxing to Long makes this remove by value rather than by position. Only one occurrence is
     * removed, and addRoomManagers does not reject duplicates.
     */
    @Override
    public void deleteRoomManagers(long userId) {
        if (null != managersList && managersList.size() != 0) {
            managersList.remove(Long.valueOf(userId));
        }
    }

    /**
     * After this, mIsStopLive is false.
     */
    @Override
    public void disableStopLive() {
        mIsStopLive = false;
    }

    /**
     * Anchors read the threshold from the live response, and audience members read it from the
     * room info.
     */
    @Override
    public double getAecThreshold() {
        if (getAnchorType()) {
            return getLiveRspInfo().getAecThreshold();
        } else {
            return getRoomInfo().getAecThreshold();
        }
    }

    /**
     * For an anchor this is the logged-in account. For an audience member it comes from the room
     * info, and it is 0 until that info is known.
     */
    @Override
    public long getAnchorId() {
        if (mIsAnchor) {
            return getLoginManager().getLoginAccountId();
        } else {
            return null != mRoomInfo ? mRoomInfo.userID : 0;
        }
    }

    /**
     * Returns the online mic entry whose user id matches the anchor. It returns null when there
     * are no mic states or no match.
     */
    @Override
    public MicState getAnchorMicState() {
        if (getMicStates() == null) {
            return null;
        }
        List<MicState> micStateList = getMicStates().getOnlineUsers();
        for (MicState micState : micStateList) {
            if (micState.getUserInfo().getUserID() == getAnchorId()) {
                return micState;
            }
        }
        return null;
    }

    @Override
    public boolean getAnchorType() {
        return mIsAnchor;
    }

    /**
     * This reports the session's isanchor() flag, and false when there is no session.
     */
    @Override
    public boolean getAudienceIsLine() {
        if (mRoomSession != null) {
            return mRoomSession.isanchor();
        } else {
            return false;
        }
    }

    @Override
    public int getAudienceLoginType() {
        return mAudienceLoginType;
    }

    /**
     * Created on first access, so callers never receive null.
     */
    @Override
    public BulletSaveInfo getBulletSaveInfo() {
        if (null == bulletSaveInfo)
            bulletSaveInfo = new BulletSaveInfo();
        return bulletSaveInfo;
    }

    /**
     * Guard opening requires the flag and is always off for the vvsing version.
     */
    @Override
    public boolean getCanOpenGuard() {
        return mCanOpenGuard && !isVvsingVersion();
    }

    /**
     * Returns an empty string rather than null when no live type info is set.
     */
    @Override
    public String getCdnImgUrl() {
        return liveTypeInfo == null? "": liveTypeInfo.getCdnImgUrl();
    }

    @Override
    public String getCity() {
        return mCity;
    }

}
