package com.vv51.mvbox.kroom.master.show;

import android.content.Context;
import android.util.Log;
import showview.ShowView;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.gift.bean.GiftCommonInfo;
import com.vv51.mvbox.kroom.bean.MicUserChooseSong;
import com.vv51.mvbox.kroom.constfile.Const$KRoomReconnectType;
import com.vv51.mvbox.kroom.constfile.Const$MicLineType;
import com.vv51.mvbox.kroom.master.gift.GiftUserInfo;
import com.vv51.mvbox.kroom.master.proto.rsp.ChorusInfo;
import com.vv51.mvbox.kroom.master.proto.rsp.ChorusSetting;
import com.vv51.mvbox.kroom.master.proto.rsp.GetRoomLabelConfigRsp;
import com.vv51.mvbox.kroom.master.proto.rsp.KEnterRoomRsp;
import com.vv51.mvbox.kroom.master.proto.rsp.KRoomUser;
import com.vv51.mvbox.kroom.master.proto.rsp.NewsMessageBean;
import com.vv51.mvbox.kroom.master.proto.rsp.ReplyInfo;
import com.vv51.mvbox.kroom.master.proto.rsp.RoomInfo;
import com.vv51.mvbox.kroom.master.show.data.SendLuckyGiftRequestInfo;
import com.vv51.mvbox.kroom.show.roomgift.GiftReporter;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.repository.entities.EmojiInfo;
import com.vv51.mvbox.repository.entities.http.LuckyGiftConfigInfo;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.service.ServiceLifecycle2;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.vvmusic.roomproto.JRoomSession;
import com.vv51.vvmusic.roomproto.LibraryLoader;
import com.vv51.vvmusic.roomproto.MessageClientMessages;
import com.vv51.vvmusic.roomproto.MessageCommonMessages;
import com.vv51.vvmusic.roomproto.ReportCallBack;
import java.util.ArrayList;
import java.util.EmptyStackException;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import loginevent.ClientLoginRspEvent;
import logging.Logger;
import screenevent.ClearScreenEvent;
import textcodec.ContentDecoder;

/**
 * @describe 房间管理类
 */
public class KShowMaster implements ServiceLifecycle2, ServiceLifecycle, ReportCallBack {
    private final Logger log = Logger.create(KShowMaster.class);

    private ServiceFactory mServiceFactory;
    private Context mContext;
    private LoginManager mLoginManager;
    private volatile com.vv51.mvbox.status.Status mStatus;

    private volatile RoomInfo mRoomInfo;

    private AtomicReference<ShowView> mFragment; //回调接口

    private long initTime; //初始化时间
    private long resetTime; //重置时间
    private volatile JRoomSession mRoomSession; //socket包装类
    private AtomicLong mRoomID; //当前房间id
    private long mLastRoomID;//上次房间id
    private volatile long mLoginUserID;

    private volatile boolean isAlreadyLogout;//是否已经登出
    private String initMasterStack; //记录了初始化master时的调用堆栈
    private String resetMasterStack; //记录了重置master时的调用堆栈

    private Const$KRoomReconnectType mKRoomReconnectType;//断线重连
    private long mStartConnectTime; //记录连接开始时间


    private boolean mPipMode;//是否是画中画模式
    private boolean mSelectTrackOrignal; // 是否选用原唱 true:原唱 false:伴唱

    private boolean mIsClearScreenMode;

    private long mEnterToken; //进入房间token
    private long mLastEnterTime;//上次进入房间token

    private boolean mHasShowDragProgress;
    private long mInViterID;
    private boolean isFollowKRoom;

    private List<MessageClientMessages.ClientRecvRedPacketRsp> mOpenRedPacketList;//用于操作服务器通知推送拿取红包的动作
    private Stack<NewsMessageBean> mNewsMessageQueue;//用于新消息

