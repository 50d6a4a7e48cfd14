package com.vv51.mvbox.kroom.master.show;

import com.vv51.mvbox.gift.bean.GiftCommonInfo.Property;
import com.vv51.mvbox.kroom.constfile.Const$KRoomReconnectType;
import com.vv51.mvbox.kroom.constfile.Const$LiveCloseType;
import com.vv51.mvbox.kroom.constfile.Const$MicLineType;
import com.vv51.mvbox.kroom.constfile.Const$ShareType;
import com.vv51.mvbox.kroom.master.proto.rsp.BulletSaveInfo;
import com.vv51.mvbox.kroom.master.proto.rsp.ChorusInfo;
import com.vv51.mvbox.kroom.master.proto.rsp.KEnterRoomRsp;
import com.vv51.mvbox.kroom.master.proto.rsp.KRoomUser;
import com.vv51.mvbox.kroom.master.proto.rsp.NewsMessageBean;
import com.vv51.mvbox.kroom.master.proto.rsp.RoomInfo;
import com.vv51.mvbox.kroom.master.show.data.MicLineUserInfo;
import com.vv51.mvbox.kroom.master.show.data.SendLuckyGiftRequestInfo;
import com.vv51.mvbox.kroom.show.roomgift.GiftReporter;
import com.vv51.mvbox.repository.entities.EmojiInfo;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.service.ServiceLifecycle2;
import com.vv51.mvbox.util.DateTimeUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.vvmusic.roomproto.JRoomSession;
import com.vv51.vvmusic.roomproto.MessageClientMessages;
import com.vv51.vvmusic.roomproto.MessageClientMessages.ClientBulletScreenReq;
import com.vv51.vvmusic.roomproto.MessageClientMessages.ClientCloseRoomReq;
import com.vv51.vvmusic.roomproto.MessageClientMessages.ClientKickoutReq;
import com.vv51.vvmusic.roomproto.MessageClientMessages.ClientMicMuteAuthorityReq;
import com.vv51.vvmusic.roomproto.MessageClientMessages.ClientMicStartVideoReq;
import com.vv51.vvmusic.roomproto.MessageClientMessages.ClientRecvRedPacketReq;
import com.vv51.vvmusic.roomproto.MessageClientMessages.ClientSendRedPacketReq;
import com.vv51.vvmusic.roomproto.MessageClientMessages.ClientSetRoomInfoReq;
import com.vv51.vvmusic.roomproto.MessageClientMessages.ClientSetUserTypeReq;
import com.vv51.vvmusic.roomproto.MessageClientMessages.ClientShareRoomReq;
import com.vv51.vvmusic.roomproto.MessageClientMessages.ClientShutUpReq;
import com.vv51.vvmusic.roomproto.MessageClientMessages.ClientSingScoreReq;
import com.vv51.vvmusic.roomproto.MessageClientMessages.ClientSongDownloadProgressReq;
import com.vv51.vvmusic.roomproto.MessageClientMessages.ClientSwitchRoomKindReq;
import com.vv51.vvmusic.roomproto.MessageClientMessages.ClientUpdatedUserImagesReq;
import com.vv51.vvmusic.roomproto.MessageCommonMessages.SingScoreInfo;
import com.vv51.vvmusic.roomproto.ReportCallBack;
import event.ClientLoginRspEvent;
import event.EventBus;
import event.ShareRoomEvent;
import gift.GiftUserListManager;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import logging.Logger;
import message.DefaultMessageCallBack;
import message.MessageCallBack;
import presenter.BeautyShapeItem;
import session.DefaultSessionView;
import session.SessionView;
import view.DefaultShowActivityDialog;
import view.DefaultShowView;
import view.ShowActivityDialog;
import view.ShowView;

/**
 * Holds the state of the current room session. Request senders return false without sending when
 * the session check fails, and otherwise return the result of Send.
 */
public class KShowMaster implements ServiceLifecycle2, ServiceLifecycle, ReportCallBack
{
    private final Logger log = Logger.create(KShowMaster.class);

