package com.vv51.mvbox.vvlive.master.show;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;
import com.vv51.mvbox.kroom.master.proto.rsp.MicInfoList;
import com.vv51.mvbox.repository.entities.EmojiInfo;
import com.vv51.mvbox.repository.entities.ExpressionResultInfo;
import com.vv51.mvbox.vvlive.bean.LiveTypeInfo;
import com.vv51.mvbox.vvlive.constfile.Const;
import com.vv51.mvbox.vvlive.dialog.voiceDialog.VoiceLivePhotoInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.BulletSaveInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.FansGroupInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.LiveRspInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.MicState;
import com.vv51.mvbox.vvlive.master.proto.rsp.MicStates;
import com.vv51.mvbox.vvlive.master.proto.rsp.NewsMessageBean;
import com.vv51.mvbox.vvlive.master.proto.rsp.NullLiveRspInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.NullPushLiveInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.NullReplyInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.RemoteLinePKState;
import com.vv51.mvbox.vvlive.master.proto.rsp.RemoteLineState;
import com.vv51.mvbox.vvlive.master.proto.rsp.ReplyInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.WaitLinkMicUsers;
import com.vv51.mvbox.vvlive.master.show.date.PKGiftInfo;
import com.vv51.mvbox.vvlive.master.show.date.VCInfoManager;
import com.vv51.mvbox.vvlive.show.manager.mic.LiveAudienceMicLocationEntry;
import com.vv51.mvbox.vvlive.show.manager.mic.LiveMicManagerFactory;
import com.vv51.vvlive.roomproto.JRoomSession;
import com.vv51.vvlive.roomproto.MessageClientMessages;
import com.vv51.vvlive.roomproto.MessageCommonMessages;
import com.vv51.vvlive.roomproto.ReportCallBack;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import linkmic.WaitCancelRespState;
import logging.Logger;
import micmanager.LiveMicManager;
import publicchat.PublicChatBaseMsg;
import roomevent.LoginRspEvent;
import roomevent.OpenRoomRspEvent;

/**
 * Holds the per-room state of the live show and sends room requests through the current
 * JRoomSession. Most fields live across rooms and are put back to defaults by resetMaster, so any
 * new per-room field needs a matching line there.
 */