    private boolean mOpenCamera;//是否打开摄像头
    private boolean mIsRoomOpen;//是否锁麦公屏状态
    private int mSuspendRecordState;
    private int mOnLineType;//上下麦类型，用于标志连麦负责人登陆没
    private int mMicMuteType;//禁麦类型，用于标记所有人是否禁麦
    private int micOrderTicketLimit;

    private long mAboutToEnterRoomId;//准备进入房间的id，用于判断是否在同一个房间,为进入房间调用第一步做准备
    private KEnterRoomRsp mAboutKEnterRoomRsp;//用于断线重连，进入房间请求--上次数据保存
    private int mAboutToFamilyUserType;
    private String mFromTabId;//所属房间类型的id
    private String mFromPage;//进入房间场景--直播流
    private String fromTabName;//进入房间来自哪个tab
    private String mEnterPipType;//进入房间来自小窗口哪个类型
    private boolean isNoneFragment;//房间fragment是否为空

    private boolean replyFlag;
    private ReplyInfo replyInfo;
    private boolean isShowPlayVideo;
    private boolean isKRoomMute;

    private ClientLoginRspEvent m_clientLoginRspEvent;//断线重连，之前进入房间响应保存
    private EnterOtherRoomRunnable m_EnterOtherRoomRunnable;
    private boolean isAnonymous;

    private Map<Integer, Boolean> mIsPlayingDriftingAnimatorMap;

    private String userSetRoomPassword;
    private boolean isClearTabName;

    private LuckyGiftConfigInfo mLuckyGiftConfigInfo;

    private ChorusInfo mChorusInfo;
    private LuckyGiftRequestManager mLuckyGiftRequestManager;
    private volatile UserInfoManager mUserInfoManager;
    private LocalSongHelper mLocalSongHelper;
    private List<GetRoomLabelConfigRsp.Label> mRoomLabelList;//房间宣言

    public boolean micLineSetSongReq(MicUserChooseSong micUserChooseSong) {
        // With no usable room session nothing is sent and the method returns true.
        boolean isSuccess = true;
        if (availableRoomSession()) {
            MessageClientMessages.ClientMicLineSetSongReq.Builder clientMicLineSetSongReq = MessageClientMessages.ClientMicLineSetSongReq.newBuilder()
                    .setSenderid(getLoginUserID())
                    .setSong(ContentDecoder.decode(micUserChooseSong.getSongName()))
                    .setSinger(ContentDecoder.decode(micUserChooseSong.getSingerName()))
                    .setSongid(micUserChooseSong.getSongId())
                    .setRoomid(getRoomID())
                    .setIndex(getMicInfo().getMicStateByType(Const$MicLineType.FIRST_MIC).getIndex());
            // Song ext is left unset when empty, so the request does not carry an empty value.
            if (StringUtils.isNotEmpty(micUserChooseSong.getSongExt())) {
                clientMicLineSetSongReq.setSongExt(micUserChooseSong.getSongExt());
            }
            MessageClientMessages.ClientMicLineSetSongReq socketRequest = clientMicLineSetSongReq.build();
            isSuccess = mRoomSession.GetCommandCenter().Send(socketRequest);
            // A local song is saved only after the request was sent successfully.
            if (isSuccess && micUserChooseSong.isLocal()) {
                mLocalSongHelper.saveLocalSong(String.valueOf(getLoginUserID()), micUserChooseSong);
            }
        }
        return isSuccess;
    }

    @Override
    public void onCreate() {
        // Session classes need this loading step before any session is created, so it runs first.
        LibraryLoader.ensureInitialized();//执行RoomSession加载静态代码块
        mLoginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
        mStatus = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(com.vv51.mvbox.status.Status.class);
        // The lucky gift manager is created here, so lucky gifts can only be sent after onCreate.
        mLuckyGiftRequestManager = new LuckyGiftRequestManager(this);
    }