    /**
     * Compared in clearRoomOpen to decide whether a close applies to the current enter.
     */
    private long mEnterToken;
    private AtomicReference<ShowView> mFragment;
    private long mAnchor;//当前房间房主
    private AtomicLong mRoomID; //直播间ID
    private long mLiveID; //直播ID
    private volatile JRoomSession mRoomSession;//房间连接session
    private volatile long mLoginUserID;//当前登录用户ID
    private String mToken;//发送关闭房间请求时用到的token
    private volatile RoomInfo mRoomInfo;//当前的房间信息
    private volatile boolean isAlreadyLogout;//房间是否退出登陆, true已经退出登陆
    private volatile AtomicInteger mGiftLostCount;
    private volatile long mMessageLostCount;
    private ClientLoginRspEvent m_clientLoginRspEvent;
    private boolean mIsRoomOpen;//房间是否开始
    private Stack<NewsMessageBean> mNewsMessageQueue;//信息队列
    private String mEnterPipType;//进入房间打开画中画的来源入口
    private ChorusInfo mChorusInfo;//合唱信息
    private Const$KRoomReconnectType mKRoomReconnectType;//房间重连类型
    //禁言时间（秒）
    private long mForbiddenChatTime;

    /**
     * -1 means no inviter, as getFromItem reads it.
     */
    private long mInViterID;
    private BulletSaveInfo bulletSaveInfo;

    private KEnterRoomRsp mAboutKEnterRoomRsp;

    //AEC相关
    private int isEnableAec;
    private double aecThreshold;

    private List<EmojiInfo> mSelfInteractEmojiList;
    private List<EmojiInfo> mOtherInteractEmojiList;
    private Map<Long, SendLuckyGiftRequestInfo> mLuckyGiftBatchIdMap;
    private long mLuckyGiftId;

    private BeautyShapeItem mGiftChallengePresenter;

    private LocalSongHelper mLocalSongHelper;

    private String mFromPage;

    private String mFromTabId;

    private String fromTabName;

    private GiftUserListManager mGiftUserListMana;

    private String resetMasterStack;

    private String initMasterStack;


    public boolean ClientSetRoomLimitReq(long userlimit) {
        if (this.availableRoomSession()) {
            MessageClientMessages.ClientSetRoomInfoReq setRoomInfo = MessageClientMessages.ClientSetRoomInfoReq.newBuilder().setRoomid(this.mRoomID.get()).setSenderid(this.mLoginUserID).setUserLimit(userlimit).build();
            return this.mRoomSession.GetCommandCenter().Send(setRoomInfo);
        } else {
            return false;
        }
    }

    public boolean ClientSetRoomMicNumberReq(int micNum) {
        if (this.availableRoomSession()) {
            ClientSetRoomInfoReq.Builder build = MessageClientMessages.ClientSetRoomInfoReq.newBuilder().setRoomid(this.mRoomID.get()).setSenderid(this.mLoginUserID);
            // A micNum of 0 or less leaves the field unset, but the request is still sent with
            // only room and sender ids.
            if (micNum > 0) {
                build.setMicNum(micNum);
            }

            return this.mRoomSession.GetCommandCenter().Send(build.build());
        } else {
            return false;
        }
    }

    public boolean ClientSetRoomNameReq(String roomName) {
        if (this.availableRoomSession()) {
            ClientSetRoomInfoReq.Builder builder = MessageClientMessages.ClientSetRoomInfoReq.newBuilder().setRoomid(this.mRoomID.get()).setSenderid(this.mLoginUserID);
            // A null name is left out, but an empty string is sent as given.
            if (roomName != null) {
                builder.setRoomName(roomName);
            }

            ClientSetRoomInfoReq setRoomInfo = builder.build();
            return this.mRoomSession.GetCommandCenter().Send(setRoomInfo);
        } else {
            return false;
        }
    }

