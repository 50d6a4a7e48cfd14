package com.vv51.mvbox.vvlive.master.show;

import androidx.annotation.NonNull;
import com.vv51.mvbox.kroom.master.proto.rsp.MicInfoList;
import com.vv51.mvbox.repository.entities.EmojiInfo;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.util.DateTimeUtil;
import com.vv51.mvbox.vvlive.bean.LiveTypeInfo;
import com.vv51.mvbox.vvlive.constfile.Const;
import com.vv51.mvbox.vvlive.dialog.voiceDialog.VoiceLivePhotoInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.CoverImageUtil;
import com.vv51.mvbox.vvlive.master.proto.rsp.FansGroupInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetConfigUserTitleRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.LiveRspInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.MicState;
import com.vv51.mvbox.vvlive.master.proto.rsp.MicStates;
import com.vv51.mvbox.vvlive.master.proto.rsp.NewsMessageBean;
import com.vv51.mvbox.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.RemoteLineMatchState;
import com.vv51.mvbox.vvlive.master.proto.rsp.RemoteLinePKState;
import com.vv51.mvbox.vvlive.master.proto.rsp.RemoteLineState;
import com.vv51.mvbox.vvlive.master.proto.rsp.ReplyInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.UserExperienceCardRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.WaitLinkMicUsers;
import com.vv51.mvbox.vvlive.master.show.date.PKGiftInfo;
import com.vv51.mvbox.vvlive.show.manager.mic.LiveAudienceMicLocationEntry;
import com.vv51.vvlive.roomproto.ReportCallBack;

import java.util.ArrayList;
import java.util.EmptyStackException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import livemic.LiveMicManager;
import logging.Logger;
import publicchat.PublicChatBaseMsg;
import events.LoginRspEvent;
import events.OpenRoomRspEvent;
import showui.GiftFragmentBase;
import showui.IDialogListener;
import showui.NullDialogListener;
import showui.NullGiftFragment;
import showui.NullShowActivityDialog;
import showui.NullVCInfoManagerObserver;
import showui.ShowActivityDialog;
import showui.ShowFragment;
import session.ISessionView;
import session.NullSessionView;
import vcinfo.VCInfoManagerObserver;

/**
 * Holds the state of one live room. Most getters choose their source by role: an anchor reads
 * mLiveRspInfo or the login profile, and an audience member reads mRoomInfo. Getters that pick one
 * role's object without a null check need that object set first.
 */
public class ShowMasterImpl implements ShowMaster, ReportCallBack {
    private static final Logger sLog = Logger.getLogger(ShowMasterImpl.class);
    private long mLoginUserID;
    private PushLiveInfo mRoomInfo;
    private PushLiveInfo mEnterRoomInfo;
    private LiveRspInfo mLiveRspInfo;
    private Map<Integer, MicInfoList> mMicInfoMap;
    private long mCreateTime;
    private long mLightUpCount;
    private boolean isPrivateType;

    private LiveState liveState;


    private final AtomicReference<ShowFragment> mFragment;
    //记录进入直播间的返回数据
    private OpenRoomRspEvent m_clientOpenRoomRspEvent;
    private LoginRspEvent m_clientLoginRspEvent;