    @Override
    public void onSetCallBack(Object nowCallBack, Object newCallBack) {
        // The exception is only created to capture the current call stack for the report. It is
        // never thrown.
        StatReporter4.reportSetCallBack(getKRoomInfo(), Log.getStackTraceString(new Exception()), nowCallBack, newCallBack);
    }

    @Override
    public void onStart(Object callBack) {
        mStartConnectTime = System.currentTimeMillis();
        StatReporter4.reportConnectStart(getKRoomInfo(), Log.getStackTraceString(new Exception()), callBack);
    }

    @Override
    public void onStop(Object callBack) {
        StatReporter4.reportConnectStop(getKRoomInfo(), Log.getStackTraceString(new Exception()), callBack, this.toString());
        long stopTime = System.currentTimeMillis();
        // Stay time is in whole seconds by integer division: a start at 10000 ms and a stop at
        // 12500 ms gives 2. It is not reported when onStart never set a start time or the stay is
        // under one second.
        long stayTime = (stopTime - mStartConnectTime) / 1000;
        if (mStartConnectTime == 0 || stayTime <= 0) {
            return;
        }
        // Clearing the start time means a second onStop for the same connection returns early and
        // is not reported twice.
        mStartConnectTime = 0;
        reportKroomStay(stayTime);
    }

    @Override
    public void onTimeOut(Object callBack) {
        StatReporter4.reportConnectTimeOut(getKRoomInfo(), Log.getStackTraceString(new Exception()), callBack);
    }

    @Override
    public void setContext(Context context) {
        mContext = context;
    }

    @Override
    public void setServiceFactory(ServiceFactory serviceFactory) {
        mServiceFactory = serviceFactory;
    }

    public NewsMessageBean popNewsMessageQueue() {
        NewsMessageBean newsMessageBean = null;
        try {
            // The queue is a stack, so the most recently pushed message comes out first. An empty
            // queue yields null instead of an exception.
            newsMessageBean = mNewsMessageQueue.pop();
        } catch (EmptyStackException ex) {
            // 队列为空时返回null
        }
        return newsMessageBean;
    }

    public void setNoneFragment(boolean noneFragment) {
        isNoneFragment = noneFragment;
    }

    public void release(long msg) {
        // Only a release carrying the current enter token takes effect. Calls tied to an earlier
        // entry are ignored, so they cannot tear down a newer room.
        if (msg != this.mEnterToken) {
            return;
        }
        releaseForce();
    }

    public void removeView(ShowView view) {
        // Only the view that is currently set is cleared. A stale view removing itself after a
        // newer one was set leaves the newer one in place.
        if (mFragment.get() == view) {//判断传过来的view和我原来设置进去的view是否同一个地址
            mFragment.set(null);
        }
    }

    public void reportKRoomInfoIssue(String exceptionStr) {
        // The stack captured here is the caller's path into this method.
        reportKRoomInfoIssue(exceptionStr, Log.getStackTraceString(new Exception()));
    }

    public void reportKRoomInfoIssueFromPresenter(String exceptionStr, String name, String value) {
        StatReporter4.reportRoomInfoIssue(exceptionStr, initMasterStack, initTime, resetMasterStack, resetTime, getLiveId(),
                Log.getStackTraceString(new Exception()), name, value);
    }

    public void resetMaster(long withToken, String masterStack) {
        log.info("resetMaster withToken = " + withToken + " " + mEnterToken + " " + this);
        // As with release, a reset tied to an older enter token is dropped so it cannot reset the
        // room entered since.
        if (withToken != mEnterToken) {
            log.warn("resetMaster false, token: " + withToken);
            return;
        }
        resetMaster(masterStack);
    }

    public void saveMicPlayAnimatorStateToMaster(int micIndex, boolean show) {
        mIsPlayingDriftingAnimatorMap.put(micIndex, show);
    }