public class ShowMasterImpl implements ShowMaster, ReportCallBack {
    private static final Logger sLog = Logger.getLogger(ShowMasterImpl.class);
    private long contributorLive;
    private boolean isMicRoom;
    private LiveTypeInfo liveTypeInfo;
    private boolean mAnonymous; // 匿名开关
    private int mAudienceLoginType;
    private PlayControlCallback mAudienceMicFragmentStateChangeListener;
    private String mCity; // 城市名称
    private Context mContext;
    private long mCreateTime;
    private FansGroupInfo mFansGroupInfo;
    private int mFansLoveLevel;
    private int mFansShowType;
    private int mFromType;
    private boolean mIsAnchor;
    private boolean mIsBigTextShow; // 是否显示大字
    private boolean mIsCreateLive; // 是否是创建的直播房间
    private boolean mIsDefaultBg;
    private boolean mIsInLive;
    private boolean mIsPlayerPlayVideo;
    private boolean mIsRecSite;
    private int mListPageNum;
    private LiveAudienceMicLocationEntry mLiveAudienceMicLocationEntry;
    private List<VoiceLivePhotoInfo> mLiveBackgroundInfos;
    private List<VoiceLivePhotoInfo> mLiveBackgroundList;
    private long mLiveID;
    private LiveMicManager mLiveMicManager;
    private String mLiveUrl;
    private MicStates mMicStates;
    private String mMuchMicAudienceJson;
    private long mOnLineCount; // 在线人数
    private MessageCommonMessages.RoomInfo mProtocolRoomInfo;
    private RemoteLinePKState mRemoteLinePKState;
    private RemoteLineState mRemoteLineState;
    private JRoomSession mRoomSession;
    private long mRoomStayedTime;
    private String mShareType;
    private long mTopOneId;
    private String mTopic;
    private WaitLinkMicUsers mWaitLinkMicUsers; // 排麦的玩家
    private long mYingPiaoCount;
    private long mYingPiaoStartCount;
    private volatile boolean m_bIsAddedAudiencePublicChatFrag;
    private volatile boolean m_bIsAddedPublicChatFrag;
    private LoginRspEvent m_clientLoginRspEvent;
    private OpenRoomRspEvent m_clientOpenRoomRspEvent;
    private String mliveSign;
    private PKGiftInfo pkGiftInfo;
    private StartRoomSessionTask startRoomSessionTask;
    private long mLoginUserID; // 自己的ID
    private VCInfoManager mVCInfo;
    private boolean isPrivateType; // 是否密码直播
    private PushLiveInfo mRoomInfo;
    private PushLiveInfo mEnterRoomInfo;
    private LiveRspInfo mLiveRspInfo;
    private boolean mLightUpFirst;
    private boolean mSendFreeGiftFirst; // 是否第一次发送免费礼物
    private ReplyInfo replyInfo; // 回复信息
    private int mClearScreenState;
    private boolean mGotoShowActivityFlag;
    private boolean mShowTransparentView; // 是否显示透明占位
    private Const.RoomUsersType roomUsersType;
    private boolean mIsStopLive; //主播是否结束此次直播
    private String connectRoomServiceType;
    private boolean mAllowReconnectedVC; // 是否会自动重连VC服务
    private List<Long> officialManagersList;
    private List<Long> shutUpList;
    private BulletSaveInfo bulletSaveInfo;
    private Map<Integer, MicInfoList> mMicInfoMap;
    private boolean mCanOpenGuard;
    private boolean mExitGuard;
    private Stack<NewsMessageBean> mNewsMessageQueue;
    private boolean mHasFollow;
    private int mLinkMicType;
    private WaitCancelRespState mWaitCancelRespState;
    private List<PublicChatBaseMsg> mPublicChatBaseMsgs;
    private int mRefer;
    private String mLiveSquareModule;
    private boolean isAudienceMicFragmentPrepate;
    private boolean mJiaBingGift;
    private long mLightUpCount;
    private boolean mIsHideTicket; // 是否隐藏印票
    private boolean mIsHideLiveDuration; // 是否隐藏直播时长
    private boolean mNeedInitLayoutFromServer;
    private boolean mIsAnchorOnLine;
    private boolean mIsMoveBackTask;
    private Map<Integer, Boolean> mIsPlayingDriftingAnimatorMap;
    private boolean mCanChatFlag;
    private boolean mCanbulletFlag;
    private Handler handler;
    private boolean isCallStartLive;
    private int reconnectCallStartLiveCount;
    // 红包
    private List<MessageClientMessages.ClientRecvRedPacketRsp> mOpenRedPacketList;
    private LiveState liveState;
    private volatile boolean mIsGuardian;

    public enum LiveState {
        IDLE,
        IN_LIVE,
        END
    }