    public boolean ClientSetRoomNoticeReq(String roomDesc) {
        if (this.availableRoomSession()) {
            ClientSetRoomInfoReq.Builder builder = MessageClientMessages.ClientSetRoomInfoReq.newBuilder().setRoomid(this.mRoomID.get()).setSenderid(this.mLoginUserID);
            // A null description is left out, but an empty string is sent as given.
            if (roomDesc != null) {
                builder.setRoomDesc(roomDesc);
            }

            ClientSetRoomInfoReq setRoomInfo = builder.build();
            return this.mRoomSession.GetCommandCenter().Send(setRoomInfo);
        } else {
            return false;
        }
    }

    public boolean ClientSetRoomPasswordReq(boolean usePassword, String password) {
        if (this.availableRoomSession()) {
            ClientSetRoomInfoReq setRoomInfo = MessageClientMessages.ClientSetRoomInfoReq.newBuilder().setRoomid(this.mRoomID.get()).setSenderid(this.mLoginUserID).setUsePassword(usePassword).setPassword(password).build();
            return this.mRoomSession.GetCommandCenter().Send(setRoomInfo);
        } else {
            return false;
        }
    }

    public boolean ClientSetRoomShutupReq(int chatAuthority) {
        if (this.availableRoomSession()) {
            ClientSetRoomInfoReq setRoomInfo = MessageClientMessages.ClientSetRoomInfoReq.newBuilder().setRoomid(this.mRoomID.get()).setSenderid(this.mLoginUserID).setChatAuthority(chatAuthority).build();
            return this.mRoomSession.GetCommandCenter().Send(setRoomInfo);
        } else {
            return false;
        }
    }

    public boolean ClientSetRoomTagReq(int tagID) {
        if (this.availableRoomSession()) {
            ClientSetRoomInfoReq.Builder build = MessageClientMessages.ClientSetRoomInfoReq.newBuilder().setRoomid(this.mRoomID.get()).setSenderid(this.mLoginUserID);
            // Tag 0 is sent. Only negative ids are left out, and the request still goes out
            // without a tag.
            if (tagID >= 0) {
                build.setTagId(tagID);
            }

            return this.mRoomSession.GetCommandCenter().Send(build.build());
        } else {
            return false;
        }
    }

    public boolean ClientSetUserTypeReq(boolean set, long userType, long senderid, long recverid) {
        if (this.availableRoomSession()) {
            // The sender comes from the senderid argument, not from mLoginUserID.
            ClientSetUserTypeReq setUserTyperReq = MessageClientMessages.ClientSetUserTypeReq.newBuilder()
                    .setRoomid(this.mRoomID.get())
                    .setSet(set)
                    .setUserType(userType)
                    .setSenderid(senderid)
                    .setRecverid(recverid).build();
            return this.mRoomSession.GetCommandCenter().Send(setUserTyperReq);
        } else {
            return false;
        }
    }

    public boolean ClientShareRoomReq(Const$ShareType shareType, boolean isReward) {
        if (this.availableRoomSession()) {
            // The share event is posted before sending, whatever Send returns.
            EventBus.getInstance().post(new ShareRoomEvent());
            ClientShareRoomReq shareRoomReq = MessageClientMessages.ClientShareRoomReq.newBuilder().setRoomid(this.mRoomID.get()).setSenderid(this.mLoginUserID).setShareType(shareType.getType()).setReward(isReward).build();
            return this.mRoomSession.GetCommandCenter().Send(shareRoomReq);
        } else {
            return false;
        }
    }

    public boolean ClientSingScoreReq(SingScoreInfo scoreInfo) {
        if (this.availableRoomSession()) {
            // This request carries no room id, only the sender and one score entry.
            ClientSingScoreReq req = MessageClientMessages.ClientSingScoreReq.newBuilder().setSenderid(this.getLoginUserID()).addScoreInfo(scoreInfo).build();
            return this.mRoomSession.GetCommandCenter().Send(req);
        } else {
            return false;
        }
    }

    public boolean ClientSongDownloadProgressReq(long recverId, long songid, float progress) {
        if (this.availableRoomSession()) {
            // No room id is set. The receiver and song identify the progress.
            ClientSongDownloadProgressReq progressReq = ClientSongDownloadProgressReq.newBuilder().setSenderid(this.mLoginUserID)
                    .setRecverid(recverId)
                    .setSongid(songid)
                    .setProgress(progress).build();
            return this.mRoomSession.GetCommandCenter().Send(progressReq);
        } else {
            return false;
        }
    }

