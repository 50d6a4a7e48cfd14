/*
 * Keeps the client-side state of one visit to a K room and carries its traffic with the room
 * server over a JRoomSession. initParams first loads the enter-room response into room info,
 * resources, IDs and token. createJRoomSessionAndSendLoginReq then drops any earlier session,
 * builds a new one for the agent or room server address and starts it on a StartRoomSessionTask;
 * when that finishes, registerNotify installs one listener per server message and loginReq sends
 * the login. Listeners that touch shared state such as mic seats, the mic line, chorus info or the
 * online count move onto the handler's thread, update mRoomInfo or mLine there, and only then post
 * an event on the EventBus. resetMaster puts the per-visit fields back to their defaults between
 * rooms, while releaseForce tears down the session and its listeners.
 */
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
import com.vv51.mvbox.kroom.constfile.Const.KRoomReconnectType;
import com.vv51.mvbox.kroom.constfile.Const.LineType;
import com.vv51.mvbox.kroom.constfile.Const.MicType;
import com.vv51.mvbox.kroom.master.gift.GiftUserInfo;
import com.vv51.mvbox.kroom.master.pay.ImageKeys;
import com.vv51.mvbox.kroom.master.proto.KProtoMaster;
import com.vv51.mvbox.vvlive.master.proto.rsp.BulletSaveInfo;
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
import giftuser.GiftUserListManager;
import android.util.Log;
import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.kroom.constfile.Const;
import com.vv51.mvbox.kroom.master.show.data.MicState;
import com.vv51.mvbox.util.I18nMessageUtil;
import com.vv51.vvmusic.roomproto.MessageClientNotifys;
import com.vv51.vvmusic.roomproto.RoomCommandCenter;
import events.ActionToLiveEvent;
import events.BulletScreenEvent;
import events.ChatEvent;
import events.CloseRoomEvent;
import events.CompatGiftEvent;
import events.EmojiEvent;
import events.FollowAnchorEvent;
import events.FollowEvent;
import events.FollowRoomEvent;
import events.LuckyGiftEvent;
import events.MicLineSetSongEvent;
import events.MicStartVideoEvent;
import events.MicStateEvent;
import events.MicStopVideoEvent;
import events.RewardEnterRoomEvent;
import events.ShareRoomEvent;
import events.ShowEvent;
import events.UserChatEvent;
import com.vv51.mvbox.kroom.constfile.ReportConstants;
import com.vv51.mvbox.kroom.master.proto.rsp.ChorusSetting;
import com.vv51.mvbox.util.StringUtils;
import micevents.MicAudioAuthorityRspEvent;
import roomevents.ChorusInviteRspEvent;
import roomevents.KickoutRspEvent;
import roomevents.ChorusStopRspEvent;
import roomevents.MicAgreeRspEvent;
import roomevents.MicCancelInviteRspEvent;
import roomevents.MicChallengeOpenRspEvent;
import roomevents.MicChallengeStopRspEvent;
import roomevents.MicDisAgreeRspEvent;
import roomevents.MicGiveUpRspEvent;
import roomevents.MicInviteRspEvent;
import roomevents.FreeGiftAddRspEvent;
import roomevents.FreeGiftSendRspEvent;
import roomevents.GiftRspEvent;
import roomevents.GiftSendEndRspEvent;
import roomevents.LetInRspEvent;
import roomevents.ChorusAgreeRspEvent;
import roomevents.ChorusCancelInviteRspEvent;
import roomevents.LoginOutRspEvent;
import bg.MicLineLockEvent;
import bg.MicVideoAreaEvent;
import codec.ContentDecoder;
import jq.ChorusNotifyEvent;
import jq.MicBringToTopEvent;
import jq.MicKickoutEvent;
import jq.MicLineCancelEvent;
import jq.MicLineCancelTopEvent;
import jq.MicLineKickoutEvent;
import jq.MicLineMuteAuthorityEvent;
import jq.MicLineSetPositionEvent;
import jq.MicLineUpEvent;
import jq.MicMuteEvent;
import jq.MicPutEvent;
import jq.MicSetUserMicTimeEvent;
import jq.MicStartSongEvent;
import jq.MicStopSongEvent;
import jq.MicTokenUpdateEvent;
import jq.MicUnMuteEvent;
import jq.MicVideoEvent;
import jq.NotifyActionEvent;
import com.google.gson.reflect.TypeToken;
import com.vv51.mvbox.chatroom.bean.ClientNotifyClientResponse;
import com.vv51.mvbox.kroom.master.proto.rsp.MicInfoNotify;
import com.vv51.mvbox.repository.entities.http.BaseData;
import com.vv51.mvbox.repository.entities.http.LuckyMoney;
import com.vv51.mvbox.repository.entities.http.RoomRedPacketList;
import com.vv51.mvbox.repository.entities.http.TreasureBox;
import com.vv51.mvbox.util.ToastUtil;
import java.util.LinkedList;
import roomevents.MicOffLineTimeOutEvent;
import roomevents.MicOnlineEvent;
import roomevents.MicTimeOutEvent;
import roomevents.RoomBroadCastEvent;
import roomevents.RoomClosedEvent;
import roomevents.MicOfflineEvent;
import roomevents.UpdateInfoEvent;
import roomevents.UserUpgradeEvent;
import roomevents.ClientNotifyEvent;
import roomevents.LuckyMoneyEvent;
import roomevents.RedPacketEvent;
import roomevents.TreasureBoxEvent;
import roomevents.MicInfoNotifyEvent;
import roomevents.LoginByCodeAction;
import roomevents.FireWorkEvent;
import roomevents.GlobleBulletScreenEvent;
import roomevents.MicAgreeTimeOutEvent;
import roomevents.MicChallengeEndEvent;
import roomevents.MicChallengeStartEvent;
import roomevents.MicLineAgreeEvent;
import roomevents.MicLineOperationEvent;
import roomevents.MicLineUserStopEvent;
import roomevents.InvalidBackgroundImageEvent;
import roomevents.LogoutEvent;
import roomevents.RoomStateEvent;
import roomevents.TopUsersEvent;
import roomevents.WebEvent;
import statistics.EventTracker;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.kroom.show.manager.kroomserver.KRoomMediaServer;
import gk.ScrollableActivity;
import jq.UpdatedUserImagesEvent;
import jq.NotifyBannerEvent;
import jq.PackGiftEvent;
import jq.RecvRedPacketEvent;
import jq.SelectedUserImagesEvent;
import jq.SetAccessAuthorityEvent;
import jq.SetRoomInfoEvent;
import jq.SetUserTypeEvent;
import jq.ShutUpEvent;
import jq.SingScoreEvent;
import jq.SongDownloadProgressEvent;
import jq.SwitchRoomKindEvent;
import usertype.UserTypeCodec;
import java.net.URL;
import event.ClientSetUserTypeRspEvent;
import com.vv51.mvbox.kroom.bean.MicUserChooseSong;
import com.vv51.mvbox.kroom.constfile.Const.MicLineType;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.gift.bean.GiftCommonInfo.Property;
import com.vv51.mvbox.kroom.constfile.Const.LiveCloseType;
import com.vv51.mvbox.kroom.constfile.Const.ShareType;
import com.vv51.mvbox.kroom.show.roomgift.GiftReporter;
import com.vv51.mvbox.util.DateTimeUtil;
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
import message.DefaultMessageCallBack;
import message.MessageCallBack;
import session.DefaultSessionView;
import session.SessionView;
import view.DefaultShowActivityDialog;
import view.DefaultShowView;
import view.ShowActivityDialog;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.kroom.master.proto.rsp.NullRealTimeChrous;
import com.vv51.mvbox.kroom.master.proto.rsp.NullUserInfo;
import com.vv51.mvbox.util.ResourceUtil;
import java.util.EmptyStackException;
import com.vv51.vvmusic.roomproto.LibraryLoader;
import screenevent.ClearScreenEvent;
import android.os.AsyncTask;
import com.vv51.mvbox.gift.bean.PackConfigInfo;
import com.vv51.mvbox.kroom.constfile.KRoomLoginEvent;
import com.vv51.mvbox.repository.entities.ExpressionResultInfo;
import com.vv51.mvbox.util.HttpResponseChecker;
import giftchallenge.GiftChallengePresenter;
import roomcommand.CommandResultNotifier;

/**
 * K房间大控制器
 *
 * 房间-K歌房 控制台
 *
 * Binds this master to the room session's command center. Each registerNotify_ method installs one
 * callback for one mic or mic-line response or notify. Handlers that change local mic, song or
 * chorus state do it inside handler.post, so those changes run one at a time on the handler's
 * thread. The matching event is posted after the change, so subscribers see the updated state.
 *
 * Registers listeners for room server notifications on the session's command center. Each listener
 * turns a notification into an event object for asyncPost. Listeners that change shared fields
 * such as mLine, mMicInfoMap or online state first move onto the handler's thread.
 *
 * Builds client request messages and sends them through the room session's command center. Each
 * request method returns false without building or sending anything when the session check fails;
 * otherwise it returns the result of Send.
 *
 * Holds the state of the current room session. Request senders return false without sending when
 * the session check fails, and otherwise return the result of Send.
 *
 * @describe 房间管理类
 *
 * Holds the state of one K room visit and drives its room session. It passes itself to each
 * JRoomSession as the ReportCallBack, and resetMaster puts the per-room fields back to their
 * defaults between visits.
 */
public class KShowMaster implements ServiceLifecycle2, ServiceLifecycle, ReportCallBack {

    /** logger */
    private final Logger log = Logger.create(KShowMaster.class);
    /**
     * Equals the 60 that ClientLineChorusInviteReq and ClientMicInviteReq add to the song time
     * when realtime chorus is on; those methods write the literal, so a change here does not reach
     * them.
     */
    private static final int REALTIME_SONG_TIME_ADD = 60;
    /**
     * Delay in milliseconds that checkTcpLoginSlow hands to handler.postDelayed. If the logged-in
     * user's own login response has not cancelled mCheckTcpLoginSlow within this delay, the
     * slow-login callback runs on the handler's thread.
     */
    private static final int REPORT_TCP_LOGIN_SLOW = 2000;
    /**
     * Message code that mHandlerCallBack matches before it reports a stay. reportKroomStay sets
     * what to the literal 100, so the two values have to stay equal or stay reports stop being
     * sent.
     */
    private static final int REPORT_KROOM_STAY = 100;

    /**
     * Values stored through setSuspendRecordState; isExitSuspendRecord treats any value above
     * zero, that is pause, drag or segment, as a suspended recording, and only zero as normal.
     */
    public static final int SUSPEND_RECORD_STATE_NONE = 0;  // 正常状体
    public static final int SUSPEND_RECORD_STATE_PAUSE = 1; // 暂停状态
    public static final int SUSPEND_RECORD_STATE_DRAG = 2;  // 拖动状态
    public static final int SUSPEND_RECORD_STATE_SEGMENT = 3;    // 分段点播状态

    /**
     * The same platform string that loginReq writes into ClientLoginReq, where it is given as a
     * literal.
     */
    private final String PLATFORM = "android";
    //回调接口
    private AtomicReference<ShowView> mFragment = new AtomicReference<>();
    /**
     * Users in the mic line. The gift handler walks it to credit diamonds to a receiver who is not
     * the user on the indexed mic.
     */
    // 房间里麦位列表
    protected List<MicLineUserInfo> mLine;      // 正在排队等待上麦的用户
    /**
     * Set through setContext; it supplies the device mid, the app version sent by loginReq, the
     * device ID hashed into reportLoginToken and the context of each new JRoomSession, so it has
     * to be set before a session is created.
     */
    private Context mContext;

    //当前的房间信息
    /**
     * 房间信息
     */
    private volatile RoomInfo mRoomInfo;
    /**
     * 记录麦位信息
     */
    private Map<Integer, MicInfoList> mMicInfoMap = new HashMap<>();
    /**
     * Reset to false by both initParams and resetMaster, so a new room always starts unmuted;
     * outside those two only setKRoomMute changes it.
     */
    private boolean isKRoomMute = false;            // 记录K房间是否禁麦
    //当前房间房主
    private long mAnchor = -1L;                     // 主播id
    /**
     * Read with get() at the moment each request is built, so a request carries the room id
     * current at send time.
     */
    //直播间ID
    //当前房间id
    private AtomicLong mRoomID = new AtomicLong(-1L);
    //上次房间id
    private long mLastRoomID = -1;
    /**
     * Compared in clearRoomOpen to decide whether a close applies to the current enter.
     */
    //进入房间token
    private long mEnterToken = -1;
    //上次进入房间token
    private long mLastEnterTime = -1;
    //直播ID
    private long mLiveID = -1;

    /**
     * The logged-in user's own room profile, packed from the login response in updateRoomInfo.
     * getMyUserInfo substitutes NullUserInfo while it is null, updateUserType replaces it when the
     * user's own type changes, and resetMaster clears it.
     */
    private KRoomUser mMyUserInfo;
    /**
     * 是否视频
     */
    private boolean isShowPlayVideo = true;

    /**
     * True when the enter-room response carried a nonzero visitor user ID; initParams then takes
     * the user ID and token from that response instead of the login manager and the proto master.
     */
    private boolean isVisitUserID = false;

    /**
     * 是否已经离开当前页面
     */
    /**
     * Written only by ClientLoginOutReq, which sets it to true when its session check passes.
     */
    // 是否客户端主动已经发出过退出了
    //房间是否退出登陆, true已经退出登陆
    //是否已经登出
    private volatile boolean isAlreadyLogout = false;

    /** 房间连接对应的session */
    /**
     * The field is volatile because the session is swapped and read from different threads.
     */
    //房间连接session
    //socket包装类
    private volatile JRoomSession mRoomSession;
    // 是否选用原唱 true:原唱 false:伴唱
    private boolean mSelectTrackOrignal = false;
    /**
     * Starts as the shared NullChorusInfo instance rather than null, and replyInfo does the same
     * with NullReplyInfo.
     */
    //合唱信息
    /**
     * 合唱列表信息
     */
    private ChorusInfo mChorusInfo = NullChorusInfo.getInstance();
    /**
     * Being a Stack, it hands back the most recently pushed message first.
     */
    //信息队列
    //用于新消息
    private Stack<NewsMessageBean> mNewsMessageQueue = new Stack<>();
    //房间重连类型
    //断线重连
    private KRoomReconnectType mKRoomReconnectType = KRoomReconnectType.OTHERS;
    /**
     * Stays -1 until setInViterID stores an inviter; getFromItem(int) reads any other value as an
     * invited mic-up and answers i_handed for seats other than the second mic.
     */
    private long mInViterID = -1;

    private boolean isFollowKRoom = false;
    /**
     * Seat indexes that were online and unmuted in the first successful login snapshot.
     * updateRoomInfo fills it only while it is empty, so a later relogin keeps the first set;
     * releaseForce clears it, and isLoginOnMic looks an index up in it.
     */
    private List<Integer> loginOnMic = new ArrayList<>();
    /**
     * Filled from the enter-room response in initParams and cleared by resetMaster;
     * getMeidaResourceInfo hands it out as is.
     */
    private MediaResourceInfo mMediaResourceInfo;
    //房间宣言
    private List<GetRoomLabelConfigRsp.Label> mRoomLabelList;
    /**
     * When true, resetMaster blanks fromTabName and mFromTabId; resetMaster then sets it back to
     * true, so a false value from setClearTabName keeps the tab fields through one reset only.
     */
    private boolean isClearTabName = true;

    private LeaveRoomManager mLeaveRoomManager = new LeaveRoomManager();
    /**
     * Volatile because the notify callbacks read it from threads other than the one that sets it.
     */
    // 当前登录用户ID
    private volatile long mLoginUserID = System.currentTimeMillis();
    //发送关闭房间请求时用到的token
    private String mToken = "1";
    private boolean replyFlag = false;

    // 丢包数
    private volatile long mMessageLostCount = 0;

    /**
     * 礼物丢消息
     */
    private volatile AtomicInteger mGiftLostCount = new AtomicInteger(0);
    /**
     * 是否已经进入房间
     */
    private boolean mIsAlreadyLoginRoom = false;
    // 是否为进入直播间的第一次免费礼物
    private boolean mSendFreeGiftFirst = true;
    /**
     * 回复消息
     */
    private ReplyInfo replyInfo = NullReplyInfo.getInstance();
    /**
     * 弹幕信息
     */
    private BulletSaveInfo bulletSaveInfo = new BulletSaveInfo();
    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * constructs this master. Notify listeners post onto it so mic, line, chorus and count changes
     * happen one after another in one place; resetRoom and resetMaster remove every pending task
     * from it.
     */
    private Handler handler = new Handler();
    /**
     * The password the user entered for a locked room; loginReq sends it only when
     * isCheckRoomUserPwd is set and the string is not empty, and resetMaster clears it.
     */
    private String userSetRoomPassword;

    //用于操作服务器通知推送拿取红包的动作
    private List<MessageClientMessages.ClientRecvRedPacketRsp> mOpenRedPacketList = new ArrayList<>();
    //房间是否开始
    //是否锁麦公屏状态
    private boolean mIsRoomOpen;

    /**
     * Non-null while a switch to another room is in progress. enterOtherRoom does nothing while it
     * is set, updateClientLoginOutRsp forwards the own logout response to it, and releaseForce or
     * stopEnterOtherRoomRunnable drop it.
     */
    private EnterOtherRoomRunnable m_EnterOtherRoomRunnable = null;
    //准备进入房间的id，用于判断是否在同一个房间,为进入房间调用第一步做准备
    private long mAboutToEnterRoomId = 0;
    private int mAboutToFamilyUserType = 0;
    //用于断线重连，进入房间请求--上次数据保存
    private KEnterRoomRsp mAboutKEnterRoomRsp = null;

    /**
     * Both emoji lists are cleared by clearInteractEmojiList and resetMaster; the getters hand out
     * these list objects themselves, so callers that add to them change the master's state.
     */
    private List<EmojiInfo> mSelfInteractEmojiList = new ArrayList<>(); // 表情互动：自己得表情配置列表
    private List<EmojiInfo> mOtherInteractEmojiList = new ArrayList<>(); // 表情互动：对方的表情配置列表

    //房间fragment是否为空
    private boolean isNoneFragment;
    //进入房间场景--直播流
    private String mFromPage;
    private int micOrderTicketLimit;
    //推流需要的Token
    private volatile String mPushStreamToken;
    /**
     * Stack trace string captured each time updatePushStreamToken stores a token, so the caller
     * that last set the token can be read back; resetMaster clears it together with the token.
     */
    private volatile String mPushStreamTokenStack;
    //所属房间类型的id
    private String mFromTabId;
    /**
     * Set in initParams when the enter-room response's check flag equals 1; it decides whether
     * loginReq adds the user-entered room password, and resetMaster clears it.
     */
    private boolean isCheckRoomUserPwd;
    //上下麦类型，用于标志连麦负责人登陆没
    private int mOnLineType;

    /**
     * Fetched from the application's service factory in onCreate. isVisitor treats a null manager
     * as a visitor, and createSenderInfo reads the logged-in user's ID and nickname from it.
     */
    private LoginManager mLoginManager;
    //初始化时间
    private long initTime;
    private GiftUserListManager mGiftUserListMana;
    /**
     * Both AEC values come from the enter-room response in initParams; clearRoomOpen resets the
     * enable flag to 0 while the threshold keeps its last value.
     */
    private double aecThreshold;
    //AEC相关
    private int isEnableAec;

    //进入房间来自哪个tab
    private String fromTabName;
    /**
     * Set from whether the own login response's user info has the forbidden-chat-time field at
     * all, not from that field's value.
     */
    private boolean hasForbiddenChat;
    //是否匿名
    private boolean isAnonymous;
    /**
     * 是否主题房间
     */
    private boolean isThemeRoom;
    //进入房间打开画中画的来源入口
    //进入房间来自小窗口哪个类型
    private String mEnterPipType;
    /**
     * Taken from the user's own login response; holds the ban time whether or not hasForbiddenChat
     * is set.
     */
    //禁言时间（秒）
    private long mForbiddenChatTime;
    private boolean mHasShowDragProgress;
    /**
     * initParams sets it to false for each new room; setClearScreenMode stores the flag and also
     * posts a ClearScreenEvent synchronously.
     */
    private boolean mIsClearScreenMode;
    /**
     * Created in onCreate with this master. The compact-gift listener and sendLuckyGiftReq hand
     * work to it, and resetMaster resets it between rooms.
     */
    private LuckyGiftRequestManager mLuckyGiftRequestManager;
    //禁麦类型，用于标记所有人是否禁麦
    private int mMicMuteType;
    //是否打开摄像头
    private boolean mOpenCamera;
    //是否是画中画模式
    private boolean mPipMode;
    /**
     * Taken from the enter-room response in initParams; getRealTimeChrousConfig returns
     * NullRealTimeChrous while it is null, so callers need no null check.
     */
    private RealTimeChrous mRealTimeChrous;
    /**
     * 资源服务器信息
     */
    private RoomResourceInfo mRoomResourceInfo;
    /**
     * Set through setServiceFactory; getKProtoMaster reads from it, while the gift and login
     * lookups go through the application's own factory instead.
     */
    private ServiceFactory mServiceFactory;
    //记录连接开始时间
    private long mStartConnectTime;
    /**
     * Looked up in onCreate; StartRoomSessionTask reads the network check result and upload rate
     * from it when it starts the session.
     */
    private volatile com.vv51.mvbox.status.Status mStatus;
    private int mSuspendRecordState;
    /**
     * Created lazily by getUserInfoManager with double-checked locking on the UserInfoManager
     * class, which is why the field is volatile; userInfoClear releases the manager and sets the
     * field back to null.
     */
    private volatile UserInfoManager mUserInfoManager;
    //断线重连，之前进入房间响应保存
    private ClientLoginRspEvent m_clientLoginRspEvent;
    /**
     * A hash of the device ID and the task start time, made once per StartRoomSessionTask run; it
     * is passed as the last argument of each login report of that attempt, including the final
     * ROOM_LOGIN report.
     */
    private volatile String reportLoginToken;
    //重置时间
    private long resetTime;
    /**
     * At most one start task is kept. cancelRoomSessionTask cancels it with interruption and drops
     * the reference, which releaseForce and createJRoomSessionAndSendLoginReq both do before a new
     * one is made.
     */
    private StartRoomSessionTask startRoomSessionTask;
    /**
     * Set at the start of doInBackground; login reports subtract it from the current time to get
     * elapsed milliseconds, and the own login listener uses it to report the full
     * connect-plus-login time.
     */
    private volatile long startRoomSessionTaskTime;
    private long visitUserID;
    private String visitUserToken;