    @Override
    public void resetMaster(boolean isResetStartLiveWhenInLive) {
        sLog.info("resetMaster");
        // Only a full reset leaves the in-live state and asks for the layout to be built from the
        // server again. A plain reset keeps the live flag as it is.
        if (isResetStartLiveWhenInLive) {
            setInLive(false);
            mNeedInitLayoutFromServer = true;
        }
        mMicInfoMap.clear();
        // This runs while mCreateTime and mRoomStayedTime still hold the last room's values. They
        // are zeroed only after it, so keep this call above those lines.
        updateLastLiveIDAndViewingDuration();
        this.mCreateTime = 0;
        mRoomStayedTime = 0;
        this.isPrivateType = false;
        // Null objects are used instead of null, so these three fields never become null through a
        // reset.
        mRoomInfo = NullPushLiveInfo.getInstance();
        mLiveRspInfo = NullLiveRspInfo.getInstance();
        mLightUpFirst = true;// 亮灯按钮重置
        mSendFreeGiftFirst = true;
        this.replyInfo = NullReplyInfo.getInstance();
        mYingPiaoCount = 0;
        mYingPiaoStartCount = 0;
        mOnLineCount = 0;
        mOpenRedPacketList.clear();
        mGotoShowActivityFlag = false;
        mTopic = null;
        mShareType = null;
        mShowTransparentView = true;

        mIsStopLive = true;
        isCallStartLive = true;
        reconnectCallStartLiveCount = 0;
        this.mIsAnchor = false;
        this.mVCInfo.reset();
        this.roomUsersType = Const.RoomUsersType.NORMAL_USERS;
        officialManagersList.clear();
        // This is a static cache shared by the room code. Clearing it here stops the next room
        // from reading the last room's shared data.
        roomstate.LiveRoomCache.sharedData = null;
        contributorLive = 0;
        shutUpList.clear();
        // The BulletSaveInfo object is kept and only emptied, so code holding a reference to it
        // sees the cleared lists.
        bulletSaveInfo.setBulletListInfoList(null);
        bulletSaveInfo.setBulletListInfo(null);
        bulletSaveInfo.setOpenBarrage(false);
        // Both remote-line states become packed instances built from nulls rather than null
        // fields.
        mRemoteLineState = RemoteLineState.pack(null, null);
        mRemoteLinePKState = RemoteLinePKState.pack(null, null);
        mNewsMessageQueue.clear();
        liveTypeInfo = null;

        setLinkMicType(0);
        clearRoomManagers();

        pkGiftInfo = null;

        // Any pending session-start task is cancelled and dropped, so the next room has to create
        // its own.
        if (null != startRoomSessionTask) {
            startRoomSessionTask.cancel(true);
            startRoomSessionTask = null;
        }

        resetTopOneId();
        cleanReconnectRoomService();
        setClientOpenRoomRspEvent(null);
        setClientLoginRspEvent(null);
        mProtocolRoomInfo = null;
        setReplyFlag(false);
        setRLState(Const.RemoteLineState.IDLE);
        // A null token makes Handler remove every pending callback and message, not only those for
        // one token.
        handler.removeCallbacksAndMessages(null);
        clearRemoteLineMatchState();

        resetWaitCancelRespState();
        resetHotPushState();
        resetHourRank();
        resetPublicChatBaseMsgs();
        resetPublicChatViewSizeCalculator();
        clearTopicInf();
        setBigTextShow(false);
        mRefer = 20;
        mLiveSquareModule = "";
        mIsRecSite = false;
        mMicStates = null;
        mWaitLinkMicUsers = null;
        // setIsMicRoom installs a new LiveMicManager every time, even for false. The
        // setLiveMicManager(null) below then drops it again, so after a reset the manager is null.
        // Swapping these two calls would leave a fresh manager in place.
        setIsMicRoom(false);
        mMuchMicAudienceJson = "";
        isAudienceMicFragmentPrepate = false;
        // A null argument also goes through reportLiveMicManagerNullError, so every reset triggers
        // that report.
        setLiveMicManager(null);
        mJiaBingGift = false;
        mFansGroupInfo = null;
        mFansShowType = 0;
        mFansLoveLevel = 0;
        mLightUpCount = 0;
        mIsHideTicket = false;
        mIsHideLiveDuration = true;
        mHasFollow = false;
        mIsCreateLive = false;
        mIsAnchorOnLine = true;
        mIsPlayerPlayVideo = false;
        mFromType = -1;
    }

    @Override
    public void resetPublicChatBaseMsgs() {
        mPublicChatBaseMsgs.clear();
    }

    @Override
    public void resetRoom() {
        // Does nothing when there is no session. The callbacks are detached before Stop(), so the
        // stopping session no longer points back at this master. The field is then nulled, so
        // later sends return false.
        if (checkRoomSession()) {
            mRoomSession.GetCommandCenter().SetIMessageClientCommendCallback(null);
            mRoomSession.setStopCallBack(null);
            mRoomSession.Stop();
            mRoomSession = null;
        }
    }

