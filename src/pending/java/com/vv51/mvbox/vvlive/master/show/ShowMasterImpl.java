package com.vv51.mvbox.vvlive.master.show;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.kroom.master.proto.rsp.MicInfoList;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.repository.entities.EmojiInfo;
import com.vv51.mvbox.repository.entities.ExpressionResultInfo;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.util.vvsp.VVSharedPreferencesManager;
import com.vv51.mvbox.vvbase.SystemInformation;
import com.vv51.mvbox.vvlive.bean.LiveTypeInfo;
import com.vv51.mvbox.vvlive.constfile.Const;
import com.vv51.mvbox.vvlive.dialog.voiceDialog.VoiceLivePhotoInfo;
import com.vv51.mvbox.vvlive.master.proto.ProtoMaster;
import com.vv51.mvbox.vvlive.master.proto.rsp.BulletSaveInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.FansGroupInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetConfigUserTitleRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.LiveRspInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.MicState;
import com.vv51.mvbox.vvlive.master.proto.rsp.MicStates;
import com.vv51.mvbox.vvlive.master.proto.rsp.NewsMessageBean;
import com.vv51.mvbox.vvlive.master.proto.rsp.NullLiveRspInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.NullPushLiveInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.NullRemoteLineMatchState;
import com.vv51.mvbox.vvlive.master.proto.rsp.NullReplyInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.RemoteLineMatchState;
import com.vv51.mvbox.vvlive.master.proto.rsp.RemoteLinePKState;
import com.vv51.mvbox.vvlive.master.proto.rsp.RemoteLineState;
import com.vv51.mvbox.vvlive.master.proto.rsp.ReplyInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.UserExperienceCardRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.WaitLinkMicUsers;
import com.vv51.mvbox.vvlive.master.show.date.PKGiftInfo;
import com.vv51.mvbox.vvlive.master.show.date.VCInfoManager;
import com.vv51.mvbox.vvlive.show.manager.mic.LiveAudienceMicLocationEntry;
import com.vv51.vvlive.roomproto.JRoomSession;
import com.vv51.vvlive.roomproto.MessageClientMessages;
import com.vv51.vvlive.roomproto.MessageClientNotifys;
import com.vv51.vvlive.roomproto.MessageCommonMessages;
import com.vv51.vvlive.roomproto.ReportCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import micmanager.LiveMicManager;
import logging.Logger;
import linkmic.WaitCancelRespState;
import publicchat.PublicChatBaseMsg;
import showevent.EmojiEvent;
import showevent.EventBusManager;
import showevent.GiftGroupSendEndEvent;
import showevent.GiftSendEvent;
import showevent.LoginRspEvent;
import showevent.MicOfflineEvent;
import showevent.MicStateChangedEvent;
import showevent.MicTypeChangedEvent;
import showevent.OpenRoomRspEvent;
import showevent.ShowEvent;
import fragment.ShowFragment;
import miclayout.MicLayoutConfig;

public class ShowMasterImpl implements ShowMaster, ReportCallBack {
    /**
     * 30000 ms, that is 30 seconds.
     */
    private static final long MAX_RETRY_TIME = 30000L;
    private static final Logger sLog = Logger.create(ShowMasterImpl.class);
    private final String PLATFORM = "android";
    private String mRoomIP = "";
    private int mRoomPort;
    private String mToken = "1";

    private long mStartReconnectTime;
    private LiveTypeInfo liveTypeInfo;
    private VCInfoManager mVCInfo = VCInfoManager.getInstance();
    private boolean mOpenRoomSuccessFlag = false;
    /**
     * 2000 * 15 = 30000, the same value as MAX_RETRY_TIME.
     */
    private final long handlerDelayTime = 2000 * 15;
    private LoginRspEvent m_clientLoginRspEvent;
    private OpenRoomRspEvent m_clientOpenRoomRspEvent;
    private boolean isMicRoom;
    private int mRoomEncryptType;
    private String mRoomEncryptKey;
    private int mAgentEncryptType;
    private String mAgentEncryptKey;
    private long mOnLineCount;
    private Context mContext;
    private String mAgentIP;
    private int mAgentPort;
    private boolean mIsAgent;
    private int mFromType;
    private String mCountry;
    private String mProvince;
    private String mCity;
    private boolean isPrivateType;
    private String mShowName;
    private String mliveSign;
    private int mFansShowType;
    private int mFansLoveLevel;
    private long mLiveID;
    private boolean mIsInLive;
    private boolean mIsAnchor;
    private boolean mAnonymous;
    private long contributorLive;
    private boolean mIsCreateLive;
    private boolean mIsRecSite;
    private String mTopic;
    /**
     * These start as null objects rather than null, so reads before any room data arrives need no
     * null check.
     */
    private PushLiveInfo mRoomInfo = NullPushLiveInfo.getInstance();
    private PushLiveInfo mEnterRoomInfo = NullPushLiveInfo.getInstance();
    private LiveRspInfo mLiveRspInfo = NullLiveRspInfo.getInstance();

