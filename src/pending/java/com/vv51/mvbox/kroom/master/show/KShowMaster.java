package com.vv51.mvbox.kroom.master.show;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import com.alibaba.fastjson.JSONObject;
import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.gift.bean.GiftCommonInfo;
import com.vv51.mvbox.gift.master.GiftMaster;
import com.vv51.mvbox.kroom.bean.MicBgSelectUrlEntity;
import com.vv51.mvbox.kroom.constfile.Const$KRoomReconnectType;
import com.vv51.mvbox.kroom.constfile.Const$LineType;
import com.vv51.mvbox.kroom.constfile.Const$MicType;
import com.vv51.mvbox.kroom.master.gift.GiftUserInfo;
import com.vv51.mvbox.kroom.master.pay.ImageKeys;
import com.vv51.mvbox.kroom.master.proto.KProtoMaster;
import com.vv51.mvbox.kroom.master.proto.rsp.BulletSaveInfo;
import com.vv51.mvbox.kroom.master.proto.rsp.ChorusInfo;
import com.vv51.mvbox.kroom.master.proto.rsp.GetRoomLabelConfigRsp;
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
import com.vv51.mvbox.kroom.master.show.data.MicInfo;
import com.vv51.mvbox.kroom.master.show.data.MicLineUserInfo;
import com.vv51.mvbox.kroom.master.show.data.SendLuckyGiftRequestInfo;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.repository.entities.EmojiInfo;
import com.vv51.mvbox.repository.entities.http.LuckyGiftConfigInfo;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.service.ServiceLifecycle2;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.util.ListUtils;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.vvbase.SHandler;
import com.vv51.mvbox.vvbase.SystemInformation;
import com.vv51.vvmusic.roomproto.JRoomSession;
import com.vv51.vvmusic.roomproto.MessageClientMessages;
import com.vv51.vvmusic.roomproto.MessageCommonMessages;
import com.vv51.vvmusic.roomproto.ReportCallBack;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import event.ClientLoginRspEvent;
import event.EventBus;
import event.EventMessage;
import event.MicNumberChangeEvent;
import logging.Logger;
import view.ShowView;
import image.AlbumListAdapter;
import room.LeaveRoomManager;
import beauty.BeautyShapeItem;
import giftuser.GiftUserListManager;

public class KShowMaster implements ServiceLifecycle2, ServiceLifecycle, ReportCallBack {

    private final Logger log = Logger.create(KShowMaster.class);
    private static final int REALTIME_SONG_TIME_ADD = 60;
    private static final int REPORT_TCP_LOGIN_SLOW = 2000;
    private static final int REPORT_KROOM_STAY = 100;

    public static final int SUSPEND_RECORD_STATE_NONE = 0;  // 正常状体
    public static final int SUSPEND_RECORD_STATE_PAUSE = 1; // 暂停状态
    public static final int SUSPEND_RECORD_STATE_DRAG = 2;  // 拖动状态
    public static final int SUSPEND_RECORD_STATE_SEGMENT = 3;    // 分段点播状态

    private final String PLATFORM = "android";
    private AtomicReference<ShowView> mFragment = new AtomicReference<>();
    protected List<MicLineUserInfo> mLine;      // 正在排队等待上麦的用户
    private Context mContext;

    private volatile RoomInfo mRoomInfo;
    private Map<Integer, MicInfoList> mMicInfoMap = new HashMap<>();
    private boolean isKRoomMute = false;            // 记录K房间是否禁麦
    private long mAnchor = -1L;                     // 主播id
    private AtomicLong mRoomID = new AtomicLong(-1L);
    private long mLastRoomID = -1;
    private long mEnterToken = -1;
    private long mLastEnterTime = -1;
    private long mLiveID = -1;

    private KRoomUser mMyUserInfo;
    private boolean isShowPlayVideo = true;

    private boolean isVisitUserID = false;

    /**
     * 是否已经离开当前页面
     */
    private volatile boolean isAlreadyLogout = false;

    private volatile JRoomSession mRoomSession;
    private boolean mSelectTrackOrignal = false;
    /**
     * Starts as the shared NullChorusInfo instance rather than null, and replyInfo does the same
     * with NullReplyInfo.
     */
    private ChorusInfo mChorusInfo = NullChorusInfo.getInstance();
    /**
     * Being a Stack, it hands back the most recently pushed message first.
     */
    private Stack<NewsMessageBean> mNewsMessageQueue = new Stack<>();
    private Const$KRoomReconnectType mKRoomReconnectType = Const$KRoomReconnectType.OTHERS;
    private long mInViterID = -1;

