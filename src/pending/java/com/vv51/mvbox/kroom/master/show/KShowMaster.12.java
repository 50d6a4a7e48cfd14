package com.vv51.mvbox.kroom.master.show;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import com.vv51.mvbox.gift.bean.PackConfigInfo;
import com.vv51.mvbox.kroom.bean.MicUserChooseSong;
import com.vv51.mvbox.kroom.constfile.Const$KRoomReconnectType;
import com.vv51.mvbox.kroom.constfile.Const$LiveCloseType;
import com.vv51.mvbox.kroom.constfile.Const$MicLineType;
import com.vv51.mvbox.kroom.constfile.KRoomLoginEvent;
import com.vv51.mvbox.kroom.master.pay.ImageKeys;
import com.vv51.mvbox.kroom.master.proto.rsp.BulletSaveInfo;
import com.vv51.mvbox.kroom.master.proto.rsp.ChorusInfo;
import com.vv51.mvbox.kroom.master.proto.rsp.KEnterRoomRsp;
import com.vv51.mvbox.kroom.master.proto.rsp.KRoomUser;
import com.vv51.mvbox.kroom.master.proto.rsp.MediaResourceInfo;
import com.vv51.mvbox.kroom.master.proto.rsp.MicInfoList;
import com.vv51.mvbox.kroom.master.proto.rsp.NewsMessageBean;
import com.vv51.mvbox.kroom.master.proto.rsp.NullChorusInfo;
import com.vv51.mvbox.kroom.master.proto.rsp.NullReplyInfo;
import com.vv51.mvbox.kroom.master.proto.rsp.RealTimeChrous;
import com.vv51.mvbox.kroom.master.proto.rsp.ReplyInfo;
import com.vv51.mvbox.kroom.master.proto.rsp.RoomInfo;
import com.vv51.mvbox.kroom.master.proto.rsp.RoomResourceInfo;
import com.vv51.mvbox.kroom.master.show.data.MicLineUserInfo;
import com.vv51.mvbox.kroom.show.roomgift.GiftReporter;
import com.vv51.mvbox.repository.entities.EmojiInfo;
import com.vv51.mvbox.repository.entities.ExpressionResultInfo;
import com.vv51.mvbox.repository.entities.http.LuckyGiftConfigInfo;
import com.vv51.mvbox.service.ServiceComponent;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.vvmusic.roomproto.JRoomSession;
import com.vv51.vvmusic.roomproto.MessageClientMessages;
import com.vv51.vvmusic.roomproto.MessageCommonMessages;
import com.vv51.vvmusic.roomproto.ReportCallBack;
import com.vv51.vvmusic.roomproto.RoomCommandCenter;
import content.ContentDecoder;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import events.EventBus;
import giftchallenge.GiftChallengePresenter;
import logging.Logger;
import playcontrol.PlayControlCallback;
import roomcommand.CommandResultNotifier;

/**
 * Holds the state of one K room visit and drives its room session. It passes itself to each
 * JRoomSession as the ReportCallBack, and resetMaster puts the per-room fields back to their
 * defaults between visits.
 */
public class KShowMaster implements ServiceLifecycle, ServiceComponent, ReportCallBack
{
    private final Logger log = Logger.create(KShowMaster.class);
    private Context mContext;
    private String mToken;
    private volatile JRoomSession mRoomSession;
    private StartRoomSessionTask startRoomSessionTask;

    private KEnterRoomRsp mAboutKEnterRoomRsp;

    /**
     * 房间信息
     */
    private volatile RoomInfo mRoomInfo;

    /**
     * 资源服务器信息
     */
    private RoomResourceInfo mRoomResourceInfo;


    private long mAnchor;

    private AtomicLong mRoomID;

    private long mLiveID;

    private KRoomUser mMyUserInfo;

    /**
     * 回复消息
     */
    private ReplyInfo replyInfo;

    /**
     * 弹幕信息
     */
    private BulletSaveInfo bulletSaveInfo;

    private long initTime;

    private long resetTime;

    private Handler handler;

    /**
     * 合唱列表信息
     */
    private ChorusInfo mChorusInfo;

    private Stack<NewsMessageBean> mNewsMessageQueue;

    /**
     * 礼物丢消息
     */
    private volatile AtomicInteger mGiftLostCount;

    private volatile long mLoginUserID;

    private volatile String reportLoginToken;

