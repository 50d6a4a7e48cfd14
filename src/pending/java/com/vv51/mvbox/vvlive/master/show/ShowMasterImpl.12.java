package com.vv51.mvbox.vvlive.master.show;

import android.os.AsyncTask;
import com.vv51.mvbox.kroom.master.proto.rsp.MicInfoList;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.util.DeviceSettings;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.vvlive.constfile.Const;
import com.vv51.mvbox.vvlive.master.proto.rsp.NullPushLiveInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.ReplyInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.UserExperienceCardRsp;
import com.vv51.vvlive.roomproto.JRoomSession;
import com.vv51.vvlive.roomproto.MessageClientMessages;
import com.vv51.vvlive.roomproto.MessageClientNotifys;
import com.vv51.vvlive.roomproto.MessageCommonMessages;
import com.vv51.vvlive.roomproto.ReportCallBack;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import events.MicAgreeTimeOutEvent;
import events.TopOneEvent;
import livestate.WaitCancelRespState;
import logging.Logger;
import miclayout.MicLayoutConfig;
import showview.ShowFragment;

public class ShowMasterImpl implements ShowMaster, ReportCallBack {
    private static final Logger sLog = Logger.getLogger(ShowMasterImpl.class);

    @Override
    public void setStartStayedTime() {
        mRoomStayedTime = System.currentTimeMillis();
    }

    private boolean mCallState;

    @Override
    public void setmCallState(boolean state) {
        mCallState = state;
    }

    @Override
    public void setServiceFactory(ServiceFactory serviceFactory) {
        mServiceFactory = serviceFactory;
    }

    @Override
    public void setRoomInfo(PushLiveInfo roomInfo) {
        // A null room info is replaced by NullPushLiveInfo and moves the state to IDLE, so later
        // reads of mRoomInfo never see null.
        LiveState newState = LiveState.IN_LIVE;
        if (roomInfo == null) {
            roomInfo = NullPushLiveInfo.getInstance();
            newState = LiveState.IDLE;
        }
        setLiveState(newState);
        mRoomInfo = roomInfo;
        // The mic map is rebuilt only when a list is present; a null list keeps the previous
        // entries. Entries are keyed by index, so a repeated index keeps the last one.
        if (roomInfo.getMicInfoList() != null) {
            mMicInfoMap.clear();
            for (MicInfoList m : roomInfo.getMicInfoList()) {
                mMicInfoMap.put(m.getIndx(), m);
            }
        }
        // Only type 1 marks a private room; setPrivateType can override this later.
        isPrivateType = roomInfo.type == 1;
        // Only micState 1 turns mic room mode on.
        setIsMicRoom(roomInfo.micState == 1);
        MicLayoutConfig.getInstance().setLayoutType(roomInfo.getLayoutType());
        sLog.info("setRoomInfo liveID: " + mRoomInfo.getLiveID());
    }

    private boolean isPrivateType;

    @Override
    public void setRoomManagers(List<Long> managers) {
        // A null list leaves the managers unchanged, while an empty list clears them.
        if (managers != null) {
            clearRoomManagers();
            if (managers.size() > 0)
                managersList.addAll(managers);
        }
    }

    @Override
    public void setmShowTransparentView(boolean showTransparentView) {
        mShowTransparentView = showTransparentView;
    }

    @Override
    public void addGiftLostCount(int mul) {
        // Atomic add, so counts from several threads are not lost.
        mGiftLostCount.addAndGet(mul);
    }

    @Override
    public void setReportTime(long reportTime) {
        mReportTime = reportTime;
    }

    @Override
    public void setProtocolTime(long protocolTime) {
        mProtocolTime = protocolTime;
    }

    @Override
    public void onSave() {

    }

    @Override
    public void setPlayVideo(boolean playVideo) {
        mIsPlayerPlayVideo = playVideo;
    }

    @Override
    public void setRecSite(boolean recSite) {
        mIsRecSite = recSite;
    }

    @Override
    public void setRefer(int refer) {
        mRefer = refer;
    }

    @Override
    public void setTopOneId(long topOneId) {
        // TopOneEvent is posted only when the id actually changes, so repeated updates raise no
        // duplicate events.
        if (this.mTopOneId != topOneId) {
            this.mTopOneId = topOneId;
            postEvent(new TopOneEvent(topOneId));
        }
    }

    @Override
    public void setOpenRedPacketID(MessageClientMessages.ClientRecvRedPacketRsp redPacketID) {
        mOpenRedPacketList.add(redPacketID);
    }

    @Override
    public void setView(ShowFragment view) {
        // Held in an AtomicReference so the view can be swapped and read from different threads.
        mFragment.set(view);
    }

