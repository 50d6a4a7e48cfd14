package com.vv51.mvbox.vvlive.master.show;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.difference.ILiveShopService;
import com.vv51.mvbox.player.record.prepare.RecordPrepareManager;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.vvlive.bean.LiveTypeInfo;
import com.vv51.mvbox.vvlive.constfile.Const;
import com.vv51.mvbox.vvlive.master.proto.rsp.LiveRspInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.LiveUser;
import com.vv51.mvbox.vvlive.master.proto.rsp.MicState;
import com.vv51.mvbox.vvlive.master.proto.rsp.MicStates;
import com.vv51.mvbox.vvlive.master.proto.rsp.NewsMessageBean;
import com.vv51.mvbox.vvlive.master.proto.rsp.NullLiveRspInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.NullPushLiveInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.RemoteLineMatchState;
import com.vv51.mvbox.vvlive.master.proto.rsp.RemoteLineState;
import com.vv51.mvbox.vvlive.master.proto.rsp.WaitLinkMicUsers;
import com.vv51.vvlive.roomproto.JRoomSession;
import com.vv51.vvlive.roomproto.LibraryLoader;
import com.vv51.vvlive.roomproto.MessageClientMessages;
import com.vv51.vvlive.roomproto.MessageCommonMessages;
import com.vv51.vvlive.roomproto.ReportCallBack;
import com.vv51.vvlive.roomproto.RoomCommandCenter;

import java.util.ArrayList;
import java.util.EmptyStackException;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicReference;

import command.CommandErrorHandler;
import event.ShowEvent;
import fragment.ShowFragment;
import logging.Logger;
import roomsession.RoomSessionContext;
import router.ServiceRouter;

/**
 * Holds the state of the current live room and its JRoomSession. It also acts as the session's
 * ReportCallBack, forwarding start, stop, callback and timeout events to StatReporter4 together
 * with the call stack.
 */
public class ShowMasterImpl implements ShowMaster, ReportCallBack {
    private final static Logger sLog = Logger.getLogger(ShowMasterImpl.class);

    private long mLiveID;
    private long mLoginUserID;
    private Context mContext;
    private String mToken;

    private int mRoomPort;
    private int mRoomEncryptType;
    private String mRoomEncryptKey;
    private String mAgentIP;
    private int mAgentPort;
    private int mAgentEncryptType;
    private String mAgentEncryptKey;
    private String mRoomIP;

    private boolean mIsAnchor;

    private boolean mIsStopLive;

    private long mStartReconnectTime;

    private boolean mOpenRoomSuccessFlag;
    private Const.RoomUsersType roomUsersType;

    private JRoomSession mRoomSession;

    private StartRoomSessionTask startRoomSessionTask;

    private LiveRspInfo mLiveRspInfo;
    private PushLiveInfo mRoomInfo;

    private MicStates mMicStates;
    private WaitLinkMicUsers mWaitLinkMicUsers;
    @NonNull
    private RemoteLineMatchState mRemoteLineMatchState;
    private RemoteLineState mRemoteLineState;
    private MessageCommonMessages.RoomInfo mProtocolRoomInfo;

    private boolean isMicRoom;
    private LiveTypeInfo liveTypeInfo;
    private boolean mGotoShowActivityFlag;
    private boolean isCallStartLive;
    private boolean hasForbiddenChat;
    private boolean mIsAgent;
    private boolean mIsCreateLive;
    private List<Long> managersList;
    private List<Long> officialManagersList;
    private List<Long> shutUpList;
    private Stack<NewsMessageBean> mNewsMessageQueue;
    private boolean mAnonymous;
    private String connectRoomServiceType;
    private boolean isAudienceMicFragmentPrepate;
    private int reconnectCallStartLiveCount;
    private com.vv51.mvbox.status.Status mStatus;
    private boolean mSendFreeGiftFirst;
    private boolean mLightUpFirst;
    private boolean mJiaBingGift;//是否送出嘉宾礼物
    private long mLightUpCount;
    private boolean mHasHotPushTimeLeft;
    private boolean mIsRecSite;
    private boolean mIsInLive;

    private boolean mIsHideLiveDuration;