    private String fromTabName;
    private String mFromTabId;
    private boolean isClearTabName;

    /**
     * 是否已经进入房间
     */
    private boolean mIsAlreadyLoginRoom;
    //是否匿名
    private boolean isAnonymous;

    private volatile boolean isAlreadyLogout;

    private Const$KRoomReconnectType mKRoomReconnectType;

    private boolean isCheckRoomUserPwd;

    private String userSetRoomPassword;

    private volatile com.vv51.mvbox.status.Status mStatus;

    private volatile long startRoomSessionTaskTime;

    private LocalSongHelper mLocalSongHelper;

    private GiftChallengePresenter mGiftChallengePresenter;

    private EnterOtherRoomRunnable m_EnterOtherRoomRunnable;

    private String mFromPage;

    /**
     * 是否视频
     */
    private boolean isShowPlayVideo;
    /**
     * 是否主题房间
     */
    private boolean isThemeRoom;
    private boolean isVisitUserID;
    private String visitUserToken;
    private long visitUserID;

    private boolean mSendFreeGiftFirst;

    private List<EmojiInfo> mSelfInteractEmojiList;
    private List<EmojiInfo> mOtherInteractEmojiList;

    private List<MessageClientMessages.ClientRecvRedPacketRsp> mOpenRedPacketList;

    // 房间里麦位列表
    protected List<MicLineUserInfo> mLine;

    private Map<Integer, MicInfoList> mMicInfoMap;

    private JRoomSession.StopCallBack callBack;

    private volatile String mPushStreamToken;
    private volatile String mPushStreamTokenStack;

    private boolean isKRoomMute;
    private boolean mSelectTrackOrignal;

    private MediaResourceInfo mMediaResourceInfo;

    private RealTimeChrous mRealTimeChrous;

    private LuckyGiftConfigInfo mLuckyGiftConfigInfo;

    private LuckyGiftRequestManager mLuckyGiftRequestManager;

    private String initMasterStack;
    private String resetMasterStack;

    /**
     * Starts a session off the main thread, then logs in on the main thread. The session is passed
     * as the only execute() argument and comes back as the result, so onPostExecute can stop it if
     * it has been replaced meanwhile.
     */
    private class StartRoomSessionTask extends AsyncTask {
        private boolean loginFlag;
        private String loginPassword;

        public StartRoomSessionTask(boolean loginFlag, String password) {
            this.loginFlag = loginFlag;
            this.loginPassword = password;
        }

        @Override
        protected JRoomSession doInBackground(Object[] objects) {
            startRoomSessionTaskTime = System.currentTimeMillis();
            checkTcpLoginSlow();
            // One token per start attempt, built from the device id and the start time, so all
            // login events of this attempt share a key.
            reportLoginToken = ImageKeys.hash(HttpResponseChecker.getDeviceId(mContext) + startRoomSessionTaskTime);
            // Missing params are reported with code -2 and a null session with -1; after that the
            // code slot carries the worker thread id.
            if (objects == null || objects.length == 0) {
                log.error("StartRoomSessionTask doInBackground error params null!");
                reportLoginEvent(KRoomLoginEvent.TCP_START_REQ, -2, 0, reportLoginToken);
                return null;
            }
            JRoomSession session = (JRoomSession) objects[0];
            if (session == null) {
                reportLoginEvent(KRoomLoginEvent.TCP_START_REQ, -1, 0, reportLoginToken);
                log.error("StartRoomSessionTask doInBackground error roomSession null!");
                return session;
            }

            long useTime = System.currentTimeMillis() - startRoomSessionTaskTime;
            reportLoginEvent(KRoomLoginEvent.TCP_START_REQ, (int) Thread.currentThread().getId(), useTime, reportLoginToken);
            log.info("TCP_START_REQ, time: " + useTime);
            int netCheckCode = mStatus.getNetStatus().getCheckResult();
            String netUploadRate = mStatus.getNetStatus().getUploadRate();
            long useTimeAfterTCPEnd = System.currentTimeMillis() - startRoomSessionTaskTime;
            log.info("TCP_START_REQ, check result: " + netCheckCode + " time: " + (useTimeAfterTCPEnd - useTime));
            // A newer createJRoomSessionAndSendLoginReq may have replaced mRoomSession while this
            // task waited. Only the current session is started; a stale one is returned unstarted
            // and is torn down in onPostExecute.
            if (session == mRoomSession) {
                session.Start(netCheckCode == 2, netUploadRate, "", 0);
                long endTime = System.currentTimeMillis() - startRoomSessionTaskTime;
                // Covers only the net status read plus Start, not the wait before the first
                // report. For example, useTime 40 ms and endTime 300 ms report 260 ms.
                long time = endTime - useTime;
                reportLoginEvent(KRoomLoginEvent.TCP_START_REQ_END, (int) Thread.currentThread().getId(), time, reportLoginToken);
                log.info("TCP_START_REQ_END, time: " + time);
                log.info("StartRoomSessionTask doInBackground success!");
            } else {
                reportLoginEvent(KRoomLoginEvent.TCP_START_SESSION_ERROR, (int) Thread.currentThread().getId(), useTime, reportLoginToken);
                log.error("StartRoomSessionTask doInBackground error session!");
            }
            return session;
        }