    /**
     * Connects a room session off the main thread, then on the main thread either starts the
     * protocol for it or stops it if it is no longer the current session.
     */
    private class StartRoomSessionTask extends AsyncTask<Object, Integer, Map<String, Object>> {
        @Override
        protected Map<String, Object> doInBackground(Object... params) {
            // With no arguments the result is null; with a null session it is an empty map, which
            // isResultValid rejects.
            if (null == params || 0 == params.length) {
                sLog.error("StartRoomSessionTask doInBackground error params null!");
                return null;
            }

            Map<String, Object> mapResult = new HashMap<>();
            JRoomSession roomSession = (JRoomSession) params[0];
            if (null != roomSession) {
                int sessionResult = mStatus.getNetStatus().getResultCode();
                String resultIP = mStatus.getNetStatus().getResultIp();

                mapResult.put("roomSession", roomSession);
                mapResult.put("result", sessionResult);
                mapResult.put("resultIP", resultIP);
                sLog.info("StartRoomSessionTask result: " + sessionResult);
            } else {
                sLog.error("StartRoomSessionTask doInBackground error roomSession null!");
            }

            return mapResult;
        }

        @Override
        protected void onPostExecute(Map<String, Object> mapResult) {
            // The identity check drops a session that was replaced while this task ran, so only
            // the current mRoomSession is ever started.
            if (isResultValid(mapResult) && checkRoomSession()
                    && mapResult.get("roomSession") == mRoomSession) {
                JRoomSession roomSession = (JRoomSession) mapResult.get("roomSession");
                // The boolean is true only when the net status code equals 2.
                roomSession.Start((int) mapResult.get("result") == 2,
                        (String) mapResult.get("resultIP"));
                sLog.info("StartRoomSessionTask doInBackground success!");

                // Notifications are registered before the open or login request is sent.
                registerNotify();
                final MessageCommonMessages.ClientAbility ability = buildClientAbility();
                // The anchor opens the room and everyone else logs in; the mic flag is set before
                // LoginReq so it is in place when the login is handled.
                if (mIsAnchor) {
                    openRoomReq(ability);
                } else {
                    setAuidenceChangeAnchorFlag(getLiveMicManager() != null && getLiveMicManager().isOnMic(getLoginUserID()));
                    LoginReq(ability);
                }
                sLog.info("StartRoomSessionTask onPostExecute success!");
            } else if (mapResult.get("roomSession") != null) {
                JRoomSession roomSession = (JRoomSession) mapResult.get("roomSession");
                // Both callbacks are cleared before Stop so a stale session cannot call back into
                // this instance while it shuts down.
                roomSession.setStopCallBack(null);
                roomSession.GetCommandCenter().SetIMessageClientCommendCallback(null);
                roomSession.Stop();
                sLog.error("StartRoomSessionTask session error");
            } else {
                sLog.error("StartRoomSessionTask error");
            }
        }

        private boolean isResultValid(Map<String, Object> mapResult) {
            return null != mapResult && mapResult.containsKey("result")
                    && mapResult.containsKey("resultIP") && mapResult.containsKey("roomSession");
        }

        /**
         * Describes what this client supports to the server.
         */
        private MessageCommonMessages.ClientAbility buildClientAbility() {
            MessageCommonMessages.ClientAbility.Builder builder =
                    MessageCommonMessages.ClientAbility.newBuilder();
            builder.setAbilityLine(!DeviceSettings.getInstance().isLineDisabled());
            // Ratios are sent as enum ordinals, so reordering Const.VideoType changes the values
            // on the wire.
            builder.addVideoRatio(Const.VideoType.VIDEO_TYPE_9_16.ordinal());
            builder.addVideoRatio(Const.VideoType.VIDEO_TYPE_4_3.ordinal());
            builder.addVideoRatio(Const.VideoType.VIDEO_TYPE_16_9.ordinal());
            builder.setAbilityPk(true);
            builder.setAbilityMic(true);
            builder.setAbilityMicNine(true);
            builder.setAbilityFixLayout(true);
            return builder.build();
        }
    }

    @Override
    public void setRLState(Const.RemoteLineState state) {
        mRLState = state;
    }

    @Override
    public void setUserExperienceCard(UserExperienceCardRsp rsp) {
        mUserExperienceCard = rsp;
    }

    @Override
    public void setShowName(String showName) {
        mShowName = showName;
    }

    @Override
    public void setTopicId(int topicId) {
        mTopicId = topicId;
    }

    @Override
    public void setTopicName(String topicName) {
        mTopicName = topicName;
    }

    @Override
    public void setmTopic(String mTopic) {
        this.mTopic = mTopic;
    }

    @Override
    public void setShareType(String shareType) {
        mShareType = shareType;
    }