    private long contributorLive;
    private LiveTypeInfo liveTypeInfo;
    private String mCountry;
    private FansGroupInfo mFansGroupInfo;
    private int mFansLoveLevel;
    private int mFansShowType;
    private long mForbiddenChatTime;
    private int mFromType;
    private int mHotPushTime;
    private String mHourRank;
    private boolean mIsAnchor;
    private int mListPageNum;
    private LiveAudienceMicLocationEntry mLiveAudienceMicLocationEntry;
    private List<VoiceLivePhotoInfo> mLiveBackgroundInfos;
    private List<VoiceLivePhotoInfo> mLiveBackgroundList;
    private LiveMicManager mLiveMicManager;
    private String mLiveUrl;
    private MicStates mMicStates;
    private String mMuchMicAudienceJson;
    private long mOnLineCount;
    private long mProtocolTime;
    private String mProvince;
    private RemoteLinePKState mRemoteLinePKState;
    private RemoteLineState mRemoteLineState;
    private long mReportTime;
    private long mRoomStayedTime;
    private String mShareType;
    private String mShowName;
    private long mTopOneId;
    private String mTopic;
    private int mTopicId;
    private String mTopicName;
    private UserExperienceCardRsp mUserExperienceCard;
    private WaitLinkMicUsers mWaitLinkMicUsers;
    private long mYingPiaoCount;
    private String mliveSign;
    private PKGiftInfo pkGiftInfo;
    private boolean mLightUpFirst;
    private boolean mSendFreeGiftFirst;
    private ReplyInfo replyInfo;
    private boolean replyFlag;
    private int mClearScreenState;
    /**
     * The counter is updated atomically; volatile only makes reassignment of the reference
     * visible.
     */
    private volatile AtomicInteger mGiftLostCount;
    /**
     * Volatile makes single reads and writes of this long visible across threads; a
     * read-modify-write is still not atomic.
     */
    private volatile long mMessageLostCount;
    private List<Long> managersList;
    private List<Long> shutUpList;
    private List<GetConfigUserTitleRsp.Config> userTitleConfig;
    @NonNull
    private RemoteLineMatchState mRemoteLineMatchState;
    private Const.RemoteLineState mRLState;
    private long lastViewingDuration;
    private long lastLiveID;
    private String msUUID;
    private boolean mExitGuard;
    private boolean mSelfCanOpenGuard;
    private boolean mSelfExitGuard;
    private Stack<NewsMessageBean> mNewsMessageQueue;
    private boolean mHasFollow;
    private int mResalutionHeight;
    private int mResalutionWidth;
    private List<PublicChatBaseMsg> mPublicChatBaseMsgs;
    private int mRefer;
    private String mLiveSquareModule;
    private List<EmojiInfo> mSelfInteractEmojiList;
    private List<EmojiInfo> mOtherInteractEmojiList;

    @Override
    public LoginRspEvent getClientLoginRspEvent() {
        return m_clientLoginRspEvent;
    }

    @Override
    public OpenRoomRspEvent getClientOpenRoomRspEvent() {
        return m_clientOpenRoomRspEvent;
    }

    public enum LiveState {
        IDLE, IN_LIVE, END
    }


    @Override
    public MicState getMicStateByUserId(long userId) {
        if (mMicStates != null && mMicStates.getOnlineUsers() != null && !mMicStates.getOnlineUsers().isEmpty()) {
            for (MicState micState : mMicStates.getOnlineUsers()) {
                // getUserID() returns an object; a null ID throws here. The loop returns the first
                // match.
                if ((micState.getUserInfo().getUserID()).longValue() == userId) {
                    return micState;
                }
            }
        }

        return null;
    }

    @Override
    public String getLiveUrl() {
        return mLiveUrl;
    }

    @Override
    public MicStates getMicStatesForMicRoom() {
        return mMicStates;
    }

    @Override
    public String getMuchMicAudienceJson() {
        return mMuchMicAudienceJson;
    }

    @Override
    public MicState getMicStateByMicIndex(long userIndex) {
        if (mMicStates != null && mMicStates.getOnlineUsers() != null && !mMicStates.getOnlineUsers().isEmpty()) {
            for (MicState micState : mMicStates.getOnlineUsers()) {
                if (micState.getMediaIndex() == userIndex) {
                    return micState;
                }
            }
        }
        return null;
    }

    @Override
    public List<MicState> getMuchMicUserByMicStatesAndType(MicStates micStates, int micType) {
        List<MicState> userList = new ArrayList<>();
        if (micStates == null) {
            return userList;
        }
        if (micStates.getOnlineUsers() == null) {
            return userList;
        }
        for (MicState micState : micStates.getOnlineUsers()) {
            // Only entries with both the given mic type and state 2 are kept. A null MicStates or
            // a null user list gives a new empty list.
            if (micState.getMicType() == micType && micState.getState() == 2) {
                userList.add(micState);
            }
        }
        return userList;
    }

    @Override
    public List<MicState> getMuchMicOnlineUserByMicStates(MicStates micStates) {
        List<MicState> onLineUserList = new ArrayList<>();
        if (micStates == null) {
            return onLineUserList;
        }
        if (micStates.getOnlineUsers() == null) {
            return onLineUserList;
        }

        for (MicState micState : micStates.getOnlineUsers()) {
            // Keeps only entries whose state is 2. A null argument or null user list gives a new
            // empty list.
            if (micState.getState() == 2) {
                onLineUserList.add(micState);
            }
        }
        return onLineUserList;
    }