        @Override
        protected void onPostExecute(Object o) {
            // Login goes ahead only if the returned session is still the current one, the session
            // check passes and room info is present. Otherwise the session is stopped and no login
            // is sent.
            if (o == null || !checkRoomSession() || o != mRoomSession || !hasRoomInfo()) {
                if (o != null) {
                    mRoomSession.GetCommandCenter().SetIMessageClientCommendCallback(null);
                    JRoomSession session = (JRoomSession) o;
                    // Callbacks are detached before Stop so stopping a rejected session does not
                    // fire the stop callback.
                    session.setStopCallBack(null);
                    session.Stop();    //先停止
                    session.clearReportCallBack();
                    log.error("session error");
                } else {
                    log.error("StartRoomSessionTask error");
                }
                return;
            }
            registerNotify();
            boolean flag = loginReq(loginFlag, loginPassword);
            log.info("StartRoomSessionTask onPostExecute success!, " + flag);
        }
    }

    /**
     * While one switch is in flight, later calls are dropped until m_EnterOtherRoomRunnable is
     * cleared. The logout is sent after the runnable has started.
     */
    public void enterOtherRoom(long roomID, Const$LiveCloseType lct, long requestID, int reconnectTimes) {
        // 正在连接其他房间不用
        if (null == m_EnterOtherRoomRunnable) {
            m_EnterOtherRoomRunnable = new EnterOtherRoomRunnable(roomID, lct, requestID, reconnectTimes);
            m_EnterOtherRoomRunnable.start();
            ClientLoginOutReq();    //通知JROOM退出房间
        }
    }

    public void reportKRoomInfoIssue(String item, String remark) {
        StatReporter4.reportKRoomInfoIssue(item, initMasterStack, initTime, resetMasterStack,
                resetTime, getLiveId(), remark, "", "");
    }

    /**
     * A return code of 0 is success; every other value is failure.
     */
    private boolean isSuccess(int ret) {
        return ret == 0;
    }

    private boolean isNeedInviteID(String isMic) {
        return isMic != "i_onrow";
    }

    /**
     * The second mic line always gives "i_connected". Otherwise a user with a nonzero id gives
     * "i_handed", and a null user or id 0 gives "i_onrow".
     */
    public String getFromItem(int index, MessageCommonMessages.UserInfo user) {
        if (Const$MicLineType.SECOND_MIC == getMicInfo().getMicStateByIndex(index).getMicLineType()) {
            return "i_connected";
        }
        return user != null && user.getUserid() != 0 ? "i_handed" : "i_onrow";
    }

    public boolean SendMsgReq(String message, long receiverid, String receiverName, String messageI18N) {
        if (availableRoomSession()) {
            MessageClientMessages.ClientChatReq.Builder builder =
                    MessageClientMessages.ClientChatReq.newBuilder()
                            .setSenderid(mLoginUserID)
                            .setMessage(message);

            // The receiver is set only together with a non-empty name; a receiverid without a name
            // is not sent.
            if (receiverName != null && receiverName.length() > 0) {
                builder.setReceiverid(receiverid)
                        .setReceiverName(receiverName);
            }
            if (!StringUtils.isEmpty(messageI18N)) {
                builder.setMessageI18N(messageI18N);
            }
            MessageClientMessages.ClientChatReq req = builder.build();
            return mRoomSession.GetCommandCenter().Send(req);
        }
        return false;
    }