    public boolean sendGiftReq(long requestId, long recverId, long giftId, String giftName, int calputil, int animatId, int giftPackCount, int timer, boolean first, long timestamp, int animatPriority, String sourceFrom) {
        // The current user's batch id is cleared before delegating, and the extra arguments are
        // passed as null and an empty string.
        cleanCurrentUserBatchId();
        return sendGiftReq(requestId, recverId, giftId, giftName, calputil, animatId, giftPackCount, timer, first, timestamp, animatPriority, sourceFrom, null, "");
    }

    public boolean sendInteractEmojiRequest(long recverId, EmojiInfo emojiInfo) {
        // Returns false without sending when there is no usable room session.
        if (availableRoomSession()) {
            MessageCommonMessages.EmojiInfo socketEmojiInfo = MessageCommonMessages.EmojiInfo.newBuilder().setType(emojiInfo.getConfigType())
                    .setId(emojiInfo.getEmotID())
                    .setTime(emojiInfo.getTime())
                    .setUrl(emojiInfo.getMotionUrl())
                    .setThumbnailUrl(emojiInfo.getEmotUrl())
                    .build();
            MessageClientMessages.ClientEmojiReq socketRequest =
                    MessageClientMessages.ClientEmojiReq.newBuilder()
                            .setEmoji(socketEmojiInfo)
                            .setSenderid(mLoginUserID)
                            .setRecverid(recverId)
                            .build();
            return mRoomSession.GetCommandCenter().Send(socketRequest);
        }
        return false;
    }

    public boolean sendLuckyGiftReq(
            long requestId, GiftUserInfo giftUserInfo, long giftId, String giftName, int calputil,
            int animatId, int giftPackCount, int timer, boolean first, long timestamp, int animatPriority, String sourceFrom) {
        SendLuckyGiftRequestInfo requestInfo = getBatchInfo(giftId, timestamp);
        // A null receiver is sent as user id 0.
        long recverId = giftUserInfo != null ? giftUserInfo.getUserId() : 0;
        boolean isEnough = checkAccountIsEnough(giftId);
        int result;
        if (isEnough) {
            mLuckyGiftRequestManager.sendLuckyGift(requestId, recverId, giftId, giftName, calputil, animatId, giftPackCount,
                    timer, requestInfo, sourceFrom);
            result = 0;
            // The balance is updated only after the lucky gift has been queued, never on the
            // insufficient path.
            updateAccountCoin(giftId);
        } else {
            result = 200;
        }
        // A local response is posted whether or not the balance check passed. The result is 0 when
        // the gift was handed to the request manager and 200 when it was not. Its timestamp and
        // batch id come from the batch info, not from the caller's timestamp.
        MessageClientMessages.ClientGiftRsp rsp = createMockLuckyGiftResponse(
                requestId,
                recverId,
                giftId, animatId, giftPackCount,
                timer,
                true,
                giftUserInfo,
                requestInfo.getTimeStamp(),
                animatPriority,
                requestInfo.getBatchId(),
                result
        );
        postLuckyGiftMockResponse(rsp);
        return result == 0;
    }

    public void setAboutKEnterRoomRsp(KEnterRoomRsp aboutKEnterRoomRsp) {
        mAboutKEnterRoomRsp = aboutKEnterRoomRsp;
    }

    public void setAlreadyLogout(boolean alreadyLogout) {
        isAlreadyLogout = alreadyLogout;
    }

    public void setAnonymous(boolean anonymous) {
        isAnonymous = anonymous;
    }

    public void setChorusInfo(ChorusInfo chorusInfo) {
        mChorusInfo = chorusInfo;
    }

    public void setClearScreenMode(boolean clearScreenMode) {
        mIsClearScreenMode = clearScreenMode;
        // The mode is stored before the event is posted, so listeners see the new value.
        postEvent(new ClearScreenEvent());
    }

    public void setClearTabName(boolean clearTabName) {
        isClearTabName = clearTabName;
    }