    /**
     * Protocol results count as success only when they are 0.
     */
    private boolean isSuccessOp(int result) {
        return result == 0;
    }

    /**
     * 30 seconds in milliseconds.
     */
    private long getDelayTime() {
        return 30 * 1000;
    }

    /**
     * Posts the mic agree timeout to the show event bus, with the nickname passed in when the task
     * is built.
     */
    private class MicAgreeTimeOutTask implements Runnable {
        private final MessageClientNotifys.ClientNotifyMicAgreeTimeOut micAgreeTimeOut;
        private final String nickName;

        public MicAgreeTimeOutTask(MessageClientNotifys.ClientNotifyMicAgreeTimeOut micAgreeTimeOut, String nickName) {
            this.nickName = nickName;
            this.micAgreeTimeOut = micAgreeTimeOut;
        }

        @Override
        public void run() {
            asyncPost(new MicAgreeTimeOutEvent(micAgreeTimeOut, nickName));
        }
    }

    @Override
    public void setWaitCancelRespState(WaitCancelRespState waitCancelRespState) {
        mWaitCancelRespState = waitCancelRespState;
    }

    private boolean isFixLayout(int layout) {
        return layout == 7 || layout == 8 || layout == 9;
    }

    private void asyncPost(Object event) {
        getShowEventBus().post(event);
    }

    private void updateMicStateGiftCount(MessageClientMessages.ClientPackGiftRsp rsp) {
        // Only successful responses for the current live id update counts; responses that belong
        // to another live are ignored.
        if (rsp.getResult() == 0 && rsp.getLiveid() == getLiveId()) {
            updateGiftCount(rsp.getReceiverid(), rsp.getRecverTicket());
        }
    }

    private void updateMicStateGiftCount(MessageClientMessages.ClientGiftRsp rsp) {
        if (rsp.getResult() == 0 && rsp.getLiveid() == getLiveId()) {
            updateGiftCount(rsp.getReceiverid(), rsp.getRecverTicket());
        }
    }

    @Override
    public void setSelfCanOpenGuard(int selfCanOpenGuard) {
        // Any nonzero value counts as true.
        mSelfCanOpenGuard = selfCanOpenGuard != 0;
    }

    // 会不会有人守护自己？
    @Override
    public void setSelfExistGuard(int selfExistGuard) {
        // Any nonzero value counts as true.
        mSelfExitGuard = selfExistGuard != 0;
    }

    @Override
    public void setRoomSwitch(boolean roomSwitch) {
        mRoomSwitch = roomSwitch;
    }

    @Override
    public void setShutUpList(List<Long> shutUpList) {
        // Unlike setRoomManagers, a null or empty list clears the muted users.
        this.shutUpList.clear();
        if (shutUpList != null && shutUpList.size() > 0) {
            this.shutUpList.addAll(shutUpList);
        }
    }

    @Override
    public void updateHasFollow(boolean hasFollow) {
        mHasFollow = hasFollow;
        postAudienceFollowSuccessState();
    }

    @Override
    public boolean ClientMicMuteTipReq(long recverId) {
        if (checkRoomSession()) {
            MessageClientMessages.ClientMicMuteTipReq req = MessageClientMessages.ClientMicMuteTipReq
                    .newBuilder().setLiveid(getLiveId())
                    .setSenderid(mLoginUserID)
                    .setRecverid(recverId)
                    .build();
            return mRoomSession.GetCommandCenter().Send(req);
        } else {
            return false;
        }
    }

    @Override
    public boolean ClientMicLineUpReq(boolean isGiveUp, int showIndex) {
        if (checkRoomSession()) {
            MessageClientMessages.ClientMicLineUpReq req = MessageClientMessages.ClientMicLineUpReq
                    .newBuilder().setLiveid(getLiveId())
                    .setSenderid(mLoginUserID)
                    .setGiveUp(isGiveUp)
                    .setShowIndex(showIndex)
                    .build();
            return mRoomSession.GetCommandCenter().Send(req);
        } else {
            return false;
        }
    }

    @Override
    public boolean SendKickoutReq(long senderId, long[] kickoutIds) {
        if (checkRoomSession()) {
            MessageClientMessages.ClientKickoutReq.Builder builder = MessageClientMessages.ClientKickoutReq
                    .newBuilder().setSenderid(senderId);
            // An empty array still sends a request, with no ids in it.
            for (long kickoutId : kickoutIds) {
                builder.addKickoutids(kickoutId);
            }
            MessageClientMessages.ClientKickoutReq req = builder.build();
            return mRoomSession.GetCommandCenter().Send(req);
        } else {
            return false;
        }
    }