    /**
     * 返回是否最终调用了发送
     */
    public boolean SendPackGiftReq(long requestID, long receiverid, long packgiftid, int giftType,
                                   String giftName, int micIndex, int packCount, int comboCount, boolean isCombo, long timestamp,
                                   int giftContentType, String allMicId) {
        // The gift report is sent before the request is built, so it is recorded even if Send then
        // fails.
        if (availableRoomSession()) {
            GiftReporter.getInstance().reportSendGift("kroom_knapsack", packgiftid, giftName, giftContentType, packCount);
            MessageClientMessages.ClientPackGiftReq.Builder builder =
                    MessageClientMessages.ClientPackGiftReq
                            .newBuilder()
                            .setRequestid(requestID)
                            .setLiveid(mLiveID)
                            .setRoomid(mRoomID.get())
                            .setAnchor(getKRoomInfo().getUserID())
                            .setSenderid(mLoginUserID)
                            .setRecverid(receiverid)
                            .setPackgiftid(packgiftid)
                            .setGiftType(giftType)
                            .setGiftPackCount(packCount)
                            .setIsloop(isCombo)
                            .setLoopTimes(comboCount * packCount)
                            .setTimestamp(timestamp);

            // Only group gifts keep the room-wide anonymous flag; all other pack gifts go out
            // named.
            if (PackConfigInfo.isGroupGift(giftContentType)) {
                builder.setAnonymous(isAnonymous);
            } else {
                builder.setAnonymous(false);
            }

            // A non-empty allMicId always overrides anonymity to false, whatever was set above.
            if (!StringUtils.isEmpty(allMicId)) {
                builder.setAllMicId(allMicId);
                builder.setAnonymous(false);
            }

            // A negative micIndex leaves the field unset.
            if (micIndex >= 0) {
                builder.setMicIndex(micIndex);
            }

            MessageClientMessages.ClientPackGiftReq req = builder.build();
            return mRoomSession.GetCommandCenter().Send(req);
        }
        return false;
    }

    /*
     * 发礼物
     * return true表示成功 false 表示失败
     */
    public boolean sendGiftReq(long RequestID, long Receiverid, long Giftid, String GiftName, int CoinType,
                               int giftMicIndex, int comboCount, int animatId, boolean hasCombo,
                               long groupId, int count, String reportTag, String allMicId, String batchId) {
        // Unlike pack gifts, the anonymous flag here is taken as is, unless allMicId overrides it
        // below.
        if (availableRoomSession()) {
            GiftReporter.getInstance().reportSendGift(reportTag, Giftid, GiftName, CoinType, count);
            MessageClientMessages.ClientGiftReq.Builder builder =
                    MessageClientMessages.ClientGiftReq
                            .newBuilder()
                            .setRequestid(RequestID)
                            .setAnchor(getKRoomInfo().getUserID())
                            .setLiveid(mLiveID)
                            .setRoomid(mRoomID.get())
                            .setSenderid(mLoginUserID)
                            .setRecverid(Receiverid)
                            .setGiftid(Giftid)
                            .setGiftType(CoinType)
                            .setIsloop(hasCombo)
                            .setLoopTimes(comboCount * count)
                            .setGiftName(GiftName)
                            .setAnimatid(animatId)
                            .setAnonymous(isAnonymous)
                            .setGiftPackCount(count)
                            .setBatchId(batchId)
                            .setTimestamp(groupId);
            if (giftMicIndex >= 0) {
                builder.setMicIndex(giftMicIndex);
            }
            if (!StringUtils.isEmpty(allMicId)) {
                builder.setAllMicId(allMicId);
                builder.setAnonymous(false);
            }
            MessageClientMessages.ClientGiftReq clientGiftReq = builder.build();
            return mRoomSession.GetCommandCenter().Send(clientGiftReq);
        }
        return false;
    }

    /**
     * The caller's stack trace is stored with the token so later diagnostics can show who set it.
     * synchronized keeps the pair consistent between writers.
     */
    public synchronized void updatePushStreamToken(String token) {
        mPushStreamToken = token;
        mPushStreamTokenStack = Log.getStackTraceString(new Exception());
    }