    public boolean ClientUpdatedUserImagesReq(int updatedImagesType, long recverId) {
        if (this.availableRoomSession()) {
            ClientUpdatedUserImagesReq req = MessageClientMessages.ClientUpdatedUserImagesReq.newBuilder().setIndex(updatedImagesType).setRoomid(this.mRoomID.get()).setSenderid(recverId).build();
            return this.mRoomSession.GetCommandCenter().Send(req);
        } else {
            return false;
        }
    }

    /**
     * Uses checkRoomSession rather than availableRoomSession, so a close request still goes out
     * whenever a session object exists. If the room login has not completed, the only difference
     * is a logged stack trace.
     */
    public boolean CloseRoomReq() {
        if (this.checkRoomSession()) {
            ClientCloseRoomReq closeRoomReq = MessageClientMessages.ClientCloseRoomReq.newBuilder().setUserid(this.mLoginUserID).setToken(this.mToken).setPcid(this.getMid()).setLiveid(this.mLiveID).setRoomid(this.mRoomID.get()).build();
            this.log.info("CloseRoomReq mToken = " + this.mToken + " mRoomID = " + this.getRoomID());
            return this.mRoomSession.GetCommandCenter().Send(closeRoomReq);
        } else {
            return false;
        }
    }

    public boolean SendAllGuestMicMuteReq(boolean muteAuthority) {
        if (this.availableRoomSession()) {
            ClientMicMuteAuthorityReq muteAuthorityReq = MessageClientMessages.ClientMicMuteAuthorityReq.newBuilder().setSenderid(this.mLoginUserID).setRoomid(this.mRoomID.get()).setMuteAuthority(muteAuthority).build();
            return this.mRoomSession.GetCommandCenter().Send(muteAuthorityReq);
        } else {
            return false;
        }
    }

    public boolean SendBulletScreen(long requestId, String message, long receiverID, String nickName, long packID) {
        if (!this.availableRoomSession()) {
            return false;
        } else {
            ClientBulletScreenReq.Builder builder = MessageClientMessages.ClientBulletScreenReq.newBuilder();
            // Without a positive packID nothing is sent and false is returned. The same packID
            // fills both the pack id and the bullet id.
            if (packID > 0L) {
                builder.setPackid(packID);
                builder.setBulletid(packID);
                // A receiverID of 0 or an empty nickname leaves that field unset, so the bullet
                // carries no receiver.
                if (receiverID != 0L) {
                    builder.setReceiverid(receiverID);
                }

                if (!StringUtils.isEmpty(nickName)) {
                    builder.setReceiverName(nickName);
                }

                builder.setRequestid(requestId).setLiveid(this.mLiveID).setRoomid(this.mRoomID.get()).setSenderid(this.mLoginUserID).setMessage(message);
                ClientBulletScreenReq req = builder.build();
                return this.mRoomSession.GetCommandCenter().Send(req);
            } else {
                return false;
            }
        }
    }

    public boolean SendKickoutReq(long kickoutId, int kickoutInterval) {
        if (this.availableRoomSession()) {
            ClientKickoutReq.Builder build = MessageClientMessages.ClientKickoutReq.newBuilder().setSenderid(this.mLoginUserID).setKickoutid(kickoutId).setLiveid(this.mLiveID).setRoomid(this.mRoomID.get());
            // An interval of 0 or less leaves the field unset rather than sending it.
            if (kickoutInterval > 0) {
                build.setKickoutInterval(kickoutInterval);
            }

            ClientKickoutReq req = build.build();
            return this.mRoomSession.GetCommandCenter().Send(req);
        } else {
            return false;
        }
    }

    public boolean SendMsgReq(String message, long receiverID, String nickName) {
        // Delegates with an empty string as the fourth argument.
        return this.SendMsgReq(message, receiverID, nickName, "");
    }