    public void setClientLoginRspEvent(ClientLoginRspEvent clientLoginRspEvent) {
        m_clientLoginRspEvent = clientLoginRspEvent;
    }

    public void setEnterPipType(String enterPipType) {
        mEnterPipType = enterPipType;
    }

    public void setEnterToken(long msg) {
        // The old token must be copied before it is overwritten, or the previous token is lost.
        mLastEnterTime = mEnterToken;
        mEnterToken = msg;
        log.info("updateToken:" + msg);
    }

    public void setFollowKRoom(boolean followKRoom) {
        isFollowKRoom = followKRoom;
    }

    public void setFromPage(String fromPage) {
        mFromPage = fromPage;
    }

    public void setFromTabNameAndTabId(String fromTabName, String fromTabId) {
        this.fromTabName = fromTabName;
        this.mFromTabId = fromTabId;
    }

    public void setHasShowDragProgress(boolean hasShowDragProgress) {
        mHasShowDragProgress = hasShowDragProgress;
    }

    public void setInViterID(long inViterID) {
        mInViterID = inViterID;
    }

    public void setIsAnchor(boolean isAnchor) {
        // Without a usable room session the anchor flag is not passed on.
        if (checkRoomSession()) {
            log.info("setIsAnchor: " + isAnchor);
            mRoomSession.set_isanchor(isAnchor);
        }
    }

    public void setKRoomMute(boolean KRoomMute) {
        isKRoomMute = KRoomMute;
    }

    public void setKRoomReconnectType(Const$KRoomReconnectType kRoomReconnectType) {
        mKRoomReconnectType = kRoomReconnectType;
    }

    public void setLabelList(List<GetRoomLabelConfigRsp.Label> labelList) {
        this.mRoomLabelList = labelList;
    }

    public void setLuckyGiftConfigInfo(LuckyGiftConfigInfo luckyGiftConfigInfo) {
        mLuckyGiftConfigInfo = luckyGiftConfigInfo;
    }

    public void setMicMuteType(int micMuteType) {
        mMicMuteType = micMuteType;
    }

    public void setMicOrderTicketLimit(int micOrderTicketLimit) {
        this.micOrderTicketLimit = micOrderTicketLimit;
    }

    public void setOnLineType(int onLineType) {
        mOnLineType = onLineType;
    }

    public void setOpenCamera(boolean openCamera) {
        mOpenCamera = openCamera;
    }

    public void setOpenRedPacketID(MessageClientMessages.ClientRecvRedPacketRsp rsp) {
        // Responses are appended in arrival order and duplicates are kept.
        mOpenRedPacketList.add(rsp);
    }

    public void setPipMode(boolean pipMode) {
        mPipMode = pipMode;
    }

    public void setReplyFlag(boolean replyFlag) {
        this.replyFlag = replyFlag;
    }

    public void setReplyInfo(ReplyInfo replyInfo) {
        this.replyInfo = replyInfo;
    }

    public void setRoomID(long roomID) {
        log.info("micLineUserInfo setRoomId = " + roomID);
        // The current id is saved as the last room id before the new id replaces it. The two steps
        // are not one atomic update.
        mLastRoomID = mRoomID.get();
        mRoomID.set(roomID);
    }

    public void setRoomOpen(boolean roomOpen) {
        mIsRoomOpen = roomOpen;
    }

    public void setSelectTrackOrignal(boolean selectTrackOrignal) {
        mSelectTrackOrignal = selectTrackOrignal;
    }

    public void setShowPlayVideo(boolean showPlayVideo) {
        isShowPlayVideo = showPlayVideo;
    }

    public void setSuspendRecordState(int suspendRecordState) {
        mSuspendRecordState = suspendRecordState;
    }

    public void setUserSetRoomPassword(String string) {
        userSetRoomPassword = string;
    }

    public void setView(ShowView view) {
        mFragment.set(view);
    }