    // 重置
    private void resetMaster(String initStack) {
        log.info("resetMaster " + this);
        handler.removeCallbacksAndMessages(null);
        // Reply and chorus info are reset to shared null objects rather than null, so readers of
        // these fields need no null check.
        replyInfo = NullReplyInfo.getInstance();
        mOpenRedPacketList.clear();
        bulletSaveInfo.setBulletListInfoList(null);
        bulletSaveInfo.setBulletListInfo(null);
        bulletSaveInfo.setOpenBarrage(false);
        mSendFreeGiftFirst = true;
        mIsAlreadyLoginRoom = false;
        isCheckRoomUserPwd = false; // 是否提供密码
        userSetRoomPassword = null;
        isShowPlayVideo = true;
        isThemeRoom = false;
        isVisitUserID = false;
        visitUserToken = null;
        visitUserID = 0;
        isAlreadyLogout = false;
        isKRoomMute = false;
        mSelectTrackOrignal = false;
        setClientLoginRspEvent(null);
        mRoomInfo = null;
        mNewsMessageQueue.clear();
        mChorusInfo = NullChorusInfo.getInstance();
        mKRoomReconnectType = Const$KRoomReconnectType.OTHERS;
        resetMasterStack = initStack;
        resetTime = System.currentTimeMillis();
        mFromPage = null;

        setReplyFlag(false);

        mPushStreamTokenStack = null;
        mPushStreamToken = null;

        mMicInfoMap.clear();
        mRoomResourceInfo = null;
        mMediaResourceInfo = null;
        mRealTimeChrous = null;
        mMyUserInfo = null;
        mToken = "0";
        log.info("KShowToken resetMaster token set null");

        if (mLine != null) {
            mLine.clear();
        }
        // mLine is null after a reset, not empty, until a new list is assigned.
        mLine = null;
        mLocalSongHelper.clear();

        setRoomOpen(false);
        if (mGiftChallengePresenter != null) {
            mGiftChallengePresenter.release();
            mGiftChallengePresenter = null;
        }
        mAboutKEnterRoomRsp = null;
        // Tab info survives exactly one reset when isClearTabName was false beforehand. The flag
        // is then set to true, so the next reset clears it.
        fromTabName = isClearTabName ? "" : fromTabName;
        mFromTabId = isClearTabName ? "" : mFromTabId;
        isClearTabName = true;
        mSelfInteractEmojiList.clear();
        mOtherInteractEmojiList.clear();

        mLuckyGiftConfigInfo = null;
        // The request manager itself is kept and only reset; the config is dropped.
        if (mLuckyGiftRequestManager != null) {
            mLuckyGiftRequestManager.reset();
        }

        clearLuckyGiftBatchId();
    }

    // 复用已有的麦位用户信息，没有则新建
    private MicLineUserInfo createMicLineUserInfoAnd(long userID) {
        MicLineUserInfo user = getUserInfoManager().getMicLineUserInfo(userID);
        if (user != null) {
            user.clearDate();
            log.info("createMicLineUserInfoAnd already exit!");
        } else {
            user = new MicLineUserInfo();
            user.setId(userID);
            log.info("createMicLineUserInfoAnd new");
        }
        return user;
    }

    @Override
    public void onDestory() {
    }

    @Override
    public void onSave() {
    }

    /**
     * Scores are added in a fixed order: the caller's own first, the other singer's second.
     */
    public boolean ClientSingScoreReq(MessageCommonMessages.SingScoreInfo myScoreInfo,
                                      MessageCommonMessages.SingScoreInfo otherScoreInfo) {
        if (availableRoomSession()) {
            MessageClientMessages.ClientSingScoreReq request =
                    MessageClientMessages.ClientSingScoreReq.newBuilder()
                            .setSenderid(getLoginUserID())
                            .addScoreInfo(myScoreInfo)
                            .addScoreInfo(otherScoreInfo)
                            .build();
            return mRoomSession.GetCommandCenter().Send(request);
        }
        return false;

    }

    /**
     * song must be non-null; its name and singer are decoded before sending, and songExt is sent
     * only when non-empty.
     */
    public boolean ClientMicLineUpReq(int index, MicUserChooseSong song) {
        if (availableRoomSession()) {
            log.info("ClientMicLineUpReq index = " + index);
            MessageClientMessages.ClientMicLineUpReq.Builder builder =
                    MessageClientMessages.ClientMicLineUpReq.newBuilder()
                            .setIndex(index)
                            .setRoomid(mRoomID.get())
                            .setSong(ContentDecoder.decode(song.getSongName()))
                            .setSinger(ContentDecoder.decode(song.getSingerName()))
                            .setSongid(song.getSongId());
            if (StringUtils.isNotEmpty(song.getSongExt())) {
                builder.setSongExt(song.getSongExt());
            }
            MessageClientMessages.ClientMicLineUpReq request = builder.build();
            return mRoomSession.GetCommandCenter().Send(request);
        }
        return false;
    }