    @Override
    public int getMuchMicOnlineCount() {
        // Counts every online entry whatever its state, so it can differ from
        // getMuchMicOnlineUserByMicStates(...).size(). A non-null mMicStates must have a non-null
        // user list.
        if (mMicStates == null) {
            return 0;
        }
        return mMicStates.getOnlineUsers().size();
    }

    @Override
    public MicState getMySelfMicState() {
        if (mMicStates != null && mMicStates.getOnlineUsers() != null && !mMicStates.getOnlineUsers().isEmpty()) {
            Iterator<MicState> iterator = mMicStates.getOnlineUsers().iterator();
            while (iterator.hasNext()) {
                MicState next = iterator.next();
                // getUserID() is unboxed for this comparison, so a null ID throws
                // NullPointerException.
                if (next.getUserInfo().getUserID() == mLoginUserID) {
                    return next;
                }
            }
        }
        return null;
    }

    /**
     * Example: 205 gives 5, and 3 gives 3. 110 gives 10, which is out of range, so 1. A negative
     * input leaves a non-positive remainder, so 1.
     */
    @Override
    public int getMicLayoutKey(int micLayout) {
        // the last two digits hold the layout key, valid keys are 1 to 9
        int layoutKey = micLayout % 100;
        if (layoutKey >= 1 && layoutKey <= 9) {
            return layoutKey;
        }
        return 1;
    }

    @Override
    public int getLayout() {
        // An audience member who is not on the mic takes the layout from their own location entry
        // when one exists. Everyone else uses the room mic states, which must then be non-null.
        if (!getAnchorType() && !isOnlineMic()) {
            //如果用户自身不在上麦列表时
            if (mLiveAudienceMicLocationEntry != null) {
                return mLiveAudienceMicLocationEntry.getCanvas().getLayout();
            }
        }
        return getMicStates().getLayout();
    }

    @Override
    public MicStates getMicStates() {
        return mMicStates;
    }

    @Override
    public boolean getPrivateType() {
        return isPrivateType;
    }

    @Override
    public long getLoginUserID() {
        return mLoginUserID;
    }

    @Override
    public PushLiveInfo getEnterRoomInfo() {
        return mEnterRoomInfo;
    }

    @Override
    public PushLiveInfo getRoomInfo() {
        return mRoomInfo;
    }

    @Override
    public LiveRspInfo getLiveRspInfo() {
        return mLiveRspInfo;
    }

    /**
     * Needs mLiveRspInfo for an anchor and mRoomInfo otherwise. Unlike getLiveShareUrl there is no
     * null fallback here.
     */
    @Override
    public long getLiveId() {
        if (mIsAnchor) {
            return mLiveRspInfo.liveID;
        }
        return mRoomInfo.liveID;
    }

    @Override
    public String getLiveShareUrl() {
        if (mIsAnchor) {
            if (mLiveRspInfo != null) {
                return mLiveRspInfo.getShareUrl();
            }
            return null;
        }
        if (mRoomInfo != null) {
            return mRoomInfo.getShareUrl();
        }
        return null;
    }

    @Override
    public synchronized long getLivingDuration() {
        long currentDuration;
        long startSeconds;
        if (mIsAnchor) {
            currentDuration = mLiveRspInfo.mCurrentDuration;
            startSeconds = mLiveRspInfo.startSeconds;
        } else {
            currentDuration = mRoomInfo.mCurrentDuration;
            startSeconds = mRoomInfo.startSeconds;
        }
        // With current 130 and start 100 this gives 30 s, returned as 30000 ms. A start after
        // current gives 0. A null info object for the current role throws NullPointerException.
        long duration = currentDuration - startSeconds;
        // seconds to milliseconds, never negative
        return (duration < 0L ? 0L : duration) * 1000L;
    }

    @Override
    public LiveMicManager getLiveMicManager() {
        // The missing manager is reported, but null is still returned to the caller.
        if (mLiveMicManager == null) {
            reportLiveMicManagerNullError();
        }
        return mLiveMicManager;
    }

    @Override
    public String getShowName() {
        return mShowName;
    }

    @Override
    public long getReportTime() {
        return mReportTime;
    }

    @Override
    public String getUUID() {
        return msUUID;
    }

    @Override
    public long getTopOneId() {
        return mTopOneId;
    }