    public void setmAboutToEnterRoomId(long id) {
        mAboutToEnterRoomId = id;
    }

    public void setmAboutToFamilyUserType(int id) {
        mAboutToFamilyUserType = id;
    }

    public void stopEnterOtherRoomRunnable() {
        if (m_EnterOtherRoomRunnable != null) {
            // Stopping and then dropping the reference makes a second call do nothing.
            m_EnterOtherRoomRunnable.stop();
            m_EnterOtherRoomRunnable = null;
        }
    }

    /**
     * Updates for users other than the anchor leave the flag unchanged and return its current
     * value. Without room info the result is always false.
     */
    public synchronized boolean updateAnchorOnline(long userid, boolean isOnLine) {
        if (!hasRoomInfo()) {
            return false;
        }

        if (isOnLine && userid == getAnchorId()) {
            mRoomInfo.setAnchor_online(true);
        } else if (userid == getAnchorId()) {
            mRoomInfo.setAnchor_online(false);
        }
        return mRoomInfo.isAnchor_online();
    }

    public void updateClientLoginOutRsp(MessageClientMessages.ClientLoginOutRsp rsp) {
        if (m_EnterOtherRoomRunnable != null) {
            log.info("updateClientLoginOutRsp");
            m_EnterOtherRoomRunnable.onClientLoginOutRsp(rsp);
        }
    }

    public void updateTopUser(List<MessageCommonMessages.UserInfo> tuHaoList, List<MessageCommonMessages.UserInfo> KgeList) {
        if (hasRoomInfo()) {
            // A null or empty list clears the stored list to null, not to an empty list. Nothing
            // changes when there is no room info.
            if (tuHaoList != null && tuHaoList.size() > 0) {
                List<KRoomUser> tuhaos = new ArrayList<>();
                for (int i = 0; i < tuHaoList.size(); i++) {
                    KRoomUser tuhao = new KRoomUser();
                    tuhao.setUserID(tuHaoList.get(i).getUserid());
                    tuhao.setUserImg(tuHaoList.get(i).getUserimg());
                    tuhaos.add(tuhao);
                }
                getKRoomInfo().setTuhaos(tuhaos);
                log.debug("tuHaoList size: " + tuhaos.size());
            } else {
                getKRoomInfo().setTuhaos(null);
            }

            if (KgeList != null && KgeList.size() > 0) {
                List<KRoomUser> kges = new ArrayList<>();
                for (int i = 0; i < KgeList.size(); i++) {
                    KRoomUser tuhao = new KRoomUser();
                    tuhao.setUserID(KgeList.get(i).getUserid());
                    tuhao.setUserImg(KgeList.get(i).getUserimg());
                    kges.add(tuhao);
                }
                getKRoomInfo().setKge(kges);
                log.debug("KgeList size: " + kges.size());
            } else {
                getKRoomInfo().setKge(null);
            }
        }
    }

    public void userInfoClear() {
        if (mUserInfoManager != null) {
            // After release the manager is set to null, so repeated calls are no-ops.
            mUserInfoManager.release();
            mUserInfoManager = null;
        }
    }

    private void asyncPost(Object event) {
        getShowEventBus().postAsync(event);
    }