    @Override
    public void resetTopOneId() {
        mTopOneId = 0;
    }

    @Override
    public void resetWaitCancelRespState() {
        mWaitCancelRespState.reset();
    }

    @Override
    public void saveMicPlayAnimatorStateToMaster(int mic, boolean isPlaying) {
        mIsPlayingDriftingAnimatorMap.put(mic, isPlaying);
    }

    /**
     * @param receiverid    接收者id
     * @param giftid        礼物id
     * @param giftName      礼物名称
     * @param giftcount     数量
     * @param loopTimes     连击倍数
     * @param animatid      连击种类
     * @param isloop        是否连击
     * @param timespan      连击发出时间，精确到毫秒
     * @param giftPackCount 礼物包数量
     * @param isWeb         是否是web
     */
    @Override
    public boolean sendGiftReq(long requestid, long receiverid, int giftid, String giftName, int giftcount, int loopTimes, int animatid,
                               int giftPackType, boolean isloop, long timespan, int giftPackCount, boolean isWeb) {
        // Without a live session nothing is sent and false is returned. True or false otherwise
        // comes straight from the command center's Send.
        if (checkRoomSession()) {
            MessageClientMessages.ClientGiftReq giftReq = MessageClientMessages.ClientGiftReq.newBuilder()
                    .setRequestid(requestid)
                    .setLiveid(mLiveID)
                    .setSenderid(mLoginUserID)
                    .setReceiverid(receiverid)
                    .setGiftid(giftid)
                    .setGiftName(giftName)
                    .setGiftCount(giftcount)
                    .setIsloop(isloop)
                    .setLoopTimes(loopTimes * giftPackCount)
                    .setAnimatid(animatid)
                    .setAnonymous(mAnonymous)
                    .setTimestamp(timespan)
                    .setGiftPackCount(giftPackCount)
                    .setGiftProperty(giftPackType)
                    .setIsWeb(isWeb)
                    .setNotShow(true)
                    .build();
            return mRoomSession.GetCommandCenter().Send(giftReq);
        }
        return false;
    }

    /**
     * 发送让唱免费礼物
     *
     * @param showRequestID      请求ID
     * @param receiverid         receiverId
     * @param giftId             giftId
     * @param giftCount          giftCount
     * @param giftName           giftName
     * @param animationId        animationId
     * @param isFirst            isFirst
     * @param singAnimationCount 礼物包数量，同时作为连击次数
     * @param isWeb              是否是web
     * @param songInfo           歌曲信息
     */
    @Override
    public boolean sendLetSingFreeGift(long showRequestID,
                                       long receiverid,
                                       int giftId,
                                       int giftCount,
                                       String giftName,
                                       int animationId,
                                       boolean isFirst, int singAnimationCount, boolean isWeb, MessageCommonMessages.SongInfo songInfo) {
        // Unlike sendGiftReq, this request reads the live and user IDs through their getters. It
        // also always uses the local clock for the timestamp and sends the request as non-looping.
        if (checkRoomSession()) {
            MessageClientMessages.ClientFreeGiftSendReq sendLetSingFreeGift = MessageClientMessages.ClientFreeGiftSendReq.newBuilder()
                    .setRequestid(showRequestID)
                    .setLiveid(getLiveId())
                    .setSenderid(getLoginUserID())
                    .setReceiverid(receiverid)
                    .setGiftid(giftId)
                    .setGiftCount(giftCount)
                    .setIsloop(false)
                    .setLoopTimes(singAnimationCount)
                    .setGiftName(giftName)
                    .setAnimatid(animationId)
                    .setAnonymous(mAnonymous)
                    .setFirst(isFirst)
                    .setIsWeb(isWeb)
                    .setGiftPackCount(singAnimationCount)
                    .setSong(songInfo)
                    .setTimestamp(System.currentTimeMillis())
                    .setNotShow(true)
                    .build();
            return mRoomSession.GetCommandCenter().Send(sendLetSingFreeGift);
        }
        return false;
    }