    private boolean isFollowKRoom = false;
    private List<Integer> loginOnMic = new ArrayList<>();
    private MediaResourceInfo mMediaResourceInfo;
    private List<GetRoomLabelConfigRsp.Label> mRoomLabelList;
    private boolean isClearTabName = true;

    private LeaveRoomManager mLeaveRoomManager = new LeaveRoomManager();
    private volatile long mLoginUserID = System.currentTimeMillis();
    private String mToken = "1";
    private boolean replyFlag = false;

    // 丢包数
    private volatile long mMessageLostCount = 0;

    private volatile AtomicInteger mGiftLostCount = new AtomicInteger(0);
    private boolean mIsAlreadyLoginRoom = false;
    // 是否为进入直播间的第一次免费礼物
    private boolean mSendFreeGiftFirst = true;
    private ReplyInfo replyInfo = NullReplyInfo.getInstance();
    private BulletSaveInfo bulletSaveInfo = new BulletSaveInfo();
    private Handler handler = new Handler();
    private String userSetRoomPassword;

    private List<MessageClientMessages.ClientRecvRedPacketRsp> mOpenRedPacketList = new ArrayList<>();
    private boolean mIsRoomOpen;

    private EnterOtherRoomRunnable m_EnterOtherRoomRunnable = null;
    private long mAboutToEnterRoomId = 0;
    private int mAboutToFamilyUserType = 0;
    private KEnterRoomRsp mAboutKEnterRoomRsp = null;

    private List<EmojiInfo> mSelfInteractEmojiList = new ArrayList<>(); // 表情互动：自己得表情配置列表
    private List<EmojiInfo> mOtherInteractEmojiList = new ArrayList<>(); // 表情互动：对方的表情配置列表

    private boolean isNoneFragment;
    private String mFromPage;
    private int micOrderTicketLimit;
    private volatile String mPushStreamToken;
    private volatile String mPushStreamTokenStack;
    private String mFromTabId;
    private boolean isCheckRoomUserPwd;
    private int mOnLineType;

    private LoginManager mLoginManager;
    private long initTime;
    private GiftUserListManager mGiftUserListMana;
    private double aecThreshold;
    private int isEnableAec;

    private String fromTabName;
    private boolean hasForbiddenChat;
    private boolean isAnonymous;
    private boolean isThemeRoom;
    private String mEnterPipType;
    private long mForbiddenChatTime;
    private boolean mHasShowDragProgress;
    private boolean mIsClearScreenMode;
    private LuckyGiftRequestManager mLuckyGiftRequestManager;
    private int mMicMuteType;
    private boolean mOpenCamera;
    private boolean mPipMode;
    private RealTimeChrous mRealTimeChrous;
    private RoomResourceInfo mRoomResourceInfo;
    private ServiceFactory mServiceFactory;
    private long mStartConnectTime;
    private volatile com.vv51.mvbox.status.Status mStatus;
    private int mSuspendRecordState;
    private volatile UserInfoManager mUserInfoManager;
    private ClientLoginRspEvent m_clientLoginRspEvent;
    private volatile String reportLoginToken;
    private long resetTime;
    private StartRoomSessionTask startRoomSessionTask;
    private volatile long startRoomSessionTaskTime;
    private long visitUserID;
    private String visitUserToken;