    public boolean SendPackGiftReq(long customGiftID, long packID, long receiverID,
            int receiverType, String giftName, int giftPrice, int giftNum, int packNum,
            boolean isBatch, long requestId, int giftSource) {
        // Delegates with null as the final argument.
        return this.SendPackGiftReq(customGiftID
                , packID
                , receiverID
                , receiverType
                , giftName
                , giftPrice
                , giftNum
                , packNum
                , isBatch
                , requestId
                , giftSource
                , null);
    }

    // 接收红包
    public boolean SendRecvRedPacketReq(long redPacketId) {
        if (this.availableRoomSession()) {
            // The receiver is always the logged-in user. No room id is set, only the live id.
            ClientRecvRedPacketReq req = ClientRecvRedPacketReq.newBuilder().setLiveid(this.mLiveID).setRedPacketId(redPacketId).setReceiverUid(this.mLoginUserID).build();
            return this.mRoomSession.GetCommandCenter().Send(req);
        } else {
            return false;
        }
    }

    // 发送红包
    public boolean SendRedPacketReq(int redPacketGiftId, long sendRedPacketId, String redPacketTitle) {
        if (this.availableRoomSession()) {
            ClientSendRedPacketReq req = ClientSendRedPacketReq.newBuilder()
                    .setLiveid(this.mLiveID)
                    .setRoomid(this.mRoomID.get())
                    .setSenderUid(this.mLoginUserID)
                    .setRedPacketGiftid(redPacketGiftId)
                    .setSendRedPacketId(sendRedPacketId).build();
            // The report happens before Send and is not undone if Send returns false. The title
            // goes only into the report, never into the request, and the count is always 1.
            GiftReporter.getInstance().report(redPacketTitle
                    , redPacketGiftId
                    , "red_packet"
                    , Property.RED_ENVELOPE.ordinal()
                    , 1);
            return this.mRoomSession.GetCommandCenter().Send(req);
        } else {
            return false;
        }
    }

    public boolean SendShutUpReq(long shutupId, String shutupName, boolean shutupStatus) {
        if (this.availableRoomSession()) {
            ClientShutUpReq shutUpReq = MessageClientMessages.ClientShutUpReq.newBuilder().setSenderid(this.mLoginUserID).setShutupid(shutupId).setShutup(shutupStatus).setNickname(shutupName).setRoomid(this.mRoomID.get()).build();
            return this.mRoomSession.GetCommandCenter().Send(shutUpReq);
        } else {
            return false;
        }
    }

    public void addGiftLostCount() {
        // Gift losses are counted atomically.
        this.mGiftLostCount.addAndGet(1);
    }

    public void addMessageLostCount() {
        ++this.mMessageLostCount;
    }


    /**
     * This is synchronized together with deleteOnLineCount so increments and decrements on the
     * shared RoomInfo do not interleave. It returns 0 when there is no room info, which looks the
     * same as a real count of 0.
     */
    public synchronized long addOnLineCount() {
        if (this.hasRoomInfo()) {
            return this.getKRoomInfo().addRoomOnlineCount();
        }
        return 0L;
    }

    public boolean checkRoomSession() {
        if (this.mRoomSession != null) {
            if (!this.isAlreadyLoginRoom()) {
                // This branch only logs, with a stack trace to show the caller. The method still
                // returns true, so callers go on to send.
                this.log.info("checkRoomSession roomID = " + this.getRoomID() + " liveId = " + this.getLiveId() + " isAlreadyLoginRoom = " + this.isAlreadyLoginRoom() + " isAlreadyLogout = " + this.isAlreadyLogout() + " mRoomSession = " + this.mRoomSession + " " + Logger.getStackTraceString(new Throwable()));
            }

            return true;
        } else {
            return false;
        }
    }

    public void clearChooseSong(long userId) {
        // The local chosen-song list belongs only to the logged-in user, but mic-line song info is
        // cleared for any user id.
        if (userId == this.getLoginUserID()) {
            mLocalSongHelper.clear();
        }

        this.clearMicLineUserSongInfo(userId);
    }

    public void clearGiftChallengePresenter() {
        if (mGiftChallengePresenter != null) {
            mGiftChallengePresenter.clear();
        }
    }

