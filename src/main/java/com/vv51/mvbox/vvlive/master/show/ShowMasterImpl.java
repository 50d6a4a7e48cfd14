/*
 * Keeps one live room's network session and its cached room data behind the ShowMaster interface.
 * openRoom drops any earlier session, builds a JRoomSession to the agent or the room address and
 * runs StartRoomSessionTask. That task's onPostExecute starts the session, registers every
 * protocol callback, then sends an open-room request for an anchor or a login request for an
 * audience member. Responses refresh the mic, wait-list, remote-line, PK, match and fan fields
 * before their events go out. A what=8 handler message repeats every 30000 ms until removed, and
 * CloseRoom and resetMaster take the session and the per-room fields back down.
 */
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
import events.EventBusManager;
import showevent.GiftGroupSendEndEvent;
import showevent.GiftSendEvent;
import showevent.LoginRspEvent;
import showevent.MicOfflineEvent;
import showevent.MicStateChangedEvent;
import showevent.MicTypeChangedEvent;
import showevent.OpenRoomRspEvent;
import events.ShowEvent;
import showui.ShowFragment;
import miclayout.MicLayoutConfig;
import com.vv51.mvbox.repository.entities.http.VVLiveClientNotifyClientResponse;
import com.vv51.vvlive.roomproto.RoomCommandCenter;
import java.util.concurrent.TimeUnit;
import showevent.ActionToRoomEvent;
import showevent.AddAdminEvent;
import showevent.BackgroundImageEvent;
import showevent.BulletScreenEvent;
import showevent.ChangkongEvent;
import showevent.ChatEvent;
import showevent.CloseRoomEvent;
import showevent.DeleteAdminEvent;
import showevent.TopUserNotifyEvent;
import showevent.ShopClickEvent;
import showevent.UpdateRoomInfoEvent;
import showevent.RemoteLineMuteEvent;
import showevent.UpdateUserInfoEvent;
import showevent.UserChatEvent;
import showevent.FollowRspEvent;
import showevent.FreeGiftAddRspEvent;
import showevent.FreeGiftSendRspEvent;
import showevent.GiftRspEvent;
import showevent.GiftSendEndRspEvent;
import showevent.GuardianNotifyEvent;
import showevent.JiabinRspEvent;
import showevent.KickoutRspEvent;
import showevent.LetInRspEvent;
import showevent.LightUpRspEvent;
import showevent.LineAgreementRspEvent;
import showevent.LineCancelCallRspEvent;
import showevent.LineCancelRspEvent;
import showevent.LinePosExchangeRspEvent;
import showevent.LineRspEvent;
import showevent.MicAgreeRspEvent;
import showevent.MicGiveUpRspEvent;
import showevent.MicInviteRspEvent;
import showevent.MicKickoutRspEvent;
import showevent.MicLayoutPreferRspEvent;
import showevent.MicLineUpRspEvent;
import showevent.MicMuteRspEvent;
import showevent.MicMuteTipRspEvent;
import showevent.MicShowPosRspEvent;
import showevent.MicTypeRspEvent;
import showevent.MicVideoRspEvent;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import statistics.EventTracker;
import showevent.ActionEvent;
import showevent.AnchorStateEvent;
import showevent.FireWorkEvent;
import showevent.GlobleBulletScreenEvent;
import showevent.GlobleBulletScreenV1Event;
import showevent.HotPushEvent;
import showevent.HourRankEvent;
import showevent.LevelUpEvent;
import showevent.LineAgreementEvent;
import showevent.LineCallCancelEvent;
import showevent.LineCancelEvent;
import showevent.LineReqEvent;
import showevent.LineUserOfflineEvent;
import showevent.LogoutEvent;
import showevent.MicAgreeTimeOutEvent;
import showevent.MicLineRemoveEvent;
import showevent.MicStatesEvent;
import showevent.PKPrepareRspEvent;
import showevent.PKStartRspEvent;
import showevent.RoomBroadCastEvent;
import showevent.RoomClosedEvent;
import showevent.RoomStateEvent;
import showevent.UpdateInfoEvent;
import showevent.UserUpgradeEvent;
import showevent.WebEvent;
import showevent.PKStopRspEvent;
import showevent.PackGiftRspEvent;
import showevent.PkResultProvider;
import showevent.RecvRedPacketRspEvent;
import showevent.RemoteLineAgreeNotifyEvent;
import showevent.RemoteLineAgreeRspEvent;
import showevent.RemoteLineCancelInviteNotifyEvent;
import showevent.RemoteLineCancelInviteRspEvent;
import showevent.RemoteLineCancelNotifyEvent;
import showevent.RemoteLineCancelRspEvent;
import showevent.RemoteLineInviteNotifyEvent;
import showevent.RemoteLineInviteRspEvent;
import showevent.RemoteLineMatchAgreeNotifyEvent;
import showevent.RemoteLineMatchAgreeRspEvent;
import showevent.RemoteLineMatchAgreeTimeoutNotifyEvent;
import showevent.RemoteLineMatchCancelRspEvent;
import showevent.RemoteLineMatchStartRspEvent;
import showevent.RemoteLineMatchSuccessNotifyEvent;
import showevent.RemoteLineMatchTimeoutNotifyEvent;
import showevent.RemoteLinePKAgreeNotifyEvent;
import showevent.RemoteLinePKAgreeRspEvent;
import showevent.RemoteLinePKCancelInviteNotifyEvent;
import showevent.RemoteLinePKCancelInviteRspEvent;
import showevent.RemoteLinePKCancelNotifyEvent;
import showevent.RemoteLinePKCancelRspEvent;
import com.vv51.mvbox.stat.StatReporter3;
import com.vv51.mvbox.util.ReflectUtils;
import showevent.JiaBinGiftSwitchEvent;
import showevent.NotifyBannerEvent;
import showevent.PkInviteHolder;
import showevent.RemoteLinePKInviteRspEvent;
import showevent.RemoteLinePKProgressEvent;
import showevent.RewardEnterRoomRspEvent;
import showevent.SendRedPacketRspEvent;
import showevent.ShareRspEvent;
import showevent.ShopClickRspEvent;
import showevent.ShutUpRspEvent;
import showevent.ShutdownRoomBulletScreenRspEvent;
import showevent.ShutdownRoomChatRspEvent;
import com.vv51.mvbox.vvlive.master.proto.rsp.LiveUser;
import com.vv51.mvbox.vvlive.master.proto.rsp.RemoteLineRoomInfo;
import showevent.GiftCountUpdateEvent;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.StringUtils;
import showevent.ShareReqEvent;
import com.vv51.mvbox.util.DateTimeUtil;
import com.vv51.mvbox.vvlive.master.proto.rsp.CoverImageUtil;
import java.util.EmptyStackException;
import java.util.Iterator;
import showui.GiftFragmentBase;
import showui.IDialogListener;
import showui.NullDialogListener;
import showui.NullGiftFragment;
import showui.NullShowActivityDialog;
import showui.NullVCInfoManagerObserver;
import showui.ShowActivityDialog;
import session.ISessionView;
import session.NullSessionView;
import vcinfo.VCInfoManagerObserver;
import android.util.Log;
import com.vv51.mvbox.R;
import com.vv51.mvbox.difference.ILiveShopService;
import com.vv51.mvbox.player.record.prepare.RecordPrepareManager;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.vvlive.roomproto.LibraryLoader;
import command.CommandErrorHandler;
import router.ServiceRouter;
import com.vv51.mvbox.vvlive.show.manager.mic.LiveMicManagerFactory;
import android.os.AsyncTask;
import com.vv51.mvbox.util.DeviceSettings;
import showevent.TopOneEvent;

/**
 * Turns room protocol callbacks into posted events. Handlers that read or write room state first
 * hop onto handler, so that state is changed on one thread.
 *
 * Receives room-session notifications and turns them into events. Handlers that change cached room
 * state do it inside handler.post, so those fields are written on the handler's thread. Handlers
 * that only forward a message call asyncPost straight from the callback thread.
 *
 * Registers room command callbacks and turns each server response or notify into an event. Along
 * the way it keeps the remote-line, PK and match states up to date. Each state is rebuilt through
 * its pack method from the previous state and the state carried by the message.
 *
 * Holds the room session, puts protocol callbacks on its command center, and turns incoming
 * messages into posted events and reports.
 *
 * Room-side master for one live room: it holds the room and login state and builds the client
 * requests sent through the room session. Every request method returns false without sending when
 * checkRoomSession() fails, and otherwise returns the result of Send.
 *
 * Holds the state of one live room. Most getters choose their source by role: an anchor reads
 * mLiveRspInfo or the login profile, and an audience member reads mRoomInfo. Getters that pick one
 * role's object without a null check need that object set first.
 *
 * Holds the state of the current live room and its JRoomSession. It also acts as the session's
 * ReportCallBack, forwarding start, stop, callback and timeout events to StatReporter4 together
 * with the call stack.
 *
 * Holds the per-room state of the live show and sends room requests through the current
 * JRoomSession. Most fields live across rooms and are put back to defaults by resetMaster, so any
 * new per-room field needs a matching line there.
 */
public class ShowMasterImpl implements ShowMaster, ReportCallBack {
    /**
     * 30000 ms. getDelayTime, which timingReconnect uses for its timer, returns the same span, and
     * so does handlerDelayTime below.
     */
    private static final long MAX_RETRY_TIME = 30000L;
    private static final Logger sLog = Logger.create(ShowMasterImpl.class);
    private final String PLATFORM = "android";
    /**
     * Stays "" until initRoomParameters sets the room address. LoginReq still checks for an empty
     * value and sends "" in that case, while openRoomReq passes the field as it is.
     */
    private String mRoomIP = "";
    private int mRoomPort;
    /**
     * Default token. openRoom overwrites it with ProtoMaster's token, or with "3" when that token
     * is empty, and both happen before the start task sends any request that carries it.
     */
    private String mToken = "1";

    /**
     * Set when openRoom begins. The room-login and connect-room reports send the current time
     * minus this value, so a response that arrives 2500 ms after openRoom reports 2500.
     */
    private long mStartReconnectTime;
    private LiveTypeInfo liveTypeInfo;
    /**
     * The shared VCInfoManager instance. Other code in this class also calls
     * VCInfoManager.getInstance() directly and reaches the same object, and resetMaster calls
     * reset on it.
     */
    private VCInfoManager mVCInfo = VCInfoManager.getInstance();
    private boolean mOpenRoomSuccessFlag = false;
    /**
     * 2000 * 15 = 30000 ms, the same span that getDelayTime returns.
     */
    private final long handlerDelayTime = 2000 * 15;
    /**
     * Set by the login and open-room handlers only while the matching public chat fragment flag is
     * false, so getClientLoginRspEvent and getClientOpenRoomRspEvent can return the last such
     * response to a later caller. resetMaster sets both back to null.
     */
    private LoginRspEvent m_clientLoginRspEvent;
    private OpenRoomRspEvent m_clientOpenRoomRspEvent;
    private boolean isMicRoom;
    /**
     * The room pair is copied into the login and open-room requests when connecting through an
     * agent. The agent pair is handed to JRoomSession when mIsAgent is true.
     */
    private int mRoomEncryptType;
    private String mRoomEncryptKey;
    private int mAgentEncryptType;
    private String mAgentEncryptKey;
    private long mOnLineCount;
    /**
     * Needed by JRoomSession, getMid and the app-version lookups in the requests. It only comes
     * from setContext, so that call has to come before openRoom.
     */
    private Context mContext;
    /**
     * Agent address and port used to build the session when mIsAgent is true. They are also copied
     * into the login, connect and stop reports.
     */
    private String mAgentIP;
    private int mAgentPort;
    private boolean mIsAgent;
    /**
     * OR-ed with mAudienceLoginType in LoginReq. resetMaster sets -1, and -1 OR-ed with any int
     * stays -1, so the login carries -1 unless setFromType runs after the reset.
     */
    private int mFromType;
    private String mCountry;
    private String mProvince;
    private String mCity;
    /**
     * Sent as livetype 1 in the open-room request when true, and 0 otherwise. setRoomInfo derives
     * it from room type 1, and resetMaster clears it.
     */
    private boolean isPrivateType;
    private String mShowName;
    private String mliveSign;
    private int mFansShowType;
    private int mFansLoveLevel;
    /**
     * The raw id from initRoomParameters. getLiveId reads the id from mLiveRspInfo or mRoomInfo
     * instead. CloseRoomReq, LoginReq, openRoomReq, sendGiftReq, the bullet and red-packet
     * requests and the open-room logs send or read this field directly.
     */
    private long mLiveID;
    private boolean mIsInLive;
    /**
     * Role switch read by most getters: true selects the login profile and mLiveRspInfo, false
     * selects mRoomInfo. It is set by initRoomParameters and setAnchorType and cleared by
     * resetMaster.
     */
    private boolean mIsAnchor;
    /**
     * Copied into every gift, pack-gift and gift-end request, so toggling it changes how later
     * gifts are sent, not earlier ones.
     */
    private boolean mAnonymous;
    private long contributorLive;
    /**
     * Reported by isCreateLive and set by setIsCreateLive. resetMaster sets it back to false.
     */
    private boolean mIsCreateLive;
    private boolean mIsRecSite;
    private String mTopic;
    /**
     * These start as shared null objects rather than null, so getLiveId, getLivingDuration and
     * addLivingTimeAndGet can read them before any room is set. setRoomInfo and setLiveRspInfo
     * turn a null argument back into these instances.
     */
    private PushLiveInfo mRoomInfo = NullPushLiveInfo.getInstance();
    /**
     * Set only by setEnterRoomInfo and returned by getEnterRoomInfo. resetMaster does not touch
     * it.
     */
    private PushLiveInfo mEnterRoomInfo = NullPushLiveInfo.getInstance();
    private LiveRspInfo mLiveRspInfo = NullLiveRspInfo.getInstance();

    /**
     * One-shot flags. getLightUpFlag and getSendFreeGiftFirst each return true once and then
     * false, until resetData or resetMaster sets them back to true.
     */
    private boolean mLightUpFirst = true;
    private boolean mSendFreeGiftFirst = true;

    private ServiceFactory mServiceFactory;
    /**
     * Reply target read by getReplyReceiverId and getReplyReceiverName. resetMaster restores the
     * null object. setReplyInfo can store null, and those getters then give 0 and null.
     */
    private ReplyInfo replyInfo = NullReplyInfo.getInstance();
    private boolean replyFlag = false;
    /**
     * Null whenever no session exists. checkRoomSession guards every request on this field, and
     * resetRoom stops the session and nulls the field.
     */
    private JRoomSession mRoomSession;
    /**
     * The pending async start for the current session. cleanRoomService and resetMaster cancel it
     * with cancel(true) and null it, which keeps onPostExecute from running for a session that was
     * abandoned.
     */
    private StartRoomSessionTask startRoomSessionTask;
    /**
     * Wall-clock ms when the current stay began, or 0 when no stay is being timed.
     * reportStayedTime skips 0, and getRoomStayedTime zeroes the field after reading, so each stay
     * is reported once.
     */
    private long mRoomStayedTime;
    /**
     * Room info from the last successful own login or open-room response. hideUserInfo reads it
     * and treats null as not hidden. resetMaster nulls it.
     */
    private MessageCommonMessages.RoomInfo mProtocolRoomInfo;
    /**
     * Set by setProtocolTime and returned by getProtocolTime. This class does not reset it.
     */
    private long mProtocolTime;
    /**
     * Volatile. It is set by loginSuccess and loginError and is read and cleared by OnStop in the
     * session's stop callback. True means the next stop posts ShowEvent 39 and arms the reconnect
     * timer.
     */
    private volatile boolean mReconnectFlag = false;
    /**
     * Starts at 1 and is accessed only through the synchronized getClearScreenState and
     * setClearScreenState.
     */
    private int mClearScreenState = 1;
    /**
     * Set by setGotoShowActivityStatus, and resetMaster sets it back to false.
     */
    private boolean mGotoShowActivityFlag = false;
    private boolean mCallState = false;
    /**
     * Volatile flag set by setRoomSwitch and read by isRoomSwitch. resetMaster does not reset it.
     */
    private volatile boolean mRoomSwitch = false;
    /**
     * Mic states packed from the last login, open-room or mic-states message. It is null before
     * the first such message and after resetMaster, and most mic getters check it for null first.
     */
    private MicStates mMicStates;
    private boolean mShowTransparentView = true;
    /**
     * Loss counters bumped by the addGiftLostCount overloads and addMessageLostCount, and zeroed
     * together by clearLostCount.
     */
    private volatile AtomicInteger mGiftLostCount = new AtomicInteger(0);
    private volatile long mMessageLostCount = 0;
    /**
     * Starts as the construction time in ms. openRoom replaces it with the login account id, and
     * until then every comparison with getLoginUserID uses that time value.
     */
    private long mLoginUserID = System.currentTimeMillis();
    /**
     * Set from the logged-in user's manager code in setOfficialRoomManager. isOfficialRoomManager
     * returns true only for PATROL_MANAGER and SUPER_MANAGER, and resetMaster puts it back to
     * NORMAL_USERS.
     */
    private Const.RoomUsersType roomUsersType = Const.RoomUsersType.NORMAL_USERS;
    /**
     * Status service looked up in onCreate. StartRoomSessionTask reads the network result from it,
     * so onCreate has to run before openRoom.
     */
    private com.vv51.mvbox.status.Status mStatus;
    /**
     * True by default and again after resetMaster. Only disableStopLive clears it.
     */
    private boolean mIsStopLive = true;
    /**
     * Label passed to reportOpenRoom. The timer sets "timeout", a stop with the reconnect flag set
     * sets "callBack onStop", and setConnectRoomServiceType can set any other label.
     */
    private String connectRoomServiceType = "default";
    private boolean mAllowReconnectedVC = true;


    /**
     * setRoomInfo and setLiveRspInfo set IN_LIVE for a non-null argument and IDLE for null.
     */
    public enum LiveState {
        IDLE, IN_LIVE, END
    }

    /**
     * Empty constructor. The outside objects come from setContext, setServiceFactory and onCreate,
     * and each has to run before the code that reads it: openRoom, getLoginManager and
     * StartRoomSessionTask.
     */
    public ShowMasterImpl() {
    }

    /**
     * Passed by reference into the line-cancel, remote-line cancel-invite and match-cancel
     * response events. It is reset on loginSuccess and in resetMaster, and setWaitCancelRespState
     * can swap in a different object.
     */
    private WaitCancelRespState mWaitCancelRespState = new WaitCancelRespState();
    /**
     * Null until a login or open-room response packs it, and null again after resetMaster. The mic
     * agree, line-up and line-remove handlers call it without a null check, so one of those
     * responses has to have arrived before them.
     */
    private WaitLinkMicUsers mWaitLinkMicUsers;

    /**
     * Set by setUserExperienceCard and returned unchanged. It is not cleared on reset.
     */
    private UserExperienceCardRsp mUserExperienceCard;

    /**
     * Copies the emoji's config type, id, time, motion url and thumbnail url into a protocol
     * EmojiInfo. The end id and end urls are filled only when expressionResultInfo is given, so a
     * plain emoji goes out without them.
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


    /**
     * When the remote-line state is null, the remote-line agree, cancel-invite, cancel and
     * PK-invite requests return false without sending.
     */
    private boolean checkRemoteLineState() {
        return mRemoteLineState != null;
    }

    /**
     * Every send method gates on this check. It is false before openRoom builds a session and
     * after resetRoom, and then nothing is sent.
     */
    private boolean checkRoomSession() {
        return mRoomSession != null;
    }

    /**
     * Sets topic id 0 and an empty name. resetData calls this only for the audience role, and
     * resetMaster always calls it.
     */
    private void clearTopicInf() {
        mTopicId = 0;
        mTopicName = "";
    }

    /**
     * Empties the managers list in place; a null list is left as it is.
     */
    private void clearRoomManagers() {
        if (managersList != null) {
            managersList.clear();
        }
    }

    /**
     * Both helpers build the invited and inviter room entries from mRemoteLineState plus this
     * room's anchor and live id. ClientRemoteLineCancelReq refuses to send when either helper
     * returns null.
     */
    private MessageCommonMessages.RemoteLineRoomInfo.Builder getInVited() {
        return RemoteLineState.getRemoteLineRoomInvited(mRemoteLineState, getAnchorId(), getLiveId());
    }

    private MessageCommonMessages.RemoteLineRoomInfo.Builder getInViter() {
        return RemoteLineState.getRemoteLineRoomInfoInviter(mRemoteLineState, getAnchorId(), getLiveId());
    }

    /**
     * Device id from SystemInformation, sent as pcid in the open, close and login requests. It
     * needs mContext.
     */
    private String getMid() {
        return SystemInformation.getMid(mContext);
    }

    /**
     * These go through mServiceFactory, so setServiceFactory has to have run first. getLoginMaster
     * below reaches LoginManager through the application's factory instead and does not need that
     * setter.
     */
    private ProtoMaster getProtoMaster() {
        return mServiceFactory.getServiceProvider(ProtoMaster.class);
    }

    private LoginManager getLoginManager() {
        return mServiceFactory.getServiceProvider(LoginManager.class);
    }