    private boolean mLightUpFirst = true;
    private boolean mSendFreeGiftFirst = true;

    private ServiceFactory mServiceFactory;
    private ReplyInfo replyInfo = NullReplyInfo.getInstance();
    private boolean replyFlag = false;
    private JRoomSession mRoomSession;
    private StartRoomSessionTask startRoomSessionTask;
    private long mRoomStayedTime;
    private MessageCommonMessages.RoomInfo mProtocolRoomInfo;
    private long mProtocolTime;
    private volatile boolean mReconnectFlag = false;
    private int mClearScreenState = 1;
    private boolean mGotoShowActivityFlag = false;
    private boolean mCallState = false;
    private volatile boolean mRoomSwitch = false;
    private MicStates mMicStates;
    private boolean mShowTransparentView = true;
    /**
     * Counted atomically so concurrent updates from callback threads are not lost.
     */
    private volatile AtomicInteger mGiftLostCount = new AtomicInteger(0);
    private volatile long mMessageLostCount = 0;
    private long mLoginUserID = System.currentTimeMillis();
    private Const.RoomUsersType roomUsersType = Const.RoomUsersType.NORMAL_USERS;
    private com.vv51.mvbox.status.Status mStatus;
    private boolean mIsStopLive = true;
    private String connectRoomServiceType = "default";
    private boolean mAllowReconnectedVC = true;


    public enum LiveState {
        IDLE, IN_LIVE, END
    }

    public ShowMasterImpl() {
    }

    private WaitCancelRespState mWaitCancelRespState = new WaitCancelRespState();
    private WaitLinkMicUsers mWaitLinkMicUsers;

    private UserExperienceCardRsp mUserExperienceCard;

    /**
     * The end ID and end URLs are set only when a result expression is given; otherwise the built
     * message leaves them unset.
     */
    private MessageCommonMessages.EmojiInfo buildEmojiInfo(EmojiInfo emojiInfo, ExpressionResultInfo expressionResultInfo) {
        MessageCommonMessages.EmojiInfo.Builder builder = MessageCommonMessages.EmojiInfo.newBuilder()
            .setType(emojiInfo.getConfigType())
            .setId(emojiInfo.getEmotID())
            .setTime(emojiInfo.getTime())
            .setUrl(emojiInfo.getMotionUrl())
            .setThumbnailUrl(emojiInfo.getEmotUrl());
        if (expressionResultInfo != null) {
            builder.setEndId(expressionResultInfo.getEmotID())
                .setEndUrl(expressionResultInfo.getStaticUrl())
                .setEndThumbnailUrl(expressionResultInfo.getThumbnailUrl());
        }

        return builder.build();
    }


    private boolean checkRemoteLineState() {
        return mRemoteLineState != null;
    }

    private boolean checkRoomSession() {
        return mRoomSession != null;
    }

    private void clearTopicInf() {
        mTopicId = 0;
        mTopicName = "";
    }

    private void clearRoomManagers() {
        if (managersList != null) {
            managersList.clear();
        }
    }

    private MessageCommonMessages.RemoteLineRoomInfo.Builder getInVited() {
        return RemoteLineState.getRemoteLineRoomInvited(mRemoteLineState, getAnchorId(), getLiveId());
    }

    private MessageCommonMessages.RemoteLineRoomInfo.Builder getInViter() {
        return RemoteLineState.getRemoteLineRoomInfoInviter(mRemoteLineState, getAnchorId(), getLiveId());
    }

    private String getMid() {
        return SystemInformation.getMid(mContext);
    }

    private ProtoMaster getProtoMaster() {
        return mServiceFactory.getServiceProvider(ProtoMaster.class);
    }

    /**
     * Resolves through this instance's mServiceFactory, while getLoginMaster and getUserInfo
     * resolve through the application's factory.
     */
    private LoginManager getLoginManager() {
        return mServiceFactory.getServiceProvider(LoginManager.class);
    }