    /**
     * 发送让唱礼物
     */
    @Override
    public boolean sendLetSingGiftReq(long requestid, long receiverid, int giftId, String giftName, int giftCount, int animationId,
                                      int giftProperty, int giftPackCount, MessageCommonMessages.SongInfo songInfo) {
        // The let-sing gift never loops, never marks itself as web, and takes its timestamp from
        // the local clock. The loop count equals the pack count, with no multiplying as in
        // sendGiftReq.
        if (checkRoomSession()) {
            MessageClientMessages.ClientGiftReq giftReq = MessageClientMessages.ClientGiftReq.newBuilder()
                    .setRequestid(requestid)
                    .setLiveid(mLiveID)
                    .setSenderid(mLoginUserID)
                    .setReceiverid(receiverid)
                    .setGiftid(giftId)
                    .setGiftName(giftName)
                    .setGiftCount(giftCount)
                    .setIsloop(false)
                    .setLoopTimes(giftPackCount)
                    .setAnimatid(animationId)
                    .setAnonymous(mAnonymous)
                    .setTimestamp(System.currentTimeMillis())
                    .setGiftPackCount(giftPackCount)
                    .setGiftProperty(giftProperty)
                    .setIsWeb(false)
                    .setSong(songInfo)
                    .setNotShow(true)
                    .build();
            return mRoomSession.GetCommandCenter().Send(giftReq);
        }
        return false;
    }

    @Override
    public boolean sendMicEmojiRequest(long receiverid, EmojiInfo emojiInfo, ExpressionResultInfo expressionResultInfo) {
        // The emoji request carries only the sender, the receiver and the emoji, with no live ID.
        // Without a session it returns false.
        if (checkRoomSession()) {
            MessageCommonMessages.EmojiInfo emoji = buildEmojiInfo(emojiInfo, expressionResultInfo);
            MessageClientMessages.ClientEmojiReq clientEmojiReq =  MessageClientMessages.ClientEmojiReq.newBuilder()
                    .setSenderid(mLoginUserID)
                    .setRecverid(receiverid)
                    .setEmoji(emoji)
                    .build();
            return mRoomSession.GetCommandCenter().Send(clientEmojiReq);
        }
        return false;
    }

    @Override
    public void setAllowReconnectedVC(boolean allowReconnectedVC) {
        mAllowReconnectedVC = allowReconnectedVC;
    }

    /**
     * @param anchor 表示房主
     */
    @Override
    public void setAnchorType(boolean anchor) {
        mIsAnchor = anchor;
    }

    @Override
    public void setAnonymous(boolean onSwitch) {
        mAnonymous = onSwitch;
    }

    @Override
    public void setAudienceLoginType(int audienceLoginType) {
        this.mAudienceLoginType = audienceLoginType;
    }

    @Override
    public void setAudienceMicFragmentPrepare(boolean isPrepare) {
        isAudienceMicFragmentPrepate = isPrepare;
        // The flag is stored before the listener is told, so a listener that reads it back gets
        // the new value. With no listener registered the change is only stored.
        if (mAudienceMicFragmentStateChangeListener != null) {
            mAudienceMicFragmentStateChangeListener.onPrepareChanged(isPrepare);
        }
    }

    @Override
    public void setAudienceMicFragmentStateChangeListener(PlayControlCallback listener) {
        mAudienceMicFragmentStateChangeListener = listener;
    }

    @Override
    public void setAuidenceChangeAnchorFlag(boolean isAnchor) {
        // With no session the flag is dropped and not kept for a later session.
        if (mRoomSession != null) {
            mRoomSession.set_isanchor(isAnchor);
        }
    }

    @Override
    public void setBigTextShow(boolean isBigTextShow) {
        mIsBigTextShow = isBigTextShow;
    }

    @Override
    public void setCallStartLive(boolean isCallStartLive) {
        this.isCallStartLive = isCallStartLive;
    }

    /**
     * @param open true 标识当前用户可以在你直播间发送聊天
     */
    @Override
    public void setCanChatFlag(boolean open) {
        mCanChatFlag = open;
    }