    /**
     * Runs on the main looper through mHandler. For a message with what equal to REPORT_KROOM_STAY
     * it adds a result of -1 when the network is unavailable or 1 otherwise to the stay JSON, then
     * reports it; other message codes are ignored.
     */
    private final Handler.Callback mHandlerCallBack = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == REPORT_KROOM_STAY) {
                JSONObject obj = (JSONObject) msg.obj;
                obj.put("result", NetworkUtils.isNetworkUnavailable() ? -1 : 1);
                StatReporter4.reportKRoomStay(obj);
            }
            return false;
        }
    };

    /**
     * Bound to the main looper, unlike handler, which uses the constructing thread;
     * reportKroomStay sends its delayed stay message through it so the report callback runs there.
     */
    private SHandler mHandler = new SHandler(Looper.getMainLooper(), mHandlerCallBack);
    private LuckyGiftConfigInfo mLuckyGiftConfigInfo;
    private GiftChallengePresenter mGiftChallengePresenter;

    /**
     * Maps a sender's user ID to the lucky-gift batch in use. The paid-gift listener stores a
     * batch for any sender whose response carries a batch ID, and getBatchInfo reuses the
     * logged-in user's entry only while the gift ID still matches mLuckyGiftId.
     */
    private Map<Long, SendLuckyGiftRequestInfo> mLuckyGiftBatchIdMap = new HashMap<>();
    /**
     * The gift ID the logged-in user's batch entry belongs to; 0 means no batch, as set by
     * cleanCurrentUserBatchId, clearLuckyGiftBatchId and resetMaster.
     */
    private long mLuckyGiftId = 0;
    /**
     * 正在播放飞字动画的map，k:上麦位，v:true:正在播放,false:未进行播放
     */
    private Map<Integer, Boolean> mIsPlayingDriftingAnimatorMap = new HashMap();
    //点歌器
    private LocalSongHelper mLocalSongHelper = new LocalSongHelper();

    /**
     * Installed on each new session by createJRoomSessionAndSendLoginReq and removed again when
     * the own login fails or onPostExecute stops a stale session. OnStop logs and posts a
     * ShowEvent of type 39 synchronously; protobuf errors are reported together with the current
     * mLiveID.
     */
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

    //记录了重置master时的调用堆栈
    private String resetMasterStack = "";
    //记录了初始化master时的调用堆栈
    private String initMasterStack = "";

    private EventBus getShowEventBus() {
        return EventBus.getInstance();
    }

    private String getMid() {
        return SystemInformation.getMid(mContext);
    }

    /**
     * Hands the event to the bus's postAsync so the caller does not wait for subscribers;
     * postEvent, by contrast, uses the bus's plain post.
     */
    private void asyncPost(EventMessage eventMessage) {
        getShowEventBus().postAsync(eventMessage);
    }

    private boolean hasRoomInfo() {
        return mRoomInfo != null;
    }

    /**
     * Stricter than checkRoomSession: besides a non-null session it needs the own login to have
     * succeeded, which updateRoomInfo records in mIsAlreadyLoginRoom. On failure it logs the room,
     * live and logout state with a stack trace. Most request senders call it, while loginReq,
     * ClientLoginOutReq and CloseRoomReq use the weaker check, which lets them send before the
     * login has succeeded.
     */
    private boolean availableRoomSession() {
        if (mRoomSession == null || !isAlreadyLoginRoom()) {
            log.info("availableRoomSession roomID = " + getRoomID() + " liveId = " + getLiveId()
                    + " isAlreadyLoginRoom = " + isAlreadyLoginRoom() + " isAlreadyLogout = " + isAlreadyLogout()
                    + " mRoomSession = " + mRoomSession + " " + Logger.getStackTrace(new Throwable()));
            return false;
        }
        return true;
    }

    /**
     * Linear search of mLine by user ID; it returns null for a null or empty line or when nobody
     * matches, and the first entry when an ID appears twice.
     */
    private MicLineUserInfo getMicLineUserInfo(long id) {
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
        // Finds the largest first-received time in the line and returns one more than it, or the
        // wall clock when nobody has one. Example: times 0, 1700 and 1650 give 1701; with every
        // time at 0 the result is System.currentTimeMillis().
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

    /**
     * Posts MicNumberChangeEvent only when room info exists and the new number differs from the
     * stored count. The set-room-info listener calls it before modifyRoomInfo writes the new
     * count; in the other order the stored count would already match and no event would go out.
     */
    private void dealMicNumberChangeEvent(int newMicNumber) {
        if (mRoomInfo != null && newMicNumber != mRoomInfo.getMicNum()) {
            asyncPost(new MicNumberChangeEvent(newMicNumber));
        }
    }

    /**
     * A seat counts as first mic when its mic type is the video type and its line type is the line
     * type, both compared by enum ordinal; updateLineQueue takes the waiting queue from the first
     * state that passes.
     */
    private boolean isFirstMic(MessageCommonMessages.MicState micState) {
        return micState.getMicType() == MicType.MIC_TYPE_VIDEO.ordinal()
                && micState.getLineType() == LineType.LINE_TYPE_LINE.ordinal();
    }

    /**
     * Opens the album background picker; when the user saves a choice, it sends the chosen URLs,
     * or the default URL, for the seat held by the logged-in user. The mic-agree listener calls it
     * after the new seat states are applied, so the own seat index is current.
     */
    private void goMicSettingSelectBg() {
        AlbumListAdapter.getInstance().selectBackground(entity -> {
            if (entity != null && entity.isSaved()) {
                List<String> mMicSelectList = getMicSelectList(entity);
                MicInfo micInfo = getMicInfo();
                if (micInfo != null) {
                    // A false return from the request is only logged; nothing retries it.
                    if (!ClientSelectedUserImagesReq(micInfo.getMicStateByUserID(getLoginUserID()).getIndex(), getKRoomInfo().getRoomID(), getLoginUserID(), mMicSelectList)) {
                        log.error("notifySelectAlbumsChange error ");
                    }

                }
            }
        });
    }

    /**
     * Copies the selected URLs into a new list; an empty selection becomes a one-element list
     * holding the adapter's default URL, so the request carries at least one image.
     */
    @NonNull
    private static List<String> getMicSelectList(MicBgSelectUrlEntity result) {
        List<String> mMicSelectList = new ArrayList<>();
        List<String> selectList = result.getSelectUrlList();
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

    /**
     * Reads mServiceFactory, so setServiceFactory has to have run before initParams needs the
     * proto master's token.
     */
    private KProtoMaster getKProtoMaster() {
        return mServiceFactory.getServiceProvider(KProtoMaster.class);
    }

    /**
     * Counts as a visitor when no login manager was set or nobody is logged in; the value goes
     * into ClientLoginReq's visitor field.
     */
    private boolean isVisitor() {
        return mLoginManager == null || !mLoginManager.hasAnyUserLogin();
    }

    /**
     * Bounds check used as a loop condition, so a loop stops at the first index outside mLine;
     * mLine is read again each step, so a removal inside the loop shortens the range.
     */
    private boolean checkMicQueueLine(int index) {
        return mLine != null && index >= 0 && index < mLine.size() && mLine.size() > 0;
    }

    /**
     * Guards direct list indexing in the mute handlers, which treat position i in the states list
     * as seat index i; an index outside the list, or missing mic info, makes them skip that seat.
     */
    private boolean canDealMute(int index) {
        return getMicInfo() != null && getMicInfo().getStates() != null &&
                index >= 0 && index < getMicInfo().getStates().size();
    }

    /**
     * Builds the sender from the globally logged-in user, not from mMyUserInfo; it returns null
     * when no user is found, and the mock gift response then leaves senderinfo unset.
     */
    private MessageCommonMessages.UserInfo createSenderInfo() {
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

    /**
     * Compares the lucky gift's diamond price with the account's diamond count, and an equal
     * balance passes. Example: with a price of 100, a balance of 100 returns true and a balance of
     * 99 returns false.
     */
    private boolean checkAccountIsEnough(long giftId) {
        long diamond = getGiftMaster().getRoomLuckyGiftInfo(giftId).getDiamondPrice();
        long cur = getGiftMaster().getAccountManage().getDiamondCount();
        log.infoFormat("diamondPrice is %d, userCoinCount is %d", diamond, cur);
        if (cur < diamond) {
            return false;
        }
        return true;
    }

    /**
     * Fires REPORT_TCP_LOGIN_SLOW milliseconds after the start task begins unless the logged-in
     * user's login response or releaseForce cancels it first.
     */
    private Runnable mCheckTcpLoginSlow = new Runnable() {

        @Override
        public void run() {
            log.info("startCheckTcpLoginSlow running >>>>>>>>>>");
            play.PlayControlCallback.onTcpLoginSlow();
        }
    };

    /**
     * Called from doInBackground on a worker thread; postDelayed still runs the runnable on
     * handler's own thread.
     */
    private void checkTcpLoginSlow() {
        handler.postDelayed(mCheckTcpLoginSlow, REPORT_TCP_LOGIN_SLOW);
    }

    /**
     * Called when the own login response arrives and from releaseForce, so a torn-down or answered
     * attempt does not trigger the slow-login callback.
     */
    private void cancelCheckTcpLoginSlow() {
        if (handler != null) {
            log.info("cancelCheckTcpLoginSlow >>>>>>>>>>");
            handler.removeCallbacks(mCheckTcpLoginSlow);
        }
    }

    /**
     * cancel(true) may interrupt doInBackground while the session is starting; a cancelled
     * AsyncTask does not reach onPostExecute, so no listeners are registered and no login is sent
     * for it.
     */
    private void cancelRoomSessionTask() {
        if (startRoomSessionTask != null) {
            startRoomSessionTask.cancel(true);
            startRoomSessionTask = null;
            log.info("cancelRoomSessionTask");
        } else {
            log.error("cancelRoomSessionTask error, null!");
        }
    }

    /**
     * Reuses the logged-in user's stored batch only when the gift ID equals mLuckyGiftId; a
     * missing entry or any other gift starts a new batch built from the timestamp and records that
     * gift ID. Example: sending gift 7 twice keeps one batch, switching to gift 8 makes a new one.
     * The paid-gift listener writes the same map for the own user, so a server batch ID can
     * replace the local one.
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

    /**
     * The batch ID is ImageKeys.hash of the account ID string followed by the number, so the same
     * account and number always feed the same text into the hash.
     */
    private SendLuckyGiftRequestInfo createLuckyGiftBatchInfo(long currentNumber) {
        String tempStr = getLoginMaster().getStringLoginAccountID() + currentNumber;
        String batchId = ImageKeys.hash(tempStr);
        return new SendLuckyGiftRequestInfo(batchId, currentNumber);
    }

    /**
     * Called before each plain gift in sendGiftReq, so a lucky gift sent afterwards starts a new
     * batch instead of continuing the old one.
     */
    private void cleanCurrentUserBatchId() {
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

        // Builds a ClientGiftRsp locally, with no server round trip, which
        // postLuckyGiftMockResponse posts as a LuckyGiftEvent. The value passed as
        // realtimeTotalDiamond is written as the receiver ID, and loop times is number times
        // batchTimes, for example 3 times 2 gives 6. sendLuckyGiftReq fills these parameters by
        // position, so both signatures have to change together.
        GiftCommonInfo giftCommInfo = getGiftMaster().getRoomLuckyGiftInfo(giftID);

        MessageCommonMessages.UserInfo senderInfo = createSenderInfo();

        MessageClientMessages.ClientGiftRsp.Builder builder;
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
        // With anonymous sending on, the nickname and image from mMyUserInfo go into the anonymous
        // info; mMyUserInfo is only filled after a successful login.
        if (isAnonymous) {
            builder.setAnonymousInfo(MessageCommonMessages.AnonymousInfo.newBuilder()
                    .setNickname(mMyUserInfo.getNickName())
                    .setUserimg(mMyUserInfo.getUserImg())
                    .build());
        }

        // A negative mic index leaves the field unset, so the response then carries no seat.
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
        MicLineUserInfo info = getUserInfoManager().findByUserId(userId);
        if (info != null) {
            info.clearSongInfo();
        }
    }

    // 复用已有的麦序用户信息，否则新建
    private MicLineUserInfo createMicLineUserInfoAnd(MessageCommonMessages.UserInfo userInfo) {
        // Reuses the UserInfoManager's record when there is one, so references already held
        // elsewhere see the change; clearDate runs before the new user types, image and nickname
        // are copied in.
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

    /**
     * Synchronous post, unlike asyncPost; it carries close-room, room-closed and ShowEvent
     * messages.
     */
    private void postEvent(Object event) {
        getShowEventBus().post(event);
    }

    /**
     * Captures the caller's stack trace first so a missing room info on the handler thread can
     * still be reported with where the update came from. On the handler thread it applies the
     * states to the room info, runs the callback, which posts the specific event, syncs the beauty
     * seat controller with the logged-in user's seat, and then posts MicStateEvent. A null state
     * list is dropped without running the callback.
     */
    private void postMicStateEvent(final List<MessageCommonMessages.MicState> micStates, final Runnable callback) {
        if (micStates != null) {
            final String stackTrace = Log.getStackTraceString(new Exception());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (getKRoomInfo() == null) {
                        reportKRoomInfoIssue("postMicStateEvent", stackTrace);
                        return;
                    }
                    // States are applied before the callback runs, so the callback and the
                    // subscribers of its event read the new seats.
                    getKRoomInfo().updateMicStateInfo(micStates);

                    if (callback != null) {
                        callback.run();
                    }

                    MicState micState = getMicInfo().getMicStateByUserID(mLoginUserID);
                    // Only an online own seat is selected and then muted or unmuted to match its
                    // flag; any other seat state resets the controller's seat.
                    if (micState.getSeat_state() == Const.SeatStateCode.SEAT_STATE_ONLINE.ordinal()) {
                        BeautyShapeAdapter.instance().getSeatController().selectSeat(micState.getIndex());
                        if(micState.isMute())
                        {
                            BeautyShapeAdapter.instance().muteMic();
                        }else
                        {
                            BeautyShapeAdapter.instance().unmuteMic();
                        }
                    } else {
                        BeautyShapeAdapter.instance().resetSeat();
                    }

                    asyncPost(new MicStateEvent(micStates));
                }
            });
        }
    }

    private void postLuckyGiftMockResponse(MessageClientMessages.ClientGiftRsp giftRsp) {
        asyncPost(new LuckyGiftEvent(giftRsp));
    }

    /**
     * Copies only the fields the response marks as present, so a reply to a single-setting request
     * changes just that setting; a null or failed response changes nothing.
     */
    private void modifyRoomInfo(MessageClientMessages.ClientSetRoomInfoRsp setRoom) {
        if (setRoom == null || setRoom.getResult() != 0) {
            return;
        }
        if (setRoom.hasRoomName()) {
            getKRoomInfo().setRoomName(setRoom.getRoomName());
        }
        if (setRoom.hasRoomDesc()) {
            getKRoomInfo().setBroadcastInfo(setRoom.getRoomDesc());
        }
        if (setRoom.hasRoomCover()) {
            getKRoomInfo().setCover(setRoom.getRoomCover());
        }
        // The password is stored together with its switch, so turning the password off also stores
        // whatever password the response carries.
        if (setRoom.hasUsePassword()) {
            getKRoomInfo().setNeedPassword(setRoom.getUsePassword() ? 1 : 0);
            getKRoomInfo().setRoomPassword(setRoom.getPassword());
        }
        if (setRoom.hasUserLimit()) {
            getKRoomInfo().setUserLimit(setRoom.getUserLimit());
        }
        if (setRoom.hasAccessVisitor()) {
            getKRoomInfo().setVisitorPriv(setRoom.getAccessVisitor() ? 1 : 0);
        }
        if (setRoom.hasLineAuthority()) {
            getKRoomInfo().setMicPriv(setRoom.getLineAuthority());
        }
        if (setRoom.hasChatAuthority()) {
            getKRoomInfo().setChatPriv(setRoom.getChatAuthority());
        }
        if (setRoom.hasAutoLine()) {
            getKRoomInfo().setAutoMic(setRoom.getAutoLine() ? 1 : 0);
        }
        // The mic duration is taken only inside the use-mic-time branch; a response with a mic
        // time but no use-mic-time flag leaves the duration unchanged.
        if (setRoom.hasUseMicTime()) {
            getKRoomInfo().setLimitMicDurationFlag(setRoom.getUseMicTime() ? (short) 1 : 0);
            if (setRoom.hasMicTime())
                getKRoomInfo().setMicDuration(setRoom.getMicTime());
        }
        if (setRoom.hasMicNum()) {
            getKRoomInfo().setMicNum(setRoom.getMicNum());
        }
        // The tag name is looked up in mRoomLabelList; an unknown tag, or a list that was never
        // set, stores an empty name next to the new ID.
        if (setRoom.hasTagId()) {
            getKRoomInfo().setRoomLabelID(setRoom.getTagId());
            GetRoomLabelConfigRsp.Label label = getLabelById(setRoom.getTagId());
            String roomLabelName = "";
            if (label != null) {
                roomLabelName = label.roomLabelName;
            }
            getKRoomInfo().setRoomLabelName(roomLabelName);
        }
    }

    /**
     * Called only for chat and bullet messages addressed to the logged-in user; the stack keeps
     * growing until clearNewsMessageQueue or resetMaster empties it.
     */
    private void pushNewsMessage(String senderName, String receiverName, long senderID, long receiverUserID, String message) {
        NewsMessageBean newsMessage = new NewsMessageBean(senderName, receiverName, senderID, receiverUserID, message);
        mNewsMessageQueue.push(newsMessage);
    }

    /**
     * 注册消息
     */
    private void registerNotify() {
        // Needs only a non-null session, because it runs before the login has succeeded;
        // onPostExecute calls it right before loginReq so every listener is in place before any
        // login response can arrive.
        if (checkRoomSession()) {
            registerNotify_SetIMessageClientCloseRoomRsp();
            registerNotify_SetIMessageClientLoginRsp();
            registerNotify_SetIMessageClientHeartBeatRsp();
            registerNotify_SetIMessageClientChatRsp();
            registerNotify_SetIMessageClientGiftRsp();
            registerNotify_SetIMessageClientMicMuteAuthorityRsp();
            registerNotify_SetIMessageClientBulletScreenRsp();
            registerNotify_SetIMessageClientShutUpRsp();
            registerNotify_SetIMessageClientSendRedPacketRsp();
            registerNotify_SetIMessageClientRecvRedPacketRsp();
            registerNotify_SetIMessageClientEmojiRsp();


            registerNotify_SetIMessageClientNotifyRoomClosed();
            registerNotify_SetIMessageClientNotifyRoomBroadCast();
            registerNotify_SetIMessageClientNotifyLogout();
            registerNotify_SetIMessageClientNotifyClient();

            registerNotify_SetIMessageClientKickoutRsp();
            registerNotify_SetIMessageClientFreeGiftAddRsp();
            registerNotify_SetIMessageClientFreeGiftSendRsp();
            registerNotify_SetIMessageClientNotifyAction();
            registerNotify_SetIMessageClientNotifyWEB();

            registerNotify_SetIMessageClientLetInRsp();
            registerNotify_SetIMessageClientNotifyUpdateInfo();
            registerNotify_SetIMessageClientNotifyMicOffline();
            registerNotify_SetIMessageClientNotifyMicOnline();

            registerNotify_SetIMessageClientMicInviteRsp();
            registerNotify_SetIMessageClientMicCancelInviteRsp();
            registerNotify_SetIMessageClientMicAgreeRsp();
            registerNotify_SetIMessageClientMicDisAgreeRsp();
            registerNotify_SetIMessageClientMicLineKickoutRsp();
            registerNotify_SetIMessageClientMicGiveUpRsp();
            registerNotify_SetIMessageClientMicKickoutRsp();
            registerNotify_SetIMessageClientMicLineUpRsp();
            registerNotify_SetIMessageClientMicLineCancelRsp();
            registerNotify_SetIMessageClientMicLineBringToTopRsp();
            registerNotify_SetIMessageClientMicPutRsp();
            registerNotify_SetIMessageClientMicSetUserMicTimeRsp();
            registerNotify_SetIMessageClientNotifyMicTimeOut();
            registerNotify_SetIMessageClientNotifyMicAgreeTimeOut();
            registerNotify_SetIMessageClientNotifyMicLineAgree();
            registerNotify_SetIMessageClientNotifyRoomState();
            registerNotify_SetIMessageClientNotifyTopUsers();
            registerNotify_SetIMessageClientUpdatedUserImagesRsp();
            registerNotify_SetIMessageClientSelectedUserImagesRsp();
            registerNotify_SetIMessageClientNotifyMicOffLineTimeOut();
            registerNotify_SetIMessageClientMicStartSongRsp();
            registerNotify_SetIMessageClientMicStopSongRsp();
            registerNotify_SetIMessageClientLoginOutRsp();
            registerNotify_SetIMessageClientMicVideoRsp();
            registerNotify_SetIMessageClientMicUpdateTokenRsp();
            registerNotify_SetIMessageClientSetAccessAuthorityRsp();
            registerNotify_SetIMessageClientSetUserTypeRsp();
            registerNotify_SetIMessageClientSetRoomInfoRsp();
            registerNotify_SetIMessageClientNotifyFireWork();
            registerNotify_SetIMessageClientNotifyInvalidBackgroundImage();
            registerNotify_SetIMessageClientNotifyGlobleBulletScreen();
            registerNotify_SetIMessageClientClientShareRoomRsp();
            registerNotify_SetIMessageClientEnterRoomReqRsp();
            registerNotify_SetIMessageClientClientFollowRoomRsp();
            registerNotify_SetIMessageClientClientFollowAnchorRsp();
            registerNotify_SetIMessageClientFollowRsp();
            registerNotify_SetIMessageClientMicLineCancelTopRsp();
            registerNotify_SetIMessageClientMicLineSetPositionRsp();
            registerNotify_SetIMessageClientRewardEnterRoomRsp();
            registerNotify_SetIMessageClientNotifyMicLineOperation();
            registerNotify_SetIMessageClientGiftSendEndRsp();
            registerNotify_SetIMessageClientSingScoreRsp();
            registerNotify_SetIMessageClientMicMuteRsp();
            registerNotify_SetIMessageClientMicUnMuteRsp();
            registerNotify_SetIMessageClientSongDownloadProgressRsp();
            registerNotify_SetIMessageClientMicLockRsp();
            registerNotify_SetIMessageClientMicVideoAreaRsp();
            registerNotify_SetIMessageClientMicAudioAuthorityRsp();
            registerNotify_SetIMessageClientNotifyUserChatRsp();
            registerNotifySetIMessageClientNotifyRoomExtInfo();
            registerNotifyClientCompatGiftRsp();

            registerNotifyClientMicLineSetSongRsp();

            registerNotify_SetIMessageClientLineChorusInviteRsp();
            registerNotify_SetIMessageClientLineChorusCancelInviteRsp();
            registerNotify_SetIMessageClientLineChorusAgreeRsp();
            registerNotify_SetIMessageClientLineChorusStopRsp();
            registerNotify_SetIMessageClientMicStartVideoRsp();
            registerNotify_SetIMessageClientMicStopVideoRsp();
            registerNotify_SetIMessageClientPackGiftRsp();
        }
    }

    /**
     * Responses without a live ID, or for another live, are dropped, so only a close for the
     * current live reaches subscribers; the event is posted synchronously.
     */
    private void registerNotify_SetIMessageClientCloseRoomRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientCloseRoomRsp(new RoomCommandCenter.IMessageClientCloseRoomRsp() {
            @Override
            public void Message(MessageClientMessages.ClientCloseRoomRsp clientRsp) {
                if (clientRsp.hasLiveid()) {
                    long liveID = clientRsp.getLiveid();
                    if (liveID == getLiveId()) {
                        postEvent(new CloseRoomEvent(clientRsp));
                    }

                }

            }
        });
    }


    /**
     * A failed result posts nothing. On success, the sender's line entry takes the new song on the
     * handler thread before MicLineSetSongEvent goes out.
     */
    private void registerNotifyClientMicLineSetSongRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientMicLineSetSongRsp(setSongRsp -> {
            handler.post(() -> {
                if (setSongRsp.getResult() == 0) {

                    updateMicLineUserInfo(setSongRsp);
                    asyncPost(new MicLineSetSongEvent(setSongRsp));
                }
            });
        });
    }

    /**
     * Posts the raw notify object itself, with no event wrapper, through the Object overload of
     * asyncPost.
     */
    private void registerNotifySetIMessageClientNotifyRoomExtInfo() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyRoomExtInfo(extInfo -> {
            asyncPost(extInfo);
        });
    }

    /**
     * A compact gift credits diamonds to at most one holder. The mic seat at the gift's index is
     * tried first, then the line entry with the receiver's ID. Each path hands the event to the
     * lucky-gift manager exactly once, and the early returns prevent a second hand-off. Diamond
     * counts change on the handler thread, and the manager also runs on the handler.
     */
    private void registerNotifyClientCompatGiftRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientCompactGiftRsp(new RoomCommandCenter.IMessageClientCompactGiftRsp() {
            @Override
            public void Message(MessageClientMessages.ClientCompactGiftRsp giftRsp) {
                CompatGiftEvent event = new CompatGiftEvent(giftRsp);
                // The event is built on the callback thread, but its received flag is set on the
                // handler thread before the lucky-gift manager sees it.
                handler.post(() -> {
                if (giftRsp.hasMicIndex()) {
                    long recceivedID = giftRsp.getRecverid();
                    if (getMicInfo() != null) {
                        MicState micState = getMicInfo().getMicStateByIndex(giftRsp.getMicIndex());
                        if (micState != null && micState.getMic_user() != null &&
                                micState.getMic_user().getUserID() == recceivedID) {
                            micState.addReceved_diamond(giftRsp.getRecevedDiamond());
                            event.setReceived(true);
                            // The hand-off is posted to handler again rather than run inline, so
                            // it runs after the current handler task has finished crediting
                            // diamonds.
                            handler.post(() -> {
                                mLuckyGiftRequestManager.handleGift(event);
                            });
                            return;
                        }
                    }
                    // A receiver not found on the indexed seat is looked up in the line; their
                    // first gift stamps them with a time later than every other line member's.
                    if (mLine != null && mLine.size() >0)
                        for (MicLineUserInfo lineUserInfo : mLine) {
                            if (lineUserInfo.getUserID() == recceivedID) {

                                lineUserInfo.addReceved_diamond(giftRsp.getRecevedDiamond());
                                if (lineUserInfo.getFirst_receved_diamond_time() == 0) {
                                    lineUserInfo.setFirst_receved_diamond_time(getMicLinueUserFirstRecevedTime());
                                }
                                handler.post(() ->
                                {
                                    mLuckyGiftRequestManager.handleGift(event);
                                });
                                return;
                            }
                        }
                }

                // Reached when there is no mic index, no seat match and no line match; the event
                // still reaches the manager, with setReceived not called.
                handler.post(() ->
                {
                    mLuckyGiftRequestManager.handleGift(event);
                });
                });
            }
        });
    }

    /**
     * Only the type field of the ShowEvent is set before it is posted synchronously.
     */
    private void postShowEvent(int eventType) {
        ShowEvent event = new ShowEvent();
        event.eventType = eventType;
        postEvent(event);
    }

    // Handles a mic start-video notification on the handler thread
    private void onMicStartVideoRsp(MessageClientMessages.ClientMicStartVideoRsp startVideoRsp) {
        handler.post(() -> {
            // Stores the video ID from the notify on the seat with that index, then posts the
            // event from the same handler task.
            getMicInfo().getMicStateByIndex(startVideoRsp.getIndex()).setVideoId(startVideoRsp.getVideoid());
            asyncPost(new MicStartVideoEvent(startVideoRsp));
        });
    }

    // Handles a mic stop-video notification on the handler thread
    private void onMicStopVideoRsp(MessageClientMessages.ClientMicStopVideoRsp stopVideoRsp) {
        handler.post(() -> {
            // A video ID of 0 is written to mark the seat as no longer carrying a video.
            getMicInfo().getMicStateByIndex(stopVideoRsp.getIndex()).setVideoId(0L);
            asyncPost(new MicStopVideoEvent(stopVideoRsp));
        });
    }

    private void onNotifyActionToLive(MessageClientNotifys.ClientNotifyActionToLive actionToLive) {
        log.info("ClientNotifyActionToLiveEvent : " + JSON.toJSONString(actionToLive));
        asyncPost(new ActionToLiveEvent(actionToLive));
    }

    /**
     * Posting through handler orders this chat event after any handler tasks already queued, such
     * as pending seat updates.
     */
    private void onNotifyUserChat(MessageClientNotifys.ClientNotifyUserChat userChat) {
        handler.post(() -> asyncPost(new UserChatEvent(userChat)));
    }

    /**
     * A bullet addressed to the logged-in user is also pushed onto the news stack; every bullet,
     * addressed or not, is then posted from the callback thread.
     */
    private void registerNotify_SetIMessageClientBulletScreenRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientBulletScreenRsp(new RoomCommandCenter.IMessageClientBulletScreenRsp() {
            @Override
            public void Message(MessageClientMessages.ClientBulletScreenRsp bulletRsp) {
                if (bulletRsp.hasReceiverid() && bulletRsp.getReceiverid() == getLoginUserID()) {
                    pushNewsMessage(bulletRsp.getSenderinfo().getNickname(), bulletRsp.getReceiverName(),
                            bulletRsp.getSenderinfo().getUserid(), bulletRsp.getReceiverid(), bulletRsp.getMessage());
                }
                asyncPost(new BulletScreenEvent(bulletRsp));
            }
        });
    }

    /**
     * Chats addressed to the logged-in user go onto the news stack, using the localized i18n text
     * when the response has it and the plain message otherwise; every chat is then posted.
     */
    private void registerNotify_SetIMessageClientChatRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientChatRsp(new RoomCommandCenter.IMessageClientChatRsp() {
            @Override
            public void Message(MessageClientMessages.ClientChatRsp chatRsp) {
                if (chatRsp.hasReceiverid() && chatRsp.getReceiverid() == getLoginUserID()) {
                    if (chatRsp.hasMessageI18N()) {
                        pushNewsMessage(chatRsp.getSenderinfo().getNickname(), chatRsp.getReceiverName(),
                                chatRsp.getSenderinfo().getUserid(), chatRsp.getReceiverid(),
                                I18nMessageUtil.getLocalizedText(chatRsp.getMessageI18N()));
                    } else {
                        pushNewsMessage(chatRsp.getSenderinfo().getNickname(), chatRsp.getReceiverName(),
                                chatRsp.getSenderinfo().getUserid(), chatRsp.getReceiverid(), chatRsp.getMessage());
                    }
                }
                asyncPost(new ChatEvent(chatRsp));
            }
        });
    }

    /**
     * Pass-through listener: the response goes straight to the bus on the callback thread with no
     * state change, as in the follow-room, share, emoji and follow listeners below.
     */
    private void registerNotify_SetIMessageClientClientFollowAnchorRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientFollowAnchorRsp(new RoomCommandCenter.IMessageClientFollowAnchorRsp() {
            @Override
            public void Message(MessageClientMessages.ClientFollowAnchorRsp followAnchorRsp) {
                asyncPost(new FollowAnchorEvent(followAnchorRsp));
            }
        });
    }

    private void registerNotify_SetIMessageClientClientFollowRoomRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientFollowRoomRsp(new RoomCommandCenter.IMessageClientFollowRoomRsp() {
            @Override
            public void Message(MessageClientMessages.ClientFollowRoomRsp followRoomRsp) {
                asyncPost(new FollowRoomEvent(followRoomRsp));
            }
        });
    }

    private void registerNotify_SetIMessageClientClientShareRoomRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientShareRoomRsp(new RoomCommandCenter.IMessageClientShareRoomRsp() {
            @Override
            public void Message(MessageClientMessages.ClientShareRoomRsp shareRoomRsp) {
                asyncPost(new ShareRoomEvent(shareRoomRsp));
            }
        });
    }

    private void registerNotify_SetIMessageClientEmojiRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientEmojiRsp(emojiRsp -> {
            asyncPost(new EmojiEvent(emojiRsp));
        });
    }

    /**
     * Installs a RewardEnterRoomRsp listener; registerNotify_SetIMessageClientRewardEnterRoomRsp
     * installs one with the same behavior for the same message, and registerNotify calls both.
     */
    private void registerNotify_SetIMessageClientEnterRoomReqRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientRewardEnterRoomRsp(new RoomCommandCenter.IMessageClientRewardEnterRoomRsp() {
            @Override
            public void Message(MessageClientMessages.ClientRewardEnterRoomRsp rewardEnterRoomRsp) {
                asyncPost(new RewardEnterRoomEvent(rewardEnterRoomRsp));
            }
        });
    }

    private void registerNotify_SetIMessageClientFollowRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientFollowRsp(new RoomCommandCenter.IMessageClientFollowRsp() {
            @Override
            public void Message(MessageClientMessages.ClientFollowRsp followRsp) {
                asyncPost(new FollowEvent(followRsp));
            }
        });
    }
    
    private void registerNotify_SetIMessageClientFreeGiftAddRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientFreeGiftAddRsp(new RoomCommandCenter.IMessageClientFreeGiftAddRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientFreeGiftAddRsp rsp) {
                asyncPost(new FreeGiftAddRspEvent(rsp));
            }
        });
    }

    /**
     * On success, onMic is set when the indexed seat holds the receiver, and also when the
     * response has no mic index at all. Failures are posted without the flag. No diamonds are
     * credited here, unlike the paid, compact and pack gift handlers.
     */
    private void registerNotify_SetIMessageClientFreeGiftSendRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientFreeGiftSendRsp(new RoomCommandCenter.IMessageClientFreeGiftSendRsp() {
            @Override
            public void Message(MessageClientMessages.ClientFreeGiftSendRsp rsp) {
                if (rsp.getResult() == 0) {//成功
                    FreeGiftSendRspEvent event = new FreeGiftSendRspEvent(rsp);
                    if (rsp.hasMicIndex()) {
                        long userId = rsp.getRecverid();
                        if (getMicInfo() != null) {
                            MicState micState = getMicInfo().getMicStateByIndex(rsp.getMicIndex());
                            if (micState != null && micState.getMic_user() != null && micState.getMic_user().getUserID() == userId) {//是上麦用户
                                event.setOnMic(true);
                            }
                        }
                    } else {
                        event.setOnMic(true);
                    }
                    asyncPost(event);
                } else {
                   asyncPost(new FreeGiftSendRspEvent(rsp));
                }
            }
        });
    }

    /**
     * Failed results are posted at once without touching state. On success the work moves to the
     * handler thread: a batch ID in the response is stored for its sender, then diamonds go to the
     * holder of the indexed seat, or else to the matching line member. The seat path also adds the
     * same amount to the holder's line entry and marks the event onMic. Example: 50 diamonds to
     * the user on seat 2 who is also queued adds 50 to both records.
     */
    private void registerNotify_SetIMessageClientGiftRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientGiftRsp(new RoomCommandCenter.IMessageClientGiftRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientGiftRsp a) {
                if (a.getResult() == 0) {//成功
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            long userId = a.getRecverid();
                            long sender = a.getSenderid();
                            String batchId = a.getBatchId();
                            long keepTime = a.getTimestamp();
                            // Only a non-empty batch ID replaces the sender's batch; the response
                            // timestamp is kept with it, which getBatchInfo later reuses for the
                            // logged-in user.
                            if (!StringUtils.isEmpty(batchId)) {
                                SendLuckyGiftRequestInfo sendLuckyGiftRequestInfo = new SendLuckyGiftRequestInfo(batchId, keepTime);
                                mLuckyGiftBatchIdMap.put(sender, sendLuckyGiftRequestInfo);
                            }
                            if (getMicInfo() != null) {
                                MicState micState = getMicInfo().getMicStateByIndex(a.getMicIndex());
                                if (micState != null && micState.getMic_user() != null && micState.getMic_user().getUserID() == userId) {//是上麦用户
                                    micState.addReceved_diamond(a.getRecevedDiamond());
                                    updateMicLineInfoInfNeed(userId, a.getRecevedDiamond());
                                    GiftRspEvent event = new GiftRspEvent(a);
                                    event.setOnMic(true);
                                    asyncPost(event);
                                    return;
                                }
                            }
                            // A line member found here gets a first-received time only on their
                            // first credited gift, later than every other line member's.
                            if (null != mLine && mLine.size() > 0) {
                                for (MicLineUserInfo activityMicInfo : mLine) {
                                    if (activityMicInfo.getUserID() == userId) {
                                        activityMicInfo.addReceved_diamond(a.getRecevedDiamond());
                                        if (activityMicInfo.getFirst_receved_diamond_time() == 0) {
                                            activityMicInfo.setFirst_receved_diamond_time(getMicLinueUserFirstRecevedTime());
                                        }
                                        asyncPost(new GiftRspEvent(a));
                                        return;
                                    }
                                }
                            }
                            // Reached when the receiver is neither on the indexed seat nor in the
                            // line; the event is posted with no credit and no onMic flag.
                            asyncPost(new GiftRspEvent(a));
                        }
                    });
                } else {
                    asyncPost(new GiftRspEvent(a));
                }
            }
        });
    }

    private void registerNotify_SetIMessageClientGiftSendEndRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientGiftSendEndRsp(new RoomCommandCenter.IMessageClientGiftSendEndRsp() {
            @Override
            public void Message(MessageClientMessages.ClientGiftSendEndRsp rsp) {
                asyncPost(new GiftSendEndRspEvent(rsp));
            }
        });
    }

    /**
     * Installs a listener that does nothing with heartbeat responses.
     */
    private void registerNotify_SetIMessageClientHeartBeatRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientHeartBeatRsp(new RoomCommandCenter.IMessageClientHeartBeatRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientHeartBeatRsp rsp) {
            }
        });
    }

    private void registerNotify_SetIMessageClientKickoutRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientKickoutRsp(new RoomCommandCenter.IMessageClientKickoutRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientKickoutRsp a) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // On success, a kick of someone else lowers the online count by one, while
                        // a kick of the logged-in user leaves the count alone; the event goes out
                        // in both cases, after the count change.
                        if (a.getResult() == 0) {
                            //别人被踢时，更新在线人数
                            if (a.getKickoutid() != getLoginUserID()) {
                                deleteOnLineCount();
                            }
                        }
                        asyncPost(new KickoutRspEvent(a));
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientLetInRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientLetInRsp(new RoomCommandCenter.IMessageClientLetInRsp() {
            @Override
            public void Message(MessageClientMessages.ClientLetInRsp rsp) {
                asyncPost(new LetInRspEvent(rsp));
            }
        });
    }

    /**
     * A failed agree resets chorus to the null object, unlike the invite, cancel and stop
     * handlers, which keep the old chorus info when the result is nonzero.
     */
    private void registerNotify_SetIMessageClientLineChorusAgreeRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientLineChorusAgreeRsp(new RoomCommandCenter.IMessageClientLineChorusAgreeRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientLineChorusAgreeRsp a) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (a.getResult() == 0) {
                            setChorusInfo(ChorusInfo.pack(a.getInfo()));
                        } else {
                            setChorusInfo(NullChorusInfo.getInstance());
                        }
                        asyncPost(new ChorusAgreeRspEvent(a));
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientLineChorusCancelInviteRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientLineChorusCancelInviteRsp(new RoomCommandCenter.IMessageClientLineChorusCancelInviteRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientLineChorusCancelInviteRsp a) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        log.info("ClientLineChorusCancelInviteRspEvent result:" + a.getResult());
                        if (a.getResult() == 0) {
                            // On success the chorus info is rebuilt from the response, so the
                            // cancelled state comes from the server rather than being cleared
                            // locally.
                            setChorusInfo(ChorusInfo.pack(a.getInfo()));
                        }
                        asyncPost(new ChorusCancelInviteRspEvent(a));
                    }
                });
            }
        });

    }

    private void registerNotify_SetIMessageClientLineChorusInviteRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientLineChorusInviteRsp(new RoomCommandCenter.IMessageClientLineChorusInviteRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientLineChorusInviteRsp a) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (a.getResult() == 0) {
                            setChorusInfo(ChorusInfo.pack(a.getInfo()));
                        }
                        asyncPost(new ChorusInviteRspEvent(a));
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientLineChorusStopRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientLineChorusStopRsp(new RoomCommandCenter.IMessageClientLineChorusStopRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientLineChorusStopRsp a) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (a.getResult() == 0) {
                            setChorusInfo(ChorusInfo.pack(a.getInfo()));
                        }
                        asyncPost(new ChorusStopRspEvent(a));
                    }
                });
            }
        });

    }

    /**
     * For the logged-in user it resets the beauty adapter and forwards the response to any room
     * switch in progress before posting; other users' logouts are posted straight from the
     * callback thread.
     */
    private void registerNotify_SetIMessageClientLoginOutRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientLoginOutRsp(new RoomCommandCenter.IMessageClientLoginOutRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientLoginOutRsp a) {
                if (a.getUserid() == getLoginUserID()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            BeautyShapeAdapter.getInstance().reset();
                            updateClientLoginOutRsp(a);
                            asyncPost(new LoginOutRspEvent(a));
                        }
                    });
                } else {
                    asyncPost(new LoginOutRspEvent(a));
                }
            }
        });

    }

    /**
     * Splits the own login from other users entering. The own response stops the slow-login timer,
     * drops command and stop callbacks when the result fails, records the forbidden-chat state,
     * applies room info on the handler thread and reports the login time. Another user's
     * successful login raises the online count by one and marks the anchor online when that user
     * is the anchor.
     */
    private void registerNotify_SetIMessageClientLoginRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientLoginRsp(new RoomCommandCenter.IMessageClientLoginRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientLoginRsp a) {
                log.info("ClientLoginRspEvent result = " + a.getResult() + " userid = " + a.getUserinfo().getUserid());
                if (a.getUserinfo() != null && (a.getUserinfo().getUserid() == getLoginUserID())) {
                    cancelCheckTcpLoginSlow();
                    if (a.getResult() != 0) {
                        // A failed own login detaches the command-result callback and the stop
                        // callback, so this master no longer hears command results or stops from
                        // that session.
                        mRoomSession.GetCommandCenter().SetIMessageClientCommendCallback(null);
                        mRoomSession.setStopCallBack(null);
                    }
                    KShowMaster.this.hasForbiddenChat = a.getUserinfo().hasForbiddenChatTime();

                    KShowMaster.this.mForbiddenChatTime = a.getUserinfo().getForbiddenChatTime();

                    updateRoomInfoByMainThread(a);

                    // The elapsed time runs from the start of StartRoomSessionTask, so it covers
                    // connecting and logging in; the result and reportLoginToken tie it to the
                    // same attempt as the earlier TCP reports.
                    reportLoginEvent(ReportConstants.ROOM_LOGIN, a.getResult(),
                            System.currentTimeMillis() - startRoomSessionTaskTime, reportLoginToken);

                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Only a successful entry changes the count; a failed one is still
                            // posted as ClientLoginRspEvent so subscribers see it.
                            if (a.getResult() == 0) {
                                addOnLineCount();
                                updateAnchorOnline(a.getUserinfo().getUserid(), true);
                            }
                            asyncPost(new ClientLoginRspEvent(a));
                        }
                    });
                }
            }
        });
    }

    /**
     * The background picker opens from the postMicStateEvent callback, after the new states are
     * applied, so the own seat index is current when the user saves a choice.
     */
    private void registerNotify_SetIMessageClientMicAgreeRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientMicAgreeRsp(new RoomCommandCenter.IMessageClientMicAgreeRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientMicAgreeRsp a) {
                postMicStateEvent(a.getStatesList(), new Runnable() {
                    @Override
                    public void run() {
                        goMicSettingSelectBg();
                        asyncPost(new MicAgreeRspEvent(a));
                    }
                });
            }
        });
    }

    /**
     * Stores the new audio authority only when the result is success; every non-null response is
     * posted, failed or not.
     */
    private void registerNotify_SetIMessageClientMicAudioAuthorityRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientMicAudioAuthorityRsp(new RoomCommandCenter.IMessageClientMicAudioAuthorityRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientMicAudioAuthorityRsp rsp) {
                handler.post(() -> {
                    if (rsp != null) {
                        if (isSuccess(rsp.getResult())) {
                            getKRoomInfo().getMicInfo().setAudioAuthority(rsp.getAudioAuthority());
                        }
                        asyncPost(new MicAudioAuthorityRspEvent(rsp));
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientMicCancelInviteRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientMicCancelInviteRsp(new RoomCommandCenter.IMessageClientMicCancelInviteRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientMicCancelInviteRsp a) {
                postMicStateEvent(a.getStatesList(), new Runnable() {
                    @Override
                    public void run() {
                        asyncPost(new MicCancelInviteRspEvent(a));
                    }
                });
            }
        });
    }

    /**
     * Pass-through listeners for the mic challenge open and stop responses; each wraps the
     * response in its event and posts it.
     */
    private void registerNotify_SetIMessageClientMicChallengeOpenRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientMicChallengeOpenRsp(new RoomCommandCenter.IMessageClientMicChallengeOpenRsp() {
            @Override
            public void Message(MessageClientMessages.ClientMicChallengeOpenRsp rsp) {
                asyncPost(new MicChallengeOpenRspEvent(rsp));
            }
        });
    }

    private void registerNotify_SetIMessageClientMicChallengeStopRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientMicChallengeStopRsp(new RoomCommandCenter.IMessageClientMicChallengeStopRsp() {
            @Override
            public void Message(MessageClientMessages.ClientMicChallengeStopRsp rsp) {
                asyncPost(new MicChallengeStopRspEvent(rsp));
            }
        });
    }

    private void registerNotify_SetIMessageClientMicDisAgreeRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientMicDisAgreeRsp(new RoomCommandCenter.IMessageClientMicDisAgreeRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientMicDisAgreeRsp a) {
                log.info("ClientMicDisAgreeRsp result : " + a.getResult() + "; index : " + a.getIndex());
                // The seat is looked up on the callback thread, before the new states arrive, so
                // the statistic reads the seat type as it was before this response.
                MicState micState = getMicInfo().getMicStateByIndex(a.getIndex());
                //是自己下麦了
                if (a.getUserinfo().getUserid() == getLoginUserID()
                        && micState.getMicLineType() != Const.MicLineType.SPEECH_MIC) {
                    // getFromItem picks i_connected for the second mic, i_handed when the response
                    // names an inviter with a nonzero ID, and i_onrow otherwise.
                    String from = getFromItem(a.getIndex(), a.getInviterinfo());
                    EventTracker.newEventBuilder().setOperation(-1)
                            .setInviter(a.hasInviterinfo()&& (a.getInviterinfo() != null)?a.getInviterinfo().getUserid():-1,
                                   from != "i_onrow")
                            .setTargetId(-1).setOnlineType(3)
                            .setFromItem(from)
                            .report();
                }
                postMicStateEvent(a.getStatesList(), new Runnable() {
                    @Override
                    public void run() {
                        asyncPost(new MicDisAgreeRspEvent(a));
                    }
                });
            }
        });
    }

    /**
     * On success the logged-in user's give-up is reported with the stored inviter and online type;
     * the states and event follow whatever the result.
     */
    private void registerNotify_SetIMessageClientMicGiveUpRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientMicGiveUpRsp(new RoomCommandCenter.IMessageClientMicGiveUpRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientMicGiveUpRsp a) {
                if (a.getResult() == 0) {
                    if (a.getUserinfo().getUserid() == getLoginUserID()) {
                        EventTracker.newEventBuilder().setOperation(3L)
                                .setInviter(getInViterID(), isNeedInviteID(getFromItem(a.getIndex()))).setTargetId(-1).setOnlineType(getOnLineType())
                                .setFromItem(getFromItem(a.getIndex())).report();
                    }
                }
                postMicStateEvent(a.getStatesList(), new Runnable() {
                    @Override
                    public void run() {
                        asyncPost(new MicGiveUpRspEvent(a));
                    }
                });
            }
        });
    }

    /**
     * On success for the second-mic seat, chorus info is rebuilt from the invite: a realtime
     * chorus setting makes a new ChorusInfo with the sender as inviter and the receiver as
     * invited, and any other setting clears it. Invites for other seats leave chorus untouched.
     */
    private void registerNotify_SetIMessageClientMicInviteRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientMicInviteRsp(new RoomCommandCenter.IMessageClientMicInviteRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientMicInviteRsp a) {
                postMicStateEvent(a.getStatesList(), new Runnable() {
                    @Override
                    public void run() {
                        log.info("ClientMicInviteRsp result : " + a.getResult() + "; index : " + a.getIndex());
                        if (a.getResult() == 0) {
                            MessageCommonMessages.ChorusSetting chorusSetting = a.getChorusSetting();
                            MicState micState = getMicInfo().getMicStateByType(Const.MicLineType.SECOND_MIC);
                            //就是二麦
                            if (micState.getIndex() == a.getIndex()) {
                                //就麦上就是实时合唱
                                if (chorusSetting != null && chorusSetting.hasRealtimeChorus() && chorusSetting.getRealtimeChorus()) {
                                    ChorusInfo chorusInfo = new ChorusInfo();
                                    chorusInfo.setInviterinfo(KRoomUser.pack(a.getSenderinfo()));
                                    chorusInfo.setInvitedinfo(KRoomUser.pack(a.getRecverinfo()));
                                    chorusInfo.setSetting(ChorusSetting.pack(chorusSetting));
                                    setChorusInfo(chorusInfo);
                                } else {//不是实时合唱
                                    setChorusInfo(NullChorusInfo.getInstance());
                                }
                            }
                        }
                        asyncPost(new MicInviteRspEvent(a));
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientMicKickoutRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientMicKickoutRsp(new RoomCommandCenter.IMessageClientMicKickoutRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientMicKickoutRsp msg) {
                // The kick statistic skips the homeowner and speech seats, and reports operator -1
                // when the sender is missing or has ID 0.
                MicState micState = getMicInfo().getMicStateByIndex(msg.getIndex());
                if (msg.getRecverinfo().getUserid() == getLoginUserID()
                        && micState.getMicLineType() != Const.MicLineType.HOMEOWNER
                        && micState.getMicLineType() != Const.MicLineType.SPEECH_MIC) {
                    EventTracker.createMicKickoutStat().setType(1L).setInviteInfo(-1L, isNeedInviteID(getFromItem(msg.getIndex())))
                            .setOperatorId(msg.getSenderinfo() == null || msg.getSenderinfo().getUserid() == 0L ? -1L
                                    : msg.getSenderinfo().getUserid())
                            .setOnlineType(getOnLineType()).setFrom(getFromItem(msg.getIndex())).report();
                }
                postMicStateEvent(msg.getStatesList(), new Runnable() {
                    @Override
                    public void run() {
                        asyncPost(new MicKickoutEvent(msg));
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientMicLineBringToTopRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientMicLineBringToTopRsp(new RoomCommandCenter.IMessageClientMicLineBringToTopRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientMicLineBringToTopRsp msg) {
                // The top-flag update and the state update are both queued on handler, in that
                // order, so the flag is set before MicBringToTopEvent is posted.
                updateTopFlag(msg.getResult(), true, msg.getRecverinfo().getUserid());
                postMicStateEvent(msg.getStatesList(), new Runnable() {
                    @Override
                    public void run() {
                        asyncPost(new MicBringToTopEvent(msg));
                    }
                });
                // The statistic goes out at once from the callback thread when the logged-in user
                // was raised; the operator type is the sender's first user type, or -1 when there
                // is none.
                if (msg.getResult() == 0 && msg.getRecverinfo().getUserid() == getLoginUserID()) {
                    EventTracker.createMicLineActionStat().setMicIndex(msg.getIndex()).setOperatorType(msg.getSenderinfo().getUserTypesCount() >= 1 ? msg.getSenderinfo().getUserTypes(0) : -1L)
                            .setOperatorId(msg.getSenderinfo().getUserid()).setFrom("i_toprowed").report();
                }
            }
        });
    }

    /**
     * The song choice of the user leaving the line is cleared after the states apply; for the
     * logged-in user this also empties the local song helper.
     */
    private void registerNotify_SetIMessageClientMicLineCancelRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientMicLineCancelRsp(new RoomCommandCenter.IMessageClientMicLineCancelRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientMicLineCancelRsp msg) {
                postMicStateEvent(msg.getStatesList(), new Runnable() {
                    @Override
                    public void run() {
                        clearChooseSong(msg.getUserinfo().getUserid());
                        asyncPost(new MicLineCancelEvent(msg));
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientMicLineCancelTopRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientMicLineCancelTopRsp(new RoomCommandCenter.IMessageClientMicLineCancelTopRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientMicLineCancelTopRsp msg) {
                updateTopFlag(msg.getResult(), false, msg.getRecverinfo().getUserid());
                postMicStateEvent(msg.getStatesList(), new Runnable() {
                    @Override
                    public void run() {
                        asyncPost(new MicLineCancelTopEvent(msg));
                    }
                });
                // The statistic is sent at once from the callback thread and only when the
                // logged-in user made the change, while the flag and state updates are still
                // queued.
                reportClientMicLineCancelTop(msg);
            }
        });
    }

    private void registerNotify_SetIMessageClientMicLineKickoutRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientMicLineKickoutRsp(new RoomCommandCenter.IMessageClientMicLineKickoutRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientMicLineKickoutRsp msg) {
                // Reports i_removed when the logged-in user was taken out of the line; the
                // operator type is the sender's first user type, or -1 without one.
                if(msg.getResult() == 0 && msg.getRecverinfo().getUserid() == getLoginUserID()){
                    EventTracker.createMicLineActionStat().setMicIndex(msg.getIndex()).setOperatorType(msg.getSenderinfo().getUserTypesCount() > 0 ? msg.getSenderinfo().getUserTypes(0) : -1L)
                            .setOperatorId(msg.getSenderinfo().getUserid()).setFrom("i_removed").report();
                }
                postMicStateEvent(msg.getStatesList(), new Runnable() {
                    @Override
                    public void run() {
                        asyncPost(new MicLineKickoutEvent(msg));
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientMicLineSetPositionRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientMicLineSetPositionRsp(new RoomCommandCenter.IMessageClientMicLineSetPositionRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientMicLineSetPositionRsp msg) {
                // The statistic runs on the callback thread before the new states are queued, so
                // it reads the user's old position in mLine.
                reportMicLineSetPosition(msg);
                postMicStateEvent(msg.getStatesList(), new Runnable() {
                    @Override
                    public void run() {
                        asyncPost(new MicLineSetPositionEvent(msg));
                    }
                });

            }
        });
    }

    private void registerNotify_SetIMessageClientMicLineUpRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientMicLineUpRsp(new RoomCommandCenter.IMessageClientMicLineUpRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientMicLineUpRsp msg) {
                handler.post(() -> {
                    // On success the user's record goes into the manager, and their line entry,
                    // when the line already has them, takes the song decoded from the response; a
                    // nonzero own song also goes to the local song helper.
                    if (msg.getResult() == 0) {
                        getUserInfoManager().addUser(createMicLineUserInfoAnd(msg.getUserinfo()));
                        log.info("ClientMicLineUpRsp userid" + msg.getUserinfo().getUserid());
                        List<MicLineUserInfo> line = mLine;
                        if (line != null) {
                            for (MicLineUserInfo micLineUserInfo : line) {
                                if (micLineUserInfo.getUserID() == msg.getUserinfo().getUserid()) {
                                    micLineUserInfo.setSinger(ContentDecoder.decode(msg.getSinger()));
                                    micLineUserInfo.setSongName(ContentDecoder.decode(msg.getSong()));
                                    micLineUserInfo.setSongId(msg.getSongid());
                                    micLineUserInfo.setSongExt(msg.getSongExt());
                                }
                            }
                        }
                        if (msg.getSongid() != 0L && msg.getUserinfo().getUserid() == getLoginUserID()) {
                            mLocalSongHelper.updateSong(msg.getSongid(), ContentDecoder.decode(msg.getSong()), ContentDecoder.decode(msg.getSinger()), msg.getSongExt());
                        }
                    }
                    // postMicStateEvent is called from inside this handler task, so the state
                    // update is queued behind it and runs after the line entry holds the song.
                    postMicStateEvent(msg.getStatesList(), new Runnable() {
                        @Override
                        public void run() {
                            asyncPost(new MicLineUpEvent(msg));
                        }
                    });
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientMicLockRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientMicLockRsp(new RoomCommandCenter.IMessageClientMicLockRsp() {
            @Override
            public void Message(MessageClientMessages.ClientMicLockRsp msg) {
                handler.post(() -> {
                    if (msg != null) {
                        log.info("registerNotify_SetIMessageClientMicLockRsp result " + msg.getResult());
                        if (msg.getResult() == 0) {
                            // The seat is matched by its index field rather than its list
                            // position, and only on success does it take the new lock flag.
                            List<MicState> micStateList = getMicInfo().getStates();
                            for (MicState micState : micStateList) {
                                if (micState.getIndex() == msg.getIndex()) {
                                    micState.setLocked(msg.getLocked());
                                }
                            }
                        }
                        asyncPost(new MicLineLockEvent(msg));
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientMicMuteAuthorityRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientMicMuteAuthorityRsp(new RoomCommandCenter.IMessageClientMicMuteAuthorityRsp() {
            @Override
            public void Message(MessageClientMessages.ClientMicMuteAuthorityRsp msg) {
                handler.post(() -> {
                    if (msg != null) {
                        log.info("registerNotify_SetIMessageClientMicMuteAuthorityRsp result " + msg.getResult());
                        // Stores the new mute authority on the room's mic info only when the
                        // result is success; every non-null response is posted.
                        if (msg.getResult() == 0) {
                            getKRoomInfo().getMicInfo().setMuteAuthority(msg.getMuteAuthority());
                        }
                        asyncPost(new MicLineMuteAuthorityEvent(msg));
                    }
                });
            }
        });
    }


    private void registerNotify_SetIMessageClientMicMuteRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientMicMuteRsp(new RoomCommandCenter.IMessageClientMicMuteRsp() {
            @Override
            public void Message(MessageClientMessages.ClientMicMuteRsp msg) {
                handler.post(() -> {
                    if (msg != null && msg.getIndexsList() != null) {
                        log.info("registerNotify_SetIMessageClientMicMuteRsp result " + msg.getResult());
                        // On success each listed index that passes canDealMute first remembers its
                        // previous mute state and is then muted; out-of-range indexes are skipped
                        // without error.
                        if (msg.getResult() == 0) {
                            List<MicState> micStateList = getMicInfo().getStates();
                            // Indexes arrive as longs and are narrowed to int before the bounds
                            // check and the list access.
                            for (long index : msg.getIndexsList()) {
                                if (canDealMute((int) index)) {
                                    MicState micState = getMicInfo().getMicStateByIndex((int) index);
                                    micState.setLastMute(micState.isMute());
                                    micStateList.get((int) index).setMute(true);
                                }
                            }
                            // After the seats are updated the local mute follows the logged-in
                            // user's seat, which may or may not be among the muted indexes.
                            reportMyMicMuteTime();
                        }
                        asyncPost(new MicMuteEvent(msg));
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientMicPutRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientMicPutRsp(new RoomCommandCenter.IMessageClientMicPutRsp() {
            @Override
            public void Message(MessageClientMessages.ClientMicPutRsp msg) {
                postMicStateEvent(msg.getStatesList(), new Runnable() {
                    @Override
                    public void run() {
                        asyncPost(new MicPutEvent(msg));
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientMicSetUserMicTimeRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientMicSetUserMicTimeRsp(new RoomCommandCenter.IMessageClientMicSetUserMicTimeRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientMicSetUserMicTimeRsp msg) {
                postMicStateEvent(msg.getStatesList(), new Runnable() {
                    @Override
                    public void run() {
                        asyncPost(new MicSetUserMicTimeEvent(msg));
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientMicStartSongRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientMicStartSongRsp(new RoomCommandCenter.IMessageClientMicStartSongRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientMicStartSongRsp msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Song name and singer are decoded with ContentDecoder before they reach
                        // the seat, as in the other song paths.
                        getMicInfo().updateSongInfoByIndex(msg.getIndex(), msg.getSongid(),
                                ContentDecoder.decode(msg.getSong()), ContentDecoder.decode(msg.getSinger()), msg.getSongExt());
                        asyncPost(new MicStartSongEvent(msg));
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientMicStartVideoRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientMicStartVideoRsp((msg) -> onMicStartVideoRsp(msg));
    }

    private void registerNotify_SetIMessageClientMicStopSongRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientMicStopSongRsp(new RoomCommandCenter.IMessageClientMicStopSongRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientMicStopSongRsp msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Clears the seat's song by writing ID 0 and empty name, singer and ext.
                        getMicInfo().updateSongInfoByIndex(msg.getIndex(), 0L, "", "", "");
                        asyncPost(new MicStopSongEvent(msg));
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientMicStopVideoRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientMicStopVideoRsp((msg) -> onMicStopVideoRsp(msg));
    }

    private void registerNotify_SetIMessageClientMicUnMuteRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientMicUnMuteRsp(new RoomCommandCenter.IMessageClientMicUnMuteRsp() {
            @Override
            public void Message(MessageClientMessages.ClientMicUnMuteRsp msg) {
                handler.post(() -> {
                    if (msg != null) {
                        // Unlike mute, there is no result check, and an index that fails
                        // canDealMute posts no event at all.
                        if (canDealMute(msg.getIndex())) {
                            getMicInfo().getStates().get(msg.getIndex()).setMute(false);
                            reportMyMicMuteTime();
                            asyncPost(new MicUnMuteEvent(msg));
                        }
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientMicUpdateTokenRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientMicUpdateTokenRsp(new RoomCommandCenter.IMessageClientMicUpdateTokenRsp() {
            @Override
            public void Message(MessageClientMessages.ClientMicUpdateTokenRsp msg) {
                asyncPost(new MicTokenUpdateEvent(msg));
            }
        });
    }

    private void registerNotify_SetIMessageClientMicVideoAreaRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientMicVideoAreaRsp(new RoomCommandCenter.IMessageClientMicVideoAreaRsp() {
            @Override
            public void Message(MessageClientMessages.ClientMicVideoAreaRsp msg) {
                handler.post(() -> {
                    if (msg != null) {
                        if (isSuccess(msg.getResult())) {
                            // Stores the video-area flag only on success; every non-null response
                            // is posted.
                            getKRoomInfo().getMicInfo().setHasVideoArea(msg.getHasVideoArea());
                            log.info("setHasVideoArea: " + msg.getHasVideoArea());
                        }
                        asyncPost(new MicVideoAreaEvent(msg));
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientMicVideoRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientMicVideoRsp(new RoomCommandCenter.IMessageClientMicVideoRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientMicVideoRsp msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The video flag changes only when the result is success and a seat with
                        // that index exists; the event goes out either way.
                        if (msg.getResult() == 0 && getMicInfo() != null) {
                            MicState micState = getMicInfo().getMicStateByIndex(msg.getIndex());
                            if (micState != null) {
                                micState.setVideo(msg.getVideo());
                            }
                        }
                        asyncPost(new MicVideoEvent(msg));
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyAction() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyAction(new RoomCommandCenter.IMessageClientNotifyAction() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyAction msg) {
                log.info("ClientNotifyActionEvent : " + JSON.toJSONString(msg));
                asyncPost(new NotifyActionEvent(msg));
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyActionToLive() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyActionToLive((msg) -> onNotifyActionToLive(msg));
    }

    private void registerNotify_SetIMessageClientNotifyChorusEvent() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyChorusEvent(new RoomCommandCenter.IMessageClientNotifyChorusEvent() {
            @Override
            public void Message(final MessageClientNotifys.ClientNotifyChorusEvent msg) {
                log.info("ClientNotifyChorusEvent event:" + msg.getEvent());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Replaces the chorus info with whatever the notify carries, whatever the
                        // event kind, then posts the notify.
                        setChorusInfo(ChorusInfo.pack(msg.getInfo()));
                        asyncPost(new ChorusNotifyEvent(msg));
                    }
                });
            }
        });
    }
    
    private void registerNotify_SetIMessageClientNotifyClient() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyClient(new RoomCommandCenter.IMessageClientNotifyClient() {
            @Override
            public void Message(final MessageClientNotifys.ClientNotifyClient clientNotify) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Any exception during parsing or dispatch is caught and logged with the
                        // raw payload, so a bad payload drops just that one notify.
                        try {
                            dispatchClientNotify();
                        } catch (Exception e) {
                            log.error(e, "ClientNotifyClient result=" + clientNotify.getData());
                        }
                    }

                    private void parseRedPacket(String data) {
                        log.info("ClientNotifyClient redPacket json=" + data);
                        BaseData<RoomRedPacketList> roomRedPackets = JSON.parseObject(data, new TypeToken<BaseData<RoomRedPacketList>>() {
                        }.getType());
                        RedPacketEvent redPacketEvent = new RedPacketEvent(roomRedPackets.getData().getHongBaoInfoList());
                        asyncPost(redPacketEvent);
                    }

                    private void parseLuckyMoney(String data) {
                        log.info("ClientNotifyClient LuckyMoney json=" + data);
                        BaseData<LuckyMoney> luckyMoney = JSON.parseObject(data, new TypeToken<BaseData<LuckyMoney>>() {
                        }.getType());
                        LuckyMoneyEvent luckyMoneyEvent = new LuckyMoneyEvent(luckyMoney.getData());
                        asyncPost(luckyMoneyEvent);
                    }

                    private void parseTreasureBox(String data) {
                        log.info("ClientNotifyClient TreasureBox json=" + data);
                        BaseData<TreasureBox> treasureBoxBaseData = JSON.parseObject(data, new TypeToken<BaseData<TreasureBox>>() {
                        }.getType());
                        TreasureBoxEvent treasureBoxEvent = new TreasureBoxEvent(treasureBoxBaseData.getData());
                        asyncPost(treasureBoxEvent);
                    }

                    private void dispatchClientNotify() {
                        // The JSON type code picks the branch: 1 is posted as LoginByCodeAction, 2
                        // carries mic info and mic-name changes, 3 to 5 are parsed as red packet,
                        // lucky money and treasure box payloads, and any other code is posted raw
                        // as ClientNotifyEvent.
                        int type = ClientNotifyClientResponse.parseType(clientNotify.getData());
                        if (type == 1) {
                            ClientNotifyClientResponse.parse(clientNotify.getData());
                            asyncPost(new LoginByCodeAction(clientNotify));
                        } else if (type == 2) {
                            String micInfoJson = ClientNotifyClientResponse.parseData(clientNotify.getData());
                            MicInfoNotify micInfoNotify = JSON.parseObject(micInfoJson, MicInfoNotify.class);
                            // The toast shows only when the message is not empty and is aimed at
                            // the logged-in user.
                            if (!StringUtils.isEmpty(micInfoNotify.getToatMsg()) && micInfoNotify.getUserID() == mLoginUserID) {
                                ToastUtil.showToast(micInfoNotify.getToatMsg());
                            }
                            //同步麦克风名称的更新数据到本地
                            MicInfoList micInfoList = micInfoNotify.getChangeMicName();
                            // Only mic names already known from the enter-room response are
                            // updated; an unknown index is ignored, but the event is still posted.
                            if (mMicInfoMap.containsKey(micInfoList.getIndx())) {
                                MicInfoList micInfoRecord = mMicInfoMap.get(micInfoList.getIndx());
                                micInfoRecord.setMicName(micInfoList.getMicName());
                                micInfoRecord.setMicNameStatus(micInfoList.getMicNameStatus());
                                micInfoRecord.setMicNameAuditStatus(micInfoList.getMicNameAuditStatus());
                                micInfoRecord.setMicNameEditorId(micInfoList.getMicNameEditorId());
                            }
                            asyncPost(new MicInfoNotifyEvent(micInfoNotify));
                        } else if (type == 3) {
                            parseRedPacket(clientNotify.getData());
                        } else if (type == 4) {
                            parseLuckyMoney(clientNotify.getData());
                        } else if (type == 5) {
                            parseTreasureBox(clientNotify.getData());
                        } else {
                            ClientNotifyEvent infos = new ClientNotifyEvent(clientNotify);
                            asyncPost(infos);
                        }

                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyFireWork() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyFireWork(new RoomCommandCenter.IMessageClientNotifyFireWork() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyFireWork info) {
                log.info("ClientNotifyFireWorkEvent : " + JSON.toJSONString(info));
                FireWorkEvent savePlayPresenter = new FireWorkEvent(info);
                asyncPost(savePlayPresenter);
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyGlobleBulletScreen() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyGlobleBulletScreen(new RoomCommandCenter.IMessageClientNotifyGlobleBulletScreen() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyGlobleBulletScreen info) {
                log.info("ClientNotifyGlobleBulletScreenEvent : " + JSON.toJSONString(info));
                GlobleBulletScreenEvent shareLinkPanel = new GlobleBulletScreenEvent(info);
                asyncPost(shareLinkPanel);
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyInvalidBackgroundImage() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyInvalidBackgroundImage(new RoomCommandCenter.IMessageClientNotifyInvalidBackgroundImage() {
            @Override
            public void Message(final MessageClientNotifys.ClientNotifyInvalidBackgroundImage invalidImage) {

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        long userid = invalidImage.getUserid();
                        // Only users currently on a video seat are handled; their matching
                        // selected images are dropped, and others produce no event.
                        if (getMicInfo().isInVideoMicSeat(userid)) {
                            updateUserBackgroundImage(userid, invalidImage.getImagesList());
                            InvalidBackgroundImageEvent event = new InvalidBackgroundImageEvent(invalidImage);
                            asyncPost(event);
                        }
                    }
                });
            }


        });
    }

    private void registerNotify_SetIMessageClientNotifyLogout() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyLogout(new RoomCommandCenter.IMessageClientNotifyLogout() {
            @Override
            public void Message(final MessageClientNotifys.ClientNotifyLogout infos) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Marks the anchor offline when the leaver is the anchor, and lowers the
                        // online count by one for anyone who logs out.
                        updateAnchorOnline(infos.getUserid(), false);
                        deleteOnLineCount();
                        LogoutEvent logoutEvent = new LogoutEvent(infos);
                        asyncPost(logoutEvent);
                    }
                });
            }
        });
    }

    /**
     * 麦克风同意应答超时
     */
    private void registerNotify_SetIMessageClientNotifyMicAgreeTimeOut() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyMicAgreeTimeOut(new RoomCommandCenter.IMessageClientNotifyMicAgreeTimeOut() {
            @Override
            public void Message(final MessageClientNotifys.ClientNotifyMicAgreeTimeOut agreeTimeOut) {
                log.info("ClientNotifyMicAgreeTimeOut userid : " + agreeTimeOut.getUserid());

                // The timeout statistic is sent only for the logged-in user, from the callback
                // thread, before the states are queued.
                if (agreeTimeOut.getUserid() == getLoginUserID()) {
                    EventTracker.newMicReport().setResult(-1L).setInviter(getInViterID(), isNeedInviteID(getFromItem(agreeTimeOut.getIndex()))).setTargetId(-1L).setOnlineType(4).setFromItem(getFromItem(agreeTimeOut.getIndex())).submit();
                }
                postMicStateEvent(agreeTimeOut.getStatesList(), new Runnable() {
                    @Override
                    public void run() {
                        MicAgreeTimeOutEvent reportCallback = new MicAgreeTimeOutEvent(agreeTimeOut);
                        asyncPost(reportCallback);
                    }
                });

            }
        });
    }

    /**
     * 挑战结束事件
     */
    private void registerNotify_SetIMessageClientNotifyMicChallengeEnd() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyMicChallengeEnd(new RoomCommandCenter.IMessageClientNotifyMicChallengeEnd() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyMicChallengeEnd end) {
                MicChallengeEndEvent shakeSensor = new MicChallengeEndEvent(end);
                asyncPost(shakeSensor);
            }
        });
    }

    /**
     * 挑战开始事件
     */
    private void registerNotify_SetIMessageClientNotifyMicChallengeStart() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyMicChallengeStart(new RoomCommandCenter.IMessageClientNotifyMicChallengeStart() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyMicChallengeStart start) {
                MicChallengeStartEvent drawableRes2 = new MicChallengeStartEvent(start);
                asyncPost(drawableRes2);
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyMicLineAgree() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyMicLineAgree(new RoomCommandCenter.IMessageClientNotifyMicLineAgree() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyMicLineAgree lineAgree) {
                // Applies the agreed states first, then posts MicLineAgreeEvent from the callback.
                postMicStateEvent(lineAgree.getStatesList(), new Runnable() {
                    @Override
                    public void run() {
                        MicLineAgreeEvent greebData = new MicLineAgreeEvent(lineAgree);
                        asyncPost(greebData);
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyMicLineOperation() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyMicLineOperation(new RoomCommandCenter.IMessageClientNotifyMicLineOperation() {
            @Override
            public void Message(final MessageClientNotifys.ClientNotifyMicLineOperation lineOperation) {

                handler.post(new Runnable() {
                    public void run() {
                        // Rebuilds mLine locally from single server operations rather than full
                        // snapshots; a null line is replaced by a LinkedList first, so every
                        // operation below acts on a list.
                        log.info("op: " + lineOperation.getOp() + " userID: " + lineOperation.getUserid());
                        final List<MicLineUserInfo> ar = mLine;
                        if (ar == null) { //无数据
                            mLine = new LinkedList<MicLineUserInfo>();
                            log.info("mLine null, new");
                        }

                        switch (lineOperation.getOp()) {
                            // Add appends at the end, reusing the manager's record when one
                            // exists; the record itself is not added to the manager here.
                            case mic_line_op_add: //add.
                                mLine.add(createMicLineUserInfoAnd(lineOperation.getUserid()));
                                break;
                            // Move removes the entry and reinserts it at the server position, or
                            // appends it when the position is past the new end. Example: A, B, C
                            // with C moved to 0 gives C, A, B; moving A to 5 gives B, C, A. An
                            // entry already at the target position is left alone.
                            case mic_line_op_move: //move
                                for (int i = 0; checkMicQueueLine(i); i++) {
                                    if (mLine.get(i).getUserID() == lineOperation.getUserid()
                                            && lineOperation.getPosition() != i) {

                                        //remove
                                        final MicLineUserInfo a = mLine.remove(i);

                                        //add
                                        if (lineOperation.getPosition() < mLine.size()) {
                                            mLine.add(lineOperation.getPosition(), a);
                                        } else {
                                            mLine.add(a);
                                        }

                                        log.info("mic_line_op_move, remove i: " + i
                                                + " add: " + lineOperation.getPosition());
                                        break; //end the search.
                                    }

                                }
                                break;
                            // Remove drops the user's record and line entry; the song choice is
                            // cleared only when readyOnMic is false, so a user with that flag
                            // keeps their chosen song.
                            case mic_line_op_remove:
                                getUserInfoManager().removeUserInfo(lineOperation.getUserid());

                                boolean isOnSeat = lineOperation.getReadyOnMic();
                                log.infoFormat("mic_line_op_remove readyOnMic is %b",isOnSeat);
                                if (!isOnSeat) {
                                    clearChooseSong(lineOperation.getUserid());
                                }

                                for (int i = 0; checkMicQueueLine(i); i++) {
                                    if (mLine.get(i).getUserID() == lineOperation.getUserid()) {
                                        mLine.remove(i);
                                        break;
                                    }
                                }
                                break;
                            // Clear empties both the manager's user records and the line.
                            case mic_line_op_clear:
                                getUserInfoManager().clearUserInfo();
                                mLine.clear();
                                break;
                        }
                        // The operation event goes out after mLine has changed, so subscribers
                        // read the new order.
                        asyncPost(new MicLineOperationEvent(lineOperation));
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyMicLineUserStop() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyMicLineUserStop(new RoomCommandCenter.IMessageClientNotifyMicLineUserStop() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyMicLineUserStop lineUser) {
                postMicStateEvent(lineUser.getStatesList(), new Runnable() {
                    @Override
                    public void run() {

                        MicLineUserStopEvent keyboardUtils = new MicLineUserStopEvent(lineUser);
                        asyncPost(keyboardUtils);
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyMicOffLineTimeOut() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyMicOffLineTimeOut(new RoomCommandCenter.IMessageClientNotifyMicOffLineTimeOut() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyMicOffLineTimeOut offLineTimeOut) {

                postMicStateEvent(offLineTimeOut.getStatesList(), new Runnable() {
                    @Override
                    public void run() {

                        MicOffLineTimeOutEvent stereoPresenter = new MicOffLineTimeOutEvent(offLineTimeOut);
                        asyncPost(stereoPresenter);

                    }
                });

            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyMicOffline() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyMicOffline(new RoomCommandCenter.IMessageClientNotifyMicOffline() {
            @Override
            public void Message(final MessageClientNotifys.ClientNotifyMicOffline micOffline) {
                postMicStateEvent(micOffline.getStatesList(), new Runnable() {
                    @Override
                    public void run() {
                        // When the seat that went offline is the first mic, that user's song
                        // choice is cleared after the states apply.
                        if (micOffline.getIndex() == getMicInfo().getMicStateByType(Const.MicLineType.FIRST_MIC).getIndex()) {
                            clearChooseSong(micOffline.getUserid());
                        }


                        MicOfflineEvent offline = new MicOfflineEvent(micOffline);
                        asyncPost(offline);

                    }
                });

            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyMicOnline() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyMicOnline(new RoomCommandCenter.IMessageClientNotifyMicOnline() {
            @Override
            public void Message(final MessageClientNotifys.ClientNotifyMicOnline infos) {
                // The push token is stored at once on the callback thread, before the states are
                // applied, when the notify is for the logged-in user.
                updatePushStreamToken(infos);
                postMicStateEvent(infos.getStatesList(), new Runnable() {
                    @Override
                    public void run() {

                        MicOnlineEvent networkHelper = new MicOnlineEvent(infos);
                        asyncPost(networkHelper);
                    }
                });

            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyMicTimeOut() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyMicTimeOut(new RoomCommandCenter.IMessageClientNotifyMicTimeOut() {
            @Override
            public void Message(final MessageClientNotifys.ClientNotifyMicTimeOut infos) {
                // The timeout statistic is sent only for the logged-in user, from the callback
                // thread.
                if (infos.getUserid() == getLoginUserID()) {
                    EventTracker.newMicReport().setResult(2L).setInviter(getInViterID(), isNeedInviteID(getFromItem(infos.getIndex()))).setTargetId(-1L).setOnlineType(getOnLineType()).setFromItem(getFromItem(infos.getIndex())).submit();
                }

                postMicStateEvent(infos.getStatesList(), new Runnable() {
                    @Override
                    public void run() {
                        MicTimeOutEvent accompanyPresenter = new MicTimeOutEvent(infos);
                        asyncPost(accompanyPresenter);
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyRoomBroadCast() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyRoomBroadCast(new RoomCommandCenter.IMessageClientNotifyRoomBroadCast() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyRoomBroadCast broadCast) {
                asyncPost(new RoomBroadCastEvent(broadCast));
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyRoomClosed() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyRoomClosed(new RoomCommandCenter.IMessageClientNotifyRoomClosed() {
            @Override
            public void Message(final MessageClientNotifys.ClientNotifyRoomClosed roomClosed) {
                // Same rule as the close response: notifies without a live ID, or for another
                // live, are dropped, and a match is posted synchronously.
                if (roomClosed.hasLiveid()) {
                    if (roomClosed.getLiveid() == getLiveId()) {
                        postEvent(new RoomClosedEvent(roomClosed));
                    }
                }
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyRoomState() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyRoomState(new RoomCommandCenter.IMessageClientNotifyRoomState() {
            @Override
            public void Message(final MessageClientNotifys.ClientNotifyRoomState roomState) {

                handler.post(new Runnable() {
                    public void run() {
                        // Sets the absolute user count from the server, replacing any local
                        // increments and decrements; nothing is posted while room info is absent.
                        if (hasRoomInfo()) {
                            getKRoomInfo().setRoomOnlineCount(roomState.getUserCount());
                            asyncPost(new RoomStateEvent(roomState));
                        }
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyTopUsers() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyTopUsers(new RoomCommandCenter.IMessageClientNotifyTopUsers() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyTopUsers users) {
                asyncPost(new TopUsersEvent(users));
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyUpdateInfo() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyUpdateInfo(new RoomCommandCenter.IMessageClientNotifyUpdateInfo() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyUpdateInfo info) {
                UpdateInfoEvent photoSelectHelper = new UpdateInfoEvent(info);
                asyncPost(photoSelectHelper);
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyUserChatRsp() {
        // The lambda forwards to onNotifyUserChat on whichever thread delivers the chat.
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyUserChat((chat) -> KShowMaster.this.onNotifyUserChat(chat));
    }

    private void registerNotify_SetIMessageClientNotifyUserUpgrade() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyUserUpgrade(new RoomCommandCenter.IMessageClientNotifyUserUpgrade() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyUserUpgrade upgrade) {
                UserUpgradeEvent shareLinkView = new UserUpgradeEvent(upgrade);
                asyncPost(shareLinkView);
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyWEB() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyWEB(new RoomCommandCenter.IMessageClientNotifyWEB() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyWEB web) {
                log.info("registerNotify_SetIMessageClientNotifyWEB data=" + web.getData());
                asyncPost(new WebEvent(web));
            }
        });
    }

    /**
     * 红包
     */
    private void registerNotify_SetIMessageClientSendRedPacketRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientSendRedPacketRsp(new RoomCommandCenter.IMessageClientSendRedPacketRsp() {
            @Override
            public void Message(MessageClientMessages.ClientSendRedPacketRsp clientSendRedPacketRsp) {
                asyncPost(new jq.SendRedPacketEvent(clientSendRedPacketRsp));
            }
        });
    }

    private void registerNotify_SetIMessageClientRecvRedPacketRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientRecvRedPacketRsp(new RoomCommandCenter.IMessageClientRecvRedPacketRsp() {
            @Override
            public void Message(MessageClientMessages.ClientRecvRedPacketRsp clientRecvRedPacketRsp) {
                asyncPost(new RecvRedPacketEvent(clientRecvRedPacketRsp));
            }
        });
    }

    private void registerNotify_SetIMessageClientSetAccessAuthorityRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientSetAccessAuthorityRsp(new RoomCommandCenter.IMessageClientSetAccessAuthorityRsp() {
            @Override
            public void Message(MessageClientMessages.ClientSetAccessAuthorityRsp clientSetAccessAuthorityRsp) {
                asyncPost(new SetAccessAuthorityEvent(clientSetAccessAuthorityRsp));
            }
        });
    }

    private void registerNotify_SetIMessageClientUpdatedUserImagesRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientUpdatedUserImagesRsp(new RoomCommandCenter.IMessageClientUpdatedUserImagesRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientUpdatedUserImagesRsp clientUpdatedUserImagesRsp) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Applies the states and posts a generic MicStateEvent plus the specific
                        // event, bypassing postMicStateEvent and its seat sync.
                        getKRoomInfo().updateMicStateInfo(clientUpdatedUserImagesRsp.getStatesList());
                        asyncPost(new MicStateEvent(clientUpdatedUserImagesRsp.getStatesList()));
                        asyncPost(new UpdatedUserImagesEvent(clientUpdatedUserImagesRsp));
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientSelectedUserImagesRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientSelectedUserImagesRsp(new RoomCommandCenter.IMessageClientSelectedUserImagesRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientSelectedUserImagesRsp clientSelectedUserImagesRsp) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Same as the updated-images handler: states apply, then a generic
                        // MicStateEvent and the selected-images event go out, without the seat
                        // sync.
                        getKRoomInfo().updateMicStateInfo(clientSelectedUserImagesRsp.getStatesList());
                        asyncPost(new MicStateEvent(clientSelectedUserImagesRsp.getStatesList()));
                        asyncPost(new SelectedUserImagesEvent(clientSelectedUserImagesRsp));
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientRewardEnterRoomRsp() {
        mRoomSession.GetCommandCenter().
                SetIMessageClientRewardEnterRoomRsp(new RoomCommandCenter.IMessageClientRewardEnterRoomRsp() {
                    @Override
                    public void Message(MessageClientMessages.ClientRewardEnterRoomRsp clientRewardEnterRoomRsp) {
                        asyncPost(new RewardEnterRoomEvent(clientRewardEnterRoomRsp));
                    }
                });
    }

    private void registerNotify_SetIMessageClientShutUpRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientShutUpRsp((new RoomCommandCenter.IMessageClientShutUpRsp() {
            @Override
            public void Message(MessageClientMessages.ClientShutUpRsp clientShutUpRsp) {
                asyncPost(new ShutUpEvent(clientShutUpRsp));
            }
        }));
    }

    private void registerNotify_SetIMessageClientSingScoreRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientSingScoreRsp(new RoomCommandCenter.IMessageClientSingScoreRsp() {
            @Override
            public void Message(MessageClientMessages.ClientSingScoreRsp clientSingScoreRsp) {
                asyncPost(new SingScoreEvent(clientSingScoreRsp));
            }
        });
    }

    private void registerNotify_SetIMessageClientSetRoomInfoRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientSetRoomInfoRsp(new RoomCommandCenter.IMessageClientSetRoomInfoRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientSetRoomInfoRsp clientSetRoomInfoRsp) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The mic-number check runs before modifyRoomInfo stores the new number,
                        // so the stored count is still the old one when compared.
                        if (clientSetRoomInfoRsp.getResult() == 0) {
                            dealMicNumberChangeEvent(clientSetRoomInfoRsp.getMicNum());
                        }

                        modifyRoomInfo(clientSetRoomInfoRsp);
                        asyncPost(new SetRoomInfoEvent(clientSetRoomInfoRsp));
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientSetUserTypeRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientSetUserTypeRsp(new RoomCommandCenter.IMessageClientSetUserTypeRsp() {
            @Override
            public void Message(MessageClientMessages.ClientSetUserTypeRsp clientSetUserTypeRsp) {
                // On success the manager's copy is updated at once on the callback thread, and the
                // own profile, seats and line entries on the handler thread, where the event is
                // posted; failures are posted directly.
                if (clientSetUserTypeRsp.getResult() == 0) {
                    getUserInfoManager().updateUserInfo(KRoomUser.pack(clientSetUserTypeRsp.getRecverinfo()));
                    updateUserTypeByMainThread(clientSetUserTypeRsp);
                } else {
                    asyncPost(new SetUserTypeEvent(clientSetUserTypeRsp));
                }
            }
        });
    }

    private void registerNotify_SetIMessageClientSongDownloadProgressRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientSongDownloadProgressRsp(new RoomCommandCenter.IMessageClientSongDownloadProgressRsp() {
            @Override
            public void Message(MessageClientMessages.ClientSongDownloadProgressRsp clientSongDownloadProgressRsp) {
                handler.post(() -> handleSongDownloadProgressRsp(clientSongDownloadProgressRsp));
            }

            private void handleSongDownloadProgressRsp(MessageClientMessages.ClientSongDownloadProgressRsp clientSongDownloadProgressRsp) {
                if (clientSongDownloadProgressRsp != null) {
                    asyncPost(new SongDownloadProgressEvent(clientSongDownloadProgressRsp));
                }
            }
        });
    }

    private void registerNotify_SetIMessageNotifyBanner() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyBanner(new RoomCommandCenter.IMessageClientNotifyBanner() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyBanner clientNotifyBanner) {
                asyncPost(new NotifyBannerEvent(clientNotifyBanner));
            }
        });
    }

    private void registerNotify_SetIMessageClientSwitchRoomKindRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientSwitchRoomKindRsp(new RoomCommandCenter.IMessageClientSwitchRoomKindRsp() {
            @Override
            public void Message(MessageClientMessages.ClientSwitchRoomKindRsp clientSwitchRoomKindRsp) {
                handler.post(() -> handleSwitchRoomKindRsp(clientSwitchRoomKindRsp));
            }

            private void handleSwitchRoomKindRsp(MessageClientMessages.ClientSwitchRoomKindRsp clientSwitchRoomKindRsp) {
                if (clientSwitchRoomKindRsp != null) {
                    log.info("ClientSwitchRoomKindRsp: " + clientSwitchRoomKindRsp.getResult() + "; roomKind=" + clientSwitchRoomKindRsp.getRoomKind());
                    asyncPost(new SwitchRoomKindEvent(clientSwitchRoomKindRsp));
                }
            }
        });
    }

    /**
     * 礼物
     */
    private void registerNotify_SetIMessageClientPackGiftRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientPackGiftRsp(new RoomCommandCenter.IMessageClientPackGiftRsp() {
            @Override
            public void Message(MessageClientMessages.ClientPackGiftRsp clientPackGiftRsp) {
                // Failures are posted at once; successes credit diamonds on the handler thread.
                if (clientPackGiftRsp.getResult() == 0) {
                    handler.post(() -> handlePackGiftRsp(clientPackGiftRsp));
                } else {
                    asyncPost(new PackGiftEvent(clientPackGiftRsp));
                }
            }

            private void handlePackGiftRsp(MessageClientMessages.ClientPackGiftRsp clientPackGiftRsp) {
                PackGiftEvent packGiftEvent = new PackGiftEvent(clientPackGiftRsp);
                // The indexed seat is credited when it holds the receiver, and then the receiver's
                // line entry too when found, so a user both seated and queued is credited in both
                // places, as with paid gifts; the line credit here sets no first-received time.
                if (clientPackGiftRsp.hasMicIndex()) {
                    final long toUserID = clientPackGiftRsp.getRecverid();
                    if (getMicInfo() != null) {
                        MicState micState = getMicInfo().getMicStateByIndex(clientPackGiftRsp.getMicIndex());
                        if (micState != null && micState.getMic_user() != null) {
                            if (micState.getMic_user().getUserID() == (toUserID)) {
                                micState.addReceved_diamond(clientPackGiftRsp.getRecevedDiamond());
                                packGiftEvent.markReceived(true);
                            }
                        }

                        final List<MicLineUserInfo> mLine = KShowMaster.this.mLine;
                        if (mLine != null && mLine.size() > 0) {
                            for (MicLineUserInfo userInfo : mLine) {
                                if (userInfo.getUserID() == toUserID) {
                                    userInfo.addReceved_diamond(clientPackGiftRsp.getRecevedDiamond());
                                    asyncPost(packGiftEvent);
                                    return;
                                }
                            }
                        }
                    }
                }
                // Reached without a mic index, without mic info or without a line match; the event
                // is posted with whatever received mark the seat check gave it.
                asyncPost(packGiftEvent);
            }
        });
    }


    /**
     * Stops everything bound to the current session: the pending start task, the listeners, the
     * session itself, any room switch and the slow-login timer, and forgets the on-mic snapshot.
     * createJRoomSessionAndSendLoginReq calls it first, so the old session is gone before a new
     * one is built.
     */
    private void releaseForce() {
        cancelRoomSessionTask();
        if (checkRoomSession()) {
            unregisterNotify();
        }
        resetRoom();
        m_EnterOtherRoomRunnable = null;
        //清除有关轮询任务
        cancelCheckTcpLoginSlow();
        loginOnMic.clear();
    }

    /**
     * Stores the batch under the logged-in user and records, in mLuckyGiftId, the gift ID passed
     * as the second argument.
     */
    private void saveBatchId(SendLuckyGiftRequestInfo info, long batchId) {
        mLuckyGiftBatchIdMap.put(getLoginUserID(), info);
        mLuckyGiftId = batchId;
    }

    private void reportMicLineSetPosition(MessageClientMessages.ClientMicLineSetPositionRsp clientMicLineSetPositionRsp) {
        if (clientMicLineSetPositionRsp.getRecverinfo() == null || clientMicLineSetPositionRsp.getSenderinfo() == null) {
            return;
        }

        final long sourceUserID = getLoginUserID();
        int posi = 1;
        final long curUserID = clientMicLineSetPositionRsp.getSenderinfo().getUserid();
        // only report moves made by the logged-in user
        if (sourceUserID != curUserID) {
            return;
        }

        // The old position is 1-based from the current line and stays 1 when the receiver is not
        // found; an exception while reading an entry is ignored.
        for (int i = 0; mLine != null && i < mLine.size(); ++i) {
            try {
                if (mLine.get(i).getUserID() == clientMicLineSetPositionRsp.getRecverinfo().getUserid()) {
                    posi = i + 1;
                    break;
                }
            } catch (Exception ignored) {
            }
        }

        // The server position is 0-based, so one is added. Example: moving the third entry to the
        // front reports a change from 3 to 1.
        final long destPosi = clientMicLineSetPositionRsp.getPosition() + 1L;
        EventTracker.getInstance().setUserTypes(UserTypeCodec.encode(clientMicLineSetPositionRsp.getSenderinfo().getUserTypesList())).
                setReceiverId(clientMicLineSetPositionRsp.getRecverinfo().getUserid()).
                setRoomId(getRoomID()).setLiveId(getLiveId()).
                setPositionChange(posi, destPosi).
                setModule("rowmiclist").
                setAction("movetoprow").
                report();
    }

    private void reportClientMicLineCancelTop(MessageClientMessages.ClientMicLineCancelTopRsp clientMicLineCancelTopRsp) {
        if (clientMicLineCancelTopRsp.getRecverinfo() == null || clientMicLineCancelTopRsp.getSenderinfo() == null) {
            return;
        }

        final long sourceUserID = getLoginUserID();
        final long curUserID = clientMicLineCancelTopRsp.getSenderinfo().getUserid();
        // only report actions made by the logged-in user
        if (sourceUserID != curUserID) {
            return;
        }

        EventTracker.getInstance().setUserTypes(UserTypeCodec.encode(clientMicLineCancelTopRsp.getSenderinfo().getUserTypesList())).
                setReceiverId(clientMicLineCancelTopRsp.getRecverinfo().getUserid()).
                setRoomId(getRoomID()).setLiveId(getLiveId()).
                setModule("rowmiclist").
                setAction("untoprow").
                report();
    }

    private void scrollToSliding() {
        BaseFragmentActivity instance = VVApplication.getApplicationLike().getCurrentActivity();
        if (instance instanceof ScrollableActivity) {
            ((ScrollableActivity) instance).setSlidingPosition(0);
        }
    }

    private void reportLoginEvent(String funcName, int result, long reqTime, String errMsg) {
        RoomInfo roomInfo = getKRoomInfo();
        if (mRoomResourceInfo == null || roomInfo == null) {
            return;
        }

        String hostAddr;
        // Reports against the agent address when the room uses an agent, else the room server
        // address; nothing is sent before initParams has set resource and room info.
        if (mRoomResourceInfo.isAgent()) {
            hostAddr = mRoomResourceInfo.getAgentIP() + ":" + mRoomResourceInfo.getAgentPort();
        } else {
            hostAddr = mRoomResourceInfo.getRoomServerIP() + ":" + mRoomResourceInfo.getRoomPort();
        }

        StatReporter4.reportLogin(getLiveId(), roomInfo.getRoomID(), hostAddr,
                funcName, result, reqTime, errMsg, "kShowMaster hash is " + toString());
        log.info("reportLoginEvent");
    }

    /**
     * Mirrors the logged-in user's seat mute flag onto the beauty adapter while that seat is
     * online; an offline seat leaves the adapter unchanged.
     */
    private void reportMyMicMuteTime() {
        MicState selfMicState = getMicInfo().getMicStateByUserID(mLoginUserID);
        if (selfMicState.getSeat_state() == Const.SeatStateCode.SEAT_STATE_ONLINE.ordinal()) {
            if (selfMicState.isMute())
                BeautyShapeAdapter.getInstance().mute();
            else
                BeautyShapeAdapter.getInstance().unmute();
        }
    }

    private void reportKroomStay(long stayTime) {
        // Builds the stay JSON from room and live ID, the duration in seconds and the agent or
        // room server IP; missing room or resource info leaves those keys out.
        JSONObject object = new JSONObject();
        RoomInfo roomInfo = getKRoomInfo();

        if (roomInfo != null) {
            object.put("roomID", roomInfo.getRoomID());
            object.put("liveID", roomInfo.getLiveID());
        }
        object.put("duration", stayTime);
        if (mRoomResourceInfo != null) {
            String kRoomIp = mRoomResourceInfo.getRoomServerIP();
            String agentIp = mRoomResourceInfo.getAgentIP();
            boolean isAgent = mRoomResourceInfo.isAgent();
            String reportIp = isAgent ? agentIp : kRoomIp;
            object.put("ip", reportIp);
        }
        //异步上报
        Message message = mHandler.obtainMessage();
        // Sent 100 ms later through the main-looper handler, whose callback adds the network
        // result before reporting.
        message.what = 100;
        message.obj = object;
        mHandler.sendMessageDelayed(message, 100L);
    }


    private void resetRoom() {
        if (checkRoomSession()) {
            // Releases the session and hands it back to the session manager, then removes every
            // pending handler task, so queued updates meant for the old room do not run.
            mRoomSession.release();
            RoomSessionManager.getInstance().releaseSession(mRoomSession);
            mRoomSession = null;
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void restoreMicStatePlayVideo() {
        MicState localMicState = getMicInfo().getMicStateByUserID(getLoginUserID());
        // When the camera flag is off it is set from the own seat: on when the seat has video but
        // is not playing it.
        if (!isOpenCamera()) {
            setOpenCamera(localMicState.isVideo() && !localMicState.isPlayVideo());
        }
        // When the seat says it plays video but the media server is not playing, stop-video and
        // video-off requests go out; they pass availableRoomSession because updateRoomInfo sets
        // the login flag before calling this.
        if (localMicState.isPlayVideo()) {
            if (!KRoomMediaServer.getInstance().isVideoPlaying()) {
                ClientMicStopVideoReq(localMicState.getIndex());
                ClientMicVideoReq(localMicState.getIndex(), false);
            }
        }
    }
    /**
     * Values written into room info for the visitor and password flags in updateRoomInfo;
     * modifyRoomInfo writes the same 1 and 0 as literals.
     */
    private static final int VISITOR_PRIVILEDGE = 1;
    private static final int VISITOR_NO_PRIVILEDGE = 0;
    private static final int NEED_PASSWORD = 1;
    private static final int NO_NEED_PASSWORD = 0;

    private void unregisterNotify() {
        // Has to run while mRoomSession is still non-null; releaseForce calls it after
        // checkRoomSession and before resetRoom sets the session to null.
        this.mRoomSession.GetCommandCenter().SetIMessageClientCloseRoomRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientLoginRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientHeartBeatRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientChatRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientGiftRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientBulletScreenRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientShutUpRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientSendRedPacketRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientRecvRedPacketRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientNotifyRoomClosed(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientNotifyRoomBroadCast(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientNotifyLogout(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientNotifyClient(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientKickoutRsp(null);

        this.mRoomSession.GetCommandCenter().SetIMessageClientFreeGiftAddRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientFreeGiftSendRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientNotifyAction(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientNotifyWEB(null);

        this.mRoomSession.GetCommandCenter().SetIMessageClientNotifyUpdateInfo(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientNotifyMicOffline(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientNotifyMicOnline(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientMicInviteRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientMicCancelInviteRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientMicAgreeRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientMicDisAgreeRsp(null);

        this.mRoomSession.GetCommandCenter().SetIMessageClientMicLineKickoutRsp(null);

        this.mRoomSession.GetCommandCenter().SetIMessageClientMicGiveUpRsp(null);

        this.mRoomSession.GetCommandCenter().SetIMessageClientMicKickoutRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientMicLineUpRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientMicLineCancelRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientMicLineBringToTopRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientMicPutRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientMicSetUserMicTimeRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientNotifyMicTimeOut(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientNotifyMicAgreeTimeOut(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientNotifyMicLineAgree(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientNotifyRoomState(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientNotifyTopUsers(null);

        this.mRoomSession.GetCommandCenter().SetIMessageClientUpdatedUserImagesRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientSelectedUserImagesRsp(null);

        this.mRoomSession.GetCommandCenter().SetIMessageClientNotifyMicOffLineTimeOut(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientMicStartSongRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientMicStopSongRsp(null);

        this.mRoomSession.GetCommandCenter().SetIMessageClientLoginOutRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientMicUpdateTokenRsp(null);

        this.mRoomSession.GetCommandCenter().SetIMessageClientSetAccessAuthorityRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientSetUserTypeRsp(null);

        this.mRoomSession.GetCommandCenter().SetIMessageClientSetRoomInfoRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientNotifyFireWork(null);

        this.mRoomSession.GetCommandCenter().SetIMessageClientNotifyInvalidBackgroundImage(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientNotifyGlobleBulletScreen(null);

        this.mRoomSession.GetCommandCenter().SetIMessageClientShareRoomRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientRewardEnterRoomRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientFollowRoomRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientFollowAnchorRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientFollowRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientUserInfoRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientMicLineCancelTopRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientMicLineSetPositionRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientRewardEnterRoomRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientNotifyMicLineOperation(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientGiftSendEndRsp(null);

        this.mRoomSession.GetCommandCenter().SetIMessageClientSingScoreRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientNotifyUserUpgrade(null);

        this.mRoomSession.GetCommandCenter().SetIMessageClientMicMuteRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientMicUnMuteRsp(null);

        this.mRoomSession.GetCommandCenter().SetIMessageClientSongDownloadProgressRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientMicAudioAuthorityRsp(null);

        this.mRoomSession.GetCommandCenter().SetIMessageClientMicLockRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientMicVideoAreaRsp(null);

        this.mRoomSession.GetCommandCenter().SetIMessageClientNotifyUserChat(null);

        this.mRoomSession.GetCommandCenter().SetIMessageClientEmojiRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientNotifyRoomExtInfo(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientCompactGiftRsp(null);

        this.mRoomSession.GetCommandCenter().SetIMessageClientLineChorusInviteRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientLineChorusCancelInviteRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientLineChorusAgreeRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientLineChorusStopRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientMicStartVideoRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientMicStopVideoRsp(null);
        this.mRoomSession.GetCommandCenter().SetIMessageClientPackGiftRsp(null);
    }

    private void updateAccountCoin(long giftId) {
        // Deducts the lucky gift's diamond price from the account's coin count locally, without
        // waiting for the server. Example: 500 coins and a price of 100 leave 400.
        long coin = getGiftMaster().getRoomLuckyGiftInfo(giftId).getDiamondPrice();
        long remainCoin = getGiftMaster().getAccountManage().getCoin() - coin;
        log.infoFormat("remainCoin coin is %d", remainCoin);
        getGiftMaster().getAccountManage().setCoin(remainCoin);
    }

    private void updateInfo(MicLineUserInfo micLineUserInfo, MessageCommonMessages.UserInfo userInfo) {
        micLineUserInfo.setUser_types(userInfo.getUserTypesList());
        micLineUserInfo.setUserImg(userInfo.getUserimg());
        micLineUserInfo.setNickName(userInfo.getNickname());
    }

    private void updateLineQueue(List<MessageCommonMessages.MicState> micStates) {
        // Replaces mLine with a packed copy of the first video line seat's queue; when no such
        // seat exists, mLine keeps its previous value.
        for (int i = 0; i < micStates.size(); i++) {
            if (isFirstMic(micStates.get(i))) {
                mLine = MicLineUserInfo.pack(micStates.get(i).getLineList());
                break;
            }
        }
    }

    private void updateMicLineInfoInfNeed(long userID, long receivedDiamond) {
        MicLineUserInfo lineUserInfo = getMicLineUserInfo(userID);
        if (lineUserInfo != null) {
            lineUserInfo.addReceved_diamond(receivedDiamond);
        }
    }

    private void updateMicLineUserInfo(MessageClientMessages.ClientMicLineSetSongRsp rsp) {
        // Every line entry of the sender takes the decoded song; a nonzero own song also updates
        // the local choice in the song helper.
        List<MicLineUserInfo> line = mLine;
        if (line != null) {
            for (MicLineUserInfo micLineUserInfo : line) {
                // 更新点歌信息
                if (micLineUserInfo.getUserID() == rsp.getSenderid()) {
                    String singer = ContentDecoder.decode(rsp.getSinger());
                    String songName = ContentDecoder.decode(rsp.getSong());
                    micLineUserInfo.setSinger(singer);
                    micLineUserInfo.setSongName(songName);
                    micLineUserInfo.setSongId(rsp.getSongid());
                    micLineUserInfo.setSongExt(rsp.getSongExt());
                    if (rsp.getSongid() != 0 && rsp.getSenderid() == getLoginUserID()) {
                        mLocalSongHelper.updateChooseSong(rsp.getSongid(), songName, singer, rsp.getSongExt());
                    }
                }
            }
        }
    }
    private void updateMicUserChooseSongIfNeed() {
        // Copies the logged-in user's line song into the local helper after login, passing null as
        // the song ext.
        List<MicLineUserInfo> line = mLine;
        if (line != null) {
            for (MicLineUserInfo micLineUserInfo : line) {
                if (micLineUserInfo.getUserID() == getLoginUserID()) {
                    mLocalSongHelper.updateChooseSong(micLineUserInfo.getSongId(), micLineUserInfo.getSongName(), micLineUserInfo.getSinger(),
                            null);
                }
            }
        }
    }

    private void updatePushStreamToken(MessageClientNotifys.ClientNotifyMicOnline rsp) {
        if (rsp.getUserid() == getLoginUserID()) {
            updatePushStreamToken(rsp.getToken());
        }
    }

    private void updateRoomInfo(MessageClientMessages.ClientLoginRsp rsp) {
        // Runs on the handler thread through updateRoomInfoByMainThread, and a failed result
        // changes nothing.
        if (rsp.getResult() != 0) {
            log.error("updateRoomInfo error: " + rsp.getResult());
            return;
        }
        MessageCommonMessages.RoomInfo roomInfo_pb = rsp.getRoomInfo();
        // The login flag, own profile and IDs are set first, so availableRoomSession passes for
        // the requests that restoreMicStatePlayVideo may send below.
        mIsAlreadyLoginRoom = true;
        mMyUserInfo = KRoomUser.pack(rsp.getUserinfo());
        mAnchor = rsp.getAnchor();
        mLiveID = rsp.getLiveid();
        // setRoomID also moves the previous ID into mLastRoomID.
        setRoomID(rsp.getRoomid());
        log.info("updateRoomInfo anchorID: " + mAnchor + " liveID:" + mLiveID + " roomID: " + mRoomID.get());

        if (mMyUserInfo != null && mMyUserInfo.getUserIdentityList() != null && mMyUserInfo.getUserIdentityList().size() > 0) {
            for (Long identity : mMyUserInfo.getUserIdentityList()) {
                log.info("my identity: " + identity);
            }
        }

        // Nothing below is copied when initParams has not run or the response has no room info.
        if (hasRoomInfo() && roomInfo_pb != null) {
            updateTopUser(roomInfo_pb.getTuhaosList(), roomInfo_pb.getKgeList());
            getKRoomInfo().setRoomType(roomInfo_pb.getType());
            getKRoomInfo().setRoomKind(roomInfo_pb.getRoomKind());
            getKRoomInfo().setRoomOnlineCount(roomInfo_pb.getUserCount());
            getKRoomInfo().setChatPriv(roomInfo_pb.getChatAuthority());
            getKRoomInfo().setRoomPassword(roomInfo_pb.getPassword());
            getKRoomInfo().setNeedPassword(roomInfo_pb.getUsePassword() ? NEED_PASSWORD : NO_NEED_PASSWORD);
            getKRoomInfo().setVisitorPriv(roomInfo_pb.getAccessVisitor() ? VISITOR_PRIVILEDGE : VISITOR_NO_PRIVILEDGE);
            getKRoomInfo().setContributor(roomInfo_pb.getContributor());
            getKRoomInfo().setRoomTicketCount(roomInfo_pb.getRoomTicketCount());
            getKRoomInfo().setRoomFlowerCount(roomInfo_pb.getRoomFlowerCount());
            getKRoomInfo().setRoomPropCount(roomInfo_pb.getRoomPropCount());
            getKRoomInfo().setAutoMic(roomInfo_pb.getMicInfo().getAutoLine() ? 1 : 0);
            getKRoomInfo().setMicInfo(roomInfo_pb.getMicInfo());
            getKRoomInfo().setBroadcasts(roomInfo_pb.getBroadcastsList());
            getKRoomInfo().setAnchor_head_effect(roomInfo_pb.getAnchorHeadEffect());
            getKRoomInfo().setAnchor_online(roomInfo_pb.getAnchorOnline());
            getKRoomInfo().setAnchor(KRoomUser.pack(roomInfo_pb.getAnchor()));
            // Chorus info comes from the login snapshot, replacing whatever the earlier listeners
            // had stored.
            setChorusInfo(ChorusInfo.pack(rsp.getRoomInfo().getChorusInfo()));
            // mLine is rebuilt from the snapshot, discarding line operations received before this
            // login.
            updateLineQueue(rsp.getRoomInfo().getMicInfo().getStatesList());
            getKRoomInfo().setNotShutDown(roomInfo_pb.getNotShutdown());
            short privateFlag = (short) roomInfo_pb.getPrivateFlag();
            log.info("privateFlag is " + privateFlag);
            getKRoomInfo().setPrivateFlag(privateFlag);
            getKRoomInfo().setMicNum(roomInfo_pb.getMicNum());
            // Needs the mic info set above, since it reads the logged-in user's seat.
            restoreMicStatePlayVideo();

            // The on-mic snapshot is taken only on the first login after releaseForce; a reconnect
            // keeps the old set.
            if (loginOnMic.size() == 0) {
                for (int i = 0; i < roomInfo_pb.getMicInfo().getStatesCount(); i++) {
                    if (roomInfo_pb.getMicInfo().getStates(i).getSeatState() == Const.SeatStateCode.SEAT_STATE_ONLINE.ordinal()
                            && !roomInfo_pb.getMicInfo().getStates(i).getMute()) {
                        loginOnMic.add(i);
                    }
                }
            }
        }
    }

    private void updateRoomInfoByMainThread(final MessageClientMessages.ClientLoginRsp rsp) {
        handler.post(new Runnable() {
            private void stopChorusReq() {
                ClientLineChorusStopReq(false);
            }

            @Override
            public void run() {
                // After the snapshot is applied, the logged-in user's line song is pushed to the
                // local helper.
                updateRoomInfo(rsp);
                updateMicUserChooseSongIfNeed();
                // When the logged-in user invited a running chorus and the reconnect is neither an
                // interruption nor a network change, a chorus stop is sent one second later.
                if (getChorusInfo().isChorus() && getChorusInfo().getInviterinfo() != null
                            && getChorusInfo().getInviterinfo().getUserID() == getLoginUserID()
                            && getKRoomReconnectType() != Const.KRoomReconnectType.INTERRUPT
                            && getKRoomReconnectType() != Const.KRoomReconnectType.NET_CHANGE) {
                    // resetRoom and resetMaster remove pending handler tasks, so this delayed stop
                    // is dropped when the room is torn down first.
                    handler.postDelayed(this::stopChorusReq, 1000);
                }
                // The login event is kept for getClientLoginRspEvent, and a separate instance is
                // posted.
                setClientLoginRspEvent(new ClientLoginRspEvent(rsp));
                asyncPost(new ClientLoginRspEvent(rsp));
                // Every line user from the snapshot is added to the manager before refresh runs.
                List<MicLineUserInfo> lineUserInfos = getMicQueueLine();
                for (int i = 0; lineUserInfos != null && i < lineUserInfos.size(); i++) {
                    getUserInfoManager().addUser(lineUserInfos.get(i));
                }
                getUserInfoManager().refresh();
            }
        });
    }

    private void updateTopFlag(final int type, final boolean blayTop, final long userID) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Acts only on result 0, setting the flag on the first line entry with the user's
                // ID.
                if (type == 0) {
                    if (mLine != null) {
                        if (mLine.size() > 0) {
                            for (MicLineUserInfo userInfo : mLine) {
                                if (userID == userInfo.getUserID()) {
                                    userInfo.setTop(blayTop);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    private void updateUserBackgroundImage(long userId, List<String> strings) {
        MicInfo micInfo = getMicInfo();
        MicState micState = micInfo.getMicStateByUserID(userId);
        if (micState != null) {
            try {
                // drop each selected image whose URL path matches one of the given images
                List<String> images = new ArrayList<String>(micState.getSelected_images());
                if (images.size() > 0 && strings.size() > 0) {
                    for (String url : strings) {
                        for (int i = 0; i < images.size(); i++) {
                            URL old = new URL(images.get(i));
                            URL update = new URL(url);
                            if (old.getFile().equals(update.getFile())) {
                                images.remove(i);
                                break;
                            }
                        }
                    }
                }
                micState.setSelected_images(images);
            } catch (Exception e) {
                log.error(e);
            }
        }
    }

    private void updateUserType(final MessageClientMessages.ClientSetUserTypeRsp rsp) {
        // The own profile is replaced only when the change is for the logged-in user; seat users
        // and line entries are updated for anyone.
        if (rsp.getRecverinfo().getUserid() == mMyUserInfo.getUserID()) {
            mMyUserInfo = KRoomUser.pack(rsp.getRecverinfo());
        }
        this.mRoomInfo.getMicInfo().updateMicUserInfo(rsp);

        if (getMicQueueLine() != null && getMicQueueLine().size() > 0) {
            for (int i = 0; i < getMicQueueLine().size(); i++) {
                MicLineUserInfo micLineUserInfo = getMicQueueLine().get(i);
                if (micLineUserInfo.getUserID() == rsp.getRecverid()) {
                    micLineUserInfo.setUser_types(rsp.getRecverinfo().getUserTypesList());
                    log.info("ClientSetUserTypeRsp, userID: " + rsp.getRecverid() + " set: " + rsp.getSet());
                }
            }
        }
    }

    private void updateUserTypeByMainThread(final MessageClientMessages.ClientSetUserTypeRsp rsp) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                updateUserType(rsp);
                asyncPost(new ClientSetUserTypeRspEvent(rsp));
            }
        });
    }

    public boolean ClientFollowAnchorReq() {
        if (availableRoomSession()) {
            MessageClientMessages.ClientFollowAnchorReq req = MessageClientMessages.ClientFollowAnchorReq.newBuilder()
                    .setRoomid(mRoomID.get()).setAnchor(mAnchor)
                    .setSenderid(mLoginUserID).build();
            return mRoomSession.GetCommandCenter().Send(req);
        }
        return false;
    }

    public boolean ClientFollowReq(long followUserId, String name) {
        if (availableRoomSession()) {
            MessageCommonMessages.UserInfo buildFollowUser = MessageCommonMessages.UserInfo.newBuilder()
                    .setUserid(followUserId).setNickname(name).build();
            MessageClientMessages.ClientFollowReq req = MessageClientMessages.ClientFollowReq.newBuilder()
                    .setRoomid(mRoomID.get()).setSenderid(mLoginUserID)
                    .setFollowid(followUserId).setFollowinfo(buildFollowUser).build();
            return mRoomSession.GetCommandCenter().Send(req);
        }
        return false;
    }

    public boolean ClientFollowRoomReq() {
        if (availableRoomSession()) {
            MessageClientMessages.ClientFollowRoomReq req = MessageClientMessages.ClientFollowRoomReq.newBuilder()
                    .setRoomid(mRoomID.get()).setSenderid(mLoginUserID)
                    .build();
            return mRoomSession.GetCommandCenter().Send(req);
        }
        return false;
    }

    public boolean ClientFreeGiftSendReq(long accid, long recverid, long giftid, boolean anywhere, int count, String comment,
                                         int burst, boolean luck, long batchid, int giftCount, int combo, String languageType) {
        // Delegates with no all-mic ID; the target reads these positions as request ID, receiver,
        // gift, loop flag, loop times, gift name, animation, first flag, timestamp, pack count,
        // mic index and report source.
        return ClientFreeGiftSendReq(accid, recverid, giftid, anywhere, count, comment, burst, luck,
                batchid, giftCount, combo, languageType, null);
    }

    /**
     * 请求 进入ID 放进房间
     */
    public boolean ClientLetInReq(long enterID) {
        if (availableRoomSession()) {
            // The admitted user's ID goes into the kickout field, with the current room and live
            // IDs.
            MessageClientMessages.ClientLetInReq req = MessageClientMessages.ClientLetInReq.newBuilder().setSenderid(mLoginUserID).setKickoutid(enterID).setRoomid(mRoomID.get()).setLiveid(mLiveID).build();
            return mRoomSession.GetCommandCenter().Send(req);
        }
        return false;
    }

    /**
     * 同意或拒绝合唱邀请
     */
    public boolean ClientLineChorusAgreeReq(boolean isAgree) {
        if (availableRoomSession()) {
            // Inviter and invited IDs come from the current chorus info, so this needs a chorus
            // set by an earlier invite or notify.
            MessageClientMessages.ClientLineChorusAgreeReq req = MessageClientMessages.ClientLineChorusAgreeReq.newBuilder()
                    .setAgree(isAgree)
                    .setSenderid(mLoginUserID)
                    .setInviter(getChorusInfo().getInviterinfo().getUserID())
                    .setInvited(getChorusInfo().getInvitedinfo().getUserID())
                    .build();

            return mRoomSession.GetCommandCenter().Send(req);
        }
        return false;
    }

    /**
     * 取消合唱邀请
     */
    public boolean ClientLineChorusCancelInviteReq() {
        if (availableRoomSession()) {
            MessageClientMessages.ClientLineChorusCancelInviteReq req = MessageClientMessages.ClientLineChorusCancelInviteReq.newBuilder()
                    .setSenderid(mLoginUserID)
                    .setInviter(getChorusInfo().getInviterinfo().getUserID())
                    .setInvited(getChorusInfo().getInvitedinfo().getUserID())
                    .build();

            return mRoomSession.GetCommandCenter().Send(req);
        }
        return false;
    }

    /**
     * 合唱邀请请求，实时合唱时歌曲时长加60
     */
    public boolean ClientLineChorusInviteReq(long invitedUserID, String songName, long songID, int songTime
            , int inviterChorusPart, int invitedChorusPart, String chorusPartDefine
            , boolean realtimeChorus, String singer) {
        if (availableRoomSession()) {
            log.info("ClientLineChorusInviteReq songTime=" + songTime + "; realtime=" + realtimeChorus);
            // Realtime chorus adds 60 to the song time; example: 240 is sent as 300. Song name and
            // singer also pass through ContentDecoder.decode.
            int totalTime = realtimeChorus ? songTime + 60 : songTime;
            MessageClientMessages.ClientLineChorusInviteReq req = MessageClientMessages.ClientLineChorusInviteReq.newBuilder()
                    .setSenderid(mLoginUserID)
                    .setInviter(mLoginUserID)
                    .setInvited(invitedUserID)
                    .setSetting(MessageCommonMessages.ChorusSetting.newBuilder()
                            .setSong(ContentDecoder.decode(songName))
                            .setSinger(ContentDecoder.decode(singer))
                            .setSongid(songID)
                            .setSongTime(totalTime)
                            .setInviterChorusPart(inviterChorusPart)
                            .setInvitedChorusPart(invitedChorusPart)
                            .setChorusPartDefine(chorusPartDefine)
                            .setRealtimeChorus(realtimeChorus)
                            .build())
                    .build();

            return mRoomSession.GetCommandCenter().Send(req);
        }
        return false;


    }

    /**
     * 停止合唱
     *
     * @param isFinish 是否已经结束
     */
    public boolean ClientLineChorusStopReq(boolean isFinish) {
        if (availableRoomSession()) {
            // Like agree and cancel, both chorus parties come from the stored chorus info; the
            // finished flag is sent as given.
            MessageClientMessages.ClientLineChorusStopReq req = MessageClientMessages.ClientLineChorusStopReq.newBuilder()
                    .setFinished(isFinish)
                    .setSenderid(mLoginUserID)
                    .setInviter(getChorusInfo().getInviterinfo().getUserID())
                    .setInvited(getChorusInfo().getInvitedinfo().getUserID())
                    .build();

            return mRoomSession.GetCommandCenter().Send(req);
        }
        return false;
    }

    /**
     * 注销请求
     */
    public boolean ClientLoginOutReq() {
        if (checkRoomSession()) {
            // Uses checkRoomSession and sets isAlreadyLogout before sending, even when the send
            // then fails.
            isAlreadyLogout = true;
            MessageClientMessages.ClientLoginOutReq req = MessageClientMessages.ClientLoginOutReq.newBuilder().setUserid(mLoginUserID).setRoomid(mRoomID.get()).build();
            return mRoomSession.GetCommandCenter().Send(req);
        }
        return false;
    }

    /**
     * 同意上麦和接受麦序
     */
    public boolean ClientMicAgreeReq(int seat_index, long authUserId, boolean is_line_mic) {
        return ClientMicAgreeReq(seat_index, authUserId, is_line_mic, false);
    }

    /**
     * 发送Action设置语音权限申请
     */
    public boolean ClientMicAudioAuthorityReq(int audioAuthority) {
        if (availableRoomSession()) {
            MessageClientMessages.ClientMicAudioAuthorityReq req = MessageClientMessages.ClientMicAudioAuthorityReq.newBuilder()
                    .setRoomid(mRoomID.get())
                    .setAudioAuthority(audioAuthority)
                    .setSenderid(mLoginUserID)
                    .build();

            return mRoomSession.GetCommandCenter().Send(req);
        }
        return false;
    }

    /**
     * 取消上麦邀请
     */
    public boolean ClientMicCancelInviteReq(int seat_index, long recverID, long connIn) {
        if (availableRoomSession()) {
            // The sender is the caller-supplied ID, not mLoginUserID.
            MessageClientMessages.ClientMicCancelInviteReq req = MessageClientMessages.ClientMicCancelInviteReq.newBuilder().setIndex(seat_index).setRecverid(recverID).setRoomid(mRoomID.get()).setSenderid(connIn).build();
            return mRoomSession.GetCommandCenter().Send(req);
        }
        return false;
    }

    /**
     * 开启麦位挑战请求
     */
    public boolean ClientMicChallengeOpenReq(int gameType, long time, long score, boolean isAutoKickout) {
        if (availableRoomSession()) {
            // The challenge type, time, score and auto-kickout flag travel together in one setting
            // message, with the room and login user read at send time.
            MessageCommonMessages.MicChallengeSetting setting = MessageCommonMessages.MicChallengeSetting.newBuilder()
                    .setType(gameType)
                    .setTime(time)
                    .setScore(score)
                    .setAutoKickout(isAutoKickout)
                    .build();

            MessageClientMessages.ClientMicChallengeOpenReq reqMsg = MessageClientMessages.ClientMicChallengeOpenReq.newBuilder()
                    .setRoomid(getRoomID())
                    .setSenderid(getLoginUserID())
                    .setSetting(setting)
                    .build();
            return mRoomSession.GetCommandCenter().Send(reqMsg);
        }
        return false;
    }

    /**
     * 结束麦位挑战请求
     */
    public boolean ClientMicChallengeStopReq() {
        if (availableRoomSession()) {
            MessageClientMessages.ClientMicChallengeStopReq req = MessageClientMessages.ClientMicChallengeStopReq.newBuilder()
                    .setRoomid(getRoomID())
                    .setSenderid(getLoginUserID())
                    .build();
            return mRoomSession.GetCommandCenter().Send(req);
        }
        return false;
    }

    /**
     * 拒绝上麦
     */
    public boolean ClientMicDisAgreeReq(int seat_index, long inviter) {
        if (availableRoomSession()) {
            // Carries no sender ID; the inviter field names who made the invitation.
            MessageClientMessages.ClientMicDisAgreeReq req = MessageClientMessages.ClientMicDisAgreeReq.newBuilder()
                    .setIndex(seat_index)
                    .setRoomid(mRoomID.get())
                    .setInviter(inviter)
                    .build();
            return mRoomSession.GetCommandCenter().Send(req);
        }

        return false;
    }

    /**
     * 放弃麦序请求
     */
    public boolean ClientMicGiveUpReq(int seat_index) {
        if (availableRoomSession()) {
            MessageClientMessages.ClientMicGiveUpReq req = MessageClientMessages.ClientMicGiveUpReq.newBuilder()
                    .setIndex(seat_index)
                    .setRoomid(mRoomID.get())
                    .build();
            return mRoomSession.GetCommandCenter().Send(req);
        }

        return false;
    }

    /**
     * 管理发出上麦邀请
     */
    public boolean ClientMicInviteReq(int seat_index, long recverID, long connIn) {
        return ClientMicInviteReq(seat_index, recverID, connIn, null);
    }

    /**
     * 踢下麦
     */
    public boolean ClientMicKickoutReq(int seat_index, long recverID, long connIn) {
        if (availableRoomSession()) {
            MessageClientMessages.ClientMicKickoutReq req = MessageClientMessages.ClientMicKickoutReq.newBuilder()
                    .setIndex(seat_index)
                    .setRoomid(mRoomID.get())
                    .setSenderid(connIn)
                    .setRecverid(recverID)
                    .build();
            return mRoomSession.GetCommandCenter().Send(req);
        }

        return false;
    }

    /**
     * 申请请求前麦
     */
    public boolean ClientMicLineBringToTopReq(long recverID) {
        if (availableRoomSession()) {
            // Targets the first-mic seat's index in every case, so this needs mic info from the
            // room.
            MessageClientMessages.ClientMicLineBringToTopReq req = MessageClientMessages.ClientMicLineBringToTopReq.newBuilder()
                    .setIndex(getMicInfo().getMicStateByType(MicLineType.FIRST_MIC).getIndex())
                    .setRoomid(mRoomID.get())
                    .setRecverid(recverID)
                    .setSenderid(getLoginUserID())
                    .build();
            return mRoomSession.GetCommandCenter().Send(req);
        }
        return false;
    }

    /**
     * 取消麦序请求
     */
    public boolean ClientMicLineCancelReq(int seat_index) {
        if (availableRoomSession()) {
            MessageClientMessages.ClientMicLineCancelReq req = MessageClientMessages.ClientMicLineCancelReq.newBuilder()
                    .setIndex(seat_index)
                    .setRoomid(mRoomID.get())
                    .build();
            // The i_offrow statistic is reported before the request, whether or not Send succeeds.
            EventTracker.create().setIndex(seat_index).setEvent("i_offrow").report();
            return mRoomSession.GetCommandCenter().Send(req);
        }

        return false;
    }

    /**
     * 将某个人取消前麦请求
     */
    public boolean ClientMicLineCancelTopReq(long kickUserId, int index) {

        if (availableRoomSession()) {

            MessageClientMessages.ClientMicLineCancelTopReq req = MessageClientMessages.ClientMicLineCancelTopReq.newBuilder()
                    .setRoomid(getKRoomInfo().getRoomID())
                    .setSenderid(getLoginUserID())
                    .setRecverid(kickUserId)
                    .setIndex(index)
                    .build();

            return mRoomSession.GetCommandCenter().Send(req);
        }

        return false;
    }

    /**
     * 踢出排麦
     */
    public boolean ClientMicLineKickoutReq(int seat_index, long recverID, long connIn) {
        if (availableRoomSession()) {

            MessageClientMessages.ClientMicLineKickoutReq req = MessageClientMessages.ClientMicLineKickoutReq.newBuilder()
                    .setIndex(seat_index)
                    .setRoomid(mRoomID.get())
                    .setRecverid(recverID)
                    .setSenderid(connIn)
                    .build();

            return mRoomSession.GetCommandCenter().Send(req);
        }

        return false;
    }

    /*
     * 申请设置麦位顺序
     * */
    public boolean ClientMicLineSetPositionReq(int seat_index_old, long connIn_middle, int seat_index_new) {
        if (availableRoomSession()) {
            // The old seat index goes in the index field and the new value in the position field;
            // the moved user goes in the receiver field.
            MessageClientMessages.ClientMicLineSetPositionReq req = MessageClientMessages.ClientMicLineSetPositionReq.newBuilder()
                    .setRoomid(getKRoomInfo().getRoomID())
                    .setRecverid(connIn_middle)
                    .setIndex(seat_index_old)
                    .setSenderid(getLoginUserID())
                    .setPosition(seat_index_new)
                    .build();

            return mRoomSession.GetCommandCenter().Send(req);
        }

        return false;
    }

    /**
     * 申请排麦请求
     */
    public boolean ClientMicLineUpReq(int seat_index) {
        if (availableRoomSession()) {
            log.info("ClientMicLineUpReq index = " + seat_index);
            MessageClientMessages.ClientMicLineUpReq req = MessageClientMessages.ClientMicLineUpReq.newBuilder()
                    .setIndex(seat_index)
                    .setRoomid(mRoomID.get())
                    .build();
            return mRoomSession.GetCommandCenter().Send(req);
        }

        return false;
    }

    /**
     * 管理员设置麦位锁定
     */
    public boolean ClientMicLockReq(int seat_index, boolean is_locked) {
        if (availableRoomSession()) {

            MessageClientMessages.ClientMicLockReq req = MessageClientMessages.ClientMicLockReq.newBuilder()
                    .setIndex(seat_index)
                    .setRoomid(mRoomID.get())
                    .setLocked(is_locked)
                    .setSenderid(mLoginUserID)
                    .build();

            return mRoomSession.GetCommandCenter().Send(req);
        }

        return false;
    }

    /**
     * 麦位静音请求
     */
    public boolean ClientMicMuteReq(List<Integer> micIndexs) {
        if (availableRoomSession()) {
            MessageClientMessages.ClientMicMuteReq.Builder reqBuilder = MessageClientMessages.ClientMicMuteReq.newBuilder();
            reqBuilder.setSenderid(mLoginUserID);

            // An empty list sends a request with no indexes; a null list would throw before
            // sending.
            for (Integer micIndex : micIndexs) {
                reqBuilder.addIndexs(micIndex);
            }

            return mRoomSession.GetCommandCenter().Send(reqBuilder.build());
        }
        return false;

    }

    /**
     * 管理发出直接上麦
     */
    public boolean ClientMicPutReq(int seat_index, long recv_id, long send_id) {
        if (availableRoomSession()) {
            MessageClientMessages.ClientMicPutReq req = MessageClientMessages.ClientMicPutReq.newBuilder()
                    .setIndex(seat_index)
                    .setRoomid(mRoomID.get())
                    .setRecverid(recv_id)
                    .setSenderid(send_id).build();
            return mRoomSession.GetCommandCenter().Send(req);
        }

        return false;
    }

    /**
     * 设置房间的自动排麦状态
     */
    public boolean ClientMicSetAutoLineReq(boolean is_auto_line) {
        if (availableRoomSession()) {
            // Each of these room-setting methods sends a ClientSetRoomInfoReq with only one
            // setting, and the response listener then applies only the fields present.
            MessageClientMessages.ClientSetRoomInfoReq req = MessageClientMessages.ClientSetRoomInfoReq.newBuilder()
                    .setRoomid(mRoomID.get())
                    .setSenderid(mLoginUserID)
                    .setAutoLine(is_auto_line)
                    .build();
            return mRoomSession.GetCommandCenter().Send(req);
        }

        return false;
    }

    /**
     * 设置房间排麦权限
     */
    public boolean ClientMicSetLineAuthorityReq(int lineAuthority) {
        if (availableRoomSession()) {
            MessageClientMessages.ClientSetRoomInfoReq req = MessageClientMessages.ClientSetRoomInfoReq.newBuilder()
                    .setRoomid(mRoomID.get())
                    .setSenderid(mLoginUserID)
                    .setLineAuthority(lineAuthority)
                    .build();
            return mRoomSession.GetCommandCenter().Send(req);
        }

        return false;
    }

    /**
     * 设置房间是否限制麦时及麦时时长
     */
    public boolean ClientMicSetRoomMicTimeReq(boolean is_use_mic_time, int mic_time) {
        if (availableRoomSession()) {
            MessageClientMessages.ClientSetRoomInfoReq req = MessageClientMessages.ClientSetRoomInfoReq.newBuilder()
                    .setRoomid(mRoomID.get())
                    .setSenderid(mLoginUserID)
                    .setUseMicTime(is_use_mic_time)
                    .setMicTime(mic_time)
                    .build();
            return mRoomSession.GetCommandCenter().Send(req);

        }

        return false;
    }

    /**
     * 设置某个人的麦时
     */
    public boolean ClientMicSetUserMicTimeReq(int seat_index, long roomid, long recverid, long senderid, int mic_time) {
        if (availableRoomSession()) {
            MessageClientMessages.ClientMicSetUserMicTimeReq req = MessageClientMessages.ClientMicSetUserMicTimeReq.newBuilder()
                    .setIndex(seat_index)
                    .setRoomid(roomid)
                    .setRecverid(recverid)
                    .setSenderid(senderid)
                    .setMicTime(mic_time)
                    .build();
            return mRoomSession.GetCommandCenter().Send(req);

        }

        return false;
    }

    /**
     * 切歌请求
     */
    public boolean ClientMicStartSongReq(int seat_index, MicUserChooseSong song) {
        if (availableRoomSession()) {
            if (Const.G) {
                ToastUtil2.show("Proto micStartSong micIndex=" + seat_index + "; song=" + song);
            }
            // Song name and singer are decoded before sending, and the song ext is added only when
            // it is not empty.
            MessageClientMessages.ClientMicStartSongReq.Builder builder = MessageClientMessages.ClientMicStartSongReq.newBuilder()
                    .setIndex(seat_index)
                    .setRoomid(mRoomID.get())
                    .setSong(ContentDecoder.decode(song.getSongName()))
                    .setSongid(song.getSongId())
                    .setSinger(ContentDecoder.decode(song.getSinger()));

            if (StringUtils.isNotEmpty(song.getSongExt())) {
                builder.setSongExt(song.getSongExt());
            }

            return mRoomSession.GetCommandCenter().Send(builder.build());
        }

        return false;
    }

    /*
     * 关闭歌曲
     * */
    public boolean ClientMicStopSongReq(int seat_index) {
        if (availableRoomSession()) {
            if (Const.G) {
                ToastUtil2.show("Proto micStopSong micIndex=" + seat_index);
            }
            MessageClientMessages.ClientMicStopSongReq req = MessageClientMessages.ClientMicStopSongReq.newBuilder().setIndex(seat_index).setRoomid(mRoomID.get()).build();
            return mRoomSession.GetCommandCenter().Send(req);
        }

        return false;
    }

    /**
     * 关闭视频直播
     */
    public boolean ClientMicStopVideoReq(int micIndex) {
        if (availableRoomSession()) {
            MessageClientMessages.ClientMicStopVideoReq req = MessageClientMessages.ClientMicStopVideoReq.newBuilder()
                    .setIndex(micIndex).setRoomid(mRoomID.get()).setSenderid(getLoginUserID()).build();
            return mRoomSession.GetCommandCenter().Send(req);
        }

        return false;
    }

    /**
     * 取消麦位静音请求
     */
    public boolean ClientMicUnMuteReq(int seat_index) {
        if (availableRoomSession()) {
            MessageClientMessages.ClientMicUnMuteReq req = MessageClientMessages.ClientMicUnMuteReq.newBuilder()
                    .setSenderid(mLoginUserID)
                    .setIndex(seat_index)
                    .build();
            return mRoomSession.GetCommandCenter().Send(req);
        }


        return false;
    }

    /**
     * 更新麦位令牌
     */
    public boolean ClientMicUpdateTokenReq(int seat_index) {
        if (availableRoomSession()) {
            MessageClientMessages.ClientMicUpdateTokenReq req = MessageClientMessages.ClientMicUpdateTokenReq.newBuilder()
                    .setRoomid(mRoomID.get())
                    .setIndex(seat_index)
                    .build();
            return mRoomSession.GetCommandCenter().Send(req);
        }

        return false;
    }

    /**
     * 设置房间的视频直播麦位状态
     */
    public boolean ClientMicVideoAreaReq(boolean is_open_area) {
        if (availableRoomSession()) {
            MessageClientMessages.ClientMicVideoAreaReq req = MessageClientMessages.ClientMicVideoAreaReq.newBuilder()
                    .setRoomid(mRoomID.get())
                    .setHasVideoArea(is_open_area)
                    .setSenderid(mLoginUserID)
                    .build();
            return mRoomSession.GetCommandCenter().Send(req);

        }

        return false;
    }

    /**
     * 设置该麦位视频开关
     */
    public boolean ClientMicVideoReq(int micIndex, boolean is_open_video) {
        if (availableRoomSession()) {
            MessageClientMessages.ClientMicVideoReq req = MessageClientMessages.ClientMicVideoReq.newBuilder()
                    .setIndex(micIndex)
                    .setRoomid(mRoomID.get())
                    .setVideo(is_open_video)
                    .build();
            return mRoomSession.GetCommandCenter().Send(req);

        }

        return false;
    }

    /**
     * 打赏进房请求
     */
    public boolean ClientRewardEnterRoomReq(String nickName, long userid, String nickName2, long userid2) {
        if (availableRoomSession()) {
            MessageClientMessages.ClientRewardEnterRoomReq req = MessageClientMessages.ClientRewardEnterRoomReq.newBuilder()
                    .setUserInfo(MessageCommonMessages.UserInfo.newBuilder().setNickname(nickName).setUserid(userid))
                    .setInviterInfo(MessageCommonMessages.UserInfo.newBuilder().setNickname(nickName2).setUserid(userid2))
                    .build();
            return mRoomSession.GetCommandCenter().Send(req);
        }

        return false;
    }

    /**
     * 设置房间退出后是否不关闭
     */
    public boolean ClientRoomNotShutdownReq(boolean is_not_shutdown) {
        if (availableRoomSession()) {
            MessageClientMessages.ClientSetRoomInfoReq req = MessageClientMessages.ClientSetRoomInfoReq.newBuilder()
                    .setRoomid(mRoomID.get())
                    .setSenderid(mLoginUserID)
                    .setNotShutdown(is_not_shutdown)
                    .build();
            return mRoomSession.GetCommandCenter().Send(req);
        }

        return false;
    }

    /**
     * 提交选中的用户图片
     */
    public boolean ClientSelectedUserImagesReq(int micIndex, long roomid, long userID, List<String> imgPaths) {
        if (availableRoomSession()) {

            MessageClientMessages.ClientSelectedUserImagesReq.Builder req = MessageClientMessages.ClientSelectedUserImagesReq.newBuilder()
                    .setIndex(micIndex)
                    .setRoomid(roomid)
                    .setSenderid(userID);

            if (imgPaths != null) {
                req.addAllSelectedImages(imgPaths);
            }

            return mRoomSession.GetCommandCenter().Send(req.build());
        }
        return false;
    }

    /**
     * 礼物发送结束
     */
    public boolean ClientSendGiftEnd(long giftID, String giftName, int diamond, long recverID, boolean isAnonymous) {
        if (availableRoomSession()) {
            // Anonymous only when both the argument and the room's anonymous setting are on; the
            // diamond value is written into the gift-count field.
            MessageClientMessages.ClientGiftSendEndReq req = MessageClientMessages.ClientGiftSendEndReq.newBuilder()
                    .setSenderid(mLoginUserID)
                    .setGiftid(giftID)
                    .setGiftName(giftName)
                    .setGiftCount(diamond)
                    .setRecverid(recverID)
                    .setAnonymous(isAnonymous && this.isAnonymous)
                    .build();
            return mRoomSession.GetCommandCenter().Send(req);
        }

        return false;
    }

    /**
     * 背包礼物房间发送
     */
    public boolean ClientSendPackGiftEnd(long giftID, String giftName, int giftCount, long recverID, boolean isAnonymous) {
        if (availableRoomSession()) {

            MessageClientMessages.ClientGiftSendEndReq req = MessageClientMessages.ClientGiftSendEndReq.newBuilder()
                    .setSenderid(mLoginUserID)
                    .setGiftid(giftID)
                    .setGiftName(giftName)
                    .setGiftCount(giftCount)
                    .setRecverid(recverID)
                    .setAnonymous(isAnonymous && this.isAnonymous)
                    .build();
            return mRoomSession.GetCommandCenter().Send(req);
        }

        return false;
    }

    /**
     * 设置房间游客进房间权限
     */
    public boolean ClientSetAccessVisitorReq(boolean is_access_visitor) {
        if (availableRoomSession()) {
            MessageClientMessages.ClientSetRoomInfoReq req = MessageClientMessages.ClientSetRoomInfoReq.newBuilder()
                    .setRoomid(mRoomID.get())
                    .setSenderid(mLoginUserID)
                    .setAccessVisitor(is_access_visitor)
                    .build();
            return mRoomSession.GetCommandCenter().Send(req);
        }

        return false;
    }

    /**
     * 设置房间的自定义封面图地址
     */
    public boolean ClientSetRoomCoverReq(String room_cover) {
        if (availableRoomSession()) {
            MessageClientMessages.ClientSetRoomInfoReq req = MessageClientMessages.ClientSetRoomInfoReq.newBuilder()
                    .setRoomid(mRoomID.get())
                    .setSenderid(mLoginUserID)
                    .setRoomCover(room_cover)
                    .build();
            return mRoomSession.GetCommandCenter().Send(req);
        }

        return false;
    }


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
            // Zero or a negative number leaves the mic number unset, so the request changes no
            // setting.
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
            // A negative tag ID leaves the tag unset.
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

    public boolean ClientShareRoomReq(ShareType shareType, boolean isReward) {
        if (this.availableRoomSession()) {
            // A ShareRoomEvent is posted locally before sending, whether or not the send succeeds.
            EventBus.getInstance().post(new ShareRoomEvent());
            ClientShareRoomReq shareRoomReq = MessageClientMessages.ClientShareRoomReq.newBuilder().setRoomid(this.mRoomID.get()).setSenderid(this.mLoginUserID).setShareType(shareType.getType()).setReward(isReward).build();
            return this.mRoomSession.GetCommandCenter().Send(shareRoomReq);
        } else {
            return false;
        }
    }

    public boolean ClientSingScoreReq(SingScoreInfo scoreInfo) {
        if (this.availableRoomSession()) {
            ClientSingScoreReq req = MessageClientMessages.ClientSingScoreReq.newBuilder().setSenderid(this.getLoginUserID()).addScoreInfo(scoreInfo).build();
            return this.mRoomSession.GetCommandCenter().Send(req);
        } else {
            return false;
        }
    }

    public boolean ClientSongDownloadProgressReq(long recverId, long songid, float progress) {
        if (this.availableRoomSession()) {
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

    public boolean CloseRoomReq() {
        // Uses checkRoomSession, so a close can go out before the own login succeeds; it carries
        // the token and the device mid.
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
            // A positive pack ID is required and is sent as both pack and bullet ID; otherwise the
            // method returns false without sending.
            if (packID > 0L) {
                builder.setPackid(packID);
                builder.setBulletid(packID);
                // Receiver ID and name are added only when nonzero or non-empty, so a bullet
                // without them has no addressee.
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
            // The kickout interval is added only when positive.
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
        return this.SendMsgReq(message, receiverID, nickName, "");
    }

    public boolean SendPackGiftReq(long customGiftID, long packID, long receiverID,
            int receiverType, String giftName, int giftPrice, int giftNum, int packNum,
            boolean isBatch, long requestId, int giftSource) {
        // Delegates with no all-mic ID; the target reads these positions as request ID, receiver,
        // pack gift ID, gift type, name, mic index, pack count, combo count, combo flag, timestamp
        // and content type.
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
            // The gift is reported before the request is sent, and the title goes only into that
            // report, not into the request.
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
        this.mGiftLostCount.addAndGet(1);
    }

    public void addMessageLostCount() {
        ++this.mMessageLostCount;
    }


    /**
     * Synchronized on this master together with deleteOnLineCount and updateAnchorOnline; without
     * room info it returns 0 and counts nothing.
     */
    public synchronized long addOnLineCount() {
        if (this.hasRoomInfo()) {
            return this.getKRoomInfo().addRoomOnlineCount();
        }
        return 0L;
    }

    public boolean checkRoomSession() {
        // Weaker than availableRoomSession: a non-null session is enough, and a session whose
        // login has not succeeded is only logged.
        if (this.mRoomSession != null) {
            if (!this.isAlreadyLoginRoom()) {
                this.log.info("checkRoomSession roomID = " + this.getRoomID() + " liveId = " + this.getLiveId() + " isAlreadyLoginRoom = " + this.isAlreadyLoginRoom() + " isAlreadyLogout = " + this.isAlreadyLogout() + " mRoomSession = " + this.mRoomSession + " " + Logger.getStackTraceString(new Throwable()));
            }

            return true;
        } else {
            return false;
        }
    }

    public void clearChooseSong(long userId) {
        // The local song helper is cleared only for the logged-in user; the user's line record
        // loses its song in every case.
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
        resetMasterStack = "clearKRoomIssueReportPara";
        initMasterStack = "clearKRoomIssueReportPara";
    }

    public void clearLostCount() {
        mGiftLostCount.set(0);
        mMessageLostCount = 0L;
    }

    public void clearLuckyGiftBatchId() {
        mLuckyGiftBatchIdMap.clear();
        mLuckyGiftId = 0L;
    }

    public void clearNewsMessageQueue() {
        this.mNewsMessageQueue.clear();
    }

    public void clearRoomOpen(long roomID) {
        this.log.info("clearRoomOpen token = " + roomID + " mEnterToken = " + this.mEnterToken);
        // mIsRoomOpen is cleared only for the matching enter token, but the AEC flag is cleared on
        // every call.
        if (roomID == this.mEnterToken) {
            this.mIsRoomOpen = false;
            this.log.info("clearRoomOpen");
        }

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
            // Sends kind 0 when the current room is a chat room and kind 1 otherwise; it also
            // needs room info.
            int roomKind = this.mRoomInfo.isChatRoom() ? 0 : 1;
            ClientSwitchRoomKindReq req = MessageClientMessages.ClientSwitchRoomKindReq.newBuilder().setRoomid(this.mRoomID.get()).setLiveid(this.mLiveID).setSenderid(this.mLoginUserID).setRoomKind(roomKind).build();
            return this.mRoomSession.GetCommandCenter().Send(req);
        } else {
            return false;
        }
    }

    public void createJRoomSessionAndSendLoginReq(String source) {
        this.createJRoomSessionAndSendLoginReq(false, source);
    }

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

        mGiftUserListMana = null;
    }

    public void enterOtherRoom(long roomID, LiveCloseType closeReason) {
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
        // The forbidden-chat time is in seconds and is multiplied by 1000 for formatting; example:
        // 90 becomes 90000.
        return DateTimeUtil.formatTime(this.mForbiddenChatTime * 1000L);
    }

    public String getFromItem(int micIndex) {
        // i_connected for the second mic, else i_handed when an inviter ID has been stored, else
        // i_onrow.
        return MicLineType.SECOND_MIC == this.getMicInfo().getMicStateByIndex(micIndex).getMicLineType() ? "i_connected" : (this.getInViterID() != -1L ? "i_handed" : "i_onrow");
    }

    public String getFromPage() {
        return this.mFromPage != null ? this.mFromPage : "";
    }

    public String getFromTabId() {
        return this.mFromTabId;
    }

    public String getFromTabName() {
        return this.fromTabName;
    }

    public GiftChallengePresenter getGiftChallengePresenter() {
        if (mGiftChallengePresenter == null) {
            mGiftChallengePresenter = GiftChallengePresenter.create(this);
        }

        return mGiftChallengePresenter;
    }

    public long getGiftCount(long userID) {
        // Reads diamonds only from the line, so a seated user who is not queued counts as 0.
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
        // Falls back to the shared default implementation when no view is attached or the view
        // lacks the interface; the two methods below do the same.
        return fragment instanceof MessageCallBack ? (MessageCallBack) fragment : DefaultMessageCallBack.getInstance();
    }

    public SessionView getISessionView() {
        ShowView showView = this.getIShowView();
        return showView instanceof SessionView ? (SessionView) showView : DefaultSessionView.getInstance();
    }

    public ShowActivityDialog getIShowActivityDialog() {
        ShowView showView = this.getIShowView();
        return showView instanceof ShowActivityDialog ? (ShowActivityDialog) showView : DefaultShowActivityDialog.getInstance();
    }

    public ShowView getIShowView() {
        ShowView view = this.mFragment.get();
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

    public KRoomReconnectType getKRoomReconnectType() {
        return this.mKRoomReconnectType;
    }

    public List<KRoomUser> getKgeList() {
        return this.hasRoomInfo() ? this.getKRoomInfo().getKge() : null;
    }

    public GetRoomLabelConfigRsp.Label getLabelById(long lid) {

        if (mRoomLabelList != null) {
            for (GetRoomLabelConfigRsp.Label label : mRoomLabelList) {
                if (label.roomLabelID == lid) {
                    return label;
                }
            }
        }

        return null;
    }

    public long getLastRoomID() {
        return mLastRoomID;
    }

    public long getLastStayTime() {
        // mLastEnterTime holds the previous enter token, so this is the current time minus that
        // token.
        return System.currentTimeMillis() - mLastEnterTime;
    }

    public LeaveRoomManager getLeaveRoomManager() {
        return mLeaveRoomManager;
    }

    public long getLiveId() {
        // Read from room info rather than mLiveID, and 0 without room info; the close and
        // room-closed listeners compare against this value.
        if (mRoomInfo != null) {
            return mRoomInfo.getLiveID();
        }
        return 0L;
    }

    public LocalSongHelper getLocalSongHelper() {
        return mLocalSongHelper;
    }

    public long getLoginUserID() {
        return this.mLoginUserID;
    }

    public LuckyGiftConfigInfo getLuckyGiftConfigInfo() {
        return mLuckyGiftConfigInfo;
    }

    public MediaResourceInfo getMeidaResourceInfo() {
        return mMediaResourceInfo;
    }

    public long getMessageLostCount() {
        return mMessageLostCount;
    }

    public MicInfo getMicInfo() {
        return getKRoomInfo() != null ? getKRoomInfo().getMicInfo() : null;
    }

    public Map<Integer, MicInfoList> getMicInfoList() {
        return mMicInfoMap;
    }

    public int getMicMuteType() {
        return this.mMicMuteType;
    }

    public int getMicOrderTicketLimit() {
        return micOrderTicketLimit;
    }

    public List<MicLineUserInfo> getMicQueueLine() {
        return this.mLine;
    }

    public int getMicType() {
        // Returns the own seat's line type ordinal, or 10 when not seated but waiting for a seat
        // or queued for the first mic, or the NULL ordinal otherwise; missing mic info is reported
        // and treated as NULL.
        Const.MicLineType stateType = Const.MicLineType.NULL;
        int order = stateType.ordinal();
        MicInfo micInfo = getMicInfo();
        if (null == micInfo) {
            reportKRoomInfoIssue("getMicType");
            return order;
        } else {
            MicState micState = micInfo.getMicStateByUserID(getLoginUserID());
            // A seat index of -1 means the logged-in user holds no seat, so the order keeps the
            // NULL ordinal.
            if (micState.getIndex() != -1) {
                order = micState.getMicLineType().ordinal();
            }

            // 未在麦上但在排麦等待时返回10
            if (order == stateType.ordinal()) {
                if (micInfo.isWaitingMicStateWithoutHomeOwner(getLoginUserID())) {
                    order = 10;
                } else if (isInLineUserForFirstMic(getLoginUserID())) {
                    order = 10;
                }
            }

            return order;
        }
    }

    public KRoomUser getMyUserInfo() {
        // Synchronized on this master, and it returns NullUserInfo while no profile has been
        // stored.
        synchronized (KShowMaster.this) {
            return mMyUserInfo == null ? NullUserInfo.getInstance() : mMyUserInfo;
        }
    }

    public int getNewsMessageCount() {
        return mNewsMessageQueue.size();
    }

    public NewsMessageBean getNewsMessageQueue() {
        try {
            return mNewsMessageQueue.peek();
        } catch (EmptyStackException e) {
            return null;
        }
    }

    public String getOnLineCount() {
        if (hasRoomInfo()) {
            // Counts up to 9999 are shown as they are; from 10000 the count divided by 10000, with
            // integer division, is formatted into a string resource. Example: 25400 gives 2.
            if (getKRoomInfo().getRoomOnlineCount() <= 9999L) {
                return "" + getKRoomInfo().getRoomOnlineCount();
            }
            return StringFormatUtil.format(ResourceUtil.getString(R.string.number_wan),
                    getKRoomInfo().getRoomOnlineCount() / 10000L);
        }
        return "0";
    }

    public int getOnLineType() {
        return this.mOnLineType;
    }

    public List<EmojiInfo> getOtherInteractEmojiList() {
        return mOtherInteractEmojiList;
    }

    public synchronized String getPushStreamToken() {
        return this.mPushStreamToken;
    }

    public synchronized String getPushStreamTokenStack() {
        return mPushStreamTokenStack;
    }

    public RealTimeChrous getRealTimeChrousConfig() {
        return mRealTimeChrous == null ? NullRealTimeChrous.getInstance() : mRealTimeChrous;
    }

    public boolean getReplyFlag() {
        return replyFlag;
    }

    public ReplyInfo getReplyInfo() {
        return this.replyInfo;
    }

    public long getReplyReceiverId() {
        return replyInfo == null ? 0 : replyInfo.getReceiverId();
    }

    public String getReplyReceiverName() {
        return replyInfo == null ? null : replyInfo.getReceiverName();
    }

    public long getRoomID() {
        return mRoomID.get();
    }

    public RoomResourceInfo getRoomResourceInfo() {
        return mRoomResourceInfo;
    }

    public JRoomSession getRoomSession() {
        return this.mRoomSession;
    }

    public boolean getSelectTrackOrignal() {
        return mSelectTrackOrignal;
    }

    public List<EmojiInfo> getSelfInteractEmojiList() {
        return mSelfInteractEmojiList;
    }

    // 读取后重置
    public boolean getSendFreeGiftFirst() {
        // Returns true once per room visit, on the first call after resetMaster, and false after
        // that.
        boolean sendFreeGiftFirst = this.mSendFreeGiftFirst;
        this.mSendFreeGiftFirst = false;
        return sendFreeGiftFirst;
    }

    public long getStayTime() {
        // Subtracts mEnterToken from the current time in milliseconds.
        return System.currentTimeMillis() - mEnterToken;
    }

    public int getSuspendRecordState() {
        return mSuspendRecordState;
    }

    public String getToken() {
        return this.mToken;
    }

    public List<KRoomUser> getTuHaoList() {
        return hasRoomInfo() ? getKRoomInfo().getTuhaos() : null;
    }

    public UserInfoManager getUserInfoManager() {
        // Double-checked locking on the UserInfoManager class, so concurrent first calls get the
        // same manager.
        if (mUserInfoManager == null) {
            synchronized (UserInfoManager.class) {
                if (mUserInfoManager == null) {
                    mUserInfoManager = new UserInfoManager();
                }
            }
        }
        return mUserInfoManager;
    }

    public String getUserName() {
        return getKRoomInfo().getAnchor().getNickName();
    }

    public String getUserSetRoomPassword() {
        return userSetRoomPassword;
    }

    public long getmAboutToEnterRoomId() {
        return mAboutToEnterRoomId;
    }

    public int getmAboutToFamilyUserType() {
        return mAboutToFamilyUserType;
    }

    public boolean hasForbiddenChat() {
        return this.hasForbiddenChat;
    }

    public boolean hasShowDragProgress() {
        return mHasShowDragProgress;
    }

    //进入房间的初始化操作
    public void initParams(KEnterRoomRsp rsp) {
        // Runs before a session is created. It copies the enter-room response into room info,
        // resources and mic names, decides whether this is a visitor login, and sets the user ID,
        // token and room and live IDs that later requests read.
        log.info("initParams");
        // The caller's stack and the time are kept so later room-info reports can show where the
        // master was initialized.
        initMasterStack = Log.getStackTraceString(new Exception());
        initTime = System.currentTimeMillis();
        setAboutKEnterRoomRsp(rsp);
        mRoomInfo = rsp.getData().getRoomInfo();
        mRoomInfo.setRoomMicPicActivityFlag(rsp.getData().getRoomMicPicActivityFlag());
        if (rsp.getData().getUserInfo() != null) {
            mRoomInfo.setUserName(rsp.getData().getUserInfo().getUname());
        }
        mMediaResourceInfo = rsp.getData().getMeidaResourceInfo();
        mRealTimeChrous = rsp.getData().getRealTimeChrous();
        mRoomResourceInfo = rsp.getData().getRoomResourceInfo();
        if (rsp.getData().getMicInfoList() != null) {
            // Mic names are replaced only when the response carries a list; otherwise the previous
            // map stays.
            mMicInfoMap.clear();
            for (MicInfoList list : rsp.getData().getMicInfoList()) {
                mMicInfoMap.put(list.getIndx(), list);
            }
        }
        isThemeRoom = rsp.getData().isThemeRoom();
        isVisitUserID = rsp.getData().getVisitUserID() != 0L;
        visitUserID = rsp.getData().getVisitUserID();
        visitUserToken = rsp.getData().getVisitUserToken();
        isCheckRoomUserPwd = rsp.getData().getIsCheckRoomUserPwd() == 1;
        isEnableAec = rsp.getData().getIsEnableAec();
        aecThreshold = rsp.getData().getAecThreshold();
        log.infoFormat(">>>>>>>>>> set aec flag isEnableAec = %d, aecThreshold = %f", isEnableAec, aecThreshold);
        // A visitor login hands the visitor token to the proto master before the token is read
        // below.
        if (isVisitUserID) {
            log.info("KProtoMaster visitUserToken authenCode set");
            getKProtoMaster().SetToken(visitUserToken);
        }
        // A visitor uses the response's visitor ID and token; anyone else uses the login manager's
        // account ID and the proto master's token.
        mLoginUserID = isVisitUserID ? visitUserID : getLoginMaster().getLoginAccountId();
        mToken = isVisitUserID ? visitUserToken : getKProtoMaster().getToken();
        log.info("KShowToken initParams userID = " + mLoginUserID);
        // An empty token is replaced with the string 3 and logged as a warning.
        if (StringUtils.isEmpty(mToken)) {
            log.warn("KShowToken initParams token is empty");
            mToken = "3";
        }
        log.info("KShowToken initParams final userID = " + mLoginUserID);
        // Anchor, live and room IDs come from the enter-room response until the login response
        // overwrites them.
        mAnchor = mRoomInfo.getUserID();
        mLiveID = mRoomInfo.getLiveID();
        setRoomID(mRoomInfo.getRoomID());
        KRoomTypeHolder.getInstance().setRoomId(mRoomInfo.getRoomID()).setChatRoom(mRoomInfo.isChatRoom());
        // Resets the mute and clear-screen flags for the new room.
        setKRoomMute(false);
        mIsClearScreenMode = false;
    }

    public boolean isAlreadyLoginRoom() {
        return mIsAlreadyLoginRoom;
    }

    public boolean isAlreadyLogout() {
        return isAlreadyLogout;
    }

    public boolean isAnchor() {
        // Compares IDs only, while isRoomOwner also needs someone logged in.
        return mAnchor == mLoginUserID;
    }

    public boolean isAnonymous() {
        return isAnonymous;
    }

    public boolean isCheckRoomUserPwd() {
        return this.isCheckRoomUserPwd;
    }

    public boolean isChorusInvited() {
        return getChorusInfo().getInvitedinfo() == null ? false : getChorusInfo().getInvitedinfo().getUserID() == getLoginUserID();
    }

    public boolean isChorusInviter() {
        return getChorusInfo().getInviterinfo() == null ? false : getChorusInfo().getInviterinfo().getUserID() == getLoginUserID();
    }

    public boolean isClearScreenMode() {
        return mIsClearScreenMode;
    }

    public boolean isClearTabName() {
        return isClearTabName;
    }

    public boolean isExitSuspendRecord() {
        return mSuspendRecordState > 0;
    }

    public boolean isFollowKRoom() {
        return isFollowKRoom;
    }

    public boolean isGiftChallengeOpen() {
        return this.getGiftChallengePresenter().isOpen();
    }

    public boolean isHasVideoArea() {
        return getMicInfo() == null ? false : getMicInfo().isHasVideoArea();
    }

    /**
     * 根据用户id判断用户是否在麦位列表中
     */
    public boolean isInLineUserForFirstMic(long userId) {
        List<MicLineUserInfo> lst = this.getMicQueueLine();
        // Requires a positive user ID, unlike isInLineUserList.
        if (lst != null && lst.size() > 0 && userId > 0) {
            for (MicLineUserInfo lineInfo : lst) {
                if (lineInfo.getUserID() == userId) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isInLineUserList(long userId) {
        List<MicLineUserInfo> lst = this.getMicQueueLine();
        if (lst != null && lst.size() > 0) {
            for (MicLineUserInfo lineInfo : lst) {
                if (lineInfo.getUserID() == userId) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isInSetTopList(long useId) {
        List<MicLineUserInfo> lst = this.getMicQueueLine();
        if (lst != null && lst.size() > 0) {
            for (MicLineUserInfo lineInfo : lst) {
                if (lineInfo.isTop() && lineInfo.getUserID() == useId) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isInVideoMicOrInLineUser(long userid) {
        MicInfo micInfo = this.getMicInfo();
        if (null == micInfo) {
            reportKRoomInfoIssue("isInVideoMicOrInLineUser");
            return false;
        } else {
            return getMicInfo().isInVideoMicSeat(userid) || this.isInLineUserForFirstMic(userid);
        }
    }

    public boolean isKRoomMute() {
        return isKRoomMute;
    }

    /**
     * 是否本人从该位置上麦
     *
     * @param index
     */
    public boolean isLoginOnMic(int index) {
        // Loops over the on-mic snapshot taken at the first login.
        boolean isLoginOnMic = false;

        for (Integer micIndex : loginOnMic) {
            isLoginOnMic = micIndex.intValue() == index;
            if (isLoginOnMic) {
                break;
            }
        }

        return isLoginOnMic;
    }

    public boolean isMicPlayingInteractionAnimator(int index) {
        log.infoFormat("mic index is %d ", index);
        Boolean isPlaying = mIsPlayingDriftingAnimatorMap.get(index);
        if (isPlaying != null) {
            log.infoFormat("Playing state is %b", isPlaying);
            return isPlaying;
        }
        return false;
    }

    public boolean isNoneFragment() {
        return isNoneFragment;
    }

    public boolean isOnChorusMySelf() {
        if (getChorusInfo().isChorus()) {
            if (getChorusInfo().getInvitedinfo() != null && getChorusInfo().getInvitedinfo().getUserID() == mLoginUserID) {
                return true;
            }
            if (getChorusInfo().getInviterinfo() != null && getChorusInfo().getInviterinfo().getUserID() == mLoginUserID) {
                return true;
            }
        }
        return false;
    }

    public boolean isOpenCamera() {
        return mOpenCamera;
    }

    public MessageClientMessages.ClientRecvRedPacketRsp isOpenedRedPacket(long redPacketId) {
        // Returns the stored receive response for that packet, or null; entries come from
        // setOpenRedPacketID and are cleared by resetMaster.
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

    public boolean isPipMode() {
        return mPipMode;
    }

    public boolean isRealtimeChorusUser() {
        return getChorusInfo().isRealTimeChorus() && (isChorusInviter() || isChorusInvited());
    }

    public boolean isRoomOpen() {
        return mIsRoomOpen;
    }

    public boolean isRoomOwner() {
        return getLoginMaster() != null
                && getLoginMaster().hasAnyUserLogin()
                && getLoginUserID() == getAnchorId();
    }

    public boolean isShowPlayVideo() {
        return isShowPlayVideo;
    }

    public boolean isShowThemeRoomVip() {
        return getKRoomInfo() != null && isThemeRoom && isRoomOwner();
    }

    public boolean loginReq(boolean hiding, String switchId) {
        // Uses checkRoomSession because the login itself sets the login flag. The request carries
        // user, token, device mid, app version, visitor flag, room server address and feature
        // abilities.
        if (checkRoomSession()) {
            MessageClientMessages.ClientLoginReq.Builder builder = MessageClientMessages.ClientLoginReq.newBuilder()
                    .setUserid(mLoginUserID).setToken(mToken).setPcid(getMid()).setPlatform("android")
                    .setVersion(HttpResponseChecker.getVersionName(mContext)).setVisitor(isVisitor()).setAnchor(mAnchor).setLiveid(mLiveID)
                    .setRoomid(mRoomID.get())
                    .setRoomServerip(StringUtils.isEmpty(mRoomResourceInfo.getRoomServerIP()) ? ""
                    : mRoomResourceInfo.getRoomServerIP()).setRoomPort(mRoomResourceInfo.getRoomPort()).setHiding(hiding)
                    .setAbility(MessageCommonMessages.ClientAbility.newBuilder().setChorus(true).setRealtimeChorus(true)
                    .setVideoArea(true).setChatRoom(mRoomInfo.isChatRoom()));
            log.info("loginReq, chatRoom: " + mRoomInfo.isChatRoom() + " mRoomID = " + getRoomID());
            // The password is added only when the room checks it and the user entered one.
            if (isCheckRoomUserPwd() && !StringUtils.isEmpty(getUserSetRoomPassword())) {
                builder.setPassword(getUserSetRoomPassword());
                log.info("loginReq setRoomPassword");
            }
            // Agent rooms also send the agent IP, port and encryption settings.
            if (mRoomResourceInfo.isAgent()) {
                builder.setClientIp(mRoomResourceInfo.getAgentIP()).setClientPort(mRoomResourceInfo.getAgentPort())
                        .setEncryptType(mRoomResourceInfo.getEncryptType())
                        .setEncryptKey(mRoomResourceInfo.getEncryptKey());
            }
            // onPostExecute passes the task's second constructor argument here as the switch ID;
            // an empty value is left out.
            if (!StringUtils.isEmpty(switchId)) {
                builder.setSwitchid(switchId);
            }
            MessageClientMessages.ClientLoginReq req = builder.build();
            return getRoomSession().GetCommandCenter().Send(req);
        }
        return false;
    }

    public boolean micLineSetSongReq(MicUserChooseSong micUserChooseSong) {
        // Starts as true, so the method returns true without sending when the session check fails.
        // The index is the first mic seat's.
        boolean isSuccess = true;
        if (availableRoomSession()) {
            MessageClientMessages.ClientMicLineSetSongReq.Builder clientMicLineSetSongReq = MessageClientMessages.ClientMicLineSetSongReq.newBuilder()
                    .setSenderid(getLoginUserID())
                    .setSong(ContentDecoder.decode(micUserChooseSong.getSongName()))
                    .setSinger(ContentDecoder.decode(micUserChooseSong.getSingerName()))
                    .setSongid(micUserChooseSong.getSongId())
                    .setRoomid(getRoomID())
                    .setIndex(getMicInfo().getMicStateByType(MicLineType.FIRST_MIC).getIndex());
            if (StringUtils.isNotEmpty(micUserChooseSong.getSongExt())) {
                clientMicLineSetSongReq.setSongExt(micUserChooseSong.getSongExt());
            }
            MessageClientMessages.ClientMicLineSetSongReq socketRequest = clientMicLineSetSongReq.build();
            isSuccess = mRoomSession.GetCommandCenter().Send(socketRequest);
            // A local song is saved for the user only after a successful send.
            if (isSuccess && micUserChooseSong.isLocal()) {
                mLocalSongHelper.saveLocalSong(String.valueOf(getLoginUserID()), micUserChooseSong);
            }
        }
        return isSuccess;
    }

    @Override
    public void onCreate() {
        // Makes sure the room library is initialized before any session is made, then fetches the
        // login manager and status services and creates the lucky-gift manager.
        LibraryLoader.ensureInitialized();//执行RoomSession加载静态代码块
        mLoginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
        mStatus = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(com.vv51.mvbox.status.Status.class);
        mLuckyGiftRequestManager = new LuckyGiftRequestManager(this);
    }

    @Override
    public void onSetCallBack(Object nowCallBack, Object newCallBack) {
        StatReporter4.reportSetCallBack(getKRoomInfo(), Log.getStackTraceString(new Exception()), nowCallBack, newCallBack);
    }

    @Override
    public void onStart(Object callBack) {
        // onStart records the connect start time that onStop measures from.
        mStartConnectTime = System.currentTimeMillis();
        StatReporter4.reportConnectStart(getKRoomInfo(), Log.getStackTraceString(new Exception()), callBack);
    }

    @Override
    public void onStop(Object callBack) {
        // Converts the time since onStart into whole seconds; a stay is reported only when a start
        // was recorded and at least one second passed, and the start is zeroed so one connection
        // is reported once. Example: start at 10000 ms and stop at 72500 ms reports 62.
        StatReporter4.reportConnectStop(getKRoomInfo(), Log.getStackTraceString(new Exception()), callBack, this.toString());
        long stopTime = System.currentTimeMillis();
        long stayTime = (stopTime - mStartConnectTime) / 1000;
        if (mStartConnectTime == 0 || stayTime <= 0) {
            return;
        }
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
        // Removes the newest message, unlike getNewsMessageQueue, which only peeks.
        NewsMessageBean newsMessageBean = null;
        try {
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
        // Does nothing unless the token matches the current enter token, so a release carrying an
        // older token leaves the current visit alone.
        if (msg != this.mEnterToken) {
            return;
        }
        releaseForce();
    }

    public void removeView(ShowView view) {
        if (mFragment.get() == view) {//判断传过来的view和我原来设置进去的view是否同一个地址
            mFragment.set(null);
        }
    }

    public void reportKRoomInfoIssue(String exceptionStr) {
        reportKRoomInfoIssue(exceptionStr, Log.getStackTraceString(new Exception()));
    }

    public void reportKRoomInfoIssueFromPresenter(String exceptionStr, String name, String value) {
        StatReporter4.reportRoomInfoIssue(exceptionStr, initMasterStack, initTime, resetMasterStack, resetTime, getLiveId(),
                Log.getStackTraceString(new Exception()), name, value);
    }

    public void resetMaster(long withToken, String masterStack) {
        log.info("resetMaster withToken = " + withToken + " " + mEnterToken + " " + this);
        // Same token rule as release: only the current enter token resets the master.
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
        // Clears the own lucky-gift batch, then sends with no all-mic ID and an empty batch ID;
        // the target reads positions five to twelve as coin type, mic index, combo count,
        // animation ID, combo flag, group timestamp, count and report tag.
        cleanCurrentUserBatchId();
        return sendGiftReq(requestId, recverId, giftId, giftName, calputil, animatId, giftPackCount, timer, first, timestamp, animatPriority, sourceFrom, null, "");
    }

    public boolean sendInteractEmojiRequest(long recverId, EmojiInfo emojiInfo) {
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
        // The batch is chosen before the balance check, so an unaffordable gift still creates or
        // reuses a batch.
        SendLuckyGiftRequestInfo requestInfo = getBatchInfo(giftId, timestamp);
        long recverId = giftUserInfo != null ? giftUserInfo.getUserId() : 0;
        // With enough diamonds the request goes to the lucky-gift manager and the coin count drops
        // locally; otherwise result 200 is used and nothing is sent.
        boolean isEnough = checkAccountIsEnough(giftId);
        int result;
        if (isEnough) {
            mLuckyGiftRequestManager.sendLuckyGift(requestId, recverId, giftId, giftName, calputil, animatId, giftPackCount,
                    timer, requestInfo, sourceFrom);
            result = 0;
            updateAccountCoin(giftId);
        } else {
            result = 200;
        }
        // A mock response is posted in both cases, with result 0 or 200.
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
        // The return value is whether the balance was enough, not whether the manager's send
        // succeeded.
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
        // Listeners call it from handler tasks, and updateRoomInfo calls it while applying a login
        // snapshot.
        mChorusInfo = chorusInfo;
    }

    public void setClearScreenMode(boolean clearScreenMode) {
        mIsClearScreenMode = clearScreenMode;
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
        // The previous token moves into mLastEnterTime before the new one is stored; release,
        // resetMaster and clearRoomOpen compare against mEnterToken.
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
        // Passes the flag to the session only when one exists; createJRoomSessionAndSendLoginReq
        // calls it right after building the session.
        if (checkRoomSession()) {
            log.info("setIsAnchor: " + isAnchor);
            mRoomSession.set_isanchor(isAnchor);
        }
    }

    public void setKRoomMute(boolean KRoomMute) {
        isKRoomMute = KRoomMute;
    }

    public void setKRoomReconnectType(KRoomReconnectType kRoomReconnectType) {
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
        // The previous ID moves into mLastRoomID, so two calls with the same ID leave both fields
        // equal.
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
            m_EnterOtherRoomRunnable.stop();
            m_EnterOtherRoomRunnable = null;
        }
    }

    public synchronized boolean updateAnchorOnline(long userid, boolean isOnLine) {
        if (!hasRoomInfo()) {
            return false;
        }

        // Only the anchor's ID changes the flag; for anyone else it returns the current anchor
        // state unchanged.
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
        // Copies only ID and image for each user; an empty or null list stores null, and nothing
        // happens without room info.
        if (hasRoomInfo()) {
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
        // Releases the manager and sets the field to null, so the next getUserInfoManager creates
        // a new one.
        if (mUserInfoManager != null) {
            mUserInfoManager.release();
            mUserInfoManager = null;
        }
    }

    private void asyncPost(Object event) {
        // Overload for plain objects such as the room ext info notify.
        getShowEventBus().postAsync(event);
    }

    public boolean ClientFreeGiftSendReq(long requestId, long recverId, long giftId, boolean isLoop,
                                         int loopTimes, String giftName, int animatId, boolean isFirst, long timestamp,
                                         int giftPackCount, int animatPriority, String sourceFrom, String allMicId) {
        if (availableRoomSession()) {
            // The gift is reported before sending, even when the send fails. Loop times is
            // loopTimes times giftPackCount; example: combo 3 in packs of 10 sends 30.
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
            // A non-empty all-mic ID forces anonymous off.
            if (!StringUtils.isEmpty(allMicId)) {
                clientFreeGiftSendReq.setAllMicId(allMicId)
                        .setAnonymous(false);
            }
            // A non-negative animatPriority is sent as the mic index.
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
            // The camera choice is stored before sending, even when the send fails; isChorus goes
            // into the dynamic field.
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
            // On success the current activity's sliding view scrolls to position 0 when it
            // supports that.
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
                // Realtime chorus adds 60 to the song time, as in ClientLineChorusInviteReq; the
                // singer is not included here.
                int songTime = chorusSetting.getSong_time();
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

    private class StartRoomSessionTask extends AsyncTask {
        /**
         * Starts a session off the main thread and logs in once it runs. doInBackground times and
         * reports each stage and starts the session only if it is still the current mRoomSession;
         * onPostExecute, on the main thread, discards a stale session or one whose room info is
         * gone, and otherwise registers listeners and sends the login.
         */
        private boolean loginFlag;
        private String loginPassword;

        public StartRoomSessionTask(boolean loginFlag, String password) {
            this.loginFlag = loginFlag;
            this.loginPassword = password;
        }

        @Override
        protected JRoomSession doInBackground(Object[] objects) {
            // The start time and the slow-login timer begin here, so a slow connect also counts
            // toward the slow-login delay.
            startRoomSessionTaskTime = System.currentTimeMillis();
            checkTcpLoginSlow();
            reportLoginToken = ImageKeys.hash(HttpResponseChecker.getDeviceId(mContext) + startRoomSessionTaskTime);
            // Missing or null arguments are reported with result -2 or -1 and end the task without
            // starting anything.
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
            // These TCP reports pass the worker thread's ID in the result argument.
            reportLoginEvent(KRoomLoginEvent.TCP_START_REQ, (int) Thread.currentThread().getId(), useTime, reportLoginToken);
            log.info("TCP_START_REQ, time: " + useTime);
            int netCheckCode = mStatus.getNetStatus().getCheckResult();
            String netUploadRate = mStatus.getNetStatus().getUploadRate();
            long useTimeAfterTCPEnd = System.currentTimeMillis() - startRoomSessionTaskTime;
            log.info("TCP_START_REQ, check result: " + netCheckCode + " time: " + (useTimeAfterTCPEnd - useTime));
            // A newer createJRoomSessionAndSendLoginReq may have replaced mRoomSession while this
            // task waited; only the current session is started.
            if (session == mRoomSession) {
                // The first argument is whether the network check result equals 2, and the upload
                // rate comes from the status service.
                session.Start(netCheckCode == 2, netUploadRate, "", 0);
                long endTime = System.currentTimeMillis() - startRoomSessionTaskTime;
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
            // The staleness check repeats on the main thread because the session can be replaced
            // between doInBackground and here.
            if (o == null || !checkRoomSession() || o != mRoomSession || !hasRoomInfo()) {
                if (o != null) {
                    // The stale session has its callbacks removed before it is stopped, so its
                    // stop does not reach this master.
                    mRoomSession.GetCommandCenter().SetIMessageClientCommendCallback(null);
                    JRoomSession session = (JRoomSession) o;
                    session.setStopCallBack(null);
                    session.Stop();    //先停止
                    session.clearReportCallBack();
                    log.error("session error");
                } else {
                    log.error("StartRoomSessionTask error");
                }
                return;
            }
            // Listeners go in before loginReq, so the login response always finds a handler.
            registerNotify();
            boolean flag = loginReq(loginFlag, loginPassword);
            log.info("StartRoomSessionTask onPostExecute success!, " + flag);
        }
    }

    public void enterOtherRoom(long roomID, LiveCloseType lct, long requestID, int reconnectTimes) {
        // 正在连接其他房间不用
        if (null == m_EnterOtherRoomRunnable) {
            // The runnable starts before the logout request, so it is in place when the logout
            // response reaches updateClientLoginOutRsp.
            m_EnterOtherRoomRunnable = new EnterOtherRoomRunnable(roomID, lct, requestID, reconnectTimes);
            m_EnterOtherRoomRunnable.start();
            ClientLoginOutReq();    //通知JROOM退出房间
        }
    }

    public void reportKRoomInfoIssue(String item, String remark) {
        StatReporter4.reportKRoomInfoIssue(item, initMasterStack, initTime, resetMasterStack,
                resetTime, getLiveId(), remark, "", "");
    }

    private boolean isSuccess(int ret) {
        return ret == 0;
    }

    private boolean isNeedInviteID(String isMic) {
        return isMic != "i_onrow";
    }

    public String getFromItem(int index, MessageCommonMessages.UserInfo user) {
        // Uses the inviter in the response instead of the stored inviter ID.
        if (MicLineType.SECOND_MIC == getMicInfo().getMicStateByIndex(index).getMicLineType()) {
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

            // Receiver fields are added only with a non-empty name; without one the receiver ID is
            // dropped and the chat goes out with no receiver.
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
        if (availableRoomSession()) {
            // The gift is reported before sending. Loop times is comboCount times packCount;
            // example: 2 and 5 give 10.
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

            // Only group gifts may be anonymous, and an all-mic send is never anonymous.
            if (PackConfigInfo.isGroupGift(giftContentType)) {
                builder.setAnonymous(isAnonymous);
            } else {
                builder.setAnonymous(false);
            }

            if (!StringUtils.isEmpty(allMicId)) {
                builder.setAllMicId(allMicId);
                builder.setAnonymous(false);
            }

            // A negative mic index leaves the field unset.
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
        if (availableRoomSession()) {
            // The report goes out before sending, even when the send fails; loop times is
            // comboCount times count.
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
            // A non-empty all-mic ID forces anonymous off.
            if (!StringUtils.isEmpty(allMicId)) {
                builder.setAllMicId(allMicId);
                builder.setAnonymous(false);
            }
            MessageClientMessages.ClientGiftReq clientGiftReq = builder.build();
            return mRoomSession.GetCommandCenter().Send(clientGiftReq);
        }
        return false;
    }

    public synchronized void updatePushStreamToken(String token) {
        // Synchronized with the two token getters, so a reader sees the token and its stack from
        // the same call.
        mPushStreamToken = token;
        mPushStreamTokenStack = Log.getStackTraceString(new Exception());
    }

    // 重置
    private void resetMaster(String initStack) {
        // Puts per-visit state back to defaults between rooms: drops pending handler tasks and
        // clears room info, chorus, the line, mic names, tokens, resources, lucky-gift data and
        // the local song choice. The session itself is not released here; releaseForce does that.
        log.info("resetMaster " + this);
        handler.removeCallbacksAndMessages(null);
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
        // With room info gone, hasRoomInfo is false, so count and room-state listeners stop
        // changing anything.
        mRoomInfo = null;
        mNewsMessageQueue.clear();
        mChorusInfo = NullChorusInfo.getInstance();
        mKRoomReconnectType = KRoomReconnectType.OTHERS;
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

        // The old line list is emptied before the reference is dropped, so anyone still holding it
        // sees an empty line.
        if (mLine != null) {
            mLine.clear();
        }
        mLine = null;
        mLocalSongHelper.clear();

        setRoomOpen(false);
        if (mGiftChallengePresenter != null) {
            mGiftChallengePresenter.release();
            mGiftChallengePresenter = null;
        }
        mAboutKEnterRoomRsp = null;
        // The tab name and ID survive only when setClearTabName(false) was called since the last
        // reset.
        fromTabName = isClearTabName ? "" : fromTabName;
        mFromTabId = isClearTabName ? "" : mFromTabId;
        isClearTabName = true;
        mSelfInteractEmojiList.clear();
        mOtherInteractEmojiList.clear();

        mLuckyGiftConfigInfo = null;
        if (mLuckyGiftRequestManager != null) {
            mLuckyGiftRequestManager.reset();
        }

        clearLuckyGiftBatchId();
    }

    // 复用已有的麦位用户信息，没有则新建
    private MicLineUserInfo createMicLineUserInfoAnd(long userID) {
        // Reuses the manager's record after clearing it, or makes a new one with only the ID;
        // neither case adds it to the manager.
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

    public boolean ClientSingScoreReq(MessageCommonMessages.SingScoreInfo myScoreInfo,
                                      MessageCommonMessages.SingScoreInfo otherScoreInfo) {
        if (availableRoomSession()) {
            // The own score is added first, then the other singer's.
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

    public boolean ClientMicLineUpReq(int index, MicUserChooseSong song) {
        if (availableRoomSession()) {
            log.info("ClientMicLineUpReq index = " + index);
            // Queues for the index together with a song; the MicLineUp listener then copies that
            // song into the line entry.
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
            // Adds the end emoji's ID, static URL and thumbnail to the request, unlike the
            // two-argument overload.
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

    public void addGiftLostCount(int count) {
        mGiftLostCount.addAndGet(count);
    }

    public void createJRoomSessionAndSendLoginReq(boolean loginFlag, String password) {
        // Order matters: releaseForce drops the old session and listeners, the anonymous table
        // resets, the gift challenge presenter registers on the bus, a session is built for the
        // agent or room server, callbacks attach, the anchor flag is set, and only then the start
        // task runs. initParams has to run first, since mRoomResourceInfo supplies the addresses.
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
        // The presenter is registered with the bus on each new session.
        EventBus.getInstance().register(presenter);
        // Agent rooms connect with the agent address and encryption settings; others use the room
        // server's.
        if (mRoomResourceInfo.isAgent()) {
            mRoomSession = new JRoomSession(mContext, agentIP, agentPort, agentType, agentKey, this);
        } else {
            mRoomSession = new JRoomSession(mContext, roomServerIP, port, type, encryptKey, this);
        }
        // The anonymous table is attached to the new session right after it is built.
        AnonymousRelationshipTable.getInstance().attachSession(mRoomSession);


        RoomCommandCenter.IMessageClientCommendCallback clientCommendCallback = new RoomCommandCenter.IMessageClientCommendCallback() {
            @Override
            public void onResult(int cmd, int errorCode) {
                log.info("commend callback, cmd: " + cmd + " result: " + errorCode);

                // Error code 8 triggers CommandResultNotifier; other codes are only logged.
                if (errorCode == 8) {
                    CommandResultNotifier.notifyResult();
                }

            }
        };
        mRoomSession.GetCommandCenter().SetIMessageClientCommendCallback(clientCommendCallback);
        mRoomSession.setStopCallBack(callBack);
        // setIsAnchor goes through checkRoomSession, which passes now that the session exists.
        setIsAnchor(mAnchor == getLoginUserID() ? true : false);

        // Any earlier start task is cancelled before the new one is made and executed with the new
        // session.
        cancelRoomSessionTask();
        startRoomSessionTask = new StartRoomSessionTask(loginFlag, password);
        startRoomSessionTask.execute(mRoomSession);
    }
}