    private LoginManager getLoginMaster() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
    }

    /**
     * Always the EventBusManager singleton; asyncPost, postEvent and recvPushMsg all post to it.
     */
    private EventBusManager getShowEventBus() {
        return EventBusManager.getInstance();
    }

    /**
     * Double-checked lazy load of the login profile into a volatile field. The first non-null
     * result is kept for the object's lifetime, so later setFamily calls change this cached
     * instance. A null result is not cached and is queried again on the next call.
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

    /**
     * Slot user ids read from VCInfoManager and sent by ClientLinePosExchangeReq as userid1 and
     * userid2.
     */
    private long getOneMicroPhoneUserId() {
        return mVCInfo.getOneMicroPhoneUserId();
    }

    private long getTwoMicroPhoneUserId() {
        return mVCInfo.getTwoMicroPhoneUserId();
    }

    private long getVCUserId() {
        long id = 0;
        // A NullPointerException from VCInfoManager is logged and the id falls back to 0. That 0
        // is then sent as the user id in the line requests.
        try {
            id = mVCInfo.getVCUserId();
        } catch (NullPointerException e) {
            sLog.info(e);
        }

        return id;
    }


    /**
     * Walks states and looks up each user by ID in otherStates, skipping the anchor. For a matched
     * user, events carry the states entry when iSLisMic is true and the otherStates entry
     * otherwise. Users missing from otherStates post a state change only for state 2 when
     * isPlayer is false, or state 1 when isPlayer is true. Null lists or entries with no user info
     * throw.
     */
    private void checkMicStatesDiff(boolean isPlayer, boolean iSLisMic, List<MicState> states, List<MicState> otherStates) {
        for (MicState ms :
            states) {
            // getUserID() returns a boxed id (equals and longValue are called on it elsewhere), so
            // == against the long anchor id unboxes and compares the values.
            if (ms.getUserInfo().getUserID() == getAnchorId()) {
                continue;
            }
            // Stays true when the user is missing from otherStates. That selects the one-sided
            // state check after the inner loop.
            boolean flag = true;
            for (MicState _ms :
                otherStates) {
                // Both ids are boxed here, so equals compares their values.
                if (_ms.getUserInfo().getUserID().equals(ms.getUserInfo().getUserID())) {
                    flag = false;
                    // msInform is the entry the posted events carry. The comparisons below always
                    // read both entries.
                    MicState msInform = iSLisMic ? ms : _ms;
                    // A change in the offline flag posts MicOfflineEvent only when the carried
                    // entry has state 2.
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
                    // Only the first otherStates entry with the same user ID is compared; later
                    // duplicates are ignored.
                    break;
                }
            }
            // A user missing from otherStates is reported alone. Example: with isPlayer true, a
            // user with state 1 posts MicStateChangedEvent(true, ms). With isPlayer false the same
            // missing user needs state 2 instead, and any other state posts nothing.
            if ((flag && !isPlayer && ms.getState() == 2)
                || (flag && isPlayer && ms.getState() == 1)) {
                asyncPost(new MicStateChangedEvent(isPlayer, ms));
            }
        }

    }

    /**
     * Falls back to live type 1 when no LiveTypeInfo is set. isVideoLive treats type 1 as its
     * video case.
     */
    private int getLiveTypeAnchor() {
        if (liveTypeInfo != null) return liveTypeInfo.getLiveType();
        return 1;
    }

    /**
     * mRoomInfo is replaced by the null object rather than null in setRoomInfo and resetMaster, so
     * the fallback of 1 only applies if that field is ever null.
     */
    private int getLiveTypeAudience() {
        if (mRoomInfo != null) return mRoomInfo.getLiveType();
        return 1;
    }

    /**
     * Maps a layout key to the code list sent with the open-room and prefer-layout requests. Keys
     * 0 to 2 take the default, second and third sets from MicLayoutConfig, 3 to 5 share the multi
     * set, and 6 to 9 take fixed Const sets. Any other key falls back to sevenCodes.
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
     * Reads the saved layout (0 when absent) and lets MicLayoutConfig correct it. The corrected
     * value is written back, so the next read starts from it.
     */
    private int getSPLayout() {
        int spLayout = VVSharedPreferencesManager.getMmkv("vvlive_switch_layout").readInt("much_mic_layout", 0);
        spLayout = MicLayoutConfig.getInstance().getValidLayout(spLayout);
        updateSpLayout(spLayout);
        return spLayout;
    }

    /**
     * Volatile, so the double-checked load in getUserInfo publishes the profile to other threads.
     */
    private volatile UserInfo userInfo4Login;

    private boolean isVvsingVersion() {
        return VVApplication.getApplicationLike().isVvsingVersion();
    }

    /**
     * Starts true, but resetData, resetMaster and every own login or open-room response overwrite
     * it. setJiaBingGift sets it directly.
     */
    private boolean mJiaBingGift = true;
    /**
     * Cleared in place by resetMaster (both lists and the barrage flag) rather than replaced.
     * getBulletSaveInfo recreates it if it is null.
     */
    private BulletSaveInfo bulletSaveInfo = new BulletSaveInfo();

    private int mTopicId;
    private String mTopicName;
    private String mHourRank;
    private boolean mHasHourRank;
    /**
     * Searched linearly by getUserTitleConfigFromId, which logs every stored id on a miss.
     */
    private List<GetConfigUserTitleRsp.Config> userTitleConfig = new LinkedList<>();
    private int mListPageNum;
    private String mMuchMicAudienceJson;
    private static final String PUBLIC_CHAT_VIEW_SIZE_CALCULATOR_CLASS_NAME = "com.vv51.mvbox.vvlive.show.publicchat.sizecontroller.PublicChatViewSizeCalculator";
    /**
     * Volatile flags set by the public chat fragments. The login and open-room handlers cache
     * their response only while the matching flag is false.
     */
    private volatile boolean m_bIsAddedPublicChatFrag;
    private volatile boolean m_bIsAddedAudiencePublicChatFrag;
    /**
     * Two background lists. getLiveBackgroundInfos and setLiveBackgroundInfos choose between them
     * with the same boolean, true for mLiveBackgroundInfos.
     */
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
     * A stack, so getNewsMessageQueue peeks at and popNewsMessageQueue removes the most recent
     * private message first. pushNewsMessage adds to it only for the audience role.
     */
    private Stack<NewsMessageBean> mNewsMessageQueue = new Stack<>();
    /**
     * mYingPiaoStartCount is the first non-zero count seen, and mYingPiaoCount holds the gain
     * since then. Both return to 0 in resetMaster.
     */
    private long mYingPiaoCount;
    private long mYingPiaoStartCount;
    /**
     * Created on demand by updateFansGroupInfo and set to null by resetMaster, so getFansGroupInfo
     * can return null.
     */
    private FansGroupInfo mFansGroupInfo;
    private boolean mHasFollow = false;
    private int mResalutionHeight = 0;
    private int mResalutionWidth = 0;
    /**
     * Remote-line kind sent in the remote-line end report. Remote invite and agree notifies set 1,
     * match agree and match success set 2, and resetMaster sets 0.
     */
    private int mLinkMicType = 0;
    private String mShareType;
    /**
     * Created on demand by getPkGiftInfo and set to null by resetMaster, so the next read starts
     * from a fresh PKGiftInfo.
     */
    private PKGiftInfo pkGiftInfo;
    private List<PublicChatBaseMsg> mPublicChatBaseMsgs = new ArrayList<>();
    private long mReportTime;
    private long mCreateTime;
    private boolean mIsDefaultBg;
    /**
     * Default and reset value 20; setRefer overrides it.
     */
    private int mRefer = 20;
    private String mLiveSquareModule = "";
    private boolean isAudienceMicFragmentPrepate = false;
    /**
     * Replaced with a new factory-made manager every time setIsMicRoom runs.
     * setLiveMicManager(null) and getLiveMicManager both report a null manager with the call
     * stack.
     */
    private LiveMicManager mLiveMicManager;
    /**
     * Read by getLayout and canGetLayout for an audience member who is not on mic. It is not
     * cleared in resetMaster.
     */
    private LiveAudienceMicLocationEntry mLiveAudienceMicLocationEntry;

    /**
     * Notified by setAudienceMicFragmentPrepare whenever the prepare flag is set.
     */
    private AudienceMicFragmentStateChangeListener mAudienceMicFragmentStateChangeListener;
    private int mAudienceLoginType;
    /**
     * Loaded from the room info in the own login and open-room responses and raised locally by
     * lightUpCountPlus. resetMaster sets it to 0.
     */
    private long mLightUpCount = 0;
    private boolean mIsHideTicket = false;
    private boolean mIsHideLiveDuration = true;
    /**
     * True after construction and after resetMaster(true). processLayoutCreateLive consumes it on
     * its first call and then leaves layouts unmapped.
     */
    private boolean mNeedInitLayoutFromServer = true;
    /**
     * Starts true, takes the value from the login response and the anchor-state notify, and goes
     * back to true in resetMaster.
     */
    private boolean mIsAnchorOnLine = true;
    private boolean mIsPipMode = false;
    private boolean mIsMoveBackTask = false;
    /**
     * Emoji lists handed out by reference through their getters and emptied together by
     * clearInteractEmojiList.
     */
    private List<EmojiInfo> mSelfInteractEmojiList = new ArrayList<>();
    private List<EmojiInfo> mOtherInteractEmojiList = new ArrayList<>();
    /**
     * Maps a mic index to whether an animation is playing there. An index never saved reads as
     * false.
     */
    private Map<Integer, Boolean> mIsPlayingDriftingAnimatorMap = new HashMap<>();

    /**
     * A null PK state makes the PK agree, cancel-invite and cancel requests return false without
     * sending.
     */
    private boolean checkRemoteLinePKState() {
        return this.mRemoteLinePKState != null;
    }

    /**
     * Both start true and follow the room-state notify: chat and bullet screen count as allowed
     * unless the server reports them shut down. The setters can change them directly.
     */
    private boolean mCanChatFlag = true;
    private boolean mCanbulletFlag = true;


    /**
     * Posts synchronously to the shared event bus on the calling thread. No hop to the handler
     * happens here; the handlers that touch fields wrap their call in handler.post themselves.
     */
    private void asyncPost(final ShowEvent data) {
        getShowEventBus().post(data);
    }

    /**
     * Order: cancel the pending start task, then stop and drop the session, with resetRoom
     * detaching its callbacks first so OnStop does not run. Then clear the open and reconnect
     * flags and remove any queued timer message.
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

    /**
     * officialManagersList and shutUpList are created once and are only cleared or refilled.
     * managersList can be swapped for an ArrayList by addRoomManagers when it is null.
     */
    private List<Long> officialManagersList = new LinkedList<>();
    /**
     * Changed through setTopOneId, which posts TopOneEvent only when the value differs, and zeroed
     * by resetTopOneId without an event.
     */
    private long mTopOneId;
    private List<Long> managersList = new LinkedList<>();
    private List<Long> shutUpList = new LinkedList<>();
    /**
     * Volatile. The login handler sets it on the handler's thread, the V1 global bullet callback
     * sets it directly inside the callback, and setIsGuardian can set it from any caller.
     */
    private volatile boolean mIsGuardian;
    /**
     * Taken from the own login response. getFormatForbiddenChatTime multiplies it by 1000 before
     * formatting, and hasForbiddenChat records whether the response carried a value at all.
     */
    private long mForbiddenChatTime;
    private boolean hasForbiddenChat;
    /**
     * Built with no Looper argument, so it runs on the Looper of the thread that constructed this
     * object. Every handler.post in this class lands on that thread, in the order the posts were
     * made.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 8 is the repeating timer. It marks the connect type "timeout", posts
            // ShowEvent 98 and queues itself again, so it fires every getDelayTime until
            // cleanReconnectRoomService removes it or resetMaster clears the queue.
            if (msg.what == 8) {
                setConnectRoomServiceType("timeout");
                postShowEvent(98);

                timingReconnect();
                sLog.warn("RECONNECT_ROOM_SERVICE_FOR_TIMER");
            }
        }
    };
    /**
     * Installed on each session in openRoom. It is detached in resetRoom and for stale sessions in
     * onPostExecute, so OnStop only runs for a session that stopped without this class dropping
     * it.
     */
    JRoomSession.StopCallBack callBack = new JRoomSession.StopCallBack() {
        @Override
        public void OnStop() {
            sLog.info("callBack onStop reconnectFlag = " + mReconnectFlag);
            // Reported first, because getRoomStayedTime zeroes the start time. A later
            // reportStayedTime, for example the one in CloseRoom, then finds 0 and returns early.
            reportStayedTime();
            StatReporter4.reportRoomSessionStop(mLiveID, getAnchorId(), mLoginUserID, mRoomIP, mRoomPort, mAgentIP, mAgentPort, (mIsAgent ? 1 : 0), (mOpenRoomSuccessFlag ? 1 : 0), (mReconnectFlag ? 1 : 0), mRoomSession);

            // The open flag is cleared on every stop. Only a stop with the reconnect flag set
            // clears that flag, posts ShowEvent 39 and arms the 30000 ms timer.
            setOpenRoomSuccessFlag(false);
            if (true == mReconnectFlag) {
                setReconnectFlag(false);
                setConnectRoomServiceType("callBack onStop");
                postShowEvent(39);
                timingReconnect();
                sLog.info("callBack onStop reconnect, open room");
            }
        }

        // Reports the error code with the live id and leaves the session as it is.
        @Override
        public void onProtobufError(int code) {
            StatReporter4.reportProtobufError(code, mLiveID);
        }
    };

    /**
     * isCallStartLive starts true, and reconnectCallStartLiveCount drives
     * isReconnectCallStartLive. resetMaster resets both.
     */
    private boolean isCallStartLive = true;
    private int reconnectCallStartLiveCount = 0;
    /**
     * Red-packet responses saved by setOpenRedPacketID and searched linearly by isOpenedRedPacket.
     * resetMaster clears the list.
     */
    private List<MessageClientMessages.ClientRecvRedPacketRsp> mOpenRedPacketList = new ArrayList<>();
    /**
     * Room life state. It changes only through setLiveState, which setRoomInfo and setLiveRspInfo
     * call.
     */
    private LiveState liveState = LiveState.IDLE;
    /**
     * The current fragment, held in an AtomicReference. Each view getter falls back to a
     * null-object view when the reference is empty, and removeView clears it only for the fragment
     * currently held.
     */
    private final AtomicReference<ShowFragment> mFragment = new AtomicReference<>();

    private void postGiftSendEvent(MessageClientNotifys.ClientNotifyGiftSend send) {
        asyncPost(new GiftSendEvent(send));
    }


    /**
     * Emoji responses and gift-send notifies go through handler.post even though they change no
     * fields. Their posts therefore run on the handler's thread, queued behind any earlier handler
     * work.
     */
    private void postEmojiEventOnHandler(MessageClientMessages.ClientEmojiRsp param) {
        handler.post(() -> {
            postEmojiEvent(param);
        });
    }

    /**
     * Group gift-end responses post straight from the callback thread, without the handler hop.
     */
    private void postGiftGroupSendEndEvent(MessageClientMessages.ClientGiftSendEndXRsp param) {
        asyncPost((new GiftGroupSendEndEvent(param)));
    }

    private void postEmojiEvent(MessageClientMessages.ClientEmojiRsp emojiRsp) {
        asyncPost(new EmojiEvent(emojiRsp));
    }

    private void postGiftSendEventOnHandler(MessageClientNotifys.ClientNotifyGiftSend param) {
        handler.post(() -> {
            postGiftSendEvent(param);
        });
    }

    /**
     * Mic info keyed by getIndx. setRoomInfo and setLiveRspInfo replace its contents only when the
     * new info carries a list, and resetMaster empties it.
     */
    private Map<Integer, MicInfoList> mMicInfoMap = new HashMap<>();

    private @NonNull
    RemoteLineMatchState mRemoteLineMatchState = NullRemoteLineMatchState.getInstall();

    private void clearRemoteLineMatchState() {
        mRemoteLineMatchState = NullRemoteLineMatchState.getInstall();
    }

    /**
     * Set only through setRLState; resetMaster returns it to IDLE.
     */
    private Const.RemoteLineState mRLState = Const.RemoteLineState.IDLE;
    /**
     * Both are rebuilt by pack from the previous value and the state in each message. resetMaster
     * stores pack(null, null) for both, and the remote-line cancel handlers do the same for the PK
     * state.
     */
    private RemoteLineState mRemoteLineState;
    private RemoteLinePKState mRemoteLinePKState;

    /**
     * Captured by updateLastLiveIDAndViewingDuration at the start of resetMaster, before the room
     * info is cleared, so the previous room's id and duration remain readable after the reset.
     */
    private long lastViewingDuration = 0;
    private long lastLiveID = 0;
    private String msUUID = "";

    /**
     * Gives 0 when there is no lined room. clientRemoteLineMuteRequest sends this together with
     * getRemoteLineLiveId as the mute target.
     */
    private long getRemoteLineAnchorId() {
        if (hasRemoteLineConnect()) {
            return mRemoteLineState.getLined_room().getAnchorid();
        }
        return 0;
    }

    /**
     * Called on the callback thread, before the timeout task is queued. It returns null when there
     * are no mic states, "" when the user is not among them, and otherwise that user's nickname.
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

    /**
     * Runs from StartRoomSessionTask.onPostExecute right after Start, for the session that was
     * just started. Each call installs one listener per message type on the command center, and
     * unregisterNotify sets the same slots to null in CloseRoom.
     */
    private void registerNotify() {
        // Without a session nothing is registered and the method returns early.
        if (!checkRoomSession()) {
            return;
        }
        registerNotify_SetIMessageClientOpenRoomRsp();

        registerNotify_SetIMessageClientCloseRoomRsp();

        registerNotify_SetIMessageClientNotifyHotPush();

        registerNotify_SetIMessageClientNotifyHourRank();

        registerNotify_SetIMessageClientLoginRsp();

        registerNotify_SetIMessageClientHeartBeatRsp();

        registerNotify_SetIMessageClientChatRsp();

        registerNotify_SetIMessageClientGiftRsp();

        registerNotify_SetIMessageClientPackGiftRsp();

        registerNotify_SetIMessageClientBulletScreenRsp();

        registerNotify_SetIMessageClientShutUpRsp();

        registerNotify_SetIMessageClientAddAdminRsp();

        registerNotify_SetIMessageClientDeleteAdminRsp();

        registerNotify_SetIMessageClientLightUpRsp();

        registerNotify_SetIMessageClientSendRedPacketRsp();

        registerNotify_SetIMessageClientRecvRedPacketRsp();

        registerNotify_SetIMessageClientFollowRsp();

        registerNotify_SetIMessageClientShareRsp();

        registerNotify_SetIMessageClientNotifyRoomClosed();

        registerNotify_SetIMessageClientNotifyRoomBroadCast();

        registerNotify_SetIMessageClientNotifyAnchorState();

        registerNotify_SetIMessageClientNotifyRoomState();

        registerNotify_SetIMessageClientNotifyLogout();

        registerNotify_SetIMessageClientKickoutRsp();

        registerNotify_SetIMessageClientFreeGiftAddRsp();

        registerNotify_SetIMessageClientFreeGiftSendRsp();

        registerNotify_SetIMessageClientLineRsp();

        registerNotify_SetIMessageClientLineCancelCallRsp();

        registerNotify_SetIMessageClientLineAgreementRsp();

        registerNotify_SetIMessageClientLineCancelRsp();

        registerNotify_SetIMessageClientLinePosExchangeRsp();

        registerNotify_SetIMessageClientNotifyLineReq();

        registerNotify_SetIMessageClientNotifyLineCallCancel();

        registerNotify_SetIMessageClientNotifyLineAgreement();

        registerNotify_SetIMessageClientNotifyLineCancel();

        registerNotify_SetIMessageClientNotifyLineUserOffline();

        registerNotify_SetIMessageClientNotifyAction();

        registerNotify_SetIMessageClientNotifyLevelUp();

        registerNotify_SetIMessageClientPKPrepareRsp();

        registerNotify_SetIMessageClientPKStartRsp();

        registerNotify_SetIMessageClientPKStopRsp();

        registerNotify_SetIMessageClientNotifyWEB();

        registerNotify_SetIMessageClientLetInRsp();

        registerNotify_SetIMessageClientShutdownRoomChatRsp();

        registerNotify_SetIMessageClientShutdownRoomBulletScreenRsp();

        registerNotify_SetIMessageClientChangkongRsp();

        registerNotify_SetIMessageClientJiabinRsp();

        registerNotify_SetIMessageNotifyBanner();

        registerNotify_SetIMessageClientTopUserNotify();

        registerNotify_SetIMessageClientNotifyUpdateInfo();

        registerNotify_SetIMessageClientNotifyGlobleBulletScreen();

        registerNotify_SetIMessageClientNotifyGlobleBulletScreenV1();

        registerNotify_SetIMessageClientNotifyFireWork();

        registerNotify_SetIMessageClientRewardEnterRoomRsp();

        registerNotify_SetIMessageClientGiftSendEndRsp();

        //礼物群发
        registerNotifySetIMessageClientGiftGroupSendEndRsp();

        //远程连麦
        registerNotify_SetIMessageClientRemoteLineInviteRsp();

        registerNotify_SetIMessageClientRemoteLineCancelInviteRsp();

        registerNotify_SetIMessageClientRemoteLineAgreeRsp();

        registerNotify_SetIMessageClientRemoteLineCancelRsp();

        registerNotify_SetIMessageClientRemoteLineInviteNotify();

        registerNotify_SetIMessageClientRemoteLineCancelInviteNotify();

        registerNotify_SetIMessageClientRemoteLineAgreeNotify();

        registerNotify_SetIMessageClientRemoteLineCancelNotify();
        //远程pk
        registerNotify_SetIMessageClientRemoteLinePKInviteNotify();

        registerNotify_SetIMessageClientRemoteLinePKCancelInviteNotify();

        registerNotify_SetIMessageClientRemoteLinePKAgreeNotify();

        registerNotify_SetIMessageClientRemoteLinePKCancelNotify();

        registerNotify_SetIMessageClientRemoteLinePKProgressNotify();

        registerNotify_SetIMessageClientRemoteLinePKEndNotify();

        registerNotify_SetIMessageClientRemoteLinePKInviteRsp();

        registerNotify_SetIMessageClientRemoteLinePKCancelInviteRsp();

        registerNotify_SetIMessageClientRemoteLinePKAgreeRsp();

        registerNotify_SetIMessageClientRemoteLinePKCancelRsp();

        registerNotify_SetIMessageClientGuardianNotify();

        //远程匹配
        registerNotify_SetIMessageClientRemoteLineMatchStartRsp();

        registerNotify_SetIMessageClientRemoteLineMatchCancelRsp();

        registerNotify_SetIMessageClientRemoteLineMatchAgreeRsp();

        registerNotify_SetIMessageClientRemoteLineMatchAgreeNotify();

        registerNotify_SetIMessageClientRemoteLineMatchTimeoutNotify();

        registerNotify_SetIMessageClientRemoteLineMatchAgreeTimeoutNotify();

        registerNotify_SetIMessageClientRemoteLineMatchSuccessNotify();

        registerNotify_SetIMessageClientNotifyUserUpgrade();

        registerNotify_ClientNotifyShopClick();

        registerNotify_SetIMessageClientShopClickRsp();

        registerNotify_SetIMessageClientNotifyMicLineRemove();

        registerNotify_SetIMessageClientNotifyMicStates();

        registerNotify_SetIMessageClientNotifyMicAgreeTimeOut();

        registerNotify_SetIMessageClientMicMuteTipRsp();

        registerNotify_SetIMessageClientMicLayoutPreferRsp();

        registerNotify_SetIMessageClientMicTypeRsp();

        registerNotify_SetIMessageClientMicVideoRsp();

        registerNotify_SetIMessageClientMicMuteRsp();

        registerNotify_SetIMessageClientMicShowPosRsp();

        registerNotify_SetIMessageClientMicGiveUpRsp();

        registerNotify_SetIMessageClientMicKickoutRsp();

        registerNotify_SetIMessageClientMicAgreeRsp();

        registerNotify_SetIMessageClientMicInviteRsp();

        registerNotify_SetIMessageClientMicLineUpRsp();

        registerNotify_SetIMessageJiaBinGiftSwitchRsp();

        registerNotify_SetIMessageClientNotifyUpdateTicket();//票数更新

        registerNotifySetIMessageClientNotifyClientRsp();

        registerNotifySetIMessageClientNotifyUpdateRoomInfo();

        registerNotifySetIMessageClientNotifyUpdateUserInfo();

        registerNotifyClientNotifyGiftSendRsp();

        registerNotify_SetIMessageClientNotifyUserChatRsp();

        registerNotifySetIMessageClientSetBackgroundImageRsp();

        registerNotifySetIMessageClientRemoteLineMuteResponse();

        registerNotifySetIMessageClientNotifyActionToRoom();

        registerNotifySetIMessageClientEmojiRsp();
    }

    private void registerNotifyClientNotifyGiftSendRsp() {
        // Gift-send notifies post GiftSendEvent from the handler's thread through
        // postGiftSendEventOnHandler.
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyGiftSend(send -> postGiftSendEventOnHandler(send));
    }

    private void registerNotifySetIMessageClientEmojiRsp() {
        // Emoji responses also hop to the handler before EmojiEvent is posted.
        mRoomSession.GetCommandCenter().SetIMessageClientEmojiRsp(rsp -> postEmojiEventOnHandler(rsp));
    }

    private void registerNotifySetIMessageClientGiftGroupSendEndRsp() {
        // Group gift-end responses post directly on the callback thread.
        mRoomSession.GetCommandCenter().SetIMessageClientGiftSendEndXRsp(rsp -> postGiftGroupSendEndEvent(rsp));
    }


    private void registerNotifySetIMessageClientNotifyActionToRoom() {
        // Action-to-room notifies hop to the handler only to post; no field is written.
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyActionToRoom(actionToRoom -> {
            handler.post(() -> {
                asyncPost(new ActionToRoomEvent(actionToRoom));
            });
        });
    }

    private void registerNotifySetIMessageClientNotifyClientRsp() {
        // Client notifies are passed to VVLiveClientNotifyClientResponse.parse together with their
        // data, on the handler's thread. No event is posted here, and a null message is dropped.
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyClient(new RoomCommandCenter.IMessageClientNotifyClient() {

            private void parseClientNotify(final MessageClientNotifys.ClientNotifyClient clientNotifyClient) {
                if (clientNotifyClient != null) {
                    VVLiveClientNotifyClientResponse.parse(clientNotifyClient, clientNotifyClient.getData());
                }
            }

            @Override
            public void Message(final MessageClientNotifys.ClientNotifyClient clientNotifyClient) {
                handler.post(() -> parseClientNotify(clientNotifyClient));
            }
        });
    }

    private void registerNotifySetIMessageClientNotifyUpdateRoomInfo() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyUpdateRoomInfo(
                clientNotifyUpdateRoomInfo -> handler.post(
                        () -> {
                            // A null message is dropped before any field is touched or any event
                            // is posted.
                            if (clientNotifyUpdateRoomInfo == null) {
                                return;
                            }
                            // Fan group info is merged in, and the hide-ticket and hide-duration
                            // flags are overwritten, before UpdateRoomInfoEvent is posted, so
                            // getters read after the post return the new values.
                            updateFansGroupInfo(clientNotifyUpdateRoomInfo.getRoomInfo().getFansgroupInfo());
                            mIsHideTicket = clientNotifyUpdateRoomInfo.getRoomInfo().getHideTicket();
                            mIsHideLiveDuration = clientNotifyUpdateRoomInfo.getRoomInfo().getHideLiveDuration();//观众端直播间 显示直播时长
                            asyncPost(new UpdateRoomInfoEvent(clientNotifyUpdateRoomInfo));
                        }));
    }

    private void registerNotifySetIMessageClientNotifyUpdateUserInfo() {
        mRoomSession.GetCommandCenter().SetIMessageClienNotifyUpdateUserInfo(
                clientNotifyUpdateUserInfo -> handler.post(() -> {
                    if (clientNotifyUpdateUserInfo == null) {
                        return;
                    }
                    // Only the fan brand show type and level are refreshed. UpdateUserInfoEvent
                    // carries no payload, so a reader has to fetch those values through
                    // getFansShowType and getFansLoveLevel.
                    updateFansBrandInfo(clientNotifyUpdateUserInfo.getInfo().getFansbrandInfo());
                    asyncPost(new UpdateUserInfoEvent());
                }));
    }

    private void registerNotifySetIMessageClientRemoteLineMuteResponse() {
        // Remote-line mute responses change no field here; they are posted from the handler's
        // thread.
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineMuteRsp(remoteLineMuteRsp -> {
            handler.post(() -> {
                asyncPost(new RemoteLineMuteEvent(remoteLineMuteRsp));
            });
        });
    }

    private void registerNotifySetIMessageClientSetBackgroundImageRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientSetBackgroundImageRsp(setBackgroundImageRsp -> {
            handler.post(() -> {
                // The new image url is written into the current room info before the event is
                // posted. When no room is set, getRoomInfo returns the shared null object and the
                // write goes there.
                getRoomInfo().setBackgroundImgUrl(setBackgroundImageRsp.getImage());
                asyncPost(new BackgroundImageEvent(setBackgroundImageRsp));
            });
        });
    }

    private void registerNotify_ClientNotifyShopClick() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyShopClick(new RoomCommandCenter.IMessageClientNotifyShopClick() {

            @Override
            public void Message(MessageClientNotifys.ClientNotifyShopClick t) {
                // Posted straight from the callback thread, with no handler hop and no field
                // change.
                asyncPost(new ShopClickEvent(t));
            }
        });
    }

    private void registerNotify_SetIMessageClientAddAdminRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientAddAdminRsp(
                new RoomCommandCenter.IMessageClientAddAdminRsp() {

                    @Override
                    public void Message(final MessageClientMessages.ClientAddAdminRsp clientAddAdminRsp) {
                        handler.post(new Runnable() {

                            @Override
                            public void run() {
                                // Updates the admin's family in the cached login profile when the
                                // admin is the logged-in user, and also in the online mic list and
                                // the wait list, then posts the event.
                                updateUserAdminInfo(clientAddAdminRsp.getAdminid(), clientAddAdminRsp
                                        .getAdmininfo().getFamily());
                                asyncPost(new AddAdminEvent(clientAddAdminRsp));
                            }
                        });
                    }
                });
    }

    private void registerNotify_SetIMessageClientBulletScreenRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientBulletScreenRsp(
                new RoomCommandCenter.IMessageClientBulletScreenRsp() {

                    @Override
                    public void Message(MessageClientMessages.ClientBulletScreenRsp clientBulletScreenRsp) {
                        // A bullet addressed to the logged-in user is also pushed onto the private
                        // message stack, for the audience only (see pushNewsMessage). That push
                        // runs on the callback thread, and the event is posted for every bullet
                        // either way.
                        if (clientBulletScreenRsp.hasReceiverid()
                                && clientBulletScreenRsp.getReceiverid() == getLoginUserID()) {// 点对点发言
                            pushNewsMessage(clientBulletScreenRsp.getSenderinfo().getNickname(),
                                    clientBulletScreenRsp.getReceiverName(),
                                    clientBulletScreenRsp.getSenderinfo().getUserid(),
                                    clientBulletScreenRsp.getReceiverid(),
                                    clientBulletScreenRsp.getMessage());
                        }
                        asyncPost(new BulletScreenEvent(clientBulletScreenRsp));
                    }
                });
    }

    private void registerNotify_SetIMessageClientChangkongRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientChangkongRsp(
                new RoomCommandCenter.IMessageClientChangkongRsp() {

                    @Override
                    public void Message(final MessageClientMessages.ClientChangkongRsp clientChangkongRsp) {
                        handler.post(new Runnable() {

                            @Override
                            public void run() {
                                // Performs the same family update as updateUserAdminInfo, visiting
                                // the wait list before the online list, and then posts.
                                long userId = clientChangkongRsp.getChangkongid();
                                int family = clientChangkongRsp.getChangkonginfo().getFamily();
                                if (userId == getLoginUserID() && getUserInfo() != null) {
                                    getUserInfo().setFamily(family);
                                }
                                updateMicRoomWaitLinkUserFamily(userId, family);
                                updateMicRoomOnLinkUserFamily(userId, family);
                                asyncPost(new ChangkongEvent(clientChangkongRsp));
                            }
                        });
                    }
                });
    }

    private void registerNotify_SetIMessageClientChatRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientChatRsp(
                new RoomCommandCenter.IMessageClientChatRsp() {

                    @Override
                    public void Message(MessageClientMessages.ClientChatRsp clientChatRsp) {
                        // Chat addressed to the logged-in user is also stacked for the audience,
                        // as in the bullet handler. The push happens on the callback thread, and
                        // the event is posted for every chat.
                        if (clientChatRsp.hasReceiverid()
                                && clientChatRsp.getReceiverid() == getLoginUserID()) {// 点对点发言
                            pushNewsMessage(clientChatRsp.getSenderinfo().getNickname(),
                                    clientChatRsp.getReceiverName(),
                                    clientChatRsp.getSenderinfo().getUserid(),
                                    clientChatRsp.getReceiverid(), clientChatRsp.getMessage());
                        }
                        asyncPost(new ChatEvent(clientChatRsp));
                    }
                });
    }

    private void registerNotify_SetIMessageClientCloseRoomRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientCloseRoomRsp(
                new RoomCommandCenter.IMessageClientCloseRoomRsp() {

                    @Override
                    public void Message(MessageClientMessages.ClientCloseRoomRsp clientCloseRoomRsp) {
                        // Close responses for other live ids, or with no live id, are ignored. The
                        // matching one is posted directly from the callback thread.
                        if (clientCloseRoomRsp.hasLiveid()
                                && clientCloseRoomRsp.getLiveid() == getLiveId()) {
                            postEvent(new CloseRoomEvent(clientCloseRoomRsp));
                        }
                    }
                });
    }

    private void registerNotify_SetIMessageClientDeleteAdminRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientDeleteAdminRsp(
                new RoomCommandCenter.IMessageClientDeleteAdminRsp() {

                    @Override
                    public void Message(final MessageClientMessages.ClientDeleteAdminRsp clientDeleteAdminRsp) {
                        handler.post(new Runnable() {

                            @Override
                            public void run() {
                                // Performs the same family update as the add-admin handler, using
                                // the family carried in the delete response.
                                updateUserAdminInfo(clientDeleteAdminRsp.getAdminid(),
                                        clientDeleteAdminRsp.getAdmininfo().getFamily());
                                asyncPost(new DeleteAdminEvent(clientDeleteAdminRsp));
                            }
                        });
                    }
                });
    }

    /**
     * Logs and posts; postUserChatOnHandler below makes this run on the handler's thread.
     */
    private void logAndPostUserChat(final MessageClientNotifys.ClientNotifyUserChat clientNotifyUserChat) {
        sLog.log("SetIMessageClientNotifyUserChat");
        asyncPost(new UserChatEvent(clientNotifyUserChat));
    }

    private void postUserChatOnHandler(final MessageClientNotifys.ClientNotifyUserChat clientNotifyUserChat) {
        handler.post(() -> logAndPostUserChat(clientNotifyUserChat));
    }

    /**
     * Top-user notifies post directly from the callback thread.
     */
    private void postTopUserNotify(MessageClientNotifys.ClientTopUserNotify clientTopUserNotify) {
        asyncPost(new TopUserNotifyEvent(clientTopUserNotify));
    }

    /**
     * The mic-states notify passes the freshly packed states first and the stored states second,
     * and the longer online list is walked. With 3 new and 2 stored entries, the new list is
     * walked with isPlayer true and events carry new entries. With 2 new and 3 stored, the stored
     * list is walked with isPlayer false and matched events still carry the new entries.
     */
    private void notifyMicStatesChanged(MicStates currentMicStates, MicStates newMicStates) {
        long startMs = System.nanoTime();
        // Nothing is compared when either side is null, for example the stored states right after
        // resetMaster.
        if (currentMicStates == null || newMicStates == null) {
            return;
        }
        List<MicState> currentMicOnlineUsers = currentMicStates.getOnlineUsers();
        List<MicState> newMicOnlineUsers = newMicStates.getOnlineUsers();
        if (currentMicOnlineUsers == null || newMicOnlineUsers == null) {
            return;
        }

        int currentMicSize = currentMicOnlineUsers.size();
        int newMicSize = newMicOnlineUsers.size();
        // Equal sizes take the first branch, so the new list is walked.
        if (currentMicSize >= newMicSize) {
            checkMicStatesDiff(true, true, currentMicOnlineUsers, newMicOnlineUsers);
        } else {
            checkMicStatesDiff(false, false, newMicOnlineUsers, currentMicOnlineUsers);
        }

        // startMs holds nanoTime despite its name, and the difference is converted to milliseconds
        // only for the log.
        long costMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startMs);
        sLog.logFormat("notifyMicStatesChanged: used time = %s", costMs);
    }

    private void postAudienceFollowSuccessState() {
        // Only the audience posts ShowEvent 178, and only while mHasFollow is true.
        if (!getAnchorType() && mHasFollow) {
            postShowEvent(178);
        }
    }

    /**
     * Posts any object to the shared bus on the calling thread; it behaves the same as the
     * asyncPost overloads.
     */
    private void postEvent(Object event) {
        getShowEventBus().post(event);
    }

    /**
     * Builds a bare ShowEvent that carries only the type number, and posts it.
     */
    private void postShowEvent(int eventType) {
        ShowEvent showEvent = new ShowEvent();
        showEvent.eventType = eventType;
        postEvent(showEvent);
    }

    /**
     * Maps layouts once per reset. The first call after mNeedInitLayoutFromServer turns true maps
     * 7 to 6 and 8 or 9 to 5, saves the mapped value when it changed, and clears the flag. Later
     * calls return the input unchanged. Example: saved 9 returns 5 and 5 is saved.
     */
    private int processLayoutCreateLive(int layoutType) {
        if (mNeedInitLayoutFromServer) {
            mNeedInitLayoutFromServer = false;
            int convertLayoutType;
            switch (layoutType) {
                case 7:
                    convertLayoutType = 6;
                    break;
                case 9:
                case 8:
                    convertLayoutType = 5;
                    break;
                default:
                    convertLayoutType = layoutType;
                    break;
            }
            if (convertLayoutType != layoutType) {
                updateSpLayout(convertLayoutType);
            }
            layoutType = convertLayoutType;
        }
        return layoutType;
    }

    private void pushNewsMessage(String username, String receiverName, long senderUid, long receiverUid,
                                 String msg) {
        // Only the audience stacks private messages. The bean keeps the raw sender name plus
        // display names for both sides, each of which getUserNameByHide may mask.
        if (!mIsAnchor) {
            String displayUsername = getUserNameByHide(senderUid, username);
            String displayReceiverName = getUserNameByHide(receiverUid, receiverName);
            mNewsMessageQueue.push(new NewsMessageBean(username, displayUsername, displayReceiverName, senderUid,
                    receiverUid, msg));
        }
    }

    /*************
     * 关注
     ****************/

    private void registerNotify_SetIMessageClientFollowRsp()
    {
        // Follow responses post directly from the callback thread; the follow flag is changed only
        // through updateHasFollow.
        mRoomSession.GetCommandCenter().SetIMessageClientFollowRsp(new RoomCommandCenter.IMessageClientFollowRsp() {
            @Override
            public void Message(MessageClientMessages.ClientFollowRsp rsp) {
                asyncPost(new FollowRspEvent(rsp));
            }
        });
    }

    /*************
     * 通用免费礼物添加
     ****************/

    private void registerNotify_SetIMessageClientFreeGiftAddRsp()
    {
        // Free-gift add and send responses post directly from the callback thread and change no
        // field.
        mRoomSession.GetCommandCenter().SetIMessageClientFreeGiftAddRsp(new RoomCommandCenter.IMessageClientFreeGiftAddRsp() {
            @Override
            public void Message(MessageClientMessages.ClientFreeGiftAddRsp rsp) {
                asyncPost(new FreeGiftAddRspEvent(rsp));
            }
        });
    }

    /*************
     * 通用免费礼物发送
     ****************/

    private void registerNotify_SetIMessageClientFreeGiftSendRsp()
    {
        mRoomSession.GetCommandCenter().SetIMessageClientFreeGiftSendRsp(new RoomCommandCenter.IMessageClientFreeGiftSendRsp() {
            @Override
            public void Message(MessageClientMessages.ClientFreeGiftSendRsp rsp) {
                asyncPost(new FreeGiftSendRspEvent(rsp));
            }
        });
    }

    /*************
     * 礼物
     ****************/

    private void registerNotify_SetIMessageClientGiftRsp()
    {
        mRoomSession.GetCommandCenter().SetIMessageClientGiftRsp(new RoomCommandCenter.IMessageClientGiftRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientGiftRsp rsp) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Raises the receiver's cached ticket count before GiftRspEvent is posted,
                        // so a getter called after the post returns the new count.
                        updateMicStateGiftCount(rsp);
                        asyncPost(new GiftRspEvent(rsp));
                    }
                });
            }
        });
    }

    /*************
     * 礼物发送结束
     ****************/

    private void registerNotify_SetIMessageClientGiftSendEndRsp()
    {
        mRoomSession.GetCommandCenter().SetIMessageClientGiftSendEndRsp(new RoomCommandCenter.IMessageClientGiftSendEndRsp() {
            @Override
            public void Message(MessageClientMessages.ClientGiftSendEndRsp rsp) {
                // Gift-end responses post directly from the callback thread.
                asyncPost(new GiftSendEndRspEvent(rsp));
            }
        });
    }

    /*************
     * 守护通知
     ****************/

    private void registerNotify_SetIMessageClientGuardianNotify()
    {
        mRoomSession.GetCommandCenter().SetIMessageClientGuardianNotify(new RoomCommandCenter.IMessageClientGuardianNotify() {
            @Override
            public void Message(MessageClientNotifys.ClientGuardianNotify notify) {
                // Guardian notifies are only posted; mIsGuardian is set elsewhere, by the login
                // response, the V1 global bullet and setIsGuardian.
                asyncPost(new GuardianNotifyEvent(notify));
            }
        });
    }

    /*************
     * 心跳
     ****************/

    private void registerNotify_SetIMessageClientHeartBeatRsp()
    {
        // Installs a listener that does nothing with heartbeat responses.
        mRoomSession.GetCommandCenter().SetIMessageClientHeartBeatRsp(new RoomCommandCenter.IMessageClientHeartBeatRsp() {
            @Override
            public void Message(MessageClientMessages.ClientHeartBeatRsp rsp) {
            }
        });
    }

    /*************
     * 嘉宾
     ****************/

    private void registerNotify_SetIMessageClientJiabinRsp()
    {
        mRoomSession.GetCommandCenter().SetIMessageClientJiabinRsp(new RoomCommandCenter.IMessageClientJiabinRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientJiabinRsp rsp) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // For the logged-in user and result 0, the family is first set to 101.
                        // updateUserAdminInfo then writes the family carried in jiabininfo for the
                        // same user, so that value is the one left in the profile.
                        if (getLoginMaster().queryUserInfo() != null && rsp.getResult() == 0 && rsp.getJiabinid() == getLoginUserID() && getUserInfo() != null) {
                            getUserInfo().setFamily(101);
                        }
                        updateUserAdminInfo(rsp.getJiabinid(), rsp.getJiabininfo().getFamily());
                        asyncPost(new JiabinRspEvent(rsp));
                    }
                });
            }
        });
    }

    /*************
     * 踢出
     ****************/

    private void registerNotify_SetIMessageClientKickoutRsp()
    {
        mRoomSession.GetCommandCenter().SetIMessageClientKickoutRsp(new RoomCommandCenter.IMessageClientKickoutRsp() {
            @Override
            public void Message(MessageClientMessages.ClientKickoutRsp rsp) {
                // Kick-out, let-in and light-up responses post directly from the callback thread
                // and change no field.
                asyncPost(new KickoutRspEvent(rsp));
            }
        });
    }

    /*************
     * 让进
     ****************/

    private void registerNotify_SetIMessageClientLetInRsp()
    {
        mRoomSession.GetCommandCenter().SetIMessageClientLetInRsp(new RoomCommandCenter.IMessageClientLetInRsp() {
            @Override
            public void Message(MessageClientMessages.ClientLetInRsp rsp) {
                asyncPost(new LetInRspEvent(rsp));
            }
        });
    }

    /*************
     * 点亮
     ****************/

    private void registerNotify_SetIMessageClientLightUpRsp()
    {
        mRoomSession.GetCommandCenter().SetIMessageClientLightUpRsp(new RoomCommandCenter.IMessageClientLightUpRsp() {
            @Override
            public void Message(MessageClientMessages.ClientLightUpRsp rsp) {
                asyncPost(new LightUpRspEvent(rsp));
            }
        });
    }

    /*************
     * 拨打或中断视频对同意请求的响应
     ****************/

    private void registerNotify_SetIMessageClientLineAgreementRsp()
    {
        mRoomSession.GetCommandCenter().SetIMessageClientLineAgreementRsp(new RoomCommandCenter.IMessageClientLineAgreementRsp() {
            @Override
            public void Message(MessageClientMessages.ClientLineAgreementRsp rsp) {
                // Line agreement responses post straight away; the line status is updated only
                // from the notify form of this message.
                asyncPost(new LineAgreementRspEvent(rsp));
            }
        });
    }

    /*************
     * 观众取消拨打视频
     ****************/

    private void registerNotify_SetIMessageClientLineCancelCallRsp()
    {
        mRoomSession.GetCommandCenter().SetIMessageClientLineCancelCallRsp(new RoomCommandCenter.IMessageClientLineCancelCallRsp() {
            @Override
            public void Message(MessageClientMessages.ClientLineCancelCallRsp rsp) {
                asyncPost(new LineCancelCallRspEvent(rsp));
            }
        });
    }

    /*************
     * 取消连线
     ****************/

    private void registerNotify_SetIMessageClientLineCancelRsp()
    {
        mRoomSession.GetCommandCenter().SetIMessageClientLineCancelRsp(new RoomCommandCenter.IMessageClientLineCancelRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientLineCancelRsp rsp) {
                // The connect-finish report with result 1 is sent on the callback thread
                // immediately. The line status update waits for the handler and happens only on
                // result 0.
                if (rsp.getUserid() == getLoginUserID()) {
                    reportFinishConnect((short) 1);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (rsp.getResult() == 0) {
                            VCInfoManager.getInstance().setLineStatus(rsp.getLinestatus());
                        }
                        // The event is built with the shared mWaitCancelRespState object itself.
                        asyncPost(new LineCancelRspEvent(rsp,mWaitCancelRespState));
                    }
                });

            }
        });
    }

    /*************
     * 连线位置交换
     ****************/

    private void registerNotify_SetIMessageClientLinePosExchangeRsp()
    {
        mRoomSession.GetCommandCenter().SetIMessageClientLinePosExchangeRsp(new RoomCommandCenter.IMessageClientLinePosExchangeRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientLinePosExchangeRsp rsp) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Swap and line responses copy the line status into VCInfoManager only on
                        // result 0, before the event is posted.
                        if (rsp.getResult() == 0) {
                            VCInfoManager.getInstance().setLineStatus(rsp.getLinestatus());
                        }
                        asyncPost(new LinePosExchangeRspEvent(rsp));
                    }
                });

            }
        });
    }

    /*************
     * 连线
     ****************/

    private void registerNotify_SetIMessageClientLineRsp()
    {
        mRoomSession.GetCommandCenter().SetIMessageClientLineRsp(new RoomCommandCenter.IMessageClientLineRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientLineRsp rsp) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (rsp.getResult() == 0) {
                            VCInfoManager.getInstance().setLineStatus(rsp.getLinestatus());
                        }
                        asyncPost(new LineRspEvent(rsp));
                    }
                });

            }
        });
    }

    /*************
     * 登录
     ****************/

    private void registerNotify_SetIMessageClientLoginRsp()
    {
        mRoomSession.GetCommandCenter().SetIMessageClientLoginRsp(new RoomCommandCenter.IMessageClientLoginRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientLoginRsp rsp) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Fields are taken from the response only when it is addressed to the
                        // logged-in user and succeeded. Login responses for other users just
                        // produce the event.
                        MessageCommonMessages.UserInfo userinfo = rsp.getUserinfo();

                        if (userinfo != null && userinfo.getUserid() == getLoginUserID() && rsp.getResult() == 0) {
                            // The remote-line and PK states are rebuilt from the previous values
                            // plus the states carried in the login.
                            mRemoteLineState = RemoteLineState.pack(mRemoteLineState, rsp.getRemoteLineState());
                            mRemoteLinePKState = RemoteLinePKState.pack(mRemoteLinePKState, rsp.getRemoteLinePkState());
                            mIsGuardian = userinfo.getGuardian();
                            hasForbiddenChat = userinfo.hasForbiddenChatTime();
                            mForbiddenChatTime = userinfo.getForbiddenChatTime();
                            mHasHotPushTimeLeft = rsp.hasHotPushTimeLeft();
                            mHotPushTime = rsp.getHotPushTimeLeft();
                            mHasHourRank = rsp.hasHourRank();
                            mHourRank = rsp.getHourRank();
                            // setIsMicRoom also builds a new LiveMicManager, so every own
                            // successful login replaces the manager.
                            setIsMicRoom(rsp.hasMicInfo());
                            // Mic states and the wait list are packed fresh from the response, and
                            // any earlier ones are dropped.
                            mMicStates = MicStates.pack(rsp.getMicInfo().getStates(), ShowMasterImpl.this);
                            mWaitLinkMicUsers = WaitLinkMicUsers.pack(rsp.getMicInfo().getWaitUsersList());
                            mJiaBingGift = rsp.getJiabinGift();
                            setFansData(userinfo, rsp.getRoomInfo());
                            // The room's layout type is pushed into the shared MicLayoutConfig.
                            MicLayoutConfig.getInstance().setLayoutType(rsp.getRoomInfo().getLayoutType());
                            mLightUpCount = rsp.getRoomInfo().getLightupCount();
                            mIsHideTicket = rsp.getRoomInfo().getHideTicket();
                            mIsHideLiveDuration = rsp.getRoomInfo().getHideLiveDuration();
                            mIsAnchorOnLine = rsp.getAnchorOnline();
                            mProtocolRoomInfo =  rsp.getRoomInfo();
                        }
                        // The event is posted for every login response, whoever it is for and
                        // whatever the result.
                        asyncPost(new LoginRspEvent(rsp));
                        // Cached for later readers only for the own user, and only while the
                        // audience public chat fragment is not added.
                        if(userinfo != null && userinfo.getUserid() == getLoginUserID() && !IsAddedAudiencePublicChatFrag()){
                            setClientLoginRspEvent(new LoginRspEvent(rsp));
                        }
                    }
                });

                // Sent on the callback thread for the own user whatever the result, with the ms
                // elapsed since openRoom began.
                if (rsp.hasUserinfo() && rsp.getUserinfo().getUserid() == getLoginUserID()) {
                    StatReporter4.reportRoomLogin(mLiveID, getAnchorId(), mLoginUserID, mRoomIP, mRoomPort, mAgentIP, mAgentPort, System.currentTimeMillis() - mStartReconnectTime, mIsAgent ? 1 : 0, rsp.getResult(), mRoomSession);
                }
            }
        });
    }

    /*************
     * 连麦同意
     ****************/

    private void registerNotify_SetIMessageClientMicAgreeRsp()
    {
        mRoomSession.GetCommandCenter().SetIMessageClientMicAgreeRsp(new RoomCommandCenter.IMessageClientMicAgreeRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientMicAgreeRsp rsp) {

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Needs mWaitLinkMicUsers from a login or open-room response. The sender
                        // leaves the wait list, and the second argument is true when agree is
                        // false.
                        mWaitLinkMicUsers.removeWaitLinkUser(rsp.getSenderinfo(), !rsp.getAgree());
                        asyncPost(new MicAgreeRspEvent(rsp));
                    }
                });

            }
        });
    }

    /*************
     * 连麦放弃
     ****************/

    private void registerNotify_SetIMessageClientMicGiveUpRsp()
    {
        mRoomSession.GetCommandCenter().SetIMessageClientMicGiveUpRsp(new RoomCommandCenter.IMessageClientMicGiveUpRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientMicGiveUpRsp rsp) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The give-up, invite and kick-out responses only hop to the handler to
                        // post; the wait list is not changed here.
                        asyncPost(new MicGiveUpRspEvent(rsp));
                    }
                });

            }
        });
    }

    /*************
     * 连麦邀请
     ****************/

    private void registerNotify_SetIMessageClientMicInviteRsp()
    {
        mRoomSession.GetCommandCenter().SetIMessageClientMicInviteRsp(new RoomCommandCenter.IMessageClientMicInviteRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientMicInviteRsp rsp) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        asyncPost(new MicInviteRspEvent(rsp));
                    }
                });

            }
        });
    }

    /*************
     * 连麦踢出
     ****************/

    private void registerNotify_SetIMessageClientMicKickoutRsp()
    {
        mRoomSession.GetCommandCenter().SetIMessageClientMicKickoutRsp(new RoomCommandCenter.IMessageClientMicKickoutRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientMicKickoutRsp rsp) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        asyncPost(new MicKickoutRspEvent(rsp));
                    }
                });

            }
        });
    }

    /*************
     * 麦位布局规则
     ****************/

    private void registerNotify_SetIMessageClientMicLayoutPreferRsp()
    {

        mRoomSession.GetCommandCenter().SetIMessageClientMicLayoutPreferRsp(new RoomCommandCenter.IMessageClientMicLayoutPreferRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientMicLayoutPreferRsp rsp) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Logs the result and every layout code before posting; no field is
                        // updated from this response.
                        sLog.info("SetIMessageClientMicLayoutPreferRsp:resulet" + rsp.getResult());
                        for (Integer integer : rsp.getLayoutsList()) {
                            sLog.info("SetIMessageClientMicLayoutPreferRsp:list:" + integer);
                        }
                        asyncPost(new MicLayoutPreferRspEvent(rsp));
                    }
                });

            }
        });
    }

    /*************
     * 上麦
     ****************/

    private void registerNotify_SetIMessageClientMicLineUpRsp()
    {
        mRoomSession.GetCommandCenter().SetIMessageClientMicLineUpRsp(new RoomCommandCenter.IMessageClientMicLineUpRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientMicLineUpRsp rsp) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only a successful line-up touches the wait list. Giving up removes the
                        // sender; otherwise the sender is added at showIndex.
                        if (rsp.getResult() == 0) {
                            setWaitMicList(rsp.getSenderinfo(), rsp.getGiveUp(), rsp.getShowIndex());
                        }
                        asyncPost(new MicLineUpRspEvent(rsp));
                    }
                });

            }
        });
    }

    /*************
     * 连麦静音
     ****************/

    private void registerNotify_SetIMessageClientMicMuteRsp()
    {
        mRoomSession.GetCommandCenter().SetIMessageClientMicMuteRsp(new RoomCommandCenter.IMessageClientMicMuteRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientMicMuteRsp rsp) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The mute, mute-tip, show-position, mic-type and mic-video responses all
                        // post from the handler's thread without changing fields.
                        asyncPost(new MicMuteRspEvent(rsp));

                    }
                });

            }
        });
    }

    /*************
     * 连麦静音通知
     ****************/

    private void registerNotify_SetIMessageClientMicMuteTipRsp()
    {
        mRoomSession.GetCommandCenter().SetIMessageClientMicMuteTipRsp(new RoomCommandCenter.IMessageClientMicMuteTipRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientMicMuteTipRsp rsp) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        asyncPost(new MicMuteTipRspEvent(rsp));
                    }
                });

            }
        });
    }

    /*************
     * 麦位显示位置
     ****************/

    private void registerNotify_SetIMessageClientMicShowPosRsp()
    {
        mRoomSession.GetCommandCenter().SetIMessageClientMicShowPosRsp(new RoomCommandCenter.IMessageClientMicShowPosRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientMicShowPosRsp rsp) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        asyncPost(new MicShowPosRspEvent(rsp));

                    }
                });

            }
        });
    }

    /*************
     * 麦类型
     ****************/

    private void registerNotify_SetIMessageClientMicTypeRsp()
    {
        mRoomSession.GetCommandCenter().SetIMessageClientMicTypeRsp(new RoomCommandCenter.IMessageClientMicTypeRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientMicTypeRsp rsp) {

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        asyncPost(new MicTypeRspEvent(rsp));
                    }
                });

            }
        });
    }

    /*************
     * 连麦视频开关
     ****************/

    private void registerNotify_SetIMessageClientMicVideoRsp()
    {
        mRoomSession.GetCommandCenter().SetIMessageClientMicVideoRsp(new RoomCommandCenter.IMessageClientMicVideoRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientMicVideoRsp rsp) {

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        asyncPost(new MicVideoRspEvent(rsp));
                    }
                });

            }
        });
    }


    private void registerNotify_SetIMessageClientNotifyAction(){
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyAction(new RoomCommandCenter.IMessageClientNotifyAction() {
            @Override
            public void Message(final MessageClientNotifys.ClientNotifyAction message) {
                // Action, fire-work and global bullet notifies post directly from the callback
                // thread.
                asyncPost(new ActionEvent(message));
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyAnchorState(){
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyAnchorState(new RoomCommandCenter.IMessageClientNotifyAnchorState() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyAnchorState message) {
                // Written directly in the callback rather than through the handler. The event is
                // posted even for a null message.
                if(message != null) {
                    mIsAnchorOnLine = message.getOnline();
                }
                asyncPost(new AnchorStateEvent(message));
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyFireWork(){
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyFireWork(new RoomCommandCenter.IMessageClientNotifyFireWork() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyFireWork message) {
                asyncPost(new FireWorkEvent(message));
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyGlobleBulletScreen(){
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyGlobleBulletScreen(new RoomCommandCenter.IMessageClientNotifyGlobleBulletScreen() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyGlobleBulletScreen message) {
                asyncPost(new GlobleBulletScreenEvent(message));
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyGlobleBulletScreenV1(){
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyGlobleBulletScreenV1(new RoomCommandCenter.IMessageClientNotifyGlobleBulletScreenV1() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyGlobleBulletScreenV1 message) {
                // Only a type 3 rich message to the logged-in user is inspected. When its JSON
                // holds this room's liveid, the user becomes guardian; parse errors are logged and
                // the event is still posted.
                if(message.getUserid() == getLoginUserID() && message.hasType() && message.getType() == 3 && message.hasRichMessage()){
                    try {
                        JSONObject jsonObject = JSON.parseObject(message.getRichMessage());
                        if(jsonObject.containsKey("liveid") && jsonObject.getLongValue("liveid") == getLiveId()){
                            mIsGuardian = true;
                        }
                    } catch (Exception e) {
                        sLog.error(e, "registerNotify_SetIMessageClientNotifyGlobleBulletScreenV1" );
                    }

                }
                asyncPost(new GlobleBulletScreenV1Event(message));
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyHotPush(){
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyHotPush(new RoomCommandCenter.IMessageClientNotifyHotPush() {
            @Override
            public void Message(final MessageClientNotifys.ClientNotifyHotPush message) {
                // Hot-push notifies hop to the handler only to post. The hot-push fields come from
                // the login and open-room responses.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        asyncPost(new HotPushEvent(message));

                    }
                });

            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyHourRank(){
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyHourRank(new RoomCommandCenter.IMessageClientNotifyHourRank() {
            @Override
            public void Message(final MessageClientNotifys.ClientNotifyHourRank message) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Both hour-rank fields are overwritten together on the handler's thread,
                        // so getHourRank and isHasHourRank match the latest notify.
                        mHasHourRank = message.hasHourRank();
                        mHourRank = message.getHourRank();
                        asyncPost(new HourRankEvent(message));
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyLevelUp(){
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyLevelUp(new RoomCommandCenter.IMessageClientNotifyLevelUp() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyLevelUp message) {
                // Level-up notifies post straight from the callback thread.
                asyncPost(new LevelUpEvent(message));
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyLineAgreement(){
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyLineAgreement(new RoomCommandCenter.IMessageClientNotifyLineAgreement() {
            @Override
            public void Message(final MessageClientNotifys.ClientNotifyLineAgreement message) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // On success the line status is copied and any pending match state is
                        // cleared. On failure only the event is posted.
                        if (isSuccessOp(message.getResult())) {
                            VCInfoManager.getInstance().setLineStatus(message.getLinestatus());
                            clearRemoteLineMatchState();
                        }
                        asyncPost(new LineAgreementEvent(message));
                    }
                });

            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyLineCallCancel(){
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyLineCallCancel(new RoomCommandCenter.IMessageClientNotifyLineCallCancel() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyLineCallCancel message) {
                // Call-cancel notifies post directly from the callback thread and do not touch the
                // line status.
                asyncPost(new LineCallCancelEvent(message));
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyLineCancel(){
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyLineCancel(new RoomCommandCenter.IMessageClientNotifyLineCancel() {
            @Override
            public void Message(final MessageClientNotifys.ClientNotifyLineCancel message) {
                // For the logged-in user, the connect-finish report is sent before the handler
                // hop, with result 2 when the sender id is 0 and 0 otherwise.
                if(message.getUserid() == getLoginUserID()){
                    reportFinishConnect(message.getSenderid() == (long)0? (short) 2: (short) 0);
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The line status is copied only on result 0, before LineCancelEvent is
                        // posted.
                        if (message.getResult() == 0) {
                            VCInfoManager.getInstance().setLineStatus(message.getLinestatus());
                        }
                        asyncPost(new LineCancelEvent(message));
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyLineReq(){
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyLineReq(new RoomCommandCenter.IMessageClientNotifyLineReq() {
            @Override
            public void Message(final MessageClientNotifys.ClientNotifyLineReq message) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Incoming line requests also copy the line status only on result 0.
                        if (message.getResult() == 0) {
                            VCInfoManager.getInstance().setLineStatus(message.getLinestatus());
                        }
                        asyncPost(new LineReqEvent(message));

                    }
                });

            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyLineUserOffline(){
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyLineUserOffline(new RoomCommandCenter.IMessageClientNotifyLineUserOffline() {
            @Override
            public void Message(final MessageClientNotifys.ClientNotifyLineUserOffline message) {
                // Line-user-offline and logout notifies post straight from the callback thread.
                asyncPost(new LineUserOfflineEvent(message));
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyLogout(){
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyLogout(new RoomCommandCenter.IMessageClientNotifyLogout() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyLogout message) {
                asyncPost(new LogoutEvent(message));
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyMicAgreeTimeOut() {
        // The nickname is looked up on the callback thread before queuing, so the handler task
        // posts whatever the mic states held at arrival.
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyMicAgreeTimeOut(new RoomCommandCenter.IMessageClientNotifyMicAgreeTimeOut() {
            @Override
            public void Message(final MessageClientNotifys.ClientNotifyMicAgreeTimeOut message) {
                //超时处理
                handler.post(new MicAgreeTimeOutTask(message, getMicAgreeTimeoutNickName(message)));
            }
        });
    }

    /**
     * Carries the notify together with the nickname resolved at arrival, and posts both as one
     * MicAgreeTimeOutEvent once the handler runs it.
     */
    private class MicAgreeTimeOutTask implements Runnable {
        private final MessageClientNotifys.ClientNotifyMicAgreeTimeOut micAgreeTimeOut;
        private final String nickName;

        public MicAgreeTimeOutTask (MessageClientNotifys.ClientNotifyMicAgreeTimeOut micAgreeTimeOut,
                String nickName) {
            this.nickName = nickName;
            this.micAgreeTimeOut = micAgreeTimeOut;
        }

        @Override
        public void run() {
            asyncPost(new MicAgreeTimeOutEvent(micAgreeTimeOut, nickName));
        }
    }

    private void registerNotify_SetIMessageClientNotifyMicLineRemove(){
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyMicLineRemove(new RoomCommandCenter.IMessageClientNotifyMicLineRemove() {
            @Override
            public void Message(final MessageClientNotifys.ClientNotifyMicLineRemove message) {
                handler.post(() -> {
                    // Needs mWaitLinkMicUsers from a login or open-room response. The user is
                    // removed with true, which is the same flag a give-up passes in
                    // setWaitMicList.
                    mWaitLinkMicUsers.removeWaitLinkUser(message.getUserid(),true);
                    asyncPost(new MicLineRemoveEvent(message));


                });
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyMicStates(){
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyMicStates(new RoomCommandCenter.IMessageClientNotifyMicStates() {
            @Override
            public void Message(final MessageClientNotifys.ClientNotifyMicStates message) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Logs the layout carried by the notify, then replaces the stored states.
                        sLog.info("SetIMessageClientNotifyMicState:layout:"+message.getStates().getLayout());
                        // Pack, diff, then store: the diff runs while mMicStates still holds the
                        // old states, and only then is it overwritten. Wait-list timers are
                        // refreshed only when a wait list exists.
                        MicStates micState = MicStates.pack(message.getStates(),ShowMasterImpl.this);
                        notifyMicStatesChanged(micState,mMicStates);
                        mMicStates = micState;
                        if(mWaitLinkMicUsers != null) {
                            mWaitLinkMicUsers.updateTimers();
                        }

                        asyncPost(new MicStatesEvent(message));
                    }
                });

            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyRoomBroadCast(){
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyRoomBroadCast(new RoomCommandCenter.IMessageClientNotifyRoomBroadCast() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyRoomBroadCast message) {
                // Broadcast notifies post directly from the callback thread.
                asyncPost(new RoomBroadCastEvent(message));
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyRoomClosed(){
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyRoomClosed(new RoomCommandCenter.IMessageClientNotifyRoomClosed() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyRoomClosed message) {
                // Only closures for this room's live id are posted, directly from the callback
                // thread.
                if(message.hasLiveid() && message.getLiveid() == getLiveId())
                postEvent(new RoomClosedEvent(message));
            }
        });
    }
    private void registerNotify_SetIMessageClientNotifyRoomState(){
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyRoomState(new RoomCommandCenter.IMessageClientNotifyRoomState() {
            @Override
            public void Message(final MessageClientNotifys.ClientNotifyRoomState message) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The line status is copied here without a result check. The chat and
                        // bullet flags are set to the inverse of the shutdown fields.
                        VCInfoManager.getInstance().setLineStatus(message.getLinestatus());
                        mCanChatFlag = !message.getChatShutdown();
                        mCanbulletFlag = !message.getBulletscreenShutdown();
                        asyncPost(new RoomStateEvent(message));
                    }
                });

            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyUpdateInfo(){
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyUpdateInfo(new RoomCommandCenter.IMessageClientNotifyUpdateInfo() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyUpdateInfo message) {
                // Info and upgrade notifies post directly from the callback thread.
                asyncPost(new UpdateInfoEvent(message));
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyUpdateTicket(){
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyUpdateTicket(new RoomCommandCenter.IMessageClientNotifyUpdateTicket() {
            @Override
            public void Message(final MessageClientNotifys.ClientNotifyUpdateTicket message) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only the cached ticket count changes. updateGiftCount posts
                        // GiftCountUpdateEvent when the count rises, and nothing else is posted
                        // for this notify.
                        updateMicStateGiftCount(message);
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyUserChatRsp(){
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyUserChat(message -> postUserChatOnHandler(message));
    }

    private void registerNotify_SetIMessageClientNotifyUserUpgrade(){
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyUserUpgrade(new RoomCommandCenter.IMessageClientNotifyUserUpgrade() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyUserUpgrade message) {
                asyncPost(new UserUpgradeEvent(message));
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyWEB(){
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyWEB(new RoomCommandCenter.IMessageClientNotifyWEB() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyWEB message) {
                // The WEB notify is logged and posted directly from the callback thread.
                sLog.info("registerNotify_SetIMessageClientNotifyWEB");
                asyncPost(new WebEvent(message));
            }
        });
    }

    private void registerNotify_SetIMessageClientOpenRoomRsp(){
        mRoomSession.GetCommandCenter().SetIMessageClientOpenRoomRsp(new RoomCommandCenter.IMessageClientOpenRoomRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientOpenRoomRsp message) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Room fields are taken only from a successful open response; a failed one
                        // still produces the event.
                        if(message.getResult() == 0){
                            mRemoteLineState = RemoteLineState.pack(mRemoteLineState,message.getRemoteLineState());
                            mRemoteLinePKState = RemoteLinePKState.pack(mRemoteLinePKState,message.getRemoteLinePkState());
                            // The match state is packed with true as the third argument, as in the
                            // match start, cancel and agree handlers. The match timeout and
                            // success handlers use the two-argument form.
                            mRemoteLineMatchState = RemoteLineMatchState.pack(mRemoteLineMatchState,message.getRemoteLineMatchState(),true);
                            mHasHotPushTimeLeft = message.hasHotPushTimeLeft();
                            mHotPushTime = message.getHotPushTimeLeft();
                            mHasHourRank = message.hasHourRank();
                            mHourRank = message.getHourRank();

                            // setIsMicRoom replaces the LiveMicManager here too, so every
                            // successful open builds a new one.
                            setIsMicRoom(message.getMicRoom());
                            mMicStates = MicStates.pack(message.getMicInfo().getStates(),ShowMasterImpl.this);
                            mWaitLinkMicUsers = WaitLinkMicUsers.pack(message.getMicInfo().getWaitUsersList());
                            // updateTimers is called on the freshly packed wait list right after
                            // packing.
                            mWaitLinkMicUsers.updateTimers();


                            mJiaBingGift = message.getJiabinGift();
                            mLightUpCount = message.getRoomInfo().getLightupCount();
                            mIsHideTicket = message.getRoomInfo().getHideTicket();
                            mIsHideLiveDuration = message.getRoomInfo().getHideLiveDuration();
                            setFansData(message.getUserinfo(), message.getRoomInfo());
                            mProtocolRoomInfo = message.getRoomInfo();
                        }
                        // Posted for every open response, and cached for later readers while the
                        // public chat fragment is not added.
                        postEvent(new OpenRoomRspEvent(message));
                        if (!IsAddedPublicChatFrag()){
                            setClientOpenRoomRspEvent(new OpenRoomRspEvent(message));
                        }
                    }
                });
                sLog.info("testPublicmessage  postevemt ClientOpenRoomRspEvent");
                // Reported on the callback thread for every open response, with the result code
                // and the ms since openRoom began.
                StatReporter4.reportConnectRoom(mLiveID,getAnchorId(),mLoginUserID,mRoomIP,mRoomPort,mAgentIP,mAgentPort
                        ,System.currentTimeMillis() - mStartReconnectTime,mIsAgent? 1:0,message.getResult(),
                        mRoomSession);
            }
        });

    }

    private void registerNotify_SetIMessageClientPKPrepareRsp(){
        mRoomSession.GetCommandCenter().SetIMessageClientPKPrepareRsp(new RoomCommandCenter.IMessageClientPKPrepareRsp() {
            @Override
            public void Message(MessageClientMessages.ClientPKPrepareRsp message) {
                // PK prepare responses post directly from the callback thread.
                asyncPost(new PKPrepareRspEvent(message));
            }
        });
    }

    private void registerNotify_SetIMessageClientPKStartRsp(){
        mRoomSession.GetCommandCenter().SetIMessageClientPKStartRsp(new RoomCommandCenter.IMessageClientPKStartRsp() {
            @Override
            public void Message(MessageClientMessages.ClientPKStartRsp message) {
                //保存PK值到统计类
                if(message.getUserid() == getLoginUserID()){
                    // Only the logged-in user's own responses are tracked. The tracker's result is
                    // 1 when the response result is 0, and 0 otherwise.
                    EventTracker.create()
                            .setLiveId(getLiveId())
                            .setAnchorId(getAnchorId())
                            .setLineUserId(VCInfoManager.getInstance().getLineUserId())
                            .setTime(message.getTime())
                            .setAnchorGift(message.getAnchorGift())
                            .setUserGift(message.getUserGift())
                            .setResult((short) (message.getResult() == 0? 1:0))
                            .setPkId(message.getPkId())
                            .report();
                }
                asyncPost(new PKStartRspEvent(message));
            }
        });
    }

    private void registerNotify_SetIMessageClientPKStopRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientPKStopRsp(new RoomCommandCenter.IMessageClientPKStopRsp() {
            @Override
            public void Message(MessageClientMessages.ClientPKStopRsp msg) {
                if (msg.getUserid() == getLoginUserID()) {
                    // Uses the cached PKGiftInfo counts (created on demand by getPkGiftInfo). The
                    // tracker's result is 1 when the sender id is 0.
                    long selfGiftCount = getPkGiftInfo().getSelfGiftCount();
                    EventTracker.create()
                            .setLiveId(getLiveId()).setAnchorId(getAnchorId()).setUserId(getLoginUserID())
                            .setSelfGiftCount(selfGiftCount).setOtherGiftCount(getPkGiftInfo().getOtherGiftCount())
                            .setOtherUserId(getPkGiftInfo().getOtherUserId())
                            .setResult((short) (msg.getSenderid() == 0 ? 1 : 0)).setPkId(msg.getPkId())
                            .report();
                }

                asyncPost(new PKStopRspEvent(msg));
            }
        });
    }

    private void registerNotify_SetIMessageClientPackGiftRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientPackGiftRsp(new RoomCommandCenter.IMessageClientPackGiftRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientPackGiftRsp msg) {
                // The mic-state gift count is updated through the handler before the event is
                // posted.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateMicStateGiftCount(msg);
                        asyncPost(new PackGiftRspEvent(msg));
                    }
                });
            }
        });
    }


    private void registerNotify_SetIMessageClientRecvRedPacketRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientRecvRedPacketRsp(new RoomCommandCenter.IMessageClientRecvRedPacketRsp() {
            @Override
            public void Message(MessageClientMessages.ClientRecvRedPacketRsp msg) {
                // Red-packet receive responses post straight away; storing opened packets is done
                // by setOpenRedPacketID.
                asyncPost(new RecvRedPacketRspEvent(msg));
            }
        });
    }

    /**
     * 主播同意有互动通知
     */
    private void registerNotify_SetIMessageClientRemoteLineAgreeNotify() {
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineAgreeNotify(new RoomCommandCenter.IMessageClientRemoteLineAgreeNotify() {
            @Override
            public void Message(final MessageClientNotifys.ClientRemoteLineAgreeNotify msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The state is packed first, then the match state is cleared on agree,
                        // then the event is posted. The link type becomes 1 only after the post.
                        mRemoteLineState = RemoteLineState.pack(mRemoteLineState, msg.getState());
                        if (msg.getAgree()) {
                            clearRemoteLineMatchState();
                        }
                        asyncPost(new RemoteLineAgreeNotifyEvent(msg));
                        setLinkMicType(1);
                    }
                });
            }
        });
    }

    /**
     * 主播同意有互动回复
     */
    private void registerNotify_SetIMessageClientRemoteLineAgreeRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineAgreeRsp(new RoomCommandCenter.IMessageClientRemoteLineAgreeRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientRemoteLineAgreeRsp msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRemoteLineState = RemoteLineState.pack(mRemoteLineState, msg.getState());
                        // The match state is cleared only for a successful agree.
                        if (msg.getAgree() && isSuccessOp(msg.getResult())) {
                            clearRemoteLineMatchState();
                        }
                        asyncPost(new RemoteLineAgreeRspEvent(msg));
                    }
                });
            }
        });
    }

    /**
     * 主播取消邀请有互动通知
     */
    private void registerNotify_SetIMessageClientRemoteLineCancelInviteNotify() {
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineCancelInviteNotify(new RoomCommandCenter.IMessageClientRemoteLineCancelInviteNotify() {
            @Override
            public void Message(final MessageClientNotifys.ClientRemoteLineCancelInviteNotify msg) {
                // The cancel-invite notify and response both repack the line state before posting;
                // the response also carries mWaitCancelRespState.
                sLog.info("Message ClientRemoteLineCancelInviteNotify");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRemoteLineState = RemoteLineState.pack(mRemoteLineState, msg.getState());
                        asyncPost(new RemoteLineCancelInviteNotifyEvent(msg));
                    }
                });
            }
        });
    }

    /**
     * 主播取消邀请有互动回复
     */
    private void registerNotify_SetIMessageClientRemoteLineCancelInviteRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineCancelInviteRsp(new RoomCommandCenter.IMessageClientRemoteLineCancelInviteRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientRemoteLineCancelInviteRsp msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRemoteLineState = RemoteLineState.pack(mRemoteLineState, msg.getState());
                        asyncPost(new RemoteLineCancelInviteRspEvent(msg, mWaitCancelRespState));
                    }
                });
            }
        });
    }

    /**
     * 主播取消有互动通知
     */
    private void registerNotify_SetIMessageClientRemoteLineCancelNotify() {
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineCancelNotify(new RoomCommandCenter.IMessageClientRemoteLineCancelNotify() {
            @Override
            public void Message(final MessageClientNotifys.ClientRemoteLineCancelNotify msg) {
                // The end report runs on the callback thread before the handler resets the PK
                // state and repacks the line state, so it reads the line state as it stood before
                // this notify.
                reportAnchorenDmike(msg.getSenderid());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // pack(null, null) rebuilds the PK state from nothing once the remote line
                        // is cancelled.
                        mRemoteLinePKState = RemoteLinePKState.pack(null, null);
                        mRemoteLineState = RemoteLineState.pack(mRemoteLineState, msg.getState());
                        asyncPost(new RemoteLineCancelNotifyEvent(msg));
                    }
                });
            }
        });
    }

    /**
     * 主播取消有互动回复
     */
    private void registerNotify_SetIMessageClientRemoteLineCancelRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineCancelRsp(new RoomCommandCenter.IMessageClientRemoteLineCancelRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientRemoteLineCancelRsp msg) {
                sLog.info("Message ClientRemoteLineCancelRsp");
                // Only a successful cancel is reported. The state updates on the handler run
                // whatever the result.
                if (msg.getResult() == 0) {
                    reportAnchorenDmike(msg.getSenderid());
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRemoteLineState = RemoteLineState.pack(mRemoteLineState, msg.getState());
                        mRemoteLinePKState = RemoteLinePKState.pack(null, null);
                        asyncPost(new RemoteLineCancelRspEvent(msg));
                    }
                });
            }
        });
    }

    /**
     * 主播邀请有互动通知
     */
    private void registerNotify_SetIMessageClientRemoteLineInviteNotify() {
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineInviteNotify(new RoomCommandCenter.IMessageClientRemoteLineInviteNotify() {
            @Override
            public void Message(final MessageClientNotifys.ClientRemoteLineInviteNotify msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRemoteLineState = RemoteLineState.pack(mRemoteLineState, msg.getState());
                        asyncPost(new RemoteLineInviteNotifyEvent(msg));
                        // The link type is set to 1 after the invite event is posted.
                        setLinkMicType(1);
                    }
                });

            }
        });
    }

    /**
     * 主播邀请有互动回复
     */
    private void registerNotify_SetIMessageClientRemoteLineInviteRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineInviteRsp(new RoomCommandCenter.IMessageClientRemoteLineInviteRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientRemoteLineInviteRsp msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The invite response only repacks the line state and posts.
                        mRemoteLineState = RemoteLineState.pack(mRemoteLineState, msg.getState());
                        asyncPost(new RemoteLineInviteRspEvent(msg));
                    }
                });
            }
        });
    }

    /**
     * 主播同意匹配连麦通知
     */
    private void registerNotify_SetIMessageClientRemoteLineMatchAgreeNotify() {
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineMatchAgreeNotify(new RoomCommandCenter.IMessageClientRemoteLineMatchAgreeNotify() {
            @Override
            public void Message(final MessageClientNotifys.ClientRemoteLineMatchAgreeNotify msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The match agree notify repacks only the match state, with the
                        // three-argument pack.
                        mRemoteLineMatchState = RemoteLineMatchState.pack(mRemoteLineMatchState, msg.getState(), true);
                        asyncPost(new RemoteLineMatchAgreeNotifyEvent(msg));
                    }
                });
            }
        });
    }

    /**
     * 主播同意匹配连麦回复
     */
    private void registerNotify_SetIMessageClientRemoteLineMatchAgreeRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineMatchAgreeRsp(new RoomCommandCenter.IMessageClientRemoteLineMatchAgreeRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientRemoteLineMatchAgreeRsp msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A match agree response repacks both the line state and the match state,
                        // posts, and then sets link type 2.
                        mRemoteLineState = RemoteLineState.pack(mRemoteLineState, msg.getLineState());
                        mRemoteLineMatchState = RemoteLineMatchState.pack(mRemoteLineMatchState, msg.getMatchState(), true);
                        asyncPost(new RemoteLineMatchAgreeRspEvent(msg));
                        setLinkMicType(2);
                    }
                });
            }
        });
    }

    /**
     * 主播同意匹配连麦超时通知
     */
    private void registerNotify_SetIMessageClientRemoteLineMatchAgreeTimeoutNotify() {
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineMatchAgreeTimeoutNotify(new RoomCommandCenter.IMessageClientRemoteLineMatchAgreeTimeoutNotify() {
            @Override
            public void Message(final MessageClientNotifys.ClientRemoteLineMatchAgreeTimeoutNotify msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The timeout notifies use the two-argument pack.
                        mRemoteLineMatchState = RemoteLineMatchState.pack(mRemoteLineMatchState, msg.getState());
                        asyncPost(new RemoteLineMatchAgreeTimeoutNotifyEvent(msg));
                    }
                });
            }
        });
    }

    /**
     * 主播取消匹配连麦回复
     */
    private void registerNotify_SetIMessageClientRemoteLineMatchCancelRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineMatchCancelRsp(new RoomCommandCenter.IMessageClientRemoteLineMatchCancelRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientRemoteLineMatchCancelRsp msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The event carries mWaitCancelRespState along with the response.
                        mRemoteLineMatchState = RemoteLineMatchState.pack(mRemoteLineMatchState, msg.getState(), true);
                        asyncPost(new RemoteLineMatchCancelRspEvent(msg, mWaitCancelRespState));
                    }
                });
            }
        });
    }

    /**
     * 主播发起匹配连麦回复
     */
    private void registerNotify_SetIMessageClientRemoteLineMatchStartRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineMatchStartRsp(new RoomCommandCenter.IMessageClientRemoteLineMatchStartRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientRemoteLineMatchStartRsp msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRemoteLineMatchState = RemoteLineMatchState.pack(mRemoteLineMatchState, msg.getState(), true);
                        asyncPost(new RemoteLineMatchStartRspEvent(msg));
                    }
                });
            }
        });
    }

    /**
     * 主播匹配连麦成功通知
     */
    private void registerNotify_SetIMessageClientRemoteLineMatchSuccessNotify() {
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineMatchSuccessNotify(new RoomCommandCenter.IMessageClientRemoteLineMatchSuccessNotify() {
            @Override
            public void Message(final MessageClientNotifys.ClientRemoteLineMatchSuccessNotify msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRemoteLineState = RemoteLineState.pack(mRemoteLineState, msg.getLineState());
                        // The old match state is cloned before packing, so the event receives the
                        // state as it was before this notify.
                        RemoteLineMatchState oldState = (RemoteLineMatchState) mRemoteLineMatchState.clone();
                        mRemoteLineMatchState = RemoteLineMatchState.pack(mRemoteLineMatchState, msg.getMatchState());
                        asyncPost(new RemoteLineMatchSuccessNotifyEvent(msg, oldState));
                        // Link type 2 is set after the event is posted, as in the match agree
                        // response.
                        setLinkMicType(2);
                    }
                });

            }
        });
    }

    /**
     * 主播匹配连麦超时失败通知
     */
    private void registerNotify_SetIMessageClientRemoteLineMatchTimeoutNotify() {
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineMatchTimeoutNotify(new RoomCommandCenter.IMessageClientRemoteLineMatchTimeoutNotify() {
            @Override
            public void Message(final MessageClientNotifys.ClientRemoteLineMatchTimeoutNotify msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRemoteLineMatchState = RemoteLineMatchState.pack(mRemoteLineMatchState, msg.getState());
                        asyncPost(new RemoteLineMatchTimeoutNotifyEvent(msg));
                    }
                });
            }
        });
    }


    /**
     * 主播同意PK通知
     */
    private void registerNotify_SetIMessageClientRemoteLinePKAgreeNotify() {
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLinePKAgreeNotify(new RoomCommandCenter.IMessageClientRemoteLinePKAgreeNotify() {
            @Override
            public void Message(final MessageClientNotifys.ClientRemoteLinePKAgreeNotify msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Every PK notify and response repacks the PK state from the previous one
                        // before posting.
                        mRemoteLinePKState = RemoteLinePKState.pack(mRemoteLinePKState, msg.getState());
                        asyncPost(new RemoteLinePKAgreeNotifyEvent(msg));
                    }
                });
            }
        });
    }

    /**
     * 主播同意PK回复
     */
    private void registerNotify_SetIMessageClientRemoteLinePKAgreeRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLinePKAgreeRsp(new RoomCommandCenter.IMessageClientRemoteLinePKAgreeRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientRemoteLinePKAgreeRsp msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRemoteLinePKState = RemoteLinePKState.pack(mRemoteLinePKState, msg.getState());
                        asyncPost(new RemoteLinePKAgreeRspEvent(msg));
                    }
                });
            }
        });
    }

    /**
     * 主播取消PK邀请通知
     */
    private void registerNotify_SetIMessageClientRemoteLinePKCancelInviteNotify() {
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLinePKCancelInviteNotify(new RoomCommandCenter.IMessageClientRemoteLinePKCancelInviteNotify() {
            @Override
            public void Message(final MessageClientNotifys.ClientRemoteLinePKCancelInviteNotify msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRemoteLinePKState = RemoteLinePKState.pack(mRemoteLinePKState, msg.getState());
                        asyncPost(new RemoteLinePKCancelInviteNotifyEvent(msg));
                    }
                });
            }
        });
    }

    /**
     * 主播取消PK邀请回复
     */
    private void registerNotify_SetIMessageClientRemoteLinePKCancelInviteRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLinePKCancelInviteRsp(new RoomCommandCenter.IMessageClientRemoteLinePKCancelInviteRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientRemoteLinePKCancelInviteRsp msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRemoteLinePKState = RemoteLinePKState.pack(mRemoteLinePKState, msg.getState());
                        asyncPost(new RemoteLinePKCancelInviteRspEvent(msg));
                    }
                });
            }
        });
    }

    /**
     * 主播PK中取消通知
     */
    private void registerNotify_SetIMessageClientRemoteLinePKCancelNotify() {
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLinePKCancelNotify(new RoomCommandCenter.IMessageClientRemoteLinePKCancelNotify() {
            @Override
            public void Message(final MessageClientNotifys.ClientRemoteLinePKCancelNotify msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRemoteLinePKState = RemoteLinePKState.pack(mRemoteLinePKState, msg.getState());
                        asyncPost(new RemoteLinePKCancelNotifyEvent(msg));
                    }
                });
            }
        });
    }

    /**
     * 主播PK中取消回复
     */
    private void registerNotify_SetIMessageClientRemoteLinePKCancelRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLinePKCancelRsp(new RoomCommandCenter.IMessageClientRemoteLinePKCancelRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientRemoteLinePKCancelRsp msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRemoteLinePKState = RemoteLinePKState.pack(mRemoteLinePKState, msg.getState());
                        asyncPost(new RemoteLinePKCancelRspEvent(msg));
                    }
                });
            }
        });
    }

    /**
     * PK结束通知
     */
    private void registerNotify_SetIMessageClientRemoteLinePKEndNotify() {
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLinePKEndNotify(new RoomCommandCenter.IMessageClientRemoteLinePKEndNotify() {
            @Override
            public void Message(final MessageClientNotifys.ClientRemoteLinePKEndNotify msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRemoteLinePKState = RemoteLinePKState.pack(mRemoteLinePKState, msg.getState());
                        // The PK end notify is posted as a PkResultProvider built from the
                        // message.
                        asyncPost(new PkResultProvider(msg));
                    }
                });
            }
        });
    }

    /**
     * 关闭登录操作的异步工作
     */
    private void stopRoomSessionStartTask() {
        // cancel(true) keeps onPostExecute from running for an abandoned session, and null marks
        // that no start is in flight.
        if (startRoomSessionTask != null) {
            startRoomSessionTask.cancel(true);
            startRoomSessionTask = null;
        }
    }

    /**
     * 取消RoomSessin的监听
     */
    private void unregisterNotify() {
        // Sets every listener slot to null so the command center stops calling into this object.
        // CloseRoom calls this only while a session exists.
        mRoomSession.GetCommandCenter().SetIMessageClientOpenRoomRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientCloseRoomRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyHotPush(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyHourRank(null);
        mRoomSession.GetCommandCenter().SetIMessageClientLoginRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientHeartBeatRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientChatRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientGiftRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientPackGiftRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientBulletScreenRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientShutUpRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientAddAdminRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientDeleteAdminRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientLightUpRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientSendRedPacketRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientRecvRedPacketRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientFollowRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientShareRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyRoomClosed(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyRoomBroadCast(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyAnchorState(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyRoomState(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyLogout(null);
        mRoomSession.GetCommandCenter().SetIMessageClientKickoutRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientFreeGiftAddRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientFreeGiftSendRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientLineRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientLineCancelCallRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientLineAgreementRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientLineCancelRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientLinePosExchangeRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyLineReq(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyLineCallCancel(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyLineAgreement(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyLineCancel(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyLineUserOffline(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyAction(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyLevelUp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientPKPrepareRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientPKStartRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientPKStopRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyWEB(null);
        mRoomSession.GetCommandCenter().SetIMessageClientLetInRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientShutdownRoomChatRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientShutdownRoomBulletScreenRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientChangkongRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientJiabinRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyBanner(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyUpdateInfo(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyGlobleBulletScreen(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyGlobleBulletScreenV1(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyFireWork(null);
        mRoomSession.GetCommandCenter().SetIMessageClientRewardEnterRoomRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientGiftSendEndRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientGiftSendEndXRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineInviteRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineCancelInviteRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineAgreeRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineCancelRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineInviteNotify(null);
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineCancelInviteNotify(null);
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineAgreeNotify(null);
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineCancelNotify(null);
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLinePKInviteNotify(null);
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLinePKCancelInviteNotify(null);
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLinePKAgreeNotify(null);
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLinePKCancelNotify(null);
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLinePKProgressNotify(null);
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLinePKEndNotify(null);
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLinePKInviteRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLinePKCancelInviteRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLinePKAgreeRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLinePKCancelRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientTopUserNotify(null);
        mRoomSession.GetCommandCenter().SetIMessageClientGuardianNotify(null);
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineMatchStartRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineMatchCancelRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineMatchAgreeRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineMatchAgreeNotify(null);
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineMatchTimeoutNotify(null);
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineMatchAgreeTimeoutNotify(null);
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineMatchSuccessNotify(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyUserUpgrade(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyShopClick(null);
        mRoomSession.GetCommandCenter().SetIMessageClientShopClickRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyMicLineRemove(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyMicStates(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyMicAgreeTimeOut(null);
        mRoomSession.GetCommandCenter().SetIMessageClientMicMuteTipRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientMicLayoutPreferRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientMicTypeRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientMicVideoRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientMicMuteRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientMicShowPosRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientMicGiveUpRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientMicKickoutRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientMicAgreeRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientMicInviteRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientMicLineUpRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientJiaBinGiftSwitchRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyUpdateTicket(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyClient(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyUpdateRoomInfo(null);
        mRoomSession.GetCommandCenter().SetIMessageClienNotifyUpdateUserInfo(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyGiftSend(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyUserChat(null);
        mRoomSession.GetCommandCenter().SetIMessageClientSetBackgroundImageRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineMuteRsp(null);
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyActionToRoom(null);
        mRoomSession.GetCommandCenter().SetIMessageClientEmojiRsp(null);
    }

    /**
     * Both helpers ignore a null part, so a response with either info missing still updates the
     * other.
     */
    private void setFansData(MessageCommonMessages.UserInfo user, MessageCommonMessages.RoomInfo room) {
        updateFansBrandInfo(user.getFansbrandInfo());
        updateFansGroupInfo(room.getFansgroupInfo());
    }

    /**
     * Clears the hot-push flag and time; resetData and resetMaster call it.
     */
    private void resetHotPushState() {
        mHasHotPushTimeLeft = false;
        mHotPushTime = 0;
    }

    /**
     * Clears the hour-rank flag and sets the rank to null.
     */
    private void resetHourRank() {
        mHasHourRank = false;
        mHourRank = null;
    }

    // Destroys the public chat size calculator singleton through reflection
    private void resetPublicChatViewSizeCalculator() {
        ReflectUtils.invokeMethod(ReflectUtils.invokeStaticMethod("com.vv51.mvbox.vvlive.show.publicchat.sizecontroller.PublicChatViewSizeCalculator", "getInstance"),
                "destroy");
    }

    /**
     * type true removes the user with true; false adds the user at position line. Needs
     * mWaitLinkMicUsers to be set.
     */
    private void setWaitMicList(MessageCommonMessages.UserInfo user, boolean type, int line) {
        if (type) {
            mWaitLinkMicUsers.removeWaitLinkUser(user, true);
        } else {
            mWaitLinkMicUsers.addWaitLinkUser(user, line);
        }
    }

    /**
     * Removes any queued message 8 first, so at most one timer is pending, then queues a fresh one
     * getDelayTime (30000 ms) ahead.
     */
    private void timingReconnect() {
        sLog.info("timingReconnect");
        handler.removeMessages(8);
        Message message = handler.obtainMessage();
        message.what = 8;
        handler.sendMessageDelayed(message, getDelayTime());
    }

    /**
     * Reports the current call stack under "ls". The Throwable only captures the stack and is
     * never thrown.
     */
    private void reportLiveMicManagerNullError() {
        StatReporter3.create("ls")
                .report(Logger.getStackTraceString(new Throwable()));
    }

    private void reportStayedTime() {
        // No report when the live id or the start time is 0.
        if (getLiveId() == 0 || mRoomStayedTime == 0) {
            sLog.warn("reportStayedTime, liveId: " + getLiveId() + " stayedTime: " + mRoomStayedTime);
            return;
        }

        // Example: a stay that started at 1,000,000 ms and is reported at 1,600,000 sends 600,000,
        // and the start goes back to 0.
        long time = getRoomStayedTime();
        StatReporter4.reportRoomStayedTime(getLiveId(), time, getAnchorType(), getVideoType());
        sLog.info("reportStayedTime, time: " + time);
    }


    private void registerNotify_SetIMessageClientRemoteLinePKInviteNotify() {
        RoomCommandCenter.IMessageClientRemoteLinePKInviteNotify callBack = new RoomCommandCenter.IMessageClientRemoteLinePKInviteNotify() {
            @Override
            public void Message(final MessageClientNotifys.ClientRemoteLinePKInviteNotify info) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The PK invite notify repacks the PK state before posting a
                        // PkInviteHolder.
                        mRemoteLinePKState = RemoteLinePKState.pack(mRemoteLinePKState, info.getState());
                        asyncPost(new PkInviteHolder(info));
                    }
                });

            }
        };
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLinePKInviteNotify(callBack);

    }


    private void registerNotify_SetIMessageClientRemoteLinePKInviteRsp() {
        RoomCommandCenter.IMessageClientRemoteLinePKInviteRsp callBack = new RoomCommandCenter.IMessageClientRemoteLinePKInviteRsp() {

            @Override
            public void Message(final MessageClientMessages.ClientRemoteLinePKInviteRsp info) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRemoteLinePKState = RemoteLinePKState.pack(mRemoteLinePKState, info.getState());
                        asyncPost(new RemoteLinePKInviteRspEvent(info));
                    }
                });
            }
        };
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLinePKInviteRsp(callBack);
    }


    private void registerNotify_SetIMessageClientRemoteLinePKProgressNotify() {
        RoomCommandCenter.IMessageClientRemoteLinePKProgressNotify callBack = new RoomCommandCenter.IMessageClientRemoteLinePKProgressNotify() {

            @Override
            public void Message(final MessageClientNotifys.ClientRemoteLinePKProgressNotify info) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        sLog.info("ClientRemoteLinePKProgressNotify");
                        // Progress notifies are logged, and the PK state is repacked before the
                        // event goes out.
                        mRemoteLinePKState = RemoteLinePKState.pack(mRemoteLinePKState, info.getState());
                        asyncPost(new RemoteLinePKProgressEvent(info));
                    }
                });
            }
        };
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLinePKProgressNotify(callBack);
    }


    private void registerNotify_SetIMessageJiaBinGiftSwitchRsp() {
        RoomCommandCenter.IMessageClientJiaBinGiftSwitchRsp callBack = new RoomCommandCenter.IMessageClientJiaBinGiftSwitchRsp() {

            // The gift-switch and shop-click responses hop to the handler only to post.
            private void dispatch(final MessageClientMessages.ClientJiaBinGiftSwitchRsp info) {
                asyncPost(new JiaBinGiftSwitchEvent(info));
            }

            @Override
            public void Message(final MessageClientMessages.ClientJiaBinGiftSwitchRsp info) {
                handler.post(() -> dispatch(info));
            }
        };
        mRoomSession.GetCommandCenter().SetIMessageClientJiaBinGiftSwitchRsp(callBack);
    }

    private void registerNotify_SetIMessageClientShopClickRsp() {
        RoomCommandCenter.IMessageClientShopClickRsp callBack = new RoomCommandCenter.IMessageClientShopClickRsp() {

            private void dispatch(final MessageClientMessages.ClientShopClickRsp info) {
                asyncPost(new ShopClickRspEvent(info));
            }

            @Override
            public void Message(final MessageClientMessages.ClientShopClickRsp info) {
                handler.post(() -> dispatch(info));
            }
        };
        mRoomSession.GetCommandCenter().SetIMessageClientShopClickRsp(callBack);
    }

    private void registerNotify_SetIMessageClientSendRedPacketRsp() {
        RoomCommandCenter.IMessageClientSendRedPacketRsp callBack = new RoomCommandCenter.IMessageClientSendRedPacketRsp() {

            @Override
            public void Message(final MessageClientMessages.ClientSendRedPacketRsp info) {
                // Send-red-packet, share, reward-enter, shutdown and shut-up responses and banner
                // notifies post directly from the callback thread without field changes.
                asyncPost(new SendRedPacketRspEvent(info));
            }
        };
        mRoomSession.GetCommandCenter().SetIMessageClientSendRedPacketRsp(callBack);
    }

    private void registerNotify_SetIMessageClientShareRsp() {
        RoomCommandCenter.IMessageClientShareRsp callBack = new RoomCommandCenter.IMessageClientShareRsp() {

            @Override
            public void Message(final MessageClientMessages.ClientShareRsp info) {
                asyncPost(new ShareRspEvent(info));
            }
        };
        mRoomSession.GetCommandCenter().SetIMessageClientShareRsp(callBack);
    }

    private void registerNotify_SetIMessageClientRewardEnterRoomRsp() {
        RoomCommandCenter.IMessageClientRewardEnterRoomRsp callBack = new RoomCommandCenter.IMessageClientRewardEnterRoomRsp() {

            @Override
            public void Message(final MessageClientMessages.ClientRewardEnterRoomRsp info) {
                asyncPost(new RewardEnterRoomRspEvent(info));
            }
        };
        mRoomSession.GetCommandCenter().SetIMessageClientRewardEnterRoomRsp(callBack);
    }

    private void reportFinishConnect(short result) {
        // The cost is the current time minus the connect start, or 0 when the start is not
        // positive. Example: start 10,000 and now 13,500 give 3,500 ms.
        long serverTime = VCInfoManager.getInstance().getConnectStartTime();
        long costTime = serverTime > 0 ? System.currentTimeMillis() - serverTime : 0;

        long liveId = getLiveId();
        long userId = getAnchorId();
        long loginUserID = getLoginUserID();
        EventTracker.connectFinishEvent()
                .setResult(result)
                .setLiveId(liveId)
                .setAnchorId(userId)
                .setUserId(loginUserID)
                .setCostTime(costTime)
                .report();
    }

    private void registerNotify_SetIMessageClientShutdownRoomBulletScreenRsp() {
        RoomCommandCenter.IMessageClientShutdownRoomBulletScreenRsp callBack = new RoomCommandCenter.IMessageClientShutdownRoomBulletScreenRsp() {

            @Override
            public void Message(final MessageClientMessages.ClientShutdownRoomBulletScreenRsp info) {
                asyncPost(new ShutdownRoomBulletScreenRspEvent(info));
            }
        };
        mRoomSession.GetCommandCenter().SetIMessageClientShutdownRoomBulletScreenRsp(callBack);
    }

    private void registerNotify_SetIMessageClientShutdownRoomChatRsp() {
        RoomCommandCenter.IMessageClientShutdownRoomChatRsp callBack = new RoomCommandCenter.IMessageClientShutdownRoomChatRsp() {

            @Override
            public void Message(final MessageClientMessages.ClientShutdownRoomChatRsp info) {
                asyncPost(new ShutdownRoomChatRspEvent(info));
            }
        };
        mRoomSession.GetCommandCenter().SetIMessageClientShutdownRoomChatRsp(callBack);
    }

    private void registerNotify_SetIMessageClientShutUpRsp() {
        RoomCommandCenter.IMessageClientShutUpRsp callBack = new RoomCommandCenter.IMessageClientShutUpRsp() {

            @Override
            public void Message(final MessageClientMessages.ClientShutUpRsp info) {
                asyncPost(new ShutUpRspEvent(info));
            }
        };
        mRoomSession.GetCommandCenter().SetIMessageClientShutUpRsp(callBack);
    }

    private void registerNotify_SetIMessageNotifyBanner() {
        RoomCommandCenter.IMessageClientNotifyBanner callBack = new RoomCommandCenter.IMessageClientNotifyBanner() {

            @Override
            public void Message(final MessageClientNotifys.ClientNotifyBanner info) {
                asyncPost(new NotifyBannerEvent(info));
            }
        };
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyBanner(callBack);
    }

    private void reportAnchorenDmike(long type) {
        // Reports only for an anchor with a remote-line info and a lined room.
        if (!mIsAnchor || mRemoteLineState == null || mRemoteLineState.getInfo() == null || mRemoteLineState.getLined_room() == null) {
            return;
        }

        long userId = getAnchorId();
        long inviter = mRemoteLineState.getInfo().getInviter();

        // When this anchor invited, its own live is the receiver and the lined room is the sender;
        // otherwise the reverse. Example: own live 500, lined live 700 and this anchor as inviter
        // give sender 700 and receiver 500.
        long receiver = userId == inviter ? getLiveId() : mRemoteLineState.getLined_room().getLiveid();
        long sender = userId == inviter ? mRemoteLineState.getLined_room().getLiveid() : getLiveId();
        // The info time is multiplied by 1000, so 90 becomes 90,000.
        long time = mRemoteLineState.getInfo().getTime() * 1000L;

        EventTracker.remoteLineEndEvent()
                .setSenderLiveId(sender + "")
                .setReceiverLiveId(receiver + "")
                .setEndType(type + "")
                .setDuration(time)
                .setLinkMicType(mLinkMicType)
                .report();
    }

    private void registerNotify_SetIMessageClientTopUserNotify() {
        RoomCommandCenter.IMessageClientTopUserNotify callBack = (info) -> {
            postTopUserNotify(info);
        };
        mRoomSession.GetCommandCenter().SetIMessageClientTopUserNotify(callBack);
    }

    private void updateFansBrandInfo(MessageCommonMessages.FansBrandInfo fansBrandInfo) {
        // A null brand leaves the show type and level unchanged.
        if (fansBrandInfo == null) {
            return;
        }
        this.mFansShowType = fansBrandInfo.getShowType();
        this.mFansLoveLevel = fansBrandInfo.getLevel();
    }

    private void updateFansGroupInfo(MessageCommonMessages.FansGroupInfo fansGroupInfo) {
        if (fansGroupInfo == null) {
            return;
        }
        // The holder is created on first use, and four fields are copied into it on every call.
        if (this.mFansGroupInfo == null) {
            this.mFansGroupInfo = new FansGroupInfo();
        }
        this.mFansGroupInfo.setFansGroupName(fansGroupInfo.getFansgroupName());
        this.mFansGroupInfo.setFansGroupRank(fansGroupInfo.getFansgroupRank());
        this.mFansGroupInfo.setFansGroupRankShow(fansGroupInfo.getFansgroupRankShow());
        this.mFansGroupInfo.setFansRandHighlight(fansGroupInfo.getFansrandHighlight());
    }

    private void updateGiftCount(long userId, long count) {
        MicState micStateByUserId = getMicStateByUserId(userId);
        // Only raises the count. With 120 stored, 100 is ignored, while 150 stores 150 and posts
        // GiftCountUpdateEvent. Users who are not on the online mic list are skipped.
        if (micStateByUserId != null && micStateByUserId.getRecved_ticket() < count) {
            micStateByUserId.setRecved_ticket(count);
            asyncPost(new GiftCountUpdateEvent());
            sLog.info("updateGiftCount:userid=" + userId + ":count=" + count);
        }
    }

    private void updateLastLiveIDAndViewingDuration() {
        // Reads getLiveId and getLivingDuration, so it has to run before the room info objects are
        // reset.
        this.lastLiveID = getLiveId();
        this.lastViewingDuration = getLivingDuration();
    }

    private void updateMicRoomOnLinkUserFamily(long userId, int family) {
        MicStates micStates = getMicStates();
        if (micStates != null && micStates.getOnlineUsers() != null) {
            List<MicState> onlineUsers = micStates.getOnlineUsers();
            // Stops at the first online user with the id.
            for (int i = 0; i < onlineUsers.size(); i++) {
                MicState micState = onlineUsers.get(i);
                if (userId == micState.getUserInfo().getUserID().longValue()) {
                    micState.getUserInfo().setFamily(family);
                    return;
                }
            }
        }
    }

    private void updateMicRoomWaitLinkUserFamily(long userId, int family) {
        WaitLinkMicUsers waitLinkMicUsers = getWaitLinkMicUsers();
        if (waitLinkMicUsers != null) {
            List<LiveUser> waitLinkUsers = waitLinkMicUsers.getWaitLinkUsers();
            // Stops at the first waiting user with the id.
            for (int i = 0; i < waitLinkUsers.size(); i++) {
                LiveUser liveUser = waitLinkUsers.get(i);
                if (userId == liveUser.getUserID().longValue()) {
                    liveUser.setFamily(family);
                    return;
                }
            }
        }
    }

    private void updateMicStateGiftCount(MessageClientNotifys.ClientNotifyUpdateTicket clientNotifyUpdateTicket) {
        // A null notify is skipped; otherwise the receiver's count goes through the raise-only
        // updateGiftCount.
        if (clientNotifyUpdateTicket != null) {
            updateGiftCount(clientNotifyUpdateTicket.getUserid(), clientNotifyUpdateTicket.getRecverTicket());
        }
    }

    private void updateSpLayout(int layout) {
        // Writes the same key that getSPLayout reads.
        VVSharedPreferencesManager.getMmkv("vvlive_switch_layout").edit().putInt("much_mic_layout", layout).apply();
    }

    private void updateUserAdminInfo(long userId, int family) {
        // The cached profile changes only for the logged-in user; the two mic lists are updated
        // for anyone.
        if (userId == getLoginUserID() && getUserInfo() != null) {
            getUserInfo().setFamily(family);
        }
        updateMicRoomOnLinkUserFamily(userId, family);
        updateMicRoomWaitLinkUserFamily(userId, family);
    }

    @Override
    public boolean ClientChangkongReq(long senderId, long changkongId, boolean add) {
        if (checkRoomSession()) {
            return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientChangkongReq.newBuilder().setSenderid(senderId).setChangkongid(changkongId).setAdd(add).build());
        }
        return false;
    }

    @Override
    public boolean ClientFreeGiftAddReq() {
        if (checkRoomSession()) {
            return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientFreeGiftAddReq.newBuilder().setLiveid(getLiveId()).setUserid(getLoginUserID()).build());
        }
        return false;
    }

    @Override
    public boolean ClientJiaBinGiftSwitchReq(boolean open) {
        if (checkRoomSession()) {
            return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientJiaBinGiftSwitchReq.newBuilder().setAnchor(getAnchorId()).setLiveid(getLiveId()).setIsOpen(open).setSenderid(this.mLoginUserID).build());
        }
        return false;
    }

    @Override
    public boolean ClientJiabinReq(long senderId, long jiabinId, boolean add) {
        if (checkRoomSession()) {
            return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientJiabinReq.newBuilder().setSenderid(senderId).setJiabinid(jiabinId).setAdd(add).build());
        }
        return false;
    }

    @Override
    public boolean ClientLetInReq(long senderId, long kickoutId, boolean forever) {
        if (checkRoomSession()) {
            return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientLetInReq.newBuilder().setSenderid(senderId).setKickoutid(kickoutId).setForeverKickout(forever).build());
        }
        return false;
    }

    @Override
    public boolean ClientLineAgreementReq(boolean reject, boolean audio) {
        if (checkRoomSession()) {
            // The audio mode is recorded only when accepting. agree is sent as 1 for accept and 0
            // for reject, with this room's anchor as promoter and the VCInfoManager user (0 on
            // failure) as user.
            if (!reject) {
                VCInfoManager.getInstance().setAudioMode(audio);
            }
            return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientLineAgreementReq.newBuilder().setAgree(!reject ? 1 : 0).setLiveid(getLiveId()).setPromoter(getAnchorId()).setUserid(getVCUserId()).setAudio(audio).build());
        }
        return false;
    }

    @Override
    public boolean ClientLineCancelCallReq(long senderId) {
        if (checkRoomSession()) {
            return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientLineCancelCallReq.newBuilder().setLiveid(getLiveId()).setSenderid(senderId).setUserid(getVCUserId()).build());
        }
        return false;
    }

    @Override
    public boolean ClientLineCancelReq(long senderId) {
        if (checkRoomSession()) {
            return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientLineCancelReq.newBuilder().setLiveid(getLiveId()).setUserid(getVCUserId()).setSenderid(senderId).build());
        }
        return false;
    }

    @Override
    public boolean ClientLinePosExchangeReq() {
        if (checkRoomSession()) {
            // Sends the two slot user ids from VCInfoManager, with the anchor as sender.
            return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientLinePosExchangeReq.newBuilder().setLiveid(getLiveId()).setSenderid(getAnchorId()).setUserid1(getOneMicroPhoneUserId()).setUserid2(getTwoMicroPhoneUserId()).build());
        }
        return false;
    }

    @Override
    public boolean ClientLineReq() {
        if (checkRoomSession()) {
            return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientLineReq.newBuilder().setLiveid(getLiveId()).setPromoter(getAnchorId()).setUserid(getVCUserId()).build());
        }
        return false;
    }

    @Override
    public boolean ClientMicAgreeReq(boolean agree, boolean video, int showIndex) {
        if (checkRoomSession()) {
            return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientMicAgreeReq.newBuilder().setLiveid(getLiveId()).setSenderid(this.mLoginUserID).setAgree(agree).setVideo(video).setShowIndex(showIndex).build());
        }
        return false;
    }

    @Override
    public boolean ClientMicGiveUpReq() {
        if (checkRoomSession()) {
            return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientMicGiveUpReq.newBuilder().setLiveid(getLiveId()).setSenderid(this.mLoginUserID).build());
        }
        return false;
    }

    @Override
    public boolean ClientMicInviteReq(long receiverId, int micType) {
        if (checkRoomSession()) {
            return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientMicInviteReq.newBuilder().setLiveid(getLiveId()).setSenderid(this.mLoginUserID).setRecverid(receiverId).setMicType(micType).build());
        }
        return false;
    }

    @Override
    public boolean ClientMicKickoutReq(long receiverId) {
        if (checkRoomSession()) {
            return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientMicKickoutReq.newBuilder().setLiveid(getLiveId()).setSenderid(this.mLoginUserID).setRecverid(receiverId).build());
        }
        return false;
    }

    @Override
    public boolean ClientMicLayoutPreferReq(int layout, boolean fixLayout) {
        if (checkRoomSession()) {
            // Example: layout 105 gives key 5, which selects the multi layout codes; each code is
            // added as one layouts entry.
            MessageClientMessages.ClientMicLayoutPreferReq.Builder senderid = MessageClientMessages.ClientMicLayoutPreferReq.newBuilder().setLiveid(getLiveId()).setFixLayout(fixLayout).setSenderid(this.mLoginUserID);
            for (int value : getMicPreferLayoutValue(getMicLayoutKey(layout))) {
                senderid.addLayouts(value);
            }
            return this.mRoomSession.GetCommandCenter().Send(senderid.build());
        }
        return false;
    }

    @Override
    public boolean ClientMicLineUpReq(boolean giveUp) {
        if (checkRoomSession()) {
            return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientMicLineUpReq.newBuilder().setLiveid(getLiveId()).setSenderid(this.mLoginUserID).setGiveUp(giveUp).build());
        }
        return false;
    }

    @Override
    public boolean ClientMicMuteReq(long receiverId, boolean mute) {
        if (checkRoomSession()) {
            return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientMicMuteReq.newBuilder().setLiveid(getLiveId()).setSenderid(this.mLoginUserID).setRecverid(receiverId).setMute(mute).build());
        }
        return false;
    }

    @Override
    public boolean ClientMicMuteTipReq() {
        if (checkRoomSession()) {
            return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientMicMuteTipReq.newBuilder().setLiveid(getLiveId()).setSenderid(this.mLoginUserID).build());
        }
        return false;
    }

    @Override
    public boolean ClientMicShowPosReq(long receiverId, int showIndex) {
        if (checkRoomSession()) {
            return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientMicShowPosReq.newBuilder().setLiveid(getLiveId()).setSenderid(this.mLoginUserID).setRecverid(receiverId).setShowIndex(showIndex).build());
        }
        return false;
    }

    @Override
    public boolean ClientMicTypeReq(long receiverId, int micType, int showIndex) {
        if (checkRoomSession()) {
            MessageClientMessages.ClientMicTypeReq.Builder builder = MessageClientMessages.ClientMicTypeReq.newBuilder().setLiveid(getLiveId()).setSenderid(this.mLoginUserID).setRecverid(receiverId).setMicType(micType);
            // showIndex is set only when positive. The two-argument overload passes -1, so its
            // requests leave the field unset.
            if (showIndex > 0) {
                builder.setShowIndex(showIndex);
            }
            return this.mRoomSession.GetCommandCenter().Send(builder.build());
        }
        return false;
    }

    @Override
    public boolean ClientMicVideoReq(boolean video) {
        if (checkRoomSession()) {
            return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientMicVideoReq.newBuilder().setLiveid(getLiveId()).setSenderid(this.mLoginUserID).setVideo(video).build());
        }
        return false;
    }

    @Override
    public boolean ClientPKPrepareReq(long userId) {
        if (checkRoomSession()) {
            return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientPKPrepareReq.newBuilder().setLiveid(getLiveId()).setUserid(userId).build());
        }
        return false;
    }

    @Override
    public boolean ClientPKStartReq(long userId, long time, long anchorGift, long userGift) {
        if (checkRoomSession()) {
            return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientPKStartReq.newBuilder().setLiveid(getLiveId()).setSenderid(getAnchorId()).setUserid(userId).setTime(time).setAnchorGift(anchorGift).setUserGift(userGift).build());
        }
        return false;
    }

    @Override
    public boolean ClientPKStopReq(long userId, long pkId) {
        if (checkRoomSession()) {
            return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientPKStopReq.newBuilder().setLiveid(getLiveId()).setSenderid(getAnchorId()).setUserid(userId).setPkId(pkId).build());
        }
        return false;
    }

    @Override
    public boolean ClientRemoteLineAgreeReq(boolean agree, long inviterAnchorId, long inviterLiveId) {
        if (!checkRoomSession() || !checkRemoteLineState()) {
            return false;
        }
        // The invited side is this user and this live; the inviter comes from the arguments.
        return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientRemoteLineAgreeReq.newBuilder().setAgree(agree).setSenderid(getLoginUserID()).setInvited(MessageCommonMessages.RemoteLineRoomInfo.newBuilder().setAnchorid(getLoginUserID()).setLiveid(getLiveId())).setInviter(MessageCommonMessages.RemoteLineRoomInfo.newBuilder().setAnchorid(inviterAnchorId).setLiveid(inviterLiveId)).build());
    }

    @Override
    public boolean ClientRemoteLineCancelInviteReq() {
        if (!checkRoomSession() || !checkRemoteLineState()) {
            return false;
        }
        // Needs an invite this room has sent; without one the method returns false.
        RemoteLineRoomInfo sended_invite = this.mRemoteLineState.getSended_invite();
        if (sended_invite == null) {
            return false;
        }
        return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientRemoteLineCancelInviteReq.newBuilder().setSenderid(getLoginUserID()).setInvited(MessageCommonMessages.RemoteLineRoomInfo.newBuilder().setLiveid(sended_invite.getLiveid()).setAnchorid(sended_invite.getAnchorid())).setInviter(MessageCommonMessages.RemoteLineRoomInfo.newBuilder().setLiveid(getLiveId()).setAnchorid(getLoginUserID())).build());
    }

    @Override
    public boolean ClientRemoteLineCancelReq() {
        if (!checkRoomSession() || !checkRemoteLineState()) {
            return false;
        }
        // Both entries come from the stored line state; if either is missing, nothing is sent.
        MessageCommonMessages.RemoteLineRoomInfo.Builder inVited = getInVited();
        MessageCommonMessages.RemoteLineRoomInfo.Builder inViter = getInViter();
        if (inVited == null || inViter == null) {
            return false;
        }
        Logger logger = sLog;
        logger.info("ClientRemoteLineCancelReq, inVitedID: " + inVited.getAnchorid() + " inViterID: " + inViter.getAnchorid());
        return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientRemoteLineCancelReq.newBuilder().setSenderid(getLoginUserID()).setInvited(inVited).setInviter(inViter).build());
    }

    @Override
    public boolean ClientRemoteLineInviteReq(long invitedLiveId, long invitedAnchorId) {
        if (checkRoomSession()) {
            return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientRemoteLineInviteReq.newBuilder().setSenderid(getLoginUserID()).setInvited(MessageCommonMessages.RemoteLineRoomInfo.newBuilder().setLiveid(invitedLiveId).setAnchorid(invitedAnchorId)).setInviter(MessageCommonMessages.RemoteLineRoomInfo.newBuilder().setLiveid(getLiveId()).setAnchorid(getAnchorId())).build());
        }
        return false;
    }

    @Override
    public boolean ClientRemoteLineMatchAgreeRequest(boolean agree, int matchType) {
        if (checkRoomSession()) {
            return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientRemoteLineMatchAgreeReq.newBuilder().setSenderid(getLoginUserID()).setAgree(agree).setMatchType(matchType).build());
        }
        return false;
    }

    @Override
    public boolean ClientRemoteLineMatchCancelRequest(int matchType) {
        if (checkRoomSession()) {
            return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientRemoteLineMatchCancelReq.newBuilder().setSenderid(getLoginUserID()).setMatchType(matchType).build());
        }
        return false;
    }

    @Override
    public boolean ClientRemoteLineMatchStartRequest(int matchType) {
        if (checkRoomSession()) {
            return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientRemoteLineMatchStartReq.newBuilder().setSenderid(getLoginUserID()).setMatchType(matchType).build());
        }
        return false;
    }

    @Override
    public boolean ClientRemoteLinePKAgreeReq(boolean agree) {
        if (!checkRoomSession() || !checkRemoteLinePKState()) {
            return false;
        }
        // Uses the stored PK id, so an earlier response or notify has to have packed a PK state.
        return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientRemoteLinePKAgreeReq.newBuilder().setAgree(agree).setSenderid(getLoginUserID()).setPkId(this.mRemoteLinePKState.getPk_id()).build());
    }

    public boolean ClientRemoteLinePKCancelInviteReq() {
        if (!checkRoomSession() || !checkRemoteLinePKState()) {
            return false;
        }
        return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientRemoteLinePKCancelInviteReq.newBuilder().setSenderid(getLoginUserID()).setPkId(this.mRemoteLinePKState.getPk_id()).build());
    }

    @Override
    public boolean ClientRemoteLinePKCancelReq() {
        if (!checkRoomSession() || !checkRemoteLinePKState()) {
            return false;
        }
        return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientRemoteLinePKCancelReq.newBuilder().setSenderid(getLoginUserID()).setPkId(this.mRemoteLinePKState.getPk_id()).build());
    }

    @Override
    public boolean ClientRemoteLinePKInviteReq(long totalTime) {
        if (!checkRoomSession() || !checkRemoteLineState()) {
            return false;
        }
        // PK invites go to the currently lined room, and the call returns false without one.
        RemoteLineRoomInfo lined_room = this.mRemoteLineState.getLined_room();
        if (lined_room == null) {
            return false;
        }
        return this.mRoomSession.GetCommandCenter().Send(MessageClientMessages.ClientRemoteLinePKInviteReq.newBuilder().setSenderid(getLoginUserID()).setInvited(MessageCommonMessages.RemoteLinePKRoomInfo.newBuilder().setAnchorid(lined_room.getAnchorid()).setLiveid(lined_room.getLiveid())).setInviter(MessageCommonMessages.RemoteLinePKRoomInfo.newBuilder().setAnchorid(getAnchorId()).setLiveid(getLiveId())).setTotalTime(totalTime).build());
    }

    @Override
    public boolean ClientRewardEnterRoomReq(String oneNickname, long oneUserId, String twoNickname, long twoUserId) {
        if (checkRoomSession()) {
            // Both user entries carry only a nickname and a user id.
            MessageClientMessages.ClientRewardEnterRoomReq clientRewardEnterRoomReq =
                    MessageClientMessages.ClientRewardEnterRoomReq.newBuilder()
                            .setUserInfo(MessageCommonMessages.UserInfo.
                                    newBuilder().setNickname(oneNickname).
                                    setUserid(oneUserId))
                            .setInviterInfo(MessageCommonMessages.UserInfo.
                                    newBuilder().setNickname(twoNickname).
                                    setUserid(twoUserId)).build();
            return mRoomSession.GetCommandCenter().Send(clientRewardEnterRoomReq);
        } else {
            return false;
        }
    }

    @Override
    public boolean ClientSendGiftEnd(long giftID, String giftName, int giftCount, long recverID) {
        if (checkRoomSession()) {
            // The gift-end and pack-gift-end requests are built identically, from mLoginUserID and
            // the current anonymity flag.
            MessageClientMessages.ClientGiftSendEndReq clientGiftSendEndReq =
                    MessageClientMessages.ClientGiftSendEndReq.newBuilder()
                            .setSenderid(mLoginUserID)
                            .setGiftid(giftID)
                            .setGiftName(giftName)
                            .setGiftCount(giftCount)
                            .setAnonymous(mAnonymous)
                            .setRecverid(recverID).build();
            return mRoomSession.GetCommandCenter().Send(clientGiftSendEndReq);
        } else {
            return false;
        }
    }

    @Override
    public boolean ClientSendPackGiftEnd(long giftID, String giftName, int giftCount, long recverID) {
        if (checkRoomSession()) {
            MessageClientMessages.ClientGiftSendEndReq clientGiftSendEndReq =
                    MessageClientMessages.ClientGiftSendEndReq.newBuilder()
                            .setSenderid(mLoginUserID)
                            .setGiftid(giftID)
                            .setGiftName(giftName)
                            .setGiftCount(giftCount)
                            .setAnonymous(mAnonymous)
                            .setRecverid(recverID).build();
            return mRoomSession.GetCommandCenter().Send(clientGiftSendEndReq);
        } else {
            return false;
        }
    }

    @Override
    public boolean ClientShopClickReq() {
        if (checkRoomSession()) {
            MessageClientMessages.ClientShopClickReq clientShopClickReq = MessageClientMessages.ClientShopClickReq.newBuilder()
                    .setSenderid(getLoginUserID())
                    .setLiveid(getLiveId()).build();

            return mRoomSession.GetCommandCenter().Send(clientShopClickReq);
        }
        return false;
    }

    @Override
    public boolean ClientShutdownRoomBulletScreenReq(long senderId, boolean showdown) {
        if (checkRoomSession()) {
            MessageClientMessages.ClientShutdownRoomBulletScreenReq ClientShutdownRoomBulletScreenReqBuilder = MessageClientMessages.ClientShutdownRoomBulletScreenReq.newBuilder()
                    .setSenderid(senderId)
                    .setShutdown(showdown).build();

            return mRoomSession.GetCommandCenter().Send(ClientShutdownRoomBulletScreenReqBuilder);
        }
        return false;
    }

    @Override
    public boolean ClientShutdownRoomChatReq(long senderId, boolean showdown) {
        if (checkRoomSession()) {
            MessageClientMessages.ClientShutdownRoomChatReq ClientShutdownRoomChatReq = MessageClientMessages.
                    ClientShutdownRoomChatReq.newBuilder()
                    .setSenderid(senderId)
                    .setShutdown(showdown).build();

            return mRoomSession.GetCommandCenter().Send(ClientShutdownRoomChatReq);
        }
        return false;
    }

    @Override
    public void CloseRoom() {
        // Listeners are removed only while a session exists. resetRoom then stops the session
        // without triggering OnStop, and the stay is reported last.
        if (checkRoomSession()) {
            unregisterNotify();
        }
        resetRoom();
        reportStayedTime();
    }

    @Override
    public boolean CloseRoomReq() {
        if (checkRoomSession()) {
            // Sends mLiveID and mToken as stored, not getLiveId.
            MessageClientMessages.ClientCloseRoomReq clientCloseRoomReq = MessageClientMessages.ClientCloseRoomReq.newBuilder()
                    .setUserid(mLoginUserID).setToken(mToken).setPcid(getMid()).setLiveid(mLiveID).build();
            return mRoomSession.GetCommandCenter().Send(clientCloseRoomReq);
        } else {
            return false;
        }
    }

    @Override
    public boolean IsAddedAudiencePublicChatFrag() {
        return m_bIsAddedAudiencePublicChatFrag;
    }

    @Override
    public boolean IsAddedPublicChatFrag() {
        return m_bIsAddedPublicChatFrag;
    }

    @Override
    public boolean LoginReq(MessageCommonMessages.ClientAbility ability) {
        if (checkRoomSession()) {
            // Example: mFromType 4 and mAudienceLoginType 1 give a from type of 5.
            MessageClientMessages.ClientLoginReq.Builder builder = MessageClientMessages.ClientLoginReq.newBuilder()
                    .setFromType(mFromType | mAudienceLoginType)
                    .setUserid(mLoginUserID).setToken(mToken)
                    .setPcid(getMid()).setLiveid(mLiveID)
                    .setRoomServerip(StringUtils.isEmpty(mRoomIP) ? "" : mRoomIP)
                    .setRoomPort(mRoomPort)
                    .setPlatform("android")
                    .setAbility(ability)
                    .setVersion(HttpResponseChecker.getVersionName(mContext));

            // Encryption fields are added only when connecting through an agent with a non-empty
            // room key.
            if (mIsAgent && !StringUtils.isEmpty(mRoomEncryptKey)) {
                builder.setEncryptType(mRoomEncryptType)
                        .setEncryptKey(mRoomEncryptKey);
            }

            MessageClientMessages.ClientLoginReq clientLoginReq = builder.build();
            return mRoomSession.GetCommandCenter().Send(clientLoginReq);
        } else {
            return false;
        }
    }

    @Override
    public boolean SendAddAdminReq(long adminID, String nickName) {
        if (checkRoomSession()) {
            MessageClientMessages.ClientAddAdminReq clientAddAdminReq =
                    MessageClientMessages.ClientAddAdminReq.newBuilder()
                            .setUserid(mLoginUserID)
                            .setAdminid(adminID)
                            .setNickname(nickName).build();
            return mRoomSession.GetCommandCenter().Send(clientAddAdminReq);
        } else {
            return false;
        }
    }

    @Override
    public boolean SendBulletScreen(long requestID, String msg, long receiverID, String receiverName, long packID) {
        // The bullet carries mLiveID, mLoginUserID and the receiver fields whether or not a
        // receiver is given.
        if (checkRoomSession()) {
            sLog.info("bullet _ checkroomsesson true");
            // pack ids 0 and 5410000 are sent without a pack id
            MessageClientMessages.ClientBulletScreenReq clientBulletScreenReg =
                    packID == 0 || packID == 5410000L ?
                            MessageClientMessages.ClientBulletScreenReq.newBuilder()
                                    .setRequestid(requestID).setLiveid(mLiveID)
                                    .setSenderid(mLoginUserID).setReceiverid(receiverID).setReceiverName(receiverName)
                                    .setMessage(msg).build()
                            : MessageClientMessages.ClientBulletScreenReq.newBuilder()
                            .setRequestid(requestID).setLiveid(mLiveID)
                            .setSenderid(mLoginUserID).setReceiverid(receiverID).setReceiverName(receiverName)
                            .setMessage(msg).setPackid(packID).build();

            return mRoomSession.GetCommandCenter().Send(clientBulletScreenReg);
        } else {
            return false;
        }
    }

    @Override
    public boolean SendDeleteAdminReq(long adminID, String nickName) {
        if (checkRoomSession()) {
            MessageClientMessages.ClientDeleteAdminReq clientDeleteAdminReq =
                    MessageClientMessages.ClientDeleteAdminReq.newBuilder()
                            .setUserid(mLoginUserID)
                            .setAdminid(adminID)
                            .setNickname(nickName).build();
            return mRoomSession.GetCommandCenter().Send(clientDeleteAdminReq);
        } else {
            return false;
        }
    }

    @Override
    public boolean SendFollowReq() {
        if (checkRoomSession()) {
            // Follows the room's anchor as the logged-in user.
            MessageClientMessages.ClientFollowReq clientFollowReqBuilder = MessageClientMessages.ClientFollowReq.newBuilder()
                    .setUserid(getAnchorId())
                    .setFollowerid(getLoginUserID()).build();
            return mRoomSession.GetCommandCenter().Send(clientFollowReqBuilder);
        } else {
            return false;
        }
    }

    @Override
    public boolean SendKickoutReq(long whoID, long kickID, boolean isobson) {
        if (checkRoomSession()) {
            // Single-user kick-out. The array overload further down sends several ids and never
            // sets the forever flag.
            MessageClientMessages.ClientKickoutReq clientKickoutReq =
                    MessageClientMessages.ClientKickoutReq.newBuilder()
                            .setSenderid(whoID)
                            .addKickoutids(kickID)
                            .setForeverKickout(isobson).build();

            return mRoomSession.GetCommandCenter().Send(clientKickoutReq);
        } else {
            return false;
        }
    }

    @Override
    public boolean SendLightUpReq(boolean isFirstClick) {
        if (checkRoomSession()) {
            // The first-click flag is supplied by the caller, for example from getLightUpFlag.
            MessageClientMessages.ClientLightUpReq clientLightUpReq = MessageClientMessages.ClientLightUpReq.newBuilder()
                    .setSenderid(mLoginUserID)
                    .setFirst(isFirstClick).build();

            return mRoomSession.GetCommandCenter().Send(clientLightUpReq);
        } else {
            return false;
        }
    }

    @Override
    public boolean SendMsgReq(String msg, long receiverId, String nickName) {
        if (checkRoomSession()) {
            MessageClientMessages.ClientChatReq.Builder clientChatReqBuilder =
                    MessageClientMessages.ClientChatReq.newBuilder()
                            .setSenderid(mLoginUserID).setMessage(msg);

            // A receiver is attached only when a non-empty nickname is given; otherwise receiverId
            // is not sent.
            if (null != nickName && nickName.length() > 0) {
                clientChatReqBuilder
                        .setReceiverid(receiverId)
                        .setReceiverName(nickName);
            }
            MessageClientMessages.ClientChatReq clientChatReq = clientChatReqBuilder.build();
            return mRoomSession.GetCommandCenter().Send(clientChatReq);
        } else {
            return false;
        }
    }

    @Override
    public boolean SendPackGiftReq(long requestID, long receiverID, long packID, String name, int qnty, int loopTimes, boolean isLoop, long timestamp, int giftProperty, int giftType) {
        if (checkRoomSession()) {
            // The pack gift is sent with the anchor, anonymity flag, gift property and type from
            // the arguments, and notShow set to true.
            MessageClientMessages.ClientPackGiftReq packGiftReq = MessageClientMessages.ClientPackGiftReq.newBuilder()
                    .setRequestid(requestID).setLiveid(mLiveID)
                    .setSenderid(mLoginUserID)
                    .setReceiverid(receiverID)
                    .setPackgiftid(packID)
                    .setIsloop(isLoop)
                    .setLoopTimes(loopTimes)
                    .setTimestamp(timestamp)
                    .setAnchor(getAnchorId())
                    .setGiftProperty(giftProperty)
                    .setGiftPackCount(qnty)
                    .setGiftType(giftType)
                    .setAnonymous(mAnonymous)
                    .setNotShow(true)
                    .build();

            return mRoomSession.GetCommandCenter().Send(packGiftReq);
        } else {
            return false;
        }
    }

    @Override
    public boolean SendRecvRedPacketReq(long receiverID) {
        if (checkRoomSession()) {
            // The red packet id is sent in the redPacketId field, and the logged-in user as
            // receiver.
            MessageClientMessages.ClientRecvRedPacketReq redPacketReq = MessageClientMessages.ClientRecvRedPacketReq.newBuilder()
                    .setLiveid(mLiveID)
                    .setRedPacketId(receiverID)
                    .setReceiverUid(mLoginUserID)
                    .build();
            boolean isSuccess = mRoomSession.GetCommandCenter().Send(redPacketReq);

            return isSuccess;
        } else {
            return false;
        }
    }

    @Override
    public boolean SendRedPacketReq(int redPacketGiftID, long redPacketID) {
        if (checkRoomSession()) {
            MessageClientMessages.ClientSendRedPacketReq redPacketReq = MessageClientMessages.ClientSendRedPacketReq.newBuilder()
                    .setLiveid(mLiveID)
                    .setSenderUid(mLoginUserID)
                    .setRedPacketGiftid(redPacketGiftID)
                    .setSendRedPacketId(redPacketID)
                    .build();
            boolean isSuccess = mRoomSession.GetCommandCenter().Send(redPacketReq);

            return isSuccess;
        } else {
            return false;
        }
    }

    @Override
    public boolean SendShareReq(int sharePlatform, boolean isaddfan) {
        // ShareReqEvent is posted before any check, so it goes out even when nothing is sent. An
        // anchor sharing its own room sends nothing.
        EventBusManager.getInstance().post(new ShareReqEvent());
        if (checkRoomSession() && getAnchorId() != mLoginUserID) {
            MessageClientMessages.ClientShareReq clientShareReq = MessageClientMessages.ClientShareReq.newBuilder()
                    .setUserid(getAnchorId())
                    .setSharerid(mLoginUserID)
                    .setLiveid(getLiveId())
                    .setType(sharePlatform)
                    .setReward(isaddfan)
                    .build();
            return mRoomSession.GetCommandCenter().Send(clientShareReq);
        } else {
            return false;
        }
    }

    @Override
    public boolean SendShutUpReq(long shutID, String nickname, boolean isShoutup) {
        if (checkRoomSession()) {
            // Shut-up requests carry the target id, the flag and the nickname.
            MessageClientMessages.ClientShutUpReq clientShutUpReq = MessageClientMessages.ClientShutUpReq.newBuilder()
                    .setSenderid(mLoginUserID).setShutupid(shutID).setShutup(isShoutup)
                    .setNickname(nickname).build();

            return mRoomSession.GetCommandCenter().Send(clientShutUpReq);
        } else {
            return false;
        }
    }

    @Override
    public void addGiftLostCount() {
        mGiftLostCount.addAndGet(1);
    }

    @Override
    public synchronized long addLivingTimeAndGet() {
        // Returns the current duration of the role's info object and adds nothing.
        if (mIsAnchor) {
            return mLiveRspInfo.getCurrentDuration();
        } else {
            return mRoomInfo.getCurrentDuration();
        }
    }

    @Override
    public void addMessageLostCount() {
        mMessageLostCount++;
    }

    @Override
    public void addOfficialRoomManagers(long userId) {
        // A null official list skips the add, though the list is never set to null in this class.
        if (null != officialManagersList)
            officialManagersList.add(userId);
    }

    @Override
    public void addRoomManagers(long userId) {
        // Recreates the list as an ArrayList when it is null.
        if (null == managersList) {
            managersList = new ArrayList<>();
        }
        managersList.add(userId);
    }

    @Override
    public void addShutUpList(long shutUpId) {
        if (null != shutUpList) shutUpList.add(shutUpId);
    }

    @Override
    public boolean canGetLayout() {
        // True when mic states exist or an audience mic location entry is set, the two sources
        // getLayout reads.
        return getMicStates() != null || mLiveAudienceMicLocationEntry != null;
    }

    @Override
    public boolean canHideUserCard(long user) {
        // Hides a card only for a third user when the viewer's family is not 1003, the viewer is
        // not the anchor, and the room hides user info. getUserInfo must return a profile here.
        return user != getLoginUserID() && user != getAnchorId()
                && getUserInfo().getFamily() != 1003
                && getAnchorId() != getLoginUserID() && hideUserInfo();
    }

    @Override
    public boolean checkAnchorIsOnRemoteLine() {
        // These three checks answer false for the audience role; they only describe the anchor's
        // own link state.
        if (!mIsAnchor) return false;
        return (mRemoteLineState != null && mRemoteLineState.getInfo() != null);
    }

    @Override
    public boolean checkAnchorIsOnVCPk() {
        if (!mIsAnchor) {
            return false;
        }
        // getPkGiftInfo creates an IDLE-backed holder on demand, so this never reads a null
        // holder.
        return !(getPkGiftInfo().getGiftPkStatus() == PKGiftInfo.GiftPkStatus.IDLE);
    }

    @Override
    public boolean checkAnchorIsOnVCline() {
        if (!mIsAnchor)
            return false;
        return VCInfoManager.getInstance().getVCState() != VCInfoManager.VCState.IDLE;
    }

    @Override
    public boolean checkMicRoomAudienceIsOnLine() {
        // The audience-link checks also require a mic room and the anchor role; otherwise they
        // return false.
        if (isMicRoom && mIsAnchor) {
            MicStates micStates = getMicStates();
            return micStates != null && micStates.hasAudienceLinkedOnLine(getLoginUserID());
        }
        return false;
    }

    @Override
    public boolean checkMicRoomAudienceIsOnLink() {
        if (isMicRoom && mIsAnchor) {
            MicStates micStates = getMicStates();
            return micStates != null && micStates.hasAudienceLinked(getLoginUserID());
        }
        return false;
    }

    @Override
    public boolean checkNotMuchMicLinkMicIng() {
        // True when the anchor is in a gift PK, a remote line or a VC line.
        return checkAnchorIsOnVCPk() || checkAnchorIsOnRemoteLine() || checkAnchorIsOnVCline();
    }

    @Override
    public void cleanReconnectRoomService() {
        sLog.info("cleanReconnectRoomService");
        // Removes only the queued timer message 8; posted Runnables stay.
        handler.removeMessages(8);
    }

    @Override
    public void clearInteractEmojiList() {
        mSelfInteractEmojiList.clear();
        mOtherInteractEmojiList.clear();
    }

    @Override
    public void clearLostCount() {
        mGiftLostCount.set(0);
        mMessageLostCount = 0;
    }

    @Override
    public void clearNewsMessageQueue() {
        mNewsMessageQueue.clear();
    }

    @Override
    public boolean clientFreeGiftSendReq(long requestID, long receiverID, int giftID, int giftNum,
                                         boolean isLoop, int loopTimes, String giftName, int animatId,
                                         boolean firstClicks, long timeStamp, int giftPackCount, boolean isWeb) {
        // Loop times are sent as loopTimes times giftPackCount, so 3 and 2 give 6.
        if (checkRoomSession()) {
            MessageClientMessages.ClientFreeGiftSendReq clientGiftSendReq = MessageClientMessages.ClientFreeGiftSendReq.newBuilder()
                    .setRequestid(requestID)
                    .setLiveid(getLiveId())
                    .setSenderid(getLoginUserID())
                    .setReceiverid(receiverID)
                    .setGiftid(giftID)
                    .setGiftCount(giftNum)
                    .setIsloop(isLoop)
                    .setLoopTimes(loopTimes * giftPackCount)
                    .setGiftName(giftName)
                    .setAnimatid(animatId)
                    .setAnonymous(mAnonymous)
                    .setFirst(firstClicks)
                    .setIsWeb(isWeb)
                    .setGiftPackCount(giftPackCount)
                    .setTimestamp(timeStamp)
                    .setNotShow(true)
                    .build();

            return mRoomSession.GetCommandCenter().Send(clientGiftSendReq);
        } else {
            return false;
        }
    }

    @Override
    public boolean clientLightUpEndReq(int count) {
        if (checkRoomSession()) {
            // Light-up end reports the tap count for this live and anchor.
            MessageClientMessages.ClientLightUpEndReq clientLightUpEndReq =
                    MessageClientMessages.ClientLightUpEndReq.newBuilder()
                            .setLiveid(getLiveId())
                            .setAnchor(getAnchorId())
                            .setSenderid(mLoginUserID)
                            .setCount(count).build();

            return mRoomSession.GetCommandCenter().Send(clientLightUpEndReq);
        } else {
            return false;
        }
    }

    @Override
    public boolean clientRemoteLineMuteRequest(boolean shouldMute) {
        if (checkRoomSession()) {
            // The mute target is the lined room's live and anchor, or 0 for both when there is no
            // lined room.
            MessageClientMessages.ClientRemoteLineMuteReq clientRemoteLineMuteReq =
                    MessageClientMessages.ClientRemoteLineMuteReq.newBuilder()
                            .setSenderid(getLoginUserID())
                            .setSenderLiveid(getLiveId())
                            .setMuteLiveid(getRemoteLineLiveId())
                            .setMuteUid(getRemoteLineAnchorId())
                            .setMute(shouldMute).build();

            return mRoomSession.GetCommandCenter().Send(clientRemoteLineMuteReq);
        } else {
            return false;
        }
    }

    @Override
    public boolean clientSendGiftGroupEnd(long groupId, String giftName, int receiverCount, long sendId) {
        if (checkRoomSession()) {
            // Group gift end sends the receiver count as the gift count and sendId as the
            // receiver.
            MessageClientMessages.ClientGiftSendEndXReq giftSendEndXReq =
                    MessageClientMessages.ClientGiftSendEndXReq.newBuilder()
                            .setSenderid(mLoginUserID)
                            .setGiftid(groupId)
                            .setGiftName(giftName)
                            .setGiftCount(receiverCount)
                            .setAnonymous(mAnonymous)
                            .setRecverid(sendId).build();
            return mRoomSession.GetCommandCenter().Send(giftSendEndXReq);
        } else {
            return false;
        }
    }

    @Override
    public boolean clientSetBackgroundImageReq(String skinUrl) {
        if (checkRoomSession()) {
            MessageClientMessages.ClientSetBackgroundImageReq futureSkinReq = MessageClientMessages.ClientSetBackgroundImageReq.newBuilder()
                    .setLiveid(getLiveId())
                    .setSenderid(getLoginUserID())
                    .setImage(skinUrl)
                    .build();

            return mRoomSession.GetCommandCenter().Send(futureSkinReq);
        } else {
            return false;
        }
    }

    @Override
    public void deleteOfficialRoomManagers(long userId) {
        // Removes by boxed value, not by index; an empty list is skipped.
        if (null != officialManagersList && officialManagersList.size() != 0)
            officialManagersList.remove(Long.valueOf(userId));
    }

    @Override
    public void deleteRoomManagers(long userId) {
        if (null != managersList && managersList.size() != 0) {
            managersList.remove(Long.valueOf(userId));
        }
    }

    @Override
    public void disableStopLive() {
        mIsStopLive = false;
    }

    @Override
    public double getAecThreshold() {
        // The AEC threshold and the enable flag both come from the role's info object.
        if (getAnchorType()) {
            return getLiveRspInfo().getAecThreshold();
        } else {
            return getRoomInfo().getAecThreshold();
        }
    }

    @Override
    public long getAnchorId() {
        // For an anchor the login account id comes through mServiceFactory. For the audience it is
        // the room's user id, or 0 if mRoomInfo were null.
        if (mIsAnchor) {
            return getLoginManager().getLoginAccountId();
        } else {
            return null != mRoomInfo ? mRoomInfo.userID : 0;
        }
    }

    @Override
    public MicState getAnchorMicState() {
        if (getMicStates() == null) {
            return null;
        }
        List<MicState> micStateList = getMicStates().getOnlineUsers();
        // Needs a non-null online list. Returns the first entry whose id unboxes equal to the
        // anchor id, or null.
        for (MicState micState : micStateList) {
            if (micState.getUserInfo().getUserID() == getAnchorId()) {
                return micState;
            }
        }
        return null;
    }

    @Override
    public boolean getAnchorType() {
        return mIsAnchor;
    }

    @Override
    public boolean getAudienceIsLine() {
        if (mRoomSession != null) {
            // Reads the session's anchor flag, which openRoom and setAuidenceChangeAnchorFlag set;
            // false without a session.
            return mRoomSession.isanchor();
        } else {
            return false;
        }
    }

    @Override
    public int getAudienceLoginType() {
        return mAudienceLoginType;
    }

    @Override
    public BulletSaveInfo getBulletSaveInfo() {
        // Recreated only if null; resetMaster clears its contents instead.
        if (null == bulletSaveInfo)
            bulletSaveInfo = new BulletSaveInfo();
        return bulletSaveInfo;
    }

    @Override
    public boolean getCanOpenGuard() {
        // The guard getters all read false whenever isVvsingVersion is true, whatever the stored
        // flag.
        return mCanOpenGuard && !isVvsingVersion();
    }

    @Override
    public String getCdnImgUrl() {
        // "" when no LiveTypeInfo is set.
        return liveTypeInfo == null? "": liveTypeInfo.getCdnImgUrl();
    }

    @Override
    public String getCity() {
        return mCity;
    }

    @Override
    public LoginRspEvent getClientLoginRspEvent() {
        return m_clientLoginRspEvent;
    }

    @Override
    public OpenRoomRspEvent getClientOpenRoomRspEvent() {
        return m_clientOpenRoomRspEvent;
    }


    @Override
    public MicState getMicStateByUserId(long userId) {
        // Linear search over the online list by unboxed user id; returns null when there are no
        // mic states or no match.
        if (mMicStates != null && mMicStates.getOnlineUsers() != null && !mMicStates.getOnlineUsers().isEmpty()) {
            for (MicState micState : mMicStates.getOnlineUsers()) {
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
                // Matches on media index instead of user id.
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
            // Only entries of the given type with state 2 are returned; null inputs give an empty
            // list.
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
            // Returns a new list of the state-2 entries, so callers can change it without touching
            // the stored states.
            if (micState.getState() == 2) {
                onLineUserList.add(micState);
            }
        }
        return onLineUserList;
    }

    @Override
    public int getMuchMicOnlineCount() {
        if (mMicStates == null) {
            return 0;
        }
        // Counts every online entry whatever its state, unlike the filtered list getters, and
        // gives 0 without mic states.
        return mMicStates.getOnlineUsers().size();
    }

    @Override
    public MicState getMySelfMicState() {
        if (mMicStates != null && mMicStates.getOnlineUsers() != null && !mMicStates.getOnlineUsers().isEmpty()) {
            Iterator<MicState> iterator = mMicStates.getOnlineUsers().iterator();
            while (iterator.hasNext()) {
                MicState next = iterator.next();
                // Compares the boxed id with mLoginUserID by unboxing.
                if (next.getUserInfo().getUserID() == mLoginUserID) {
                    return next;
                }
            }
        }
        return null;
    }

    @Override
    public int getMicLayoutKey(int micLayout) {
        // the last two digits hold the layout key, valid keys are 1 to 9
        int layoutKey = micLayout % 100;
        // Example: 1203 gives 3, while 1200 gives 0, which is outside 1 to 9, so 1 is returned.
        if (layoutKey >= 1 && layoutKey <= 9) {
            return layoutKey;
        }
        return 1;
    }

    @Override
    public int getLayout() {
        // An audience member not on mic with state 2 gets the layout from the location entry's
        // canvas when one is set. Everyone else reads the mic states, which must then be non-null.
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

    @Override
    public long getLiveId() {
        if (mIsAnchor) {
            // mLiveRspInfo and mRoomInfo fall back to null objects, so the field read has an
            // object to read from.
            return mLiveRspInfo.liveID;
        }
        return mRoomInfo.liveID;
    }

    @Override
    public String getLiveShareUrl() {
        if (mIsAnchor) {
            // For an anchor the share url comes from the live response, otherwise from the room;
            // null when the object is missing.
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
            // Both fields come from the role's info object.
            currentDuration = mLiveRspInfo.mCurrentDuration;
            startSeconds = mLiveRspInfo.startSeconds;
        } else {
            currentDuration = mRoomInfo.mCurrentDuration;
            startSeconds = mRoomInfo.startSeconds;
        }
        // Example: current 3600 and start 3000 give 600 s, so 600,000 ms; a current value below
        // the start gives 0.
        long duration = currentDuration - startSeconds;
        // seconds to milliseconds, never negative
        return (duration < 0L ? 0L : duration) * 1000L;
    }

    @Override
    public LiveMicManager getLiveMicManager() {
        // A null manager is reported with the call stack and then returned as null.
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
        if (getAnchorType()) {
            // An anchor's name comes from the login profile, or "" without a login. The audience
            // reads the room's nickname.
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
        // Delegates with showPlain false, so masking applies when canHideUserCard allows it.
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
            // An anchor uses the chosen cover from LiveTypeInfo; the audience builds the url from
            // mRoomInfo through CoverImageUtil.
            return liveTypeInfo != null ? liveTypeInfo.getCoverImgUrl() : "";
        } else {
            return mRoomInfo != null ? CoverImageUtil.announceImageUrl(mRoomInfo, 2) : "";
        }
    }

    @Override
    public String getHeadUrl() {
        // The head, level and auth-grade urls follow the same split: the login profile for an
        // anchor, mRoomInfo for the audience.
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
        // The stored value is multiplied by 1000 before formatting.
        return DateTimeUtil.formatTime(mForbiddenChatTime * 1000);
    }

    @Override
    public String getLevelUrl() {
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

    @Override
    public long getRoomStayedTime() {
        // Reading resets the start to 0. reportStayedTime checks for 0 before calling this, so
        // only a timed stay is reported.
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
        // A null reply info gives receiver id 0 and name null.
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
        return isVvsingVersion() ? false : mSelfCanOpenGuard;
    }

    @Override
    public boolean getExistGuard() {
        return mExitGuard && !isVvsingVersion();
    }

    @Override
    public boolean getSelfExistGuard() {
        return mSelfExitGuard && !isVvsingVersion();
    }

    @Override
    public String getVVMusicAuthUrl() {
        if (getAnchorType()) {
            if (getLoginMaster().hasAnyUserLogin()) {
                return getLoginMaster().queryUserInfo().getAuthInfo().getGradeUrl();
            }
        }
        return "";
    }

    @Override
    public Const.VideoType getVideoType() {
        // Reads the audience room's video type even for an anchor.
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
        // liveTypeInfo must be set; isVideoLive calls this for anchors.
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

    @Override
    public boolean getLightUpFlag() {
        // Returns the current flag and clears it, so only the first call after a reset gets true.
        boolean temp = mLightUpFirst;
        mLightUpFirst = false;
        return temp;
    }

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
        // Linear search; on a miss every stored ID is logged before null is returned.
        for (GetConfigUserTitleRsp.Config config : userTitleConfig) {
            if ((config.ID) == id) {
                return config;
            }
        }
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
        return mGiftLostCount.get();
    }

    @Override
    public IDialogListener getIDialogListener() {
        // Each view getter returns the held fragment as the requested interface, or that
        // interface's null object.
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
        // A missing fragment is reported to stats before the null dialog is returned.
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
        // Returns the live list itself, so callers that change it change the stored managers.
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
        // 0 without a lined room; otherwise the lined room's live id.
        if (hasRemoteLineConnect()) {
            return mRemoteLineState.getLined_room().getLiveid();
        } else {
            return 0;
        }
    }

    @Override
    public PKGiftInfo getPkGiftInfo() {
        if (pkGiftInfo == null) {
            pkGiftInfo = new PKGiftInfo();
        }
        return pkGiftInfo;
    }

    @Override
    public NewsMessageBean getNewsMessageQueue() {
        // peek on an empty stack throws EmptyStackException, which is turned into null.
        try {
            return mNewsMessageQueue.peek();
        } catch (EmptyStackException e) {
            return null;
        }
    }

    @Override
    public int getNewsMessageCount() {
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
        // Relies on the stored match state; the -1 fallback applies only to a null state.
        if (getRemoteLineMatchState() != null) {
            return getRemoteLineMatchState().getMatchType();
        }
        return -1;
    }

    @Override
    public List<VoiceLivePhotoInfo> getLiveBackgroundInfos(boolean isLiveBackground) {
        // true selects mLiveBackgroundInfos and false selects mLiveBackgroundList, matching
        // setLiveBackgroundInfos.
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


    @Override
    public void onCreate() {
        // Loads the native libraries, prepares RecordPrepareManager and looks up the Status
        // service that StartRoomSessionTask reads; it has to run before openRoom.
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
        // Removes by boxed value; an empty or null list is skipped.
        if (shutUpList != null && shutUpList.size() > 0) {
            shutUpList.remove(Long.valueOf(userId));
        }
    }

    @Override
    public boolean isGuardian() {
        return mIsGuardian;
    }

    @Override
    public boolean isWaitMic() {
        // True when the logged-in user is in the wait list with any position.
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
                // Being on mic means state 2 with the logged-in user's id; isMuchMicConnectingMic
                // checks for state 1 instead.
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
        // Example: self on mic with state 2, two online entries, and no PK, remote line or VC line
        // gives true.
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
                // True when anyone other than the anchor has state 2.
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
        // Needs at least two state-2 users, one of whom is neither the anchor nor self.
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
        // Unlike isMuchMicIng, this also counts the anchor's own link states and ignores where
        // self is.
        return checkAnchorIsOnVCPk() || checkAnchorIsOnRemoteLine() || checkAnchorIsOnVCline() || getMuchMicOnlineCount() > 1;
    }

    @Override
    public boolean hasSendRemoteLineInvite() {
        // True when this room has sent a remote-line invite that is still stored.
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
        // True only for PATROL_MANAGER and SUPER_MANAGER; NORMAL_USERS and any other type give
        // false.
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
        // Linear search of the official managers by value.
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

        // Any previous session, start task and timer are dropped before the new session is built.
        cleanRoomService();

        String userIDString = getLoginMaster().getStringLoginAccountID();
        // Without a logged-in account id, nothing is opened and the cleaned state stays.
        if (getLoginMaster().hasAnyUserLogin() && !StringUtils.isEmpty(userIDString)) {

            // The open report uses getAnchorId before initRoomParameters sets the new role.
            StatReporter4.reportOpenRoom(liveId, getAnchorId(), Long.valueOf(userIDString), connectRoomServiceType, isAnchor, mRoomSession);
            mStartReconnectTime = System.currentTimeMillis();
            initRoomParameters(isAnchor, liveId, isAgent, roomIP, roomPort, roomEncryptType, roomEncryptKey, agentIP, agentPort, agentEncryptType, agentEncryptKey);
            // The agent address and key are used when mIsAgent is true, otherwise the room
            // address. This object is passed in as the ReportCallBack.
            if (mIsAgent) {
                mRoomSession = new JRoomSession(mContext, mAgentIP, mAgentPort, mAgentEncryptType, mAgentEncryptKey, this);
                mRoomSession.set_isanchor(mIsAnchor);
            } else {
                mRoomSession = new JRoomSession(mContext, mRoomIP, mRoomPort, mRoomEncryptType, mRoomEncryptKey, this);
                mRoomSession.set_isanchor(mIsAnchor);
            }
            // The login id and token are set after the session object exists and before the start
            // task sends any request.
            mLoginUserID = getLoginMaster().getLoginAccountId();
            mToken = getProtoMaster().getToken();

            // token 为空时使用默认值
            if (StringUtils.isEmpty(mToken)) {
                sLog.warn("liveToken OpenRoom token set null");
                mToken = "3";
            }

            sLog.info("liveToken OpenRoom token set");
            mRoomSession.GetCommandCenter().SetIMessageClientCommendCallback(new RoomCommandCenter.IMessageClientCommendCallback() {
                @Override
                public void onResult(int cmd, int result) {
                    sLog.info("commend callback, cmd: " + cmd + " result: " + result);

                    // Command result 8 goes to CommandErrorHandler and 86 shows a toast; other
                    // results are only logged.
                    if (result == 8) {
                        CommandErrorHandler.handle();
                    } else if (result == 86) {
                        ToastUtil2.showToast(R.string.live_line_not_support_version_VALUE);
                    }
                }
            });
            // The stop callback is attached before the async start. The timer is armed at the same
            // time, right after the task is queued.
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
        // Copies every argument into its field without checks; openRoom calls this before building
        // the session.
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
            // The layout comes from the saved value, mapped once per reset by
            // processLayoutCreateLive. Because that first call turns 7, 8 and 9 into 6 or 5, the
            // fix-layout flag is false on the first call after a reset.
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
            // Preferred layouts are sent only for a mic room.
            if(isMicRoom){
                for(int value:getMicPreferLayoutValue(layout)){
                    builder.addMicPreferLayout(value);
                }
            }
            sLog.info("liveToken liveId = " + getLiveId()+" pcid: "+getMid());
            // Through an agent, the room encryption type and key are always sent, with an empty
            // key stored as "".
            if (mIsAgent) {
                //AGENT
                if (StringUtils.isEmpty(mRoomEncryptKey)) {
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
        // Arms reconnect-on-stop, marks the open as successful, starts the stay timer and resets
        // the wait-cancel state.
        setReconnectFlag(true);
        setOpenRoomSuccessFlag(true);
        setStartStayedTime();
        resetWaitCancelRespState();
        sLog.info("Login room services Success");
    }

    @Override
    public void loginError(int result) {
        // Clears both flags, so a later stop does not post ShowEvent 39 or arm the timer.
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
        // Allows six calls (count 0 to 5) and then returns false until resetMaster zeroes the
        // count.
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
            // Iterates over a copy, with the size taken from the list before copying.
            List<Long> roomManager = new ArrayList<>(managersList);
            for (int i = 0; i < size; i++) {
                Long aLong = roomManager.get(i);
                if (aLong != null && aLong == userId) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isMySelf(long userID) {
        // Compares against mLoginUserID, which holds the construction time until openRoom sets the
        // account id.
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
        if (getAnchorType()) {
            // An anchor's video live also needs closeCameraStream 0, which requires liveTypeInfo.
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
        // Adds locally without any server round trip; the next login or open response overwrites
        // the value.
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
        // new Exception() only captures the caller's stack for the report and is never thrown.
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
        // Returns the first stored response with the red packet id, or null.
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
        // Wraps the push string as data in a ShowEvent of type 85.
        ShowEvent showEvent = new ShowEvent(85);
        showEvent.data = s;
        getShowEventBus().post(showEvent);
    }

    @Override
    public boolean isMicPlayingInteractionAnimator(int miconIndex) {
        sLog.debug("mic index is %d ", miconIndex);
        // An index that was never saved reads as false.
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
        // Clears only when the given fragment is the one held, so removing an older fragment does
        // not clear a newer one.
        if (mFragment.get() == showFragment) {
            mFragment.set(null);
        }
    }

    @Override
    public boolean isEmpty() {
        // True only when both info objects are still their null objects, as after construction or
        // resetMaster.
        return mRoomInfo instanceof NullPushLiveInfo && mLiveRspInfo instanceof NullLiveRspInfo;
    }

    @Override
    public NewsMessageBean popNewsMessageQueue() {
        try {
            // pop on an empty stack throws EmptyStackException, which becomes null.
            return mNewsMessageQueue.pop();
        } catch (EmptyStackException e) {
            return null;
        }
    }

    @Override
    public boolean hideUserInfo() {
        // False while no room info has been taken from a response.
        return mProtocolRoomInfo != null && mProtocolRoomInfo.getHideUserInfo();
    }

    @Override
    public boolean isInShutUpList(long t) {
        // Linear contains on the boxed id; false for a null list.
        return shutUpList != null && shutUpList.contains(t);
    }

    @Override
    public boolean isOpenShopping() {
        // The shop service is looked up by route on every call.
        return ((ILiveShopService) ServiceRouter.getService("/flavorThirdLib/liveShop"))
                .canOpenShop(getAnchorType(), liveTypeInfo, getRoomInfo());
    }

    @Override
    public void resetData() {
        mSendFreeGiftFirst = true;
        mLightUpFirst = true;
        resetHotPushState();
        resetHourRank();
        // The topic is cleared only for the audience; an anchor keeps it through resetData.
        if (!mIsAnchor) {
            clearTopicInf();
        }
        mJiaBingGift = false;
    }

    @Override
    public void resetMaster(boolean isResetStartLiveWhenInLive) {
        sLog.info("resetMaster");
        // Only with this flag is the in-live state cleared and the one-time layout mapping
        // re-armed.
        if (isResetStartLiveWhenInLive) {
            setInLive(false);
            mNeedInitLayoutFromServer = true;
        }
        mMicInfoMap.clear();
        // Runs before the room info objects below are replaced, while mIsAnchor still selects the
        // right one.
        updateLastLiveIDAndViewingDuration();
        this.mCreateTime = 0;
        mRoomStayedTime = 0;
        this.isPrivateType = false;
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
        // The role is cleared here, after the last-live capture above.
        this.mIsAnchor = false;
        this.mVCInfo.reset();
        this.roomUsersType = Const.RoomUsersType.NORMAL_USERS;
        officialManagersList.clear();
        // Clears a static cache that is shared outside this object.
        roomstate.LiveRoomCache.sharedData = null;
        contributorLive = 0;
        shutUpList.clear();
        bulletSaveInfo.setBulletListInfoList(null);
        bulletSaveInfo.setBulletListInfo(null);
        bulletSaveInfo.setOpenBarrage(false);
        // Both remote states are rebuilt from nothing rather than set to null, so the remote-line
        // checks see pack's result.
        mRemoteLineState = RemoteLineState.pack(null, null);
        mRemoteLinePKState = RemoteLinePKState.pack(null, null);
        mNewsMessageQueue.clear();
        liveTypeInfo = null;

        setLinkMicType(0);
        clearRoomManagers();

        pkGiftInfo = null;

        // Same cancel as stopRoomSessionTask.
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
        // Drops every queued message and posted Runnable, including response handlers still
        // waiting to apply state, so none of them writes into the fields after the reset.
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
        // setIsMicRoom(false) installs a new manager, and setLiveMicManager(null) further down
        // removes it again and reports the null. getLiveMicManager then returns null until the
        // next setIsMicRoom.
        setIsMicRoom(false);
        mMuchMicAudienceJson = "";
        isAudienceMicFragmentPrepate = false;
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
        // -1 stays -1 when OR-ed in LoginReq; see mFromType.
        mFromType = -1;
    }

    @Override
    public void resetPublicChatBaseMsgs() {
        mPublicChatBaseMsgs.clear();
    }

    @Override
    public void resetRoom() {
        // Callbacks are detached before Stop, so neither the command callback nor OnStop runs for
        // this stop.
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
        // Overwrites any earlier state for the same mic index.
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
        if (checkRoomSession()) {
            // Loop times are sent as loopTimes times giftPackCount, as in clientFreeGiftSendReq.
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
        if (checkRoomSession()) {
            // The timestamp is taken at send time, and isloop is fixed to false.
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
        if (checkRoomSession()) {
            // The let-sing gift sends giftPackCount as both loop times and pack count, and isWeb
            // false.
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
        if (checkRoomSession()) {
            // An emoji with no end info goes out without the end fields.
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
        // The flag is stored first, then the listener is told, if one is set.
        if (mAudienceMicFragmentStateChangeListener != null) {
            mAudienceMicFragmentStateChangeListener.onPrepareChanged(isPrepare);
        }
    }

    @Override
    public void setAudienceMicFragmentStateChangeListener(AudienceMicFragmentStateChangeListener listener) {
        mAudienceMicFragmentStateChangeListener = listener;
    }

    @Override
    public void setAuidenceChangeAnchorFlag(boolean isAnchor) {
        if (mRoomSession != null) {
            // Without a session the flag is not stored anywhere.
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
        // Any non-zero int counts as true for the guard setters.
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
        // Every call, whatever the value, replaces the LiveMicManager with a new one from the
        // factory.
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
        if (isBackGroudImgSign) {
            mLiveBackgroundInfos = backgroudInfos;
        } else {
            mLiveBackgroundList = backgroudInfos;
        }
    }

    @Override
    public void setLiveMicManager(LiveMicManager liveMicManager) {
        if (liveMicManager == null) {
            reportLiveMicManagerNullError();
        }
        mLiveMicManager = liveMicManager;
    }

    @Override
    public void setLiveRspInfo(LiveRspInfo liveRspInfo) {
        // A null argument stores the null object and sets IDLE; otherwise IN_LIVE. The mic info
        // map is rebuilt only when the new info has a list, so an info without a list keeps the
        // old entries.
        LiveState liveState = LiveState.IN_LIVE;
        if (liveRspInfo == null) {
            liveRspInfo = NullLiveRspInfo.getInstance();
            liveState = LiveState.IDLE;
        }
        setLiveState(liveState);
        this.mLiveRspInfo = liveRspInfo;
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
        if (micStates != null) {
            // Replaces the online list in the stored states; nothing happens without states.
            micStates.setOnlineUsers(list);
        }
    }

    /**
     * @param user 更新用戶身份
     */
    @Override
    public void setOfficialRoomManager(MessageCommonMessages.UserInfo user) {
        if (user != null) {
            // Only the logged-in user's manager code changes roomUsersType.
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

    @Override
    public void setStartStayedTime() {
        mRoomStayedTime = System.currentTimeMillis();
    }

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
        // Same null handling and mic-info rebuild as setLiveRspInfo.
        LiveState newState = LiveState.IN_LIVE;
        if (roomInfo == null) {
            roomInfo = NullPushLiveInfo.getInstance();
            newState = LiveState.IDLE;
        }
        setLiveState(newState);
        mRoomInfo = roomInfo;
        if (roomInfo.getMicInfoList() != null) {
            mMicInfoMap.clear();
            for (MicInfoList m : roomInfo.getMicInfoList()) {
                mMicInfoMap.put(m.getIndx(), m);
            }
        }
        // Room type 1 marks the room private and mic state 1 marks a mic room. Both are derived
        // again on every call, and setIsMicRoom replaces the manager.
        isPrivateType = roomInfo.type == 1;
        setIsMicRoom(roomInfo.micState == 1);
        MicLayoutConfig.getInstance().setLayoutType(roomInfo.getLayoutType());
        sLog.info("setRoomInfo liveID: " + mRoomInfo.getLiveID());
    }

    @Override
    public void setRoomManagers(List<Long> managers) {
        // A null list leaves the managers unchanged; otherwise the list is cleared and refilled.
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
        // Posts TopOneEvent only when the id changes.
        if (this.mTopOneId != topOneId) {
            this.mTopOneId = topOneId;
            postEvent(new TopOneEvent(topOneId));
        }
    }

    @Override
    public void setOpenRedPacketID(MessageClientMessages.ClientRecvRedPacketRsp redPacketID) {
        // Appends without checking for duplicates; isOpenedRedPacket returns the first match.
        mOpenRedPacketList.add(redPacketID);
    }

    @Override
    public void setView(ShowFragment view) {
        mFragment.set(view);
    }

    /**
     * Reads the network status off the main thread, then starts the session in onPostExecute. The
     * result map carries the session, so onPostExecute can tell whether it is still the current
     * one.
     */
    private class StartRoomSessionTask extends AsyncTask<Object, Integer, Map<String, Object>> {
        @Override
        protected Map<String, Object> doInBackground(Object... params) {
            // Missing parameters give a null result, which onPostExecute treats as invalid.
            if (null == params || 0 == params.length) {
                sLog.error("StartRoomSessionTask doInBackground error params null!");
                return null;
            }

            Map<String, Object> mapResult = new HashMap<>();
            JRoomSession roomSession = (JRoomSession) params[0];
            if (null != roomSession) {
                // Reads the Status service set in onCreate, so mStatus must be non-null.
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
            // Starts only when the map is complete, a session is current, and it is the same
            // session this task was given. A later openRoom makes an older task's session stale.
            if (isResultValid(mapResult) && checkRoomSession()
                    && mapResult.get("roomSession") == mRoomSession) {
                JRoomSession roomSession = (JRoomSession) mapResult.get("roomSession");
                // Start gets true when the net result code equals 2, plus the result IP.
                roomSession.Start((int) mapResult.get("result") == 2,
                        (String) mapResult.get("resultIP"));
                sLog.info("StartRoomSessionTask doInBackground success!");

                // Listeners are registered after Start. An anchor then opens the room; an audience
                // member sets the session's anchor flag from whether the mic manager has them on
                // mic, then logs in.
                registerNotify();
                final MessageCommonMessages.ClientAbility ability = buildClientAbility();
                if (mIsAnchor) {
                    openRoomReq(ability);
                } else {
                    setAuidenceChangeAnchorFlag(getLiveMicManager() != null && getLiveMicManager().isOnMic(getLoginUserID()));
                    LoginReq(ability);
                }
                sLog.info("StartRoomSessionTask onPostExecute success!");
            } else if (mapResult.get("roomSession") != null) {
                JRoomSession roomSession = (JRoomSession) mapResult.get("roomSession");
                roomSession.setStopCallBack(null);
                roomSession.GetCommandCenter().SetIMessageClientCommendCallback(null);
                roomSession.Stop();
                sLog.error("StartRoomSessionTask session error");
            } else {
                sLog.error("StartRoomSessionTask error");
            }
        }

        private boolean isResultValid(Map<String, Object> mapResult) {
            // All three keys have to be present; an empty map from a null session fails here.
            return null != mapResult && mapResult.containsKey("result")
                    && mapResult.containsKey("resultIP") && mapResult.containsKey("roomSession");
        }

        private MessageCommonMessages.ClientAbility buildClientAbility() {
            MessageCommonMessages.ClientAbility.Builder builder =
                    MessageCommonMessages.ClientAbility.newBuilder();
            // Advertises line ability unless DeviceSettings disables it, three video ratios, and
            // the PK, mic, nine-mic and fixed-layout abilities.
            builder.setAbilityLine(!DeviceSettings.getInstance().isLineDisabled());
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

    private boolean isSuccessOp(int result) {
        // Result 0 counts as success for the notify and agree handlers that use this.
        return result == 0;
    }

    private long getDelayTime() {
        // 30000 ms between reconnect timer messages.
        return 30 * 1000;
    }

    @Override
    public void setWaitCancelRespState(WaitCancelRespState waitCancelRespState) {
        mWaitCancelRespState = waitCancelRespState;
    }

    private boolean isFixLayout(int layout) {
        // Only 7, 8 and 9 count as fixed layouts.
        return layout == 7 || layout == 8 || layout == 9;
    }

    /**
     * Same as the ShowEvent overload, for events that are not ShowEvent instances.
     */
    private void asyncPost(Object event) {
        getShowEventBus().post(event);
    }

    private void updateMicStateGiftCount(MessageClientMessages.ClientPackGiftRsp rsp) {
        // Only successful responses for the current live id update the count.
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
        mSelfCanOpenGuard = selfCanOpenGuard != 0;
    }

    // 会不会有人守护自己？
    @Override
    public void setSelfExistGuard(int selfExistGuard) {
        mSelfExitGuard = selfExistGuard != 0;
    }

    @Override
    public void setRoomSwitch(boolean roomSwitch) {
        mRoomSwitch = roomSwitch;
    }

    @Override
    public void setShutUpList(List<Long> shutUpList) {
        // Clears first, so a null or empty argument leaves an empty list.
        this.shutUpList.clear();
        if (shutUpList != null && shutUpList.size() > 0) {
            this.shutUpList.addAll(shutUpList);
        }
    }

    @Override
    public void updateHasFollow(boolean hasFollow) {
        mHasFollow = hasFollow;
        // Stores the flag, then posts ShowEvent 178 for a following audience member.
        postAudienceFollowSuccessState();
    }

    @Override
    public boolean ClientMicMuteTipReq(long recverId) {
        if (checkRoomSession()) {
            // Mute-tip with a receiver; the no-argument overload leaves the receiver unset.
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
            // Line-up with an explicit show index; the one-argument overload leaves it unset.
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
            // Adds every id in order; an empty array sends a request with no ids.
            MessageClientMessages.ClientKickoutReq.Builder builder = MessageClientMessages.ClientKickoutReq
                    .newBuilder().setSenderid(senderId);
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
        // Passes -1, so the show index is left unset.
        return ClientMicTypeReq(userId, type, -1);
    }

    @Override
    public boolean ClientMicInviteReq(long userId, int type, int showIndex) {
        if (checkRoomSession()) {
            // The three-argument invite always sets the show index, even 0 or negative.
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
        // Every change is reported together with the caller's stack trace.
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

    @Override
    public void setOpenRoomSuccessFlag(boolean openRoomSuccessFlag) {
        mOpenRoomSuccessFlag = openRoomSuccessFlag;
    }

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

    @Override
    public void setResalutionWidth(int width) {
        mResalutionWidth = width;
    }

    @Override
    public void setResalutionHeight(int height) {
        mResalutionHeight = height;
    }

    @Override
    public String getUserNameByHide(long userId, String name, boolean showPlain) {
        // Empty names become "". A name is masked only when showPlain is false and canHideUserCard
        // allows it.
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
}