    private final Handler.Callback mHandlerCallBack = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // For REPORT_KROOM_STAY, msg.obj must be a JSONObject. Any other type throws here. The
            // result field is -1 when the network is unavailable and 1 otherwise.
            if (msg.what == REPORT_KROOM_STAY) {
                JSONObject obj = (JSONObject) msg.obj;
                obj.put("result", NetworkUtils.isNetworkUnavailable() ? -1 : 1);
                StatReporter4.reportKRoomStay(obj);
            }
            // Returning false lets the Handler's own handleMessage run after this callback,
            // including for REPORT_KROOM_STAY.
            return false;
        }
    };

    private SHandler mHandler = new SHandler(Looper.getMainLooper(), mHandlerCallBack);
    private LuckyGiftConfigInfo mLuckyGiftConfigInfo;
    private BeautyShapeItem mGiftChallengePresenter;

    private Map<Long, SendLuckyGiftRequestInfo> mLuckyGiftBatchIdMap = new HashMap<>();
    private long mLuckyGiftId = 0;
    private Map<Integer, Boolean> mIsPlayingDriftingAnimatorMap = new HashMap();
    private LocalSongHelper mLocalSongHelper = new LocalSongHelper();

    private JRoomSession.StopCallBack callBack = new JRoomSession.StopCallBack() {

        @Override
        public void OnStop() {
            log.error("callBack onStop reconnect, open room");
            postShowEvent(39);
        }

        @Override
        public void onProtobufError(int errorCode) {
            StatReporter4.reportProtobufError(errorCode, mLiveID);
        }
    };

    private String resetMasterStack = "";
    private String initMasterStack = "";

    private EventBus getShowEventBus() {
        return EventBus.getInstance();
    }

    private String getMid() {
        return SystemInformation.getMid(mContext);
    }

    private void asyncPost(EventMessage eventMessage) {
        getShowEventBus().postAsync(eventMessage);
    }

    private boolean hasRoomInfo() {
        return mRoomInfo != null;
    }

    private boolean availableRoomSession() {
        // A session object alone is not enough. The room login must also have completed, and every
        // refusal is logged with a stack trace.
        if (mRoomSession == null || !isAlreadyLoginRoom()) {
            log.info("availableRoomSession roomID = " + getRoomID() + " liveId = " + getLiveId()
                    + " isAlreadyLoginRoom = " + isAlreadyLoginRoom() + " isAlreadyLogout = " + isAlreadyLogout()
                    + " mRoomSession = " + mRoomSession + " " + Logger.getStackTrace(new Throwable()));
            return false;
        }
        return true;
    }

    private MicLineUserInfo getMicLineUserInfo(long id) {
        // Returns the first queued user with this id, or null when the queue is null, empty or has
        // no match.
        if (mLine == null || mLine.isEmpty()) {
            return null;
        }
        for (int i = 0; i < mLine.size(); i++) {
            if (mLine.get(i).getUserID() == id) {
                return mLine.get(i);
            }
        }
        return null;
    }

    // 取排麦用户中最晚的首次收礼时间加1，没有则取当前时间
    private long getMicLinueUserFirstRecevedTime() {
        // Worked example: queued first-received times 1000 and 1500 give 1501. Values of zero or
        // below never beat the start value, so a queue with none above zero, or an empty or null
        // one, falls back to the current time.
        long latestTime = 0L;
        for (int i = 0; checkMicQueueLine(i); i++) {
            if (mLine.get(i).getFirst_receved_diamond_time() > latestTime) {
                latestTime = mLine.get(i).getFirst_receved_diamond_time();
            }
        }
        log.info("getMicLinueUserFirstRecevedTime 1: " + latestTime);
        long receivedTime;
        if (latestTime == 0L) {
            receivedTime = System.currentTimeMillis();
        } else {
            receivedTime = 1L + latestTime;
        }
        log.info("getMicLinueUserFirstRecevedTime 2: " + receivedTime);
        return receivedTime;
    }

    private void dealMicNumberChangeEvent(int newMicNumber) {
        // Posts only when room info is known and the number actually differs. The stored mic count
        // is not updated here.
        if (mRoomInfo != null && newMicNumber != mRoomInfo.getMicNum()) {
            asyncPost(new MicNumberChangeEvent(newMicNumber));
        }
    }

    private boolean isFirstMic(MessageCommonMessages.MicState micState) {
        // This compares protocol integers with enum ordinals, so reordering the MicType or
        // LineType constants changes the result. It is true only for a video mic on a normal line.
        return micState.getMicType() == Const$MicType.MIC_TYPE_VIDEO.ordinal()
                && micState.getLineType() == Const$LineType.LINE_TYPE_LINE.ordinal();
    }

    private void goMicSettingSelectBg() {
        AlbumListAdapter.getInstance().selectBackground(entity -> {
            // Only a saved selection is applied. The mic index comes from the logged-in user's own
            // mic state.
            if (entity != null && entity.isSaved()) {
                List<String> mMicSelectList = getMicSelectList(entity);
                MicInfo micInfo = getMicInfo();
                if (micInfo != null) {
                    if (!ClientSelectedUserImagesReq(micInfo.getMicStateByUserID(getLoginUserID()).getIndex(), getKRoomInfo().getRoomID(), getLoginUserID(), mMicSelectList)) {
                        log.error("notifySelectAlbumsChange error ");
                    }

                }
            }
        });
    }

    @NonNull
    private static List<String> getMicSelectList(MicBgSelectUrlEntity result) {
        List<String> mMicSelectList = new ArrayList<>();
        List<String> selectList = result.getSelectUrlList();
        // An empty or null selection still sends one entry, the default background URL, so the
        // request never carries an empty list.
        if (ListUtils.isNotEmpty(selectList)) {
            for (String s : selectList) {
                mMicSelectList.add(s);
            }
        } else { // add default value
            mMicSelectList.add(AlbumListAdapter.getInstance().getDefaultUrl());
        }
        return mMicSelectList;
    }

    private GiftMaster getGiftMaster() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(GiftMaster.class);
    }

    private LoginManager getLoginMaster() {
        return VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(LoginManager.class);
    }

    private KProtoMaster getKProtoMaster() {
        return mServiceFactory.getServiceProvider(KProtoMaster.class);
    }

    private boolean isVisitor() {
        return mLoginManager == null || !mLoginManager.hasAnyUserLogin();
    }

    private boolean checkMicQueueLine(int index) {
        // True only for an index that can be read from mLine, which may be null.
        return mLine != null && index >= 0 && index < mLine.size() && mLine.size() > 0;
    }

    private boolean canDealMute(int index) {
        // Guards index access into the current mic states. It is false when there is no mic info
        // or no state list.
        return getMicInfo() != null && getMicInfo().getStates() != null &&
                index >= 0 && index < getMicInfo().getStates().size();
    }

    private MessageCommonMessages.UserInfo createSenderInfo() {
        // Returns null when no user info is available. Callers then leave the sender field unset.
        UserInfo sender = mLoginManager.queryUserInfo();
        if (sender != null) {
            MessageCommonMessages.UserInfo.Builder builder = MessageCommonMessages.UserInfo.newBuilder();
            builder.setUserid(sender.getUserId());
            builder.setNickname(sender.getNickName());
            return builder.build();
        }
        return null;
    }

    private MessageCommonMessages.UserInfo createReceiverInfo(@NonNull GiftUserInfo item) {
        MessageCommonMessages.UserInfo.Builder builder = MessageCommonMessages.UserInfo.newBuilder();
        builder.setUserid(item.getUserId());
        builder.setNickname(item.getUserName());
        builder.setUserimg(item.getPhoto());
        return builder.build();
    }

    private boolean checkAccountIsEnough(long giftId) {
        // Sending is allowed when the balance equals the price exactly. For example, a price of
        // 100 with a balance of 100 passes.
        long diamond = getGiftMaster().getRoomLuckyGiftInfo(giftId).getDiamondPrice();
        long cur = getGiftMaster().getAccountManage().getDiamondCount();
        log.infoFormat("diamondPrice is %d, userCoinCount is %d", diamond, cur);
        if (cur < diamond) {
            return false;
        }
        return true;
    }

    private Runnable mCheckTcpLoginSlow = new Runnable() {

        @Override
        public void run() {
            log.info("startCheckTcpLoginSlow running >>>>>>>>>>");
            play.PlayControlCallback.onTcpLoginSlow();
        }
    };

    private void checkTcpLoginSlow() {
        // The slow-login callback fires 2000 ms later unless cancelCheckTcpLoginSlow removes it
        // first. Each call posts another delayed run.
        handler.postDelayed(mCheckTcpLoginSlow, REPORT_TCP_LOGIN_SLOW);
    }

    private void cancelCheckTcpLoginSlow() {
        if (handler != null) {
            log.info("cancelCheckTcpLoginSlow >>>>>>>>>>");
            handler.removeCallbacks(mCheckTcpLoginSlow);
        }
    }

    private void cancelRoomSessionTask() {
        // Clearing the reference after cancelling means a second call only logs an error.
        if (startRoomSessionTask != null) {
            startRoomSessionTask.cancel(true);
            startRoomSessionTask = null;
            log.info("cancelRoomSessionTask");
        } else {
            log.error("cancelRoomSessionTask error, null!");
        }
    }

    /**
     * The stored batch is reused only while an entry exists for the logged-in user and the gift id
     * matches the last one saved. Any other case builds a new batch and saves it with this gift
     * id, so switching gifts starts a fresh batch id.
     */
    private SendLuckyGiftRequestInfo getBatchInfo(long currentGiftId, long currentNumber) {
        SendLuckyGiftRequestInfo mInfo = mLuckyGiftBatchIdMap.get(getLoginUserID());
        if (mInfo != null && currentGiftId == mLuckyGiftId) {
        } else {
            mInfo = createLuckyGiftBatchInfo(currentNumber);
            saveBatchId(mInfo, currentGiftId);
        }

        return mInfo;
    }

    private SendLuckyGiftRequestInfo createLuckyGiftBatchInfo(long currentNumber) {
        // The batch id is the hash of the login account id followed by the number as text. For
        // example, account "12" with number 3 hashes "123". Because the two strings are simply
        // joined, different account and number pairs can produce the same input.
        String tempStr = getLoginMaster().getStringLoginAccountID() + currentNumber;
        String batchId = ImageKeys.hash(tempStr);
        return new SendLuckyGiftRequestInfo(batchId, currentNumber);
    }

    private void cleanCurrentUserBatchId() {
        // Removes only the logged-in user's batch and resets the remembered gift id to 0. The next
        // getBatchInfo therefore always creates a new batch.
        SendLuckyGiftRequestInfo batchInfo = mLuckyGiftBatchIdMap.get(getLoginUserID());
        if (batchInfo != null) {
            mLuckyGiftBatchIdMap.remove(getLoginUserID());
        }
        mLuckyGiftId = 0;
    }

    /**
     * 幸运礼物中插入一个模拟的服务器返回值
     */
    private MessageClientMessages.ClientGiftRsp createMockLuckyGiftResponse(long requestid,
                                                                            long realtimeTotalDiamond,
                                                                            long giftID,
                                                                            int micIndex,
                                                                            int number,
                                                                            int animatID,
                                                                            boolean isCombo,
                                                                            GiftUserInfo seatUserInfo,
                                                                            long currentBatchId,
                                                                            int batchTimes,
                                                                            String batchId,
                                                                            int result) {

        GiftCommonInfo giftCommInfo = getGiftMaster().getRoomLuckyGiftInfo(giftID);

        MessageCommonMessages.UserInfo senderInfo = createSenderInfo();

        MessageClientMessages.ClientGiftRsp.Builder builder;
        // Builds a gift response locally, in the same shape the server sends. The loop count is
        // the per-pack number times the pack count, so number 3 with batchTimes 10 gives 30. The
        // sender's diamond balance is read at the moment of building.
        builder = MessageClientMessages.ClientGiftRsp.newBuilder()
                .setResult(result)
                .setRequestid(requestid)
                .setAnchor(getKRoomInfo().getUserID())
                .setLiveid(mLiveID)
                .setRoomid(mRoomID.get())
                .setSenderid(mLoginUserID)
                .setRecverid(realtimeTotalDiamond)
                .setGiftid(giftID)
                .setGiftType(giftCommInfo.getGiftProperty())
                .setIsloop(isCombo)
                .setLoopTimes(number * batchTimes)
                .setGiftName(giftCommInfo.getName())
                .setAnimatid(animatID)
                .setGiftPackCount(batchTimes)
                .setBatchId(batchId)
                .setSenderDiamond(getGiftMaster().getAccountManage().getDiamondCount())
                .setTimestamp(currentBatchId);
        // Anonymous sends carry the room user's own nickname and image, so mMyUserInfo must be set
        // whenever isAnonymous is true.
        if (isAnonymous) {
            builder.setAnonymousInfo(MessageCommonMessages.AnonymousInfo.newBuilder()
                    .setNickname(mMyUserInfo.getNickName())
                    .setUserimg(mMyUserInfo.getUserImg())
                    .build());
        }

        // A negative index means no mic seat, and the field is then left unset.
        if (micIndex >= 0) {
            builder.setMicIndex(micIndex);
        }

        if (seatUserInfo != null) {
            builder.setRecverinfo(createReceiverInfo(seatUserInfo));
        }

        if (senderInfo != null) {
            builder.setSenderinfo(senderInfo);
        }
        MessageClientMessages.ClientGiftRsp rsp = builder.build();
        return rsp;
    }

    private void clearMicLineUserSongInfo(long userId) {
        // Does nothing for a user who is not tracked.
        MicLineUserInfo info = getUserInfoManager().findByUserId(userId);
        if (info != null) {
            info.clearSongInfo();
        }
    }

    // 复用已有的麦序用户信息，否则新建
    private MicLineUserInfo createMicLineUserInfoAnd(MessageCommonMessages.UserInfo userInfo) {
        // An existing entry is cleared and refilled in place, so other holders of that object see
        // the new data. Only a user not yet known gets a new object.
        MicLineUserInfo existInfo = getUserInfoManager().findByUserId(userInfo.getUserid());
        if (existInfo != null) {
            existInfo.clearDate();
            updateInfo(existInfo, userInfo);
            return existInfo;
        }
        MicLineUserInfo newInfo = new MicLineUserInfo();
        newInfo.setId(userInfo.getUserid());
        updateInfo(newInfo, userInfo);
        return newInfo;
    }
}