    public void clearInteractEmojiList() {
        mSelfInteractEmojiList.clear();
        mOtherInteractEmojiList.clear();
    }

    public void clearKRoomIssueReportPara() {
        // Both markers are set to this method's name, so later issue reports show that the state
        // was cleared here.
        resetMasterStack = "clearKRoomIssueReportPara";
        initMasterStack = "clearKRoomIssueReportPara";
    }

    public void clearLostCount() {
        mGiftLostCount.set(0);
        mMessageLostCount = 0L;
    }

    public void clearLuckyGiftBatchId() {
        mLuckyGiftBatchIdMap.clear();
        // The lucky-gift id returns to 0 together with the batch map.
        mLuckyGiftId = 0L;
    }

    public void clearNewsMessageQueue() {
        this.mNewsMessageQueue.clear();
    }

    public void clearRoomOpen(long roomID) {
        this.log.info("clearRoomOpen token = " + roomID + " mEnterToken = " + this.mEnterToken);
        // The argument is compared with mEnterToken, not mRoomID. A clear carrying a token from an
        // earlier enter leaves mIsRoomOpen set for the current room.
        if (roomID == this.mEnterToken) {
            this.mIsRoomOpen = false;
            this.log.info("clearRoomOpen");
        }

        // The AEC flag is reset on every call, even when the token does not match.
        this.log.info(">>>>>>>>>> clear aec enable flag");
        this.isEnableAec = 0;
    }

    public boolean clientMicStartVideoReq(int index, String videoName, long videoid) {
        if (this.availableRoomSession()) {
            ClientMicStartVideoReq startVideoReq = MessageClientMessages.ClientMicStartVideoReq.newBuilder().setIndex(index).setRoomid(this.mRoomID.get()).setName(videoName).setVideoid(videoid).setSenderid(this.getLoginUserID()).build();
            return this.mRoomSession.GetCommandCenter().Send(startVideoReq);
        } else {
            return false;
        }
    }

    public boolean clientSwitchRoomKindReq() {
        if (this.availableRoomSession() && this.mRoomInfo != null) {
            // The kind sent depends on the current room: 0 when it is a chat room, 1 otherwise. It
            // needs mRoomInfo, so it returns false before room info arrives.
            int roomKind = this.mRoomInfo.isChatRoom() ? 0 : 1;
            ClientSwitchRoomKindReq req = MessageClientMessages.ClientSwitchRoomKindReq.newBuilder().setRoomid(this.mRoomID.get()).setLiveid(this.mLiveID).setSenderid(this.mLoginUserID).setRoomKind(roomKind).build();
            return this.mRoomSession.GetCommandCenter().Send(req);
        } else {
            return false;
        }
    }

    public void createJRoomSessionAndSendLoginReq(String source) {
        // Delegates with the boolean argument set to false.
        this.createJRoomSessionAndSendLoginReq(false, source);
    }

    /**
     * Same lock as addOnLineCount. It returns 0 when there is no room info.
     */
    public synchronized long deleteOnLineCount() {
        if (this.hasRoomInfo()) {
            return this.getKRoomInfo().deleteRoomOnlineCount();
        }
        return 0L;
    }

    public void destroyGiftUserListMana() {
        if (mGiftUserListMana != null) {
            mGiftUserListMana.destroy();
        }

        // The field is nulled even when it was already null, so the next getGiftUserListMana call
        // builds a fresh manager.
        mGiftUserListMana = null;
    }

    public void enterOtherRoom(long roomID, Const$LiveCloseType closeReason) {
        // -1L and -1 are passed as the defaults for the two extra arguments.
        this.enterOtherRoom(roomID, closeReason, -1L, -1);
    }

    public KEnterRoomRsp getAboutKEnterRoomRsp() {
        return this.mAboutKEnterRoomRsp;
    }

    public double getAecThreshold() {
        return this.aecThreshold;
    }

    public long getAnchorId() {
        return this.mAnchor;
    }

    public BulletSaveInfo getBulletSaveInfo() {
        // Created on first use and kept after that. There is no lock, so two threads calling at
        // once could each create one.
        if (this.bulletSaveInfo == null) {
            this.bulletSaveInfo = new BulletSaveInfo();
        }

        return this.bulletSaveInfo;
    }