    @Override
    public void setCanOpenGuard(int canOpenGuard) {
        // Any non-zero value, negative ones included, counts as true.
        mCanOpenGuard = canOpenGuard == 0 ? false : true;
    }

    /**
     * @param canbulletFlag true 标识当前用户可以在该直播间发送弹幕
     */
    @Override
    public void setCanbulletFlag(boolean canbulletFlag) {
        mCanbulletFlag = canbulletFlag;
    }

    @Override
    public void setCity(String city) {
        mCity = city;
    }

    @Override
    public synchronized void setClearScreenState(int clearScreenState) {
        mClearScreenState = clearScreenState;
    }


    @Override
    public void setClientLoginRspEvent(LoginRspEvent data) {
        m_clientLoginRspEvent = data;
    }

    @Override
    public void setClientOpenRoomRspEvent(OpenRoomRspEvent data) {
        m_clientOpenRoomRspEvent = data;
    }

    @Override
    public void setConnectRoomServiceType(String connectRoomServiceType) {
        this.connectRoomServiceType = connectRoomServiceType;
    }

    @Override
    public void setContext(Context context) {
        this.mContext = context;
    }

    @Override
    public void setContributorLive(long contributorLive) {
        this.contributorLive = contributorLive;
    }

    @Override
    public void setCreateTime(long createTime) {
        mCreateTime = createTime;
    }

    @Override
    public void setEnterRoomInfo(PushLiveInfo pushLiveInfo) {
        this.mEnterRoomInfo = pushLiveInfo;
    }

    @Override
    public void setExistGuard(int flag) {
        // Any non-zero flag sets mExitGuard, the same mapping as setCanOpenGuard.
        mExitGuard = flag == 0 ? false : true;
    }

    @Override
    public void setFromType(int fromType) {
        this.mFromType = fromType;
    }

    /**
     * @param mGotoShowActivityFlag true 直播间主动跳转到 show
     */
    @Override
    public void setGotoShowActivityStatus(boolean mGotoShowActivityFlag) {
        this.mGotoShowActivityFlag = mGotoShowActivityFlag;
    }

    @Override
    public void setHideLiveDuration(boolean isHideLiveDuration) {
        this.mIsHideLiveDuration = isHideLiveDuration;
    }


    @Override
    public void setHideTicket(boolean isHideTicket) {
        mIsHideTicket = isHideTicket;
    }

    @Override
    public void setImaLocalPath(String imaLocalPath) {
        // Before setLiveTypeInfo, and after any reset, the path is silently dropped.
        if (liveTypeInfo != null) {
            liveTypeInfo.setImgLocalPath(imaLocalPath);
        }
    }

    /**
     * @param isInLive true 代表已经开播完成但是未结束的状态
     */
    @Override
    public void setInLive(boolean isInLive) {
        mIsInLive = isInLive;
    }

    @Override
    public void setIsAddedAudiencePublicChatFrag(boolean isAdded) {
        this.m_bIsAddedAudiencePublicChatFrag = isAdded;
    }

    @Override
    public void setIsAddedPublicChatFrag(boolean m_bIsAddedPublicChatFrag) {
        this.m_bIsAddedPublicChatFrag = m_bIsAddedPublicChatFrag;
    }

    @Override
    public void setIsCreateLive(boolean isCreateLive) {
        mIsCreateLive = isCreateLive;
    }

    @Override
    public void setIsDefaultBg(boolean isDefaultBg) {
        mIsDefaultBg = isDefaultBg;
    }

    @Override
    public void setIsGuardian(boolean isGuardian) {
        mIsGuardian = isGuardian;
    }

    @Override
    public void setIsMicRoom(boolean isMicRoom) {
        this.isMicRoom = isMicRoom;
        // Each call replaces the mic manager with a new one from the factory, whatever the flag's
        // value. Any state held by the previous manager is lost.
        this.setLiveMicManager(new LiveMicManagerFactory().create());
    }

    @Override
    public void setJiaBingGift(boolean isJiabingGift) {
        mJiaBingGift = isJiabingGift;
    }