    @Override
    public String getUserName() {
        // An anchor reads its own login profile and gets "" when nobody is logged in. Others read
        // the room info, which must be non-null.
        if (getAnchorType()) {
            if (getLoginMaster().hasAnyUserLogin()) {
                return getLoginMaster().queryUserInfo().getNickName();
            } else {
                return "";
            }
        } else {
            return getRoomInfo().nickName;
        }
    }

    @Override
    public String getUserNameByHide(long userId, String userName) {
        return getUserNameByHide(userId, userName, false);
    }

    @Override
    public int getResalutionWidth() {
        return mResalutionWidth;
    }

    @Override
    public int getResalutionHeight() {
        return mResalutionHeight;
    }

    @Override
    public LiveState getLiveState() {
        return liveState;
    }

    @Override
    public long getLastLiveID() {
        return lastLiveID;
    }

    @Override
    public long getLastViewingDuration() {
        return lastViewingDuration;
    }

    @Override
    public String getCoverImage() {
        if (getAnchorType()) {
            // An anchor uses its live type info and an audience member uses the room info; either
            // missing gives "".
            return liveTypeInfo != null ? liveTypeInfo.getCoverImgUrl() : "";
        } else {
            return mRoomInfo != null ? CoverImageUtil.announceImageUrl(mRoomInfo, 2) : "";
        }
    }

    @Override
    public String getHeadUrl() {
        // Returns null, not "", when no user is logged in or there is no room info.
        if (getAnchorType()) {
            if (getLoginMaster().hasAnyUserLogin()) {
                return getLoginMaster().queryUserInfo().getPhoto1();
            } else {
                return null;
            }
        } else {
            if (mRoomInfo != null) {
                return mRoomInfo.getUserImg();
            } else {
                return null;
            }
        }
    }

    @Override
    public int getFromType() {
        return mFromType;
    }

    @Override
    public String getFormatForbiddenChatTime() {
        // The stored time is in seconds and is formatted as milliseconds, so 90 becomes 90000.
        return DateTimeUtil.formatTime(mForbiddenChatTime * 1000);
    }

    @Override
    public String getLevelUrl() {
        // Returns "" when no user is logged in or there is no room info.
        if (getAnchorType()) {
            if (getLoginMaster().hasAnyUserLogin()) {
                return getLoginMaster().queryUserInfo().getLevelInfo().getLevelImg();
            } else {
                return "";
            }
        } else {
            if (mRoomInfo != null) {
                return mRoomInfo.getLevelImgUrl();
            } else {
                return "";
            }
        }
    }

    @Override
    public long getProtocolTime() {
        return mProtocolTime;
    }

    /**
     * Read-once: mRoomStayedTime is reset to 0, so a second call without a fresh start time
     * returns the whole currentTimeMillis value. For example, a start of 1000 read at 6000 returns
     * 5000.
     */
    @Override
    public long getRoomStayedTime() {
        long temp = System.currentTimeMillis() - mRoomStayedTime;
        mRoomStayedTime = 0;
        return temp;
    }

    @Override
    public ReplyInfo getReplyInfo() {
        return replyInfo;
    }

    @Override
    public long getReplyReceiverId() {
        if (replyInfo != null) {
            return replyInfo.getReceiverId();
        }
        return 0;
    }

    @Override
    public String getReplyReceiverName() {
        if (replyInfo != null) {
            return replyInfo.getReceiverName();
        }
        return null;
    }

    @Override
    public boolean getSelfCanOpenGuard() {
        // Always false on the vvsing version, whatever the stored flag.
        return isVvsingVersion() ? false : mSelfCanOpenGuard;
    }

    @Override
    public boolean getExistGuard() {
        // Guard presence is reported only outside the vvsing version.
        return mExitGuard && !isVvsingVersion();
    }

    @Override
    public boolean getSelfExistGuard() {
        return mSelfExitGuard && !isVvsingVersion();
    }

    @Override
    public String getVVMusicAuthUrl() {
        // Only an anchor with a logged-in user gets a URL; every other case returns "".
        if (getAnchorType()) {
            if (getLoginMaster().hasAnyUserLogin()) {
                return getLoginMaster().queryUserInfo().getAuthInfo().getGradeUrl();
            }
        }
        return "";
    }