    public ChorusInfo getChorusInfo() {
        return this.mChorusInfo;
    }

    public ClientLoginRspEvent getClientLoginRspEvent() {
        return this.m_clientLoginRspEvent;
    }

    public String getEnterPipType() {
        return this.mEnterPipType;
    }

    public String getFormatForbiddenChatTime() {
        // mForbiddenChatTime is in seconds and the formatter takes milliseconds, so 90 s becomes
        // 90000 ms.
        return DateTimeUtil.formatTime(this.mForbiddenChatTime * 1000L);
    }

    public String getFromItem(int micIndex) {
        // The priority is a second-mic slot first, then an inviter (any mInViterID other than -1),
        // else the queue. So a second-mic user who was invited still reports "i_connected".
        return Const$MicLineType.SECOND_MIC == this.getMicInfo().getMicStateByIndex(micIndex).getMicLineType() ? "i_connected" : (this.getInViterID() != -1L ? "i_handed" : "i_onrow");
    }

    public String getFromPage() {
        // Never returns null. A missing page becomes "".
        return this.mFromPage != null ? this.mFromPage : "";
    }

    public String getFromTabId() {
        return this.mFromTabId;
    }

    public String getFromTabName() {
        return this.fromTabName;
    }

    public BeautyShapeItem getGiftChallengePresenter() {
        if (mGiftChallengePresenter == null) {
            // Created lazily with this master as its owner. clearGiftChallengePresenter clears it
            // but keeps the instance.
            mGiftChallengePresenter = BeautyShapeItem.create(this);
        }

        return mGiftChallengePresenter;
    }

    public long getGiftCount(long userID) {
        // Returns 0 when the queue is null, empty, or has no matching user. The first entry with
        // the id wins.
        if (this.getMicQueueLine() == null || this.getMicQueueLine().size() <= 0) {
            return 0L;
        }
        for (MicLineUserInfo mainInfo : getMicQueueLine()) {
            if (mainInfo.getUserID() == userID) {
                return mainInfo.getReceved_diamond();
            }
        }
        return 0L;
    }

    public long getGiftLostCount() {
        return this.mGiftLostCount.get();
    }

    public GiftUserListManager getGiftUserListMana() {
        if (mGiftUserListMana == null) {
            mGiftUserListMana = new GiftUserListManager(this);
        }
        return mGiftUserListMana;
    }

    public MessageCallBack getIMessageCallBack() {
        ShowView fragment = this.mFragment.get();
        // A cleared or non-matching view falls back to a shared default, so callers never get
        // null.
        return fragment instanceof MessageCallBack ? (MessageCallBack) fragment : DefaultMessageCallBack.getInstance();
    }

    public SessionView getISessionView() {
        ShowView showView = this.getIShowView();
        // Falls back to the default session view when the current view does not implement
        // SessionView.
        return showView instanceof SessionView ? (SessionView) showView : DefaultSessionView.getInstance();
    }

    public ShowActivityDialog getIShowActivityDialog() {
        ShowView showView = this.getIShowView();
        // Falls back to the default dialog handler when the current view does not implement
        // ShowActivityDialog.
        return showView instanceof ShowActivityDialog ? (ShowActivityDialog) showView : DefaultShowActivityDialog.getInstance();
    }

    public ShowView getIShowView() {
        ShowView view = this.mFragment.get();
        // A cleared fragment reference yields the default view instead of null.
        return view == null ? DefaultShowView.getInstance() : view;
    }

    public long getInViterID() {
        return this.mInViterID;
    }

    public int getIsEnableAec() {
        return this.isEnableAec;
    }

    public RoomInfo getKRoomInfo() {
        return this.mRoomInfo;
    }

    public Const$KRoomReconnectType getKRoomReconnectType() {
        return this.mKRoomReconnectType;
    }

    public List<KRoomUser> getKgeList() {
        // Returns null, not an empty list, when there is no room info.
        return this.hasRoomInfo() ? this.getKRoomInfo().getKge() : null;
    }
}