    /**
     * @param type 当前连麦状态
     */
    @Override
    public void setLinkMicType(int type) {
        mLinkMicType = type;
    }

    @Override
    public void setListPageNumber(int listPageNum) {
        this.mListPageNum = listPageNum;
    }

    @Override
    public void setLiveAudienceMicLocationEntry(@NonNull LiveAudienceMicLocationEntry liveAudienceMicLocationEntry) {
        mLiveAudienceMicLocationEntry = liveAudienceMicLocationEntry;

    }

    @Override
    public void setLiveBackgroundInfos(List<VoiceLivePhotoInfo> backgroudInfos, boolean isBackGroudImgSign) {
        // The flag picks which of the two lists the same argument replaces. The other list is left
        // untouched.
        if (isBackGroudImgSign) {
            mLiveBackgroundInfos = backgroudInfos;
        } else {
            mLiveBackgroundList = backgroudInfos;
        }
    }

    @Override
    public void setLiveMicManager(LiveMicManager liveMicManager) {
        // Null is reported but still stored, so callers of the getter have to handle a null
        // manager.
        if (liveMicManager == null) {
            reportLiveMicManagerNullError();
        }
        mLiveMicManager = liveMicManager;
    }

    @Override
    public void setLiveRspInfo(LiveRspInfo liveRspInfo) {
        // A null response is replaced by the null object and marks the state IDLE. Any real
        // response marks it IN_LIVE.
        LiveState liveState = LiveState.IN_LIVE;
        if (liveRspInfo == null) {
            liveRspInfo = NullLiveRspInfo.getInstance();
            liveState = LiveState.IDLE;
        }
        setLiveState(liveState);
        this.mLiveRspInfo = liveRspInfo;
        // When the response has no mic list, the map keeps its earlier entries. When it has one,
        // the map is rebuilt, keyed by each mic's index, and a repeated index keeps the last
        // entry.
        if (liveRspInfo.micInfoList != null) {
            mMicInfoMap.clear();
            for (MicInfoList info : liveRspInfo.micInfoList) {
                mMicInfoMap.put(info.getIndx(), info);
            }
        }
    }

    @Override
    public void setLiveSign(String liveSign) {
        mliveSign = liveSign;
    }

    @Override
    public void setLiveSquareModule(String liveSquareModule) {
        mLiveSquareModule = liveSquareModule;
    }

    @Override
    public void setLiveState(LiveState liveState) {
        this.liveState = liveState;
    }

    @Override
    public void setLiveTypeInfo(LiveTypeInfo liveTypeInfo) {
        this.liveTypeInfo = liveTypeInfo;
    }

    /**
     * @param liveUrl 直播地址
     */
    @Override
    public void setLiveUrl(String liveUrl) {
        mLiveUrl = liveUrl;
    }

    @Override
    public void setMoveBackTask(boolean moveBackTask) {
        mIsMoveBackTask = moveBackTask;
    }

    @Override
    public void setMuchMicAudienceJson(String muchMicAudienceJson) {
        mMuchMicAudienceJson = muchMicAudienceJson;
    }

    @Override
    public void setMuchMicOnlineUser(List<MicState> list) {
        MicStates micStates = getMicStates();
        // After a reset mMicStates is null, and this call then does nothing until new mic states
        // are stored.
        if (micStates != null) {
            micStates.setOnlineUsers(list);
        }
    }

    /**
     * @param user 更新用戶身份
     */
    @Override
    public void setOfficialRoomManager(MessageCommonMessages.UserInfo user) {
        // Updates affect only the logged-in user's own role. A null user or any other user ID is
        // ignored.
        if (user != null) {
            if (user.getUserid() == getLoginUserID()) {
                roomUsersType = Const.RoomUsersType.valueOf(user.getManagerCode());
            }
        }

    }

    /**
     * @param onLineCount 在线人数
     */
    @Override
    public void setOnLineCount(long onLineCount) {
        mOnLineCount = onLineCount;
    }
}