    public boolean sendInteractEmojiRequest(long receiverid, EmojiInfo info, ExpressionResultInfo endInfo) {
        if (availableRoomSession()) {
            // The start emoji's thumbnail comes from its emot url, while the end emoji uses its
            // static and thumbnail urls. Both info and endInfo must be non-null.
            MessageCommonMessages.EmojiInfo emoji = MessageCommonMessages.EmojiInfo.newBuilder()
                    .setType(info.getConfigType())
                    .setId(info.getEmotID())
                    .setTime(info.getTime())
                    .setUrl(info.getMotionUrl())
                    .setEndId(endInfo.getEmotID())
                    .setEndUrl(endInfo.getStaticUrl())
                    .setEndThumbnailUrl(endInfo.getThumbnailUrl())
                    .setThumbnailUrl(info.getEmotUrl())
                    .build();
            MessageClientMessages.ClientEmojiReq req = MessageClientMessages.ClientEmojiReq.newBuilder()
                    .setEmoji(emoji)
                    .setSenderid(mLoginUserID)
                    .setRecverid(receiverid)
                    .build();

            return mRoomSession.GetCommandCenter().Send(req);
        }
        return false;
    }

    /**
     * Atomic, so counts from different threads add up without locking.
     */
    public void addGiftLostCount(int count) {
        mGiftLostCount.addAndGet(count);
    }

    /**
     * mRoomResourceInfo must be set before this call. Any previous session is released first, and
     * the anonymous table is reset before it is attached to the new session.
     */
    public void createJRoomSessionAndSendLoginReq(boolean loginFlag, String password) {
        log.info("createJRoomSessionAndSendLoginReq id: " + Thread.currentThread().getName());
        releaseForce();
        AnonymousRelationshipTable.getInstance().reset();
        String roomServerIP = mRoomResourceInfo.getRoomServerIP();
        String agentIP = mRoomResourceInfo.getAgentIP();
        String encryptKey = mRoomResourceInfo.getEncryptKey();
        int port = mRoomResourceInfo.getRoomPort();
        int type = mRoomResourceInfo.getEncryptType();

        int agentType = mRoomResourceInfo.getAgentEncryptType();
        String agentKey = mRoomResourceInfo.getAgentEncryptKey();
        int agentPort = mRoomResourceInfo.getAgentPort();

        GiftChallengePresenter presenter = getGiftChallengePresenter();
        // The presenter is registered on the bus on every call.
        EventBus.getInstance().register(presenter);
        // Agent mode connects through the agent endpoint with its own key and encryption type;
        // otherwise the room server is used directly.
        if (mRoomResourceInfo.isAgent()) {
            mRoomSession = new JRoomSession(PlayControlCallback.create(mContext), agentIP, agentPort, agentType, agentKey, this);
        } else {
            mRoomSession = new JRoomSession(PlayControlCallback.create(mContext), roomServerIP, port, type, encryptKey, this);
        }
        AnonymousRelationshipTable.getInstance().attachSession(mRoomSession);


        RoomCommandCenter.IMessageClientCommendCallback clientCommendCallback = new RoomCommandCenter.IMessageClientCommendCallback() {
            @Override
            public void onResult(int cmd, int errorCode) {
                log.info("commend callback, cmd: " + cmd + " result: " + errorCode);

                // Only result code 8 is forwarded to CommandResultNotifier; other codes are just
                // logged.
                if (errorCode == 8) {
                    CommandResultNotifier.notifyResult();
                }

            }
        };
        mRoomSession.GetCommandCenter().SetIMessageClientCommendCallback(clientCommendCallback);
        mRoomSession.setStopCallBack(callBack);
        // Anchor status is recomputed for each new session from mAnchor and the login user id.
        setIsAnchor(mAnchor == getLoginUserID() ? true : false);

        // mRoomSession is assigned before the task starts, because the task only starts and logs
        // in a session that is still current. A task still pending for an older session is
        // cancelled.
        cancelRoomSessionTask();
        startRoomSessionTask = new StartRoomSessionTask(loginFlag, password);
        startRoomSessionTask.execute(mRoomSession);
    }


}