    @Override
    public boolean ClientMicTypeReq(long userId, int type) {
        // A show index of -1 is passed when the caller gives none.
        return ClientMicTypeReq(userId, type, -1);
    }

    @Override
    public boolean ClientMicInviteReq(long userId, int type, int showIndex) {
        if (checkRoomSession()) {
            MessageClientMessages.ClientMicInviteReq req = MessageClientMessages.ClientMicInviteReq
                    .newBuilder().setLiveid(getLiveId())
                    .setSenderid(mLoginUserID)
                    .setRecverid(userId)
                    .setMicType(type)
                    .setShowIndex(showIndex)
                    .build();
            return mRoomSession.GetCommandCenter().Send(req);
        } else {
            return false;
        }
    }

    @Override
    public void setReconnectFlag(boolean reconnectFlag) {
        mReconnectFlag = reconnectFlag;
        // The stack trace of a new Exception records which caller changed the flag; no exception
        // is thrown.
        StatReporter4.reportReconnectFlag(android.util.Log.getStackTraceString(new Exception()), mReconnectFlag ? 1 : 0, getLiveId());
    }

    @Override
    public void setUUID(String id) {
        msUUID = id;
    }

    @Override
    public void setPrivateType(boolean privateType) {
        isPrivateType = privateType;
    }

    @Override
    public void setReplyFlag(boolean flag) {
        this.replyFlag = flag;
    }

    @Override
    public void setReplyInfo(ReplyInfo info) {
        this.replyInfo = info;
    }

    private ReplyInfo replyInfo;

    private boolean replyFlag;

    private volatile boolean mReconnectFlag;

    private Map<Integer, MicInfoList> mMicInfoMap;

    private long mRoomStayedTime;

    private String mShowName;
    private int mTopicId;
    private String mTopicName;
    private String mTopic;
    private String mShareType;

    private JRoomSession mRoomSession;
    private PushLiveInfo mRoomInfo;
    private ServiceFactory mServiceFactory;
    private String msUUID;

    private long mProtocolTime;
    private long mReportTime;
    private UserExperienceCardRsp mUserExperienceCard;
    private boolean mIsAnchor;

    private long mLoginUserID;
    private boolean mIsRecSite;

    private List<Long> managersList;

    private long mTopOneId;

    private boolean mHasFollow;

    private boolean mShowTransparentView;

    private WaitCancelRespState mWaitCancelRespState;

    private boolean mOpenRoomSuccessFlag;
    private int mRefer;

    private volatile boolean mRoomSwitch;
    private boolean mSelfCanOpenGuard;
    private boolean mSelfExitGuard;
    private com.vv51.mvbox.status.Status mStatus;

    private boolean mIsPlayerPlayVideo;
    private List<Long> shutUpList;

    private volatile AtomicInteger mGiftLostCount;
    private Const.RemoteLineState mRLState;

    private List<MessageClientMessages.ClientRecvRedPacketRsp> mOpenRedPacketList;

    private final AtomicReference<ShowFragment> mFragment;

    @Override
    public void setOpenRoomSuccessFlag(boolean openRoomSuccessFlag) {
        mOpenRoomSuccessFlag = openRoomSuccessFlag;
    }

    private String mCountry;
    private String mProvince;
    private long mYingPiaoStartCount;
    private long mYingPiaoCount;

    @Override
    public void setmCountry(String country) {
        mCountry = country;
    }

    @Override
    public void setProvince(String province) {
        mProvince = province;
    }

    @Override
    public void setYingPiaoCount(long count) {
        // 初始化 开始计数
        if (mYingPiaoStartCount == 0) {
            mYingPiaoStartCount = count;
        }
        mYingPiaoCount = count - mYingPiaoStartCount;
    }

    @Override
    public void setPipMode(boolean pipMode) {
        mIsPipMode = pipMode;
    }

    private boolean mIsPipMode;

    @Override
    public void setResalutionWidth(int width) {
        mResalutionWidth = width;
    }

    @Override
    public void setResalutionHeight(int height) {
        mResalutionHeight = height;
    }

    private int mResalutionWidth;

    private int mResalutionHeight;

    @Override
    public String getUserNameByHide(long userId, String name, boolean showPlain) {
        // An empty name always gives "". showPlain skips masking even for users whose card can be
        // hidden.
        if (StringUtils.isEmpty(name)) {
            return "";
        } else if (!showPlain && canHideUserCard(userId)) {
            return StringUtils.maskName(name);
        } else {
            return name;
        }
    }

    @Override
    public void onDestory() {

    }

    /**
     * Set to IN_LIVE or IDLE by setRoomInfo.
     */
    public enum LiveState {
        IDLE,
        IN_LIVE,
        END
    }
}