    @Override
    public Const.VideoType getVideoType() {
        // Always reads mRoomInfo, even for an anchor, so it must be set.
        return Const.VideoType.valueOf(mRoomInfo.getVideoType());
    }

    @Override
    public WaitLinkMicUsers getWaitLinkMicUsers() {
        return mWaitLinkMicUsers;
    }

    @Override
    public int getRefer() {
        return mRefer;
    }

    @Override
    public Const.RemoteLineState getRLState() {
        return mRLState;
    }

    @Override
    public UserExperienceCardRsp getUserExperienceCard() {
        return mUserExperienceCard;
    }

    @Override
    public String getLiveSquareModule() {
        return mLiveSquareModule;
    }

    @Override
    public int getIsEnableAec() {
        int enableAec;//0：关闭回声消除，1：开启回声消除
        // An anchor reads mLiveRspInfo and others read mRoomInfo; neither is null-checked.
        if (getAnchorType()) {
            enableAec = getLiveRspInfo().getIsEnableAec();
        } else {
            enableAec = getRoomInfo().getIsEnableAec();
        }
        return enableAec;
    }

    @Override
    public int getLiveType() {
        return getAnchorType() ? getLiveTypeAnchor() : getLiveTypeAudience();
    }

    @Override
    public int getCloseCameraStream() {
        // liveTypeInfo must be non-null here, unlike getCoverImage and getImgLocalPath, which fall
        // back to "".
        return liveTypeInfo.getCloseCameraStream();
    }

    @Override
    public boolean getHasFollow() {
        return mHasFollow;
    }

    @Override
    public Map<Integer, MicInfoList> getMicInfoList() {
        return mMicInfoMap;
    }

    @Override
    public String getmTopic() {
        return mTopic;
    }

    @Override
    public int getTopicId() {
        return mTopicId;
    }

    @Override
    public String getTopicName() {
        return mTopicName;
    }

    @Override
    public String getmCountry() {
        return mCountry;
    }

    @Override
    public String getProvince() {
        return mProvince;
    }

    @Override
    public long getLightUpCount() {
        return mLightUpCount;
    }

    /**
     * One-shot flag: returns the stored value once, then false until the flag is set true again.
     */
    @Override
    public boolean getLightUpFlag() {
        boolean temp = mLightUpFirst;
        mLightUpFirst = false;
        return temp;
    }

    /**
     * One-shot like getLightUpFlag: only the first call after the flag is set can return true.
     */
    @Override
    public boolean getSendFreeGiftFirst() {
        boolean temp = mSendFreeGiftFirst;
        mSendFreeGiftFirst = false;
        return temp;
    }

    @Override
    public int getListPageNumber() {
        return mListPageNum;
    }

    @Override
    public String getImgLocalPath() {
        return liveTypeInfo != null ? liveTypeInfo.getImgLocalPath() : "";
    }

    @Override
    public long getCreateTime() {
        return mCreateTime;
    }

    @Override
    public GetConfigUserTitleRsp.Config getUserTitleConfigFromId(int id) {
        // Linear search by ID; the first match wins. userTitleConfig must be non-null.
        for (GetConfigUserTitleRsp.Config config : userTitleConfig) {
            if ((config.ID) == id) {
                return config;
            }
        }
        // On a miss, every configured ID is logged before null is returned.
        sLog.log("don't find index: " + id + " userTitleConfigSize: " + userTitleConfig.size());
        for (GetConfigUserTitleRsp.Config config : userTitleConfig) {
            sLog.log("config.ID: " + config.ID);
        }
        return null;
    }

    @Override
    public FansGroupInfo getFansGroupInfo() {
        return mFansGroupInfo;
    }

    @Override
    public long getMessageLostCount() {
        return mMessageLostCount;
    }

    @Override
    public long getGiftLostCount() {
        // mGiftLostCount must be initialized before this is called.
        return mGiftLostCount.get();
    }

    @Override
    public IDialogListener getIDialogListener() {
        // When the fragment reference is cleared, a shared null object is returned so callers need
        // no null check. The same applies to the four getters below.
        ShowFragment fragment = mFragment.get();
        if (fragment != null) {
            return fragment;
        }
        return NullDialogListener.getInstance();
    }

    @Override
    public ShowActivityDialog getIShowActivityDialog() {
        ShowFragment fragment = mFragment.get();
        if (fragment != null) {
            return fragment;
        }
        // Only this fallback also reports the lost fragment. The report calls getLiveId(), so it
        // needs the role's info object.
        StatReporter4.reportShowFragmentLost(getLiveId());
        return NullShowActivityDialog.getInstance();
    }