    private LoginManager getLoginMaster() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
    }

    private EventBusManager getShowEventBus() {
        return EventBusManager.getInstance();
    }

    /**
     * Double-checked lazy load. It relies on userInfo4Login being volatile. A null query result is
     * not cached, so the next call queries again.
     */
    private UserInfo getUserInfo() {
        if (userInfo4Login == null) {
            synchronized (this) {
                if (userInfo4Login == null)
                    userInfo4Login = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class).queryUserInfo();
            }
        }
        return userInfo4Login;
    }

    private long getOneMicroPhoneUserId() {
        return mVCInfo.getOneMicroPhoneUserId();
    }

    private long getTwoMicroPhoneUserId() {
        return mVCInfo.getTwoMicroPhoneUserId();
    }

    /**
     * Yields 0 when reading the VC user ID throws a NullPointerException, so callers must treat 0
     * as no user.
     */
    private long getVCUserId() {
        long id = 0;
        try {
            id = mVCInfo.getVCUserId();
        } catch (NullPointerException e) {
            sLog.info(e);
        }

        return id;
    }


    /**
     * Walks l1 and looks up each user by ID in l2, skipping the anchor. For a matched user, events
     * carry the l1 entry when iSLisMic is true and the l2 entry otherwise. Users missing from l2
     * post a state change only for state 2 when isPlayer is false, or state 1 when isPlayer is
     * true. Null lists or entries with no user info throw.
     */
    private void checkMicStatesDiff(boolean isPlayer, boolean iSLisMic, List<MicState> l1, List<MicState> l2) {
        for (MicState ms :
            l1) {
            if (ms.getUserInfo().getUserID() == getAnchorId()) {
                continue;
            }
            boolean flag = true;
            for (MicState _ms :
                l2) {
                if (_ms.getUserInfo().getUserID().equals(ms.getUserInfo().getUserID())) {
                    flag = false;
                    MicState msInform = iSLisMic ? ms : _ms;
                    // A change in offline status counts as leaving the mic only when the reported
                    // entry is in state 2.
                    if (ms.isOffline() != _ms.isOffline() && msInform.getState() == 2) {
                        // 下麦
                        asyncPost(new MicOfflineEvent(msInform));
                    }

                    if (ms.getMicType() != _ms.getMicType()) {
                        // 上下音视频麦
                        asyncPost(new MicTypeChangedEvent(msInform));
                    }
                    if (ms.getState() != _ms.getState()) {
                        // 麦状态变化
                        asyncPost(new MicStateChangedEvent(isPlayer, msInform));
                    }
                    // Only the first l2 entry with the same user ID is compared; later duplicates
                    // are ignored.
                    break;
                }
            }
            if ((flag && !isPlayer && ms.getState() == 2)
                || (flag && isPlayer && ms.getState() == 1)) {
                asyncPost(new MicStateChangedEvent(isPlayer, ms));
            }
        }

    }

    /**
     * Falls back to live type 1 when no live type info has been set.
     */
    private int getLiveTypeAnchor() {
        if (liveTypeInfo != null) return liveTypeInfo.getLiveType();
        return 1;
    }

    /**
     * mRoomInfo starts as a null object, so this normally reads that object's live type; 1 is
     * returned only if the field was set to null.
     */
    private int getLiveTypeAudience() {
        if (mRoomInfo != null) return mRoomInfo.getLiveType();
        return 1;
    }

    /**
     * Values 3 to 5 share the multi layout. Any value outside 0 to 9 falls back to sevenCodes, the
     * same as 6.
     */
    private int[] getMicPreferLayoutValue(int defaultPreferLayout) {
        switch (defaultPreferLayout) {
            case 0:
                return MicLayoutConfig.getInstance().getDefaultLayoutCodes();
            case 1:
                return MicLayoutConfig.getInstance().getSecondLayoutCodes();
            case 2:
                return MicLayoutConfig.getInstance().getThirdLayoutCodes();
            case 3:
            case 4:
            case 5:
                return MicLayoutConfig.getInstance().getMultiLayoutCodes();
            case 6:
                return Const.LayoutCodeSets.sevenCodes;
            case 7:
                return Const.LayoutCodeSets.sevenAltCodes;
            case 8:
                return Const.LayoutCodeSets.ninePrimaryCodes;
            case 9:
                return Const.LayoutCodeSets.nineAltCodes;

            default:
                return Const.LayoutCodeSets.sevenCodes;
        }
    }

    /**
     * The stored value, 0 when unset, is validated and passed to updateSpLayout before being
     * returned, so callers always get the validated layout.
     */
    private int getSPLayout() {
        int spLayout = VVSharedPreferencesManager.getMmkv("vvlive_switch_layout").getInt("much_mic_layout", 0);
        spLayout = MicLayoutConfig.getInstance().getValidLayout(spLayout);
        updateSpLayout(spLayout);
        return spLayout;
    }

    private volatile UserInfo userInfo4Login;

    private boolean isVvsingVersion() {
        return VVApplication.getApplicationLike().isVvsingVersion();
    }

    private boolean mJiaBingGift = true;
    private BulletSaveInfo bulletSaveInfo = new BulletSaveInfo();

    private int mTopicId;
    private String mTopicName;
    private String mHourRank;
    private boolean mHasHourRank;
    private List<GetConfigUserTitleRsp.Config> userTitleConfig = new LinkedList<>();
    private int mListPageNum;
    private String mMuchMicAudienceJson;
    private static final String PUBLIC_CHAT_VIEW_SIZE_CALCULATOR_CLASS_NAME = "com.vv51.mvbox.vvlive.show.publicchat.sizecontroller.PublicChatViewSizeCalculator";
    private volatile boolean m_bIsAddedPublicChatFrag;
    private volatile boolean m_bIsAddedAudiencePublicChatFrag;
    private List<VoiceLivePhotoInfo> mLiveBackgroundInfos;
    private String mLiveUrl;
    private boolean mHasHotPushTimeLeft;
    private int mHotPushTime;
    private List<VoiceLivePhotoInfo> mLiveBackgroundList;
    private boolean mCanOpenGuard = false;
    private boolean mExitGuard = false;
    private boolean mSelfCanOpenGuard = false;
    private boolean mSelfExitGuard = false;

    /**
     * Stack order means the most recently pushed news message is taken first.
     */
    private Stack<NewsMessageBean> mNewsMessageQueue = new Stack<>();
    private long mYingPiaoCount;
    private long mYingPiaoStartCount;
    private FansGroupInfo mFansGroupInfo;
    private boolean mHasFollow = false;
    private int mResalutionHeight = 0;
    private int mResalutionWidth = 0;
    private int mLinkMicType = 0;
    private String mShareType;
    private PKGiftInfo pkGiftInfo;
    private List<PublicChatBaseMsg> mPublicChatBaseMsgs = new ArrayList<>();
    private long mReportTime;
    private long mCreateTime;
    private boolean mIsDefaultBg;
    private int mRefer = 20;
    private String mLiveSquareModule = "";
    private boolean isAudienceMicFragmentPrepate = false;
    private LiveMicManager mLiveMicManager;
    private LiveAudienceMicLocationEntry mLiveAudienceMicLocationEntry;

    private AudienceMicFragmentStateListener mAudienceMicFragmentStateChangeListener;
    private int mAudienceLoginType;
    private long mLightUpCount = 0;
    private boolean mIsHideTicket = false;
    private boolean mIsHideLiveDuration = true;
    private boolean mNeedInitLayoutFromServer = true;
    private boolean mIsAnchorOnLine = true;
    private boolean mIsPipMode = false;
    private boolean mIsMoveBackTask = false;
    private List<EmojiInfo> mSelfInteractEmojiList = new ArrayList<>();
    private List<EmojiInfo> mOtherInteractEmojiList = new ArrayList<>();
    private Map<Integer, Boolean> mIsPlayingDriftingAnimatorMap = new HashMap<>();

    private boolean checkRemoteLinePKState() {
        return this.mRemoteLinePKState != null;
    }

    private boolean mCanChatFlag = true;
    private boolean mCanbulletFlag = true;


    /**
     * Hands the event straight to EventBusManager without switching threads here; delivery depends
     * on the bus.
     */
    private void asyncPost(final ShowEvent data) {
        getShowEventBus().post(data);
    }

    /**
     * The start task is stopped before the room is reset, so a pending start cannot run against a
     * reset room. Both flags are cleared before the reconnect state is cleaned.
     */
    private void cleanRoomService() {
        stopRoomSessionStartTask();
        resetRoom();
        setOpenRoomSuccessFlag(false);
        setReconnectFlag(false);

        cleanReconnectRoomService();
    }

    private boolean mIsPlayerPlayVideo;
    private boolean mIsBigTextShow;

    private List<Long> officialManagersList = new LinkedList<>();
    private long mTopOneId;
    private List<Long> managersList = new LinkedList<>();
    private List<Long> shutUpList = new LinkedList<>();
    private volatile boolean mIsGuardian;
    private long mForbiddenChatTime;
    private boolean hasForbiddenChat;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object and throws
     * if that thread has none.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 8 is the room-service timeout. It tags the connection type, posts show event
            // 98 and then reconnects, in that order.
            if (msg.what == 8) {
                setConnectRoomServiceType("timeout");
                postShowEvent(98);

                timingReconnect();
                sLog.warn("RECONNECT_ROOM_SERVICE_FOR_TIMER");
            }
        }
    };
    /**
     * The stay time and session stats are reported before the open-room flag is cleared, so the
     * report still carries the flags as they were at stop.
     */
    JRoomSession.StopCallBack callBack = new JRoomSession.StopCallBack() {
        @Override
        public void OnStop() {
            sLog.info("callBack onStop reconnectFlag = " + mReconnectFlag);
            reportStayedTime();
            StatReporter4.reportRoomSessionStop(mLiveID, getAnchorId(), mLoginUserID, mRoomIP, mRoomPort, mAgentIP, mAgentPort, (mIsAgent ? 1 : 0), (mOpenRoomSuccessFlag ? 1 : 0), (mReconnectFlag ? 1 : 0), mRoomSession);

            setOpenRoomSuccessFlag(false);
            // Reconnects only when mReconnectFlag was set. The flag is cleared before
            // timingReconnect, so a later stop does not reconnect again unless the flag is set
            // anew.
            if (true == mReconnectFlag) {
                setReconnectFlag(false);
                setConnectRoomServiceType("callBack onStop");
                postShowEvent(39);
                timingReconnect();
                sLog.info("callBack onStop reconnect, open room");
            }
        }

        @Override
        public void onProtobufError(int code) {
            StatReporter4.reportProtobufError(code, mLiveID);
        }
    };

    private boolean isCallStartLive = true;
    private int reconnectCallStartLiveCount = 0;
    private List<MessageClientMessages.ClientRecvRedPacketRsp> mOpenRedPacketList = new ArrayList<>();
    private LiveState liveState = LiveState.IDLE;
    private final AtomicReference<ShowFragment> mFragment = new AtomicReference<>();

    private void postGiftSendEvent(MessageClientNotifys.ClientNotifyGiftSend send) {
        asyncPost(new GiftSendEvent(send));
    }


    /**
     * Routes posting through the handler so the event is posted on the handler's thread, not the
     * caller's.
     */
    private void postEmojiEventOnHandler(MessageClientMessages.ClientEmojiRsp param) {
        handler.post(() -> {
            postEmojiEvent(param);
        });
    }

    private void postGiftGroupSendEndEvent(MessageClientMessages.ClientGiftSendEndXRsp param) {
        asyncPost((new GiftGroupSendEndEvent(param)));
    }

    private void postEmojiEvent(MessageClientMessages.ClientEmojiRsp emojiRsp) {
        asyncPost(new EmojiEvent(emojiRsp));
    }

    /**
     * Same handler hop as the emoji path, applied to gift-send notifications.
     */
    private void postGiftSendEventOnHandler(MessageClientNotifys.ClientNotifyGiftSend param) {
        handler.post(() -> {
            postGiftSendEvent(param);
        });
    }

    private Map<Integer, MicInfoList> mMicInfoMap = new HashMap<>();

    /**
     * Must never be null. Resetting assigns the null-object instance instead of null.
     */
    private @NonNull
    RemoteLineMatchState mRemoteLineMatchState = NullRemoteLineMatchState.getInstall();

    private void clearRemoteLineMatchState() {
        mRemoteLineMatchState = NullRemoteLineMatchState.getInstall();
    }

    private Const.RemoteLineState mRLState = Const.RemoteLineState.IDLE;
    private RemoteLineState mRemoteLineState;
    private RemoteLinePKState mRemoteLinePKState;

    private long lastViewingDuration = 0;
    private long lastLiveID = 0;
    private String msUUID = "";

    /**
     * Returns 0 when there is no remote line connection; the lined room is read only after that
     * check.
     */
    private long getRemoteLineAnchorId() {
        if (hasRemoteLineConnect()) {
            return mRemoteLineState.getLined_room().getAnchorid();
        }
        return 0;
    }

    /**
     * Returns null when there are no mic states and "" when the user is not among them, so callers
     * can tell the two cases apart.
     */
    private String getMicAgreeTimeoutNickName(MessageClientNotifys.ClientNotifyMicAgreeTimeOut mic) {
        String rt = null;
        long uid = mic.getUserid();
        MicStates micsStates = getMicStates();
        if (micsStates != null) {
            MicState opState = micsStates.getMicStateById(uid);
            if (opState != null) {
                rt = opState.getUserInfo().getNickName();
            } else {
                rt = "";
            }
        }
        return rt;
    }

}