    public boolean ClientFreeGiftSendReq(long requestId, long recverId, long giftId, boolean isLoop,
                                         int loopTimes, String giftName, int animatId, boolean isFirst, long timestamp,
                                         int giftPackCount, int animatPriority, String sourceFrom, String allMicId) {
        if (availableRoomSession()) {
            // The send is reported before the session send, so it is counted even if Send fails.
            GiftReporter.getInstance().reportSendGift(sourceFrom, giftId, giftName, GiftCommonInfo.Property.FREE.ordinal(), giftPackCount);
            MessageClientMessages.ClientFreeGiftSendReq.Builder clientFreeGiftSendReq = MessageClientMessages.ClientFreeGiftSendReq.newBuilder()
                    .setAnchor(getKRoomInfo().getUserID())
                    .setRoomid(mRoomID.get())
                    .setLiveid(getLiveId())
                    .setRequestid(requestId)
                    .setSenderid(getLoginUserID())
                    .setRecverid(recverId)
                    .setGiftid(giftId)
                    .setIsloop(isLoop)
                    .setLoopTimes(loopTimes * giftPackCount)
                    .setGiftPackCount(giftPackCount)
                    .setGiftName(giftName)
                    .setAnimatid(animatId)
                    .setAnonymous(isAnonymous)
                    .setFirst(isFirst)
                    .setTimestamp(timestamp);
            // A non-empty all-mic id overrides the room's anonymous setting, so these gifts are
            // never sent anonymously.
            if (!StringUtils.isEmpty(allMicId)) {
                clientFreeGiftSendReq.setAllMicId(allMicId)
                        .setAnonymous(false);
            }
            // A negative priority leaves the mic index unset in the request.
            if (animatPriority >= 0) {
                clientFreeGiftSendReq.setMicIndex(animatPriority);
            }
            MessageClientMessages.ClientFreeGiftSendReq socketRequest = clientFreeGiftSendReq.build();
            return mRoomSession.GetCommandCenter().Send(socketRequest);
        }
        return false;
    }

    public boolean ClientMicAgreeReq(int index, long inviter, boolean isVideo, boolean isChorus) {
        boolean isSuccess = false;
        if (availableRoomSession()) {
            // The camera flag is stored before sending, so it keeps the requested value even if
            // the send fails. Scrolling happens only after a successful send.
            setOpenCamera(isVideo);
            MessageClientMessages.ClientMicAgreeReq socketRequest =
                    MessageClientMessages.ClientMicAgreeReq.newBuilder()
                            .setIndex(index)
                            .setRoomid(mRoomID.get())
                            .setInviter(inviter)
                            .setVideo(isVideo)
                            .setDynamic(isChorus)
                            .build();
            isSuccess = mRoomSession.GetCommandCenter().Send(socketRequest);
            if (isSuccess) {
                scrollToSliding();
            }
        }
        return isSuccess;
    }

    public boolean ClientMicInviteReq(int index,long recverId, long senderid, ChorusSetting chorusSetting) {
        if (availableRoomSession()) {
            log.info("ClientMicInviteReq index=" + index + "; recverId=" + recverId + "; senderId=" + senderid);
            MessageClientMessages.ClientMicInviteReq.Builder clientMicInviteReq = MessageClientMessages.ClientMicInviteReq.newBuilder()
                    .setIndex(index)
                    .setRoomid(mRoomID.get())
                    .setSenderid(senderid)
                    .setRecverid(recverId);
            if (chorusSetting != null) {
                int songTime = chorusSetting.getSong_time();
                // Realtime chorus adds 60 to the song time, so 240 becomes 300. Otherwise the time
                // is sent unchanged.
                songTime = chorusSetting.getRealtimeChorus() ? songTime + 60 : songTime;
                clientMicInviteReq.setChorusSetting(
                        MessageCommonMessages.ChorusSetting.newBuilder()
                                .setSong(ContentDecoder.decode(chorusSetting.getSong()))
                                .setSongid(chorusSetting.getSongid())
                                .setSongTime(songTime)
                                .setInviterChorusPart(chorusSetting.getInviter_chorus_part())
                                .setInvitedChorusPart(chorusSetting.getInvited_chorus_part())
                                .setChorusPartDefine(chorusSetting.getChorusPartDefine())
                                .setRealtimeChorus(chorusSetting.getRealtimeChorus())
                                .build());
            }
            MessageClientMessages.ClientMicInviteReq socketRequest = clientMicInviteReq.build();
            return mRoomSession.GetCommandCenter().Send(socketRequest);
        }
        return false;
    }
}