    private boolean mIsAnchorOnLine;
    private boolean mIsPlayerPlayVideo;
    private boolean mIsPipMode;
    private boolean mCallState;
    private boolean mIsMoveBackTask;

    private boolean mIsBigTextShow;

    private boolean mShowTransparentView;

    /**
     * volatile, so a write from another thread is seen by isGuardian.
     */
    private volatile boolean mIsGuardian;
    private boolean mHasHourRank;
    private boolean mIsHideTicket;

    //保存每号位置抖屏动画的播放状态
    private Map<Integer, Boolean> mIsPlayingDriftingAnimatorMap;

    private boolean mIsDefaultBg;

    /**
     * 私密直播模式:true为私密直播模式，false为公开直播模式
     */
    private boolean isPrivateType;

    private boolean mAllowReconnectedVC;  //允许断线重连标志

    /**
     * 允许聊天标志
     */
    private boolean mCanChatFlag;
    /**
     * 允许弹幕标志
     */
    private boolean mCanbulletFlag;

    private List<MessageClientMessages.ClientRecvRedPacketRsp> mOpenRedPacketList;

    /**
     * volatile, so a write from another thread is seen by isRoomSwitch.
     */
    private volatile boolean mRoomSwitch;

    JRoomSession.StopCallBack callBack;

    /**
     * The fragment is held in an AtomicReference so removeView can clear it without replacing a
     * different fragment.
     */
    private final AtomicReference<ShowFragment> mFragment;


    @Override
    public void onCreate() {
        // Runs before any JRoomSession is created in openRoom.
        LibraryLoader.ensureInitialized();
        RecordPrepareManager.getInstance(VVApplication.getApplicationLike()).init("");
        mStatus = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(com.vv51.mvbox.status.Status.class);
    }

    @Override
    public boolean isPipMode() {
        return mIsPipMode;
    }

    @Override
    public boolean ismCallState() {
        return mCallState;
    }

    @Override
    public void removeShutUpList(long userId) {
        if (shutUpList != null && shutUpList.size() > 0) {
            // Boxing selects List.remove(Object), so the matching user id is removed rather than
            // the element at that index.
            shutUpList.remove(Long.valueOf(userId));
        }
    }

    @Override
    public boolean isGuardian() {
        return mIsGuardian;
    }