    @Override
    public VCInfoManagerObserver getIVCInfoManagerObserver() {
        ShowFragment fragment = mFragment.get();
        if (fragment != null) {
            return fragment;
        }
        return NullVCInfoManagerObserver.getInstance();
    }

    @Override
    public GiftFragmentBase getIShowView() {
        ShowFragment fragment = mFragment.get();
        if (fragment != null) {
            return fragment;
        }
        return NullGiftFragment.getInstance();
    }

    @Override
    public ISessionView getISessionView() {
        ShowFragment fragment = mFragment.get();
        if (fragment != null) {
            return fragment;
        }
        return NullSessionView.getInstance();
    }

    @Override
    public List<Long> getManagersList() {
        // Returns the list or null; callers must handle null.
        if (managersList != null) {
            return managersList;
        }
        return null;
    }

    @Override
    public boolean getReplyFlag() {
        return replyFlag;
    }

    @Override
    public List<Long> getShutUpList() {
        return shutUpList;
    }

    @Override
    public int getFansLoveLevel() {
        return mFansLoveLevel;
    }

    @Override
    public int getFansShowType() {
        return mFansShowType;
    }

    @Override
    public String getShareType() {
        return mShareType;
    }

    @Override
    public long getRemoteLineLiveId() {
        // 0 means no remote line connection. The lined room is read only after
        // hasRemoteLineConnect() is true.
        if (hasRemoteLineConnect()) {
            return mRemoteLineState.getLined_room().getLiveid();
        } else {
            return 0;
        }
    }

    @Override
    public PKGiftInfo getPkGiftInfo() {
        // Created lazily on first access and kept. There is no synchronization, so concurrent
        // first calls can each create one.
        if (pkGiftInfo == null) {
            pkGiftInfo = new PKGiftInfo();
        }
        return pkGiftInfo;
    }

    @Override
    public NewsMessageBean getNewsMessageQueue() {
        // Stack.peek() throws EmptyStackException when empty; that case maps to null. This returns
        // the most recently pushed message without removing it.
        try {
            return mNewsMessageQueue.peek();
        } catch (EmptyStackException e) {
            return null;
        }
    }

    @Override
    public int getNewsMessageCount() {
        // mNewsMessageQueue must be initialized; there is no null check here.
        return mNewsMessageQueue.size();
    }

    @Override
    public List<PublicChatBaseMsg> getPublicChatBaseMsgs() {
        return mPublicChatBaseMsgs;
    }

    @Override
    public long getOnLineCount() {
        return mOnLineCount;
    }

    @Override
    public String getHourRank() {
        return mHourRank;
    }

    @Override
    public long getYingPiaoCount() {
        return mYingPiaoCount;
    }

    @Override
    public int getHotPushTime() {
        return mHotPushTime;
    }

    @Override
    public long getContributorLive() {
        return contributorLive;
    }

    @Override
    public String getLiveSign() {
        return mliveSign;
    }

    @Override
    public synchronized int getClearScreenState() {
        return mClearScreenState;
    }

    @Override
    public List<EmojiInfo> getSelfInteractEmojiList() {
        return mSelfInteractEmojiList;
    }

    @Override
    public List<EmojiInfo> getOtherInteractEmojiList() {
        return mOtherInteractEmojiList;
    }

    @Override
    public RemoteLineMatchState getRemoteLineMatchState() {
        return mRemoteLineMatchState;
    }

    @Override
    public int getRemoteLineMatchType() {
        // -1 means no match state is set.
        if (getRemoteLineMatchState() != null) {
            return getRemoteLineMatchState().getMatchType();
        }
        return -1;
    }

    @Override
    public List<VoiceLivePhotoInfo> getLiveBackgroundInfos(boolean isLiveBackground) {
        // true selects mLiveBackgroundInfos and false selects mLiveBackgroundList.
        return isLiveBackground ? mLiveBackgroundInfos : mLiveBackgroundList;
    }

    @Override
    public RemoteLinePKState getRemoteLinePKState() {
        return mRemoteLinePKState;
    }

    @Override
    public RemoteLineState getRemoteLineState() {
        return mRemoteLineState;
    }
}