    @Override
    public boolean isWaitMic() {
        if (mWaitLinkMicUsers != null && !mWaitLinkMicUsers.getWaitLinkUsers().isEmpty()) {
            for (LiveUser liveUser : mWaitLinkMicUsers.getWaitLinkUsers()) {
                if (liveUser.getUserID() == mLoginUserID) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isOnlineMic() {
        if (mMicStates != null && mMicStates.getOnlineUsers() != null && !mMicStates.getOnlineUsers().isEmpty()) {
            for (MicState micState : mMicStates.getOnlineUsers()) {
                // Only entries with state 2 count here; isMuchMicConnectingMic checks the same
                // list for state 1 instead.
                if (micState.getState() == 2 && micState.getUserInfo().getUserID() == mLoginUserID) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isUserOnMic(long userId) {
        if (mMicStates != null && mMicStates.getOnlineUsers() != null && !mMicStates.getOnlineUsers().isEmpty()) {
            for (MicState micState : mMicStates.getOnlineUsers()) {
                if (micState.getState() == 2 && micState.getUserInfo().getUserID() == userId) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isMuchMicConnectingMic() {
        if (mMicStates != null && mMicStates.getOnlineUsers() != null && !mMicStates.getOnlineUsers().isEmpty()) {
            for (MicState micState : mMicStates.getOnlineUsers()) {
                if (micState.getState() == 1 && micState.getUserInfo().getUserID() == mLoginUserID) {
                    return true;
                }
            }
        }
        return false;
    }


    @Override
    public boolean isMuchMicIng() {
        // True only when the login user is on the mic, more than one user is online and
        // checkNotMuchMicLinkMicIng is false.
        return isOnlineMic() && getMuchMicOnlineCount() > 1 && !checkNotMuchMicLinkMicIng();
    }

    @Override
    public boolean isMuchMicConnecting() {
        if (isMuchMicConnectingMic() && !checkNotMuchMicLinkMicIng()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean hasAudienceLineConnect() {
        if (mMicStates != null && mMicStates.getOnlineUsers() != null && !mMicStates.getOnlineUsers().isEmpty()) {
            for (MicState micState : mMicStates.getOnlineUsers()) {
                // Any online entry other than the anchor's with state 2 counts as an audience
                // line.
                if (micState.getUserInfo().getUserID() != getAnchorId() && micState.getState() == 2) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean hasForbiddenChat() {
        return hasForbiddenChat;
    }

    @Override
    public boolean hasRemoteLineConnect() {
        return mRemoteLineState != null && mRemoteLineState.getLined_room() != null;
    }

    @Override
    public boolean hasHotPushTimeLeft() {
        return mHasHotPushTimeLeft;
    }

    @Override
    public boolean isHashOtherOnlineMic() {
        List<MicState> micStateList = getMuchMicOnlineUserByMicStates(mMicStates);
        // Needs at least two online entries, one of which is neither the anchor nor the login
        // user.
        if (micStateList.size() >= 2) {
            for (MicState micState : micStateList) {
                if (micState.getUserInfo().getUserID() != getAnchorId() && micState.getUserInfo().getUserID() != mLoginUserID) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isAuthorOnlineMic() {
        // Any one of the anchor's link modes is enough, as is more than one user online.
        return checkAnchorIsOnVCPk() || checkAnchorIsOnRemoteLine() || checkAnchorIsOnVCline() || getMuchMicOnlineCount() > 1;
    }

    @Override
    public boolean hasSendRemoteLineInvite() {
        return getRemoteLineState() != null && getRemoteLineState().getSended_invite() != null;
    }

    @Override
    public boolean hasSendRemoteLineMatch() {
        return getRemoteLineMatchState() != null && getRemoteLineMatchState().hasSendMatchLine();
    }

    @Override
    public boolean hasWaitMatchAgree() {
        return mRemoteLineMatchState != null && mRemoteLineMatchState.hasWaitMatchAgree();
    }



    @Override
    public boolean isOfficialRoomManager() {
        // Only PATROL_MANAGER and SUPER_MANAGER return true; every other value, including null,
        // returns false.
        if (roomUsersType == Const.RoomUsersType.NORMAL_USERS) {
            return false;
        } else {
            if (roomUsersType == Const.RoomUsersType.PATROL_MANAGER || roomUsersType == Const.RoomUsersType.SUPER_MANAGER) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isOfficialRoomManagerFromUserId(long userId) {
        for (long item : officialManagersList) {
            if (item == userId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isAudienceMicFragmentPrepare() {
        return isAudienceMicFragmentPrepate;
    }

    @Override
    public void openRoom(boolean isAnchor, long liveId, boolean isAgent, String roomIP, int roomPort, int roomEncryptType, String roomEncryptKey,
                         String agentIP, int agentPort, int agentEncryptType, String agentEncryptKey) {
        sLog.info("start open room services! isagent=" + isAgent + ",roomIP=" + roomIP + ",roomPort=" + roomPort + ",agentIP=" + agentIP + ",agentPort=" + agentPort + " isAnchor: " + mIsAnchor);

        // The previous room service is cleaned up before a new session replaces it.
        cleanRoomService();

        String userIDString = getLoginMaster().getStringLoginAccountID();
        if (getLoginMaster().hasAnyUserLogin() && !StringUtils.isEmpty(userIDString)) {

            // mRoomSession still holds the previous reference here, since the new session is only
            // created further down.
            StatReporter4.reportOpenRoom(liveId, getAnchorId(), Long.valueOf(userIDString), connectRoomServiceType, isAnchor, mRoomSession);
            // The reconnect start time is taken before the session task is launched.
            mStartReconnectTime = System.currentTimeMillis();
            // Must run before the JRoomSession below is built, because the constructor arguments
            // are read from the fields set here.
            initRoomParameters(isAnchor, liveId, isAgent, roomIP, roomPort, roomEncryptType, roomEncryptKey, agentIP, agentPort, agentEncryptType, agentEncryptKey);
            if (mIsAgent) {
                mRoomSession = new JRoomSession(RoomSessionContext.from(mContext), mAgentIP, mAgentPort, mAgentEncryptType, mAgentEncryptKey, this);
                mRoomSession.set_isanchor(mIsAnchor);
            } else {
                mRoomSession = new JRoomSession(RoomSessionContext.from(mContext), mRoomIP, mRoomPort, mRoomEncryptType, mRoomEncryptKey, this);
                mRoomSession.set_isanchor(mIsAnchor);
            }
            // The user id and token are set before the start task runs, because openRoomReq sends
            // both in the open-room request.
            mLoginUserID = getLoginMaster().getLoginAccountId();
            mToken = getProtoMaster().getToken();

            // token 为空时使用默认值
            if (StringUtils.isEmpty(mToken)) {
                sLog.warn("liveToken OpenRoom token set null");
                mToken = "3";
            }

            sLog.info("liveToken OpenRoom token set");
            // Registered before the session is started. Result 8 goes to the shared command error
            // handler and result 86 shows a toast; all other results are only logged.
            mRoomSession.GetCommandCenter().SetIMessageClientCommendCallback(new RoomCommandCenter.IMessageClientCommendCallback() {
                @Override
                public void onResult(int cmd, int result) {
                    sLog.info("commend callback, cmd: " + cmd + " result: " + result);

                    if (result == 8) {
                        CommandErrorHandler.handle();
                    } else if (result == 86) {
                        ToastUtil2.showToast(R.string.live_line_not_support_version_VALUE);
                    }
                }
            });
            mRoomSession.setStopCallBack(callBack);
            startRoomSessionTask = new StartRoomSessionTask();
            startRoomSessionTask.execute(mRoomSession);
            timingReconnect();
        } else {
            sLog.error("OpenRoom false, userID null or no login!");
        }
    }

    @Override
    public void initRoomParameters(boolean isAnchor, long liveId, boolean isAgent, String roomIP, int roomPort,
                                   int roomEncryptType, String roomEncryptKey, String agentIP, int agentPort, int agentEncryptType, String agentEncryptKey) {
        this.mIsAnchor = isAnchor;
        this.mLiveID = liveId;
        this.mIsAgent = isAgent;
        this.mRoomIP = roomIP;
        this.mRoomPort = roomPort;
        this.mRoomEncryptType = roomEncryptType;
        this.mRoomEncryptKey = roomEncryptKey;
        this.mAgentIP = agentIP;
        this.mAgentPort = agentPort;
        this.mAgentEncryptType = agentEncryptType;
        this.mAgentEncryptKey = agentEncryptKey;
    }

    @Override
    public boolean openRoomReq(MessageCommonMessages.ClientAbility ability) {
        try {
            // The layout is computed once and feeds both the fixed-layout flag and, in mic rooms,
            // the preferred layout list.
            int layout=processLayoutCreateLive(getSPLayout());
            boolean isFreeLayout=isFixLayout(layout);
            MessageClientMessages.ClientOpenRoomReq.Builder builder = MessageClientMessages.ClientOpenRoomReq.newBuilder()
                    .setUserid(mLoginUserID)
                    .setToken(mToken)
                    .setPcid(getMid())
                    .setLiveid(mLiveID)
                    .setRoomServerip(mRoomIP)
                    .setLivetype(isPrivateType ? 1 : 0)//私密直播为1，否则为0
                    .setPlatform("android")
                    .setVersion(HttpResponseChecker.getAppVersion(mContext))
                    .setAbility(ability)
                    .setMicFixLayout(isFreeLayout)
                    .setVideoRatio(Const.VideoType.VIDEO_TYPE_9_16.ordinal()).setRoomPort(mRoomPort);
            // Preferred mic layouts are added only for mic rooms; other rooms send none.
            if(isMicRoom){
                for(int value:getMicPreferLayoutValue(layout)){
                    builder.addMicPreferLayout(value);
                }
            }
            sLog.info("liveToken liveId = " + getLiveId()+" pcid: "+getMid());
            // Only the agent route puts the room encryption settings into the request, since the
            // socket itself was opened with the agent's settings.
            if (mIsAgent) {
                //AGENT
                if (StringUtils.isEmpty(mRoomEncryptKey)) {
                    // A null key is replaced with an empty string so the builder always receives a
                    // value.
                    mRoomEncryptKey = "";
                }
                builder.setEncryptType(mRoomEncryptType)
                        .setEncryptKey(mRoomEncryptKey);

            }
            MessageClientMessages.ClientOpenRoomReq req = builder.build();
            return mRoomSession.GetCommandCenter().Send(req);
        } catch (Exception e) {
            sLog.error(Logger.getStackTraceString(e));
        }
        return false;
    }



    @Override
    public void loginSuccess() {
        // A successful login enables reconnecting and marks the room as opened. loginError clears
        // both flags.
        setReconnectFlag(true);
        setOpenRoomSuccessFlag(true);
        setStartStayedTime();
        resetWaitCancelRespState();
        sLog.info("Login room services Success");
    }

    @Override
    public void loginError(int result) {
        setReconnectFlag(false);
        setOpenRoomSuccessFlag(false);

        sLog.error("Login room services error, result = " + result);
    }




    @Override
    public boolean isOpenRoomSuccessFlag() {
        return mOpenRoomSuccessFlag;
    }

    @Override
    public boolean isGotoShowActivity() {
        return mGotoShowActivityFlag;
    }

    @Override
    public boolean isCreateLive() {
        return mIsCreateLive;
    }

    @Override
    public boolean isAnonymous() {
        return mAnonymous;
    }

    @Override
    public boolean isRecSite() {
        return mIsRecSite;
    }

    @Override
    public boolean isCallStartLive() {
        return isCallStartLive;
    }

    @Override
    public boolean isReconnectCallStartLive() {
        // Each true result uses up one attempt: from 0, calls return true six times (counts 0 to
        // 5), then false while the counter stays above 5.
        if (reconnectCallStartLiveCount <= 5) {
            reconnectCallStartLiveCount++;
            return true;
        }
        return false;
    }

    @Override
    public boolean isRoomManagerFromUserId(long userId) {
        if (managersList != null && managersList.size() > 0) {
            int size = managersList.size();
            // The loop walks a copy, so the checks run against a snapshot rather than the live
            // managers list.
            List<Long> roomManager = new ArrayList<>(managersList);
            for (int i = 0; i < size; i++) {
                Long aLong = roomManager.get(i);
                // The null check comes before unboxing, so null entries in the list are skipped.
                if (aLong != null && aLong == userId) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isMySelf(long userID) {
        return mLoginUserID == userID;
    }

    @Override
    public boolean isHideTicket() {
        return mIsHideTicket;
    }

    @Override
    public boolean isInLive() {

        return mIsInLive;
    }

    @Override
    public boolean isHideLiveDuration() {
        return mIsHideLiveDuration;

    }

    @Override
    public boolean isAnchorOnLine() {
        return mIsAnchorOnLine;
    }

    @Override
    public boolean isMicRoom() {
        return isMicRoom;
    }

    @Override
    public boolean isStopLive() {
        return mIsStopLive;
    }

    @Override
    public boolean isVideoLive() {
        // For this anchor type the room also needs getCloseCameraStream() to be 0 before it counts
        // as video.
        if (getAnchorType()) {
            return getLiveType() == 1 && getCloseCameraStream() == 0;
        }
        return getLiveType() == 1;
    }

    @Override
    public boolean ismShowTransparentView() {
        return mShowTransparentView;
    }

    @Override
    public boolean isDefaultBg() {
        return mIsDefaultBg;

    }

    @Override
    public boolean isJiaBingGift() {
        return mJiaBingGift;
    }

    @Override
    public void lightUpCountPlus(int plusPoint) {
        mLightUpCount = mLightUpCount + plusPoint;
    }

    @Override
    public boolean isBigTextShow() {
        return mIsBigTextShow;
    }

    @Override
    public boolean isAllowReconnectedVC() {
        return mAllowReconnectedVC;
    }

    @Override
    public void onStart(Object arg) {
        // The Exception is only created to capture the current call stack for the report. It is
        // never thrown.
        StatReporter4.reportRoomStart(getLiveId(), Log.getStackTraceString(new Exception()), arg);
    }

    @Override
    public void onStop(Object arg) {
        StatReporter4.reportRoomStop(getLiveId(), Log.getStackTraceString(new Exception()), arg);
    }

    @Override
    public void onSetCallBack(Object callback, Object reason) {
        StatReporter4.reportRoomSetCallBack(getLiveId(), Log.getStackTraceString(new Exception()), callback, reason);
    }

    @Override
    public void onTimeOut(Object arg) {
        StatReporter4.reportRoomTimeOut(getLiveId(), Log.getStackTraceString(new Exception()), arg);
    }

    @Override
    public boolean isCanChat() {
        return mCanChatFlag;
    }

    @Override
    public boolean isCanbullet() {
        return mCanbulletFlag;
    }

    @Override
    public MessageClientMessages.ClientRecvRedPacketRsp isOpenedRedPacket(long redPacketId) {
        // Returns the first response with a matching id, or null when none matches.
        if (mOpenRedPacketList.size() == 0) {
            return null;
        }
        for (MessageClientMessages.ClientRecvRedPacketRsp clientRecvRedPacketRsp : mOpenRedPacketList) {
            if (clientRecvRedPacketRsp.getRedPacketId() == redPacketId) {
                return clientRecvRedPacketRsp;
            }
        }
        return null;
    }

    @Override
    public boolean isPlayVideo() {
        return mIsPlayerPlayVideo;
    }

    @Override
    public boolean isMoveBackTask() {
        return mIsMoveBackTask;
    }

    @Override
    public boolean isHasHourRank() {
        return mHasHourRank;
    }

    @Override
    public void recvPushMsg(String s) {
        // Event 85 carries the raw pushed string unchanged in its data field.
        ShowEvent showEvent = new ShowEvent(85);
        showEvent.data = s;
        getShowEventBus().post(showEvent);
    }

    @Override
    public boolean isMicPlayingInteractionAnimator(int miconIndex) {
        sLog.debug("mic index is %d ", miconIndex);
        // Indexes with no entry count as not playing.
        Boolean isplaying = mIsPlayingDriftingAnimatorMap.get(miconIndex);
        if (null != isplaying) {
            sLog.debug("Playing state is %b", isplaying);
            return isplaying;
        }
        return false;
    }

    @Override
    public boolean isRoomSwitch() {
        return mRoomSwitch;
    }

    @Override
    public void removeView(ShowFragment showFragment) {
        // The fields are compared by reference, so a stale fragment cannot clear a newer one that
        // has already registered.
        if (mFragment.get() == showFragment) {
            mFragment.set(null);
        }
    }

    @Override
    public boolean isEmpty() {
        // Both fields must hold their null-object types; if only one does, the master is not
        // treated as empty.
        return mRoomInfo instanceof NullPushLiveInfo && mLiveRspInfo instanceof NullLiveRspInfo;
    }

    @Override
    public NewsMessageBean popNewsMessageQueue() {
        try {
            // The queue is a Stack, so the newest message comes out first. An empty stack returns
            // null instead of throwing.
            return mNewsMessageQueue.pop();
        } catch (EmptyStackException e) {
            return null;
        }
    }

    @Override
    public boolean hideUserInfo() {
        return mProtocolRoomInfo != null && mProtocolRoomInfo.getHideUserInfo();
    }

    @Override
    public boolean isInShutUpList(long t) {
        return shutUpList != null && shutUpList.contains(t);
    }

    @Override
    public boolean isOpenShopping() {
        return ((ILiveShopService) ServiceRouter.getService("/flavorThirdLib/liveShop"))
                .canOpenShop(getAnchorType(), liveTypeInfo, getRoomInfo());
    }

    @Override
    public void resetData() {
        mSendFreeGiftFirst = true;
        mLightUpFirst = true;
        resetHotPushState();
        resetHourRank();
        // Topic info is kept for the anchor and cleared only for viewers.
        if (!mIsAnchor) {
            clearTopicInf();
        }
        mJiaBingGift = false;
    }
}
