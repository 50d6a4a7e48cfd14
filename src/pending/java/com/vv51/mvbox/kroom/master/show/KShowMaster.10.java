package com.vv51.mvbox.kroom.master.show;

import android.content.Context;
import android.util.Log;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.kroom.constfile.Const;
import com.vv51.mvbox.kroom.master.proto.rsp.GetRoomLabelConfigRsp;
import com.vv51.mvbox.kroom.master.proto.rsp.KEnterRoomRsp;
import com.vv51.mvbox.kroom.master.proto.rsp.KRoomUser;
import com.vv51.mvbox.kroom.master.proto.rsp.MediaResourceInfo;
import com.vv51.mvbox.kroom.master.proto.rsp.MicInfoList;
import com.vv51.mvbox.kroom.master.proto.rsp.NewsMessageBean;
import com.vv51.mvbox.kroom.master.proto.rsp.NullRealTimeChrous;
import com.vv51.mvbox.kroom.master.proto.rsp.NullUserInfo;
import com.vv51.mvbox.kroom.master.proto.rsp.RealTimeChrous;
import com.vv51.mvbox.kroom.master.proto.rsp.ReplyInfo;
import com.vv51.mvbox.kroom.master.proto.rsp.RoomInfo;
import com.vv51.mvbox.kroom.master.proto.rsp.RoomResourceInfo;
import com.vv51.mvbox.kroom.master.show.data.MicInfo;
import com.vv51.mvbox.kroom.master.show.data.MicLineUserInfo;
import com.vv51.mvbox.kroom.master.show.data.MicState;
import com.vv51.mvbox.repository.entities.EmojiInfo;
import com.vv51.mvbox.repository.entities.http.LuckyGiftConfigInfo;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.service.ServiceLifecycle2;
import com.vv51.mvbox.util.DeviceInfoUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.vvmusic.roomproto.JRoomSession;
import com.vv51.vvmusic.roomproto.MessageClientMessages;
import com.vv51.vvmusic.roomproto.MessageCommonMessages;
import com.vv51.vvmusic.roomproto.ReportCallBack;
import java.util.EmptyStackException;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicLong;
import logging.Logger;
import roomleave.LeaveRoomManager;

public class KShowMaster implements ServiceLifecycle2, ServiceLifecycle, ReportCallBack {
    private double aecThreshold;
    private boolean hasForbiddenChat;
    private long initTime;
    private boolean isAnonymous;
    private boolean isCheckRoomUserPwd;
    private int isEnableAec;
    private boolean isNoneFragment;
    private boolean isThemeRoom;
    private Context mContext;
    private boolean mHasShowDragProgress;
    private boolean mIsClearScreenMode;
    private boolean mIsRoomOpen;
    protected List<MicLineUserInfo> mLine;
    private LuckyGiftConfigInfo mLuckyGiftConfigInfo;
    private MediaResourceInfo mMediaResourceInfo;
    private int mMicMuteType;
    private KRoomUser mMyUserInfo;
    private int mOnLineType;
    private boolean mOpenCamera;
    private boolean mPipMode;
    private volatile String mPushStreamToken;                   //推流需要的Token
    private volatile String mPushStreamTokenStack;
    private RealTimeChrous mRealTimeChrous;
    private volatile RoomInfo mRoomInfo;
    private List<GetRoomLabelConfigRsp.Label> mRoomLabelList;
    private RoomResourceInfo mRoomResourceInfo;
    private volatile JRoomSession mRoomSession;
    private int mSuspendRecordState;
    private volatile UserInfoManager mUserInfoManager;
    private int micOrderTicketLimit;
    private String userSetRoomPassword;
    private long visitUserID;
    private String visitUserToken;
    private final Logger log = Logger.create(KShowMaster.class);
    private Map<Integer, MicInfoList> mMicInfoMap;
    private boolean isKRoomMute;
    private long mAnchor;
    private AtomicLong mRoomID;
    private long mLastRoomID;
    private long mEnterToken;
    private long mLastEnterTime;
    private long mLiveID;
    private boolean isShowPlayVideo;
    private boolean isVisitUserID;
    private volatile boolean isAlreadyLogout;
    private boolean mSelectTrackOrignal;
    private Stack<NewsMessageBean> mNewsMessageQueue;
    private boolean isFollowKRoom;
    private List<Integer> loginOnMic;
    private boolean isClearTabName;
    private LeaveRoomManager mLeaveRoomManager;
    private volatile long mLoginUserID;
    private String mToken;
    private boolean replyFlag;
    private volatile long mMessageLostCount;
    private boolean mIsAlreadyLoginRoom;
    private boolean mSendFreeGiftFirst;
    private ReplyInfo replyInfo;
    private List<MessageClientMessages.ClientRecvRedPacketRsp> mOpenRedPacketList;
    private long mAboutToEnterRoomId;
    private int mAboutToFamilyUserType;
    private List<EmojiInfo> mSelfInteractEmojiList;
    private List<EmojiInfo> mOtherInteractEmojiList;
    /**
     * 正在播放飞字动画的map，k:上麦位，v:true:正在播放,false:未进行播放
     */
    private Map<Integer, Boolean> mIsPlayingDriftingAnimatorMap;
    private LocalSongHelper mLocalSongHelper; //点歌器
    private String initMasterStack;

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
        return System.currentTimeMillis() - mLastEnterTime;
    }

    public LeaveRoomManager getLeaveRoomManager() {
        return mLeaveRoomManager;
    }

    public long getLiveId() {
        if (mRoomInfo != null) {
            return mRoomInfo.getLiveID();
        }
        // Returns 0 when no room info has been loaded.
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
        Const.MicLineType stateType = Const.MicLineType.NULL;
        int order = stateType.ordinal();
        MicInfo micInfo = getMicInfo();
        if (null == micInfo) {
            // Without room info the issue is reported and NULL's ordinal is returned; no exception
            // is thrown.
            reportKRoomInfoIssue("getMicType");
            return order;
        } else {
            MicState micState = micInfo.getMicStateByUserID(getLoginUserID());
            // An index of -1 means the user holds no seat. The order then stays at NULL's ordinal,
            // and the checks below decide between NULL and 10.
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
        synchronized (KShowMaster.this) {
            // This locks the same monitor as the synchronized getters and never returns null;
            // NullUserInfo stands in when no user info is set.
            return mMyUserInfo == null ? NullUserInfo.getInstance() : mMyUserInfo;
        }
    }

    public int getNewsMessageCount() {
        return mNewsMessageQueue.size();
    }

    public NewsMessageBean getNewsMessageQueue() {
        try {
            // Stack.peek throws on an empty stack. That case is turned into null, and the most
            // recently pushed message is returned without removing it.
            return mNewsMessageQueue.peek();
        } catch (EmptyStackException e) {
            return null;
        }
    }

    public String getOnLineCount() {
        if (hasRoomInfo()) {
            // Counts up to 9999 are shown as digits. Larger counts are divided by 10000 with
            // integer division and put into the number_wan string, so 12345 and 19999 both give 1
            // (truncated, not rounded).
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
        // Never returns null; NullRealTimeChrous stands in until initParams sets a config.
        return mRealTimeChrous == null ? NullRealTimeChrous.getInstance() : mRealTimeChrous;
    }

    public boolean getReplyFlag() {
        return replyFlag;
    }

    public ReplyInfo getReplyInfo() {
        return this.replyInfo;
    }

    public long getReplyReceiverId() {
        // Returns 0 when no reply target is set. The name getter below returns null in that case.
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
        boolean sendFreeGiftFirst = this.mSendFreeGiftFirst;
        // This is not synchronized, so two threads reading at once can both see true.
        this.mSendFreeGiftFirst = false;
        return sendFreeGiftFirst;
    }

    public long getStayTime() {
        // Elapsed milliseconds measured from mEnterToken; the result is meaningless until
        // mEnterToken has been set.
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
        if (mUserInfoManager == null) {
            // Double-checked locking relies on mUserInfoManager being volatile. The lock is the
            // UserInfoManager class, so it is shared by every KShowMaster instance.
            synchronized (UserInfoManager.class) {
                if (mUserInfoManager == null) {
                    mUserInfoManager = new UserInfoManager();
                }
            }
        }
        return mUserInfoManager;
    }

    public String getUserName() {
        // Requires room info with an anchor. Unlike getMicInfo there is no null check here, so a
        // missing value throws.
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
        log.info("initParams");
        // Records the call site of the latest room initialisation as a string, together with its
        // time.
        initMasterStack = Log.getStackTraceString(new Exception());
        initTime = System.currentTimeMillis();
        // This runs before mRoomInfo is replaced, so it cannot read the new room info through this
        // field. rsp.getData() must be non-null throughout.
        setAboutKEnterRoomRsp(rsp);
        mRoomInfo = rsp.getData().getRoomInfo();
        // This writes into the RoomInfo object taken from the response, not into a copy made here.
        mRoomInfo.setRoomMicPicActivityFlag(rsp.getData().getRoomMicPicActivityFlag());
        if (rsp.getData().getUserInfo() != null) {
            mRoomInfo.setUserName(rsp.getData().getUserInfo().getUname());
        }
        mMediaResourceInfo = rsp.getData().getMeidaResourceInfo();
        mRealTimeChrous = rsp.getData().getRealTimeChrous();
        mRoomResourceInfo = rsp.getData().getRoomResourceInfo();
        if (rsp.getData().getMicInfoList() != null) {
            // The map is cleared only when the response carries a mic list, so a null list leaves
            // the previous room's entries in place; if two entries share an index, the later one
            // wins.
            mMicInfoMap.clear();
            for (MicInfoList list : rsp.getData().getMicInfoList()) {
                mMicInfoMap.put(list.getIndx(), list);
            }
        }
        isThemeRoom = rsp.getData().isThemeRoom();
        // A non-zero visit user id is what marks this entry as a visitor; the rest of the method
        // branches on that flag.
        isVisitUserID = rsp.getData().getVisitUserID() != 0L;
        visitUserID = rsp.getData().getVisitUserID();
        visitUserToken = rsp.getData().getVisitUserToken();
        isCheckRoomUserPwd = rsp.getData().getIsCheckRoomUserPwd() == 1;
        isEnableAec = rsp.getData().getIsEnableAec();
        aecThreshold = rsp.getData().getAecThreshold();
        log.infoFormat(">>>>>>>>>> set aec flag isEnableAec = %d, aecThreshold = %f", isEnableAec, aecThreshold);
        if (isVisitUserID) {
            log.info("KProtoMaster visitUserToken authenCode set");
            // For visitors, the visit token is pushed into the proto master first; for other
            // users, mToken is read back from that same proto master on the next lines.
            getKProtoMaster().SetToken(visitUserToken);
        }
        mLoginUserID = isVisitUserID ? visitUserID : getLoginMaster().getLoginAccountId();
        mToken = isVisitUserID ? visitUserToken : getKProtoMaster().getToken();
        log.info("KShowToken initParams userID = " + mLoginUserID);
        if (StringUtils.isEmpty(mToken)) {
            log.warn("KShowToken initParams token is empty");
            // An empty token is replaced with the fixed value "3", so the later login request
            // never sets a null or empty token on the protobuf builder.
            mToken = "3";
        }
        log.info("KShowToken initParams final userID = " + mLoginUserID);
        mAnchor = mRoomInfo.getUserID();
        mLiveID = mRoomInfo.getLiveID();
        // The room id is set only after mRoomInfo is assigned, and the same id and chat-room flag
        // go to KRoomTypeHolder.
        setRoomID(mRoomInfo.getRoomID());
        KRoomTypeHolder.getInstance().setRoomId(mRoomInfo.getRoomID()).setChatRoom(mRoomInfo.isChatRoom());
        // Mute and clear-screen mode are reset on every room entry, so they do not carry over from
        // the previous room.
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
        // Both ids are 0 until initParams runs, so this returns true before any room has been
        // entered.
        return mAnchor == mLoginUserID;
    }

    public boolean isAnonymous() {
        return isAnonymous;
    }

    public boolean isCheckRoomUserPwd() {
        return this.isCheckRoomUserPwd;
    }

    public boolean isChorusInvited() {
        // getChorusInfo() must be non-null. A missing invited user counts as "not invited".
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
        // Any positive state counts as suspended recording; 0 or below does not.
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
        // Unlike isInLineUserList, ids of 0 or below never match here.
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
                // Only entries flagged as top count; a plain queue entry for the same user returns
                // false.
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
        boolean isLoginOnMic = false;

        // loginOnMic must be non-null. The loop stops at the first matching index.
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
        // A missing entry for the index is treated as "not playing".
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
        // mOpenRedPacketList must be non-null. The first response with a matching red packet id is
        // returned.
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
        // A room owner needs an active login, not just a matching id, so a visitor id equal to the
        // anchor id is not enough.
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
        // Without a room session nothing is sent and false is returned.
        if (checkRoomSession()) {
            MessageClientMessages.ClientLoginReq.Builder builder = MessageClientMessages.ClientLoginReq.newBuilder()
                    .setUserid(mLoginUserID).setToken(mToken).setPcid(DeviceInfoUtil.getPcid(mContext)).setPlatform("android")
                    .setVersion(DeviceInfoUtil.getVersionName(mContext)).setVisitor(isVisitor()).setAnchor(mAnchor).setLiveid(mLiveID)
                    .setRoomid(mRoomID.get())
                    .setRoomServerip(StringUtils.isEmpty(mRoomResourceInfo.getRoomServerIP()) ? ""
                    : mRoomResourceInfo.getRoomServerIP()).setRoomPort(mRoomResourceInfo.getRoomPort()).setHiding(hiding)
                    .setAbility(MessageCommonMessages.ClientAbility.newBuilder().setChorus(true).setRealtimeChorus(true)
                    .setVideoArea(true).setChatRoom(mRoomInfo.isChatRoom()));
            log.info("loginReq, chatRoom: " + mRoomInfo.isChatRoom() + " mRoomID = " + getRoomID());
            // The password is sent only when the room requires one and the user has entered it.
            if (isCheckRoomUserPwd() && !StringUtils.isEmpty(getUserSetRoomPassword())) {
                builder.setPassword(getUserSetRoomPassword());
                log.info("loginReq setRoomPassword");
            }
            // In agent mode the client address and the encryption type and key are taken from the
            // room resource info.
            if (mRoomResourceInfo.isAgent()) {
                builder.setClientIp(mRoomResourceInfo.getAgentIP()).setClientPort(mRoomResourceInfo.getAgentPort())
                        .setEncryptType(mRoomResourceInfo.getEncryptType())
                        .setEncryptKey(mRoomResourceInfo.getEncryptKey());
            }
            // The switch id is optional; it is sent only when given.
            if (!StringUtils.isEmpty(switchId)) {
                builder.setSwitchid(switchId);
            }
            MessageClientMessages.ClientLoginReq req = builder.build();
            // The result is whatever the command centre's Send reports.
            return getRoomSession().GetCommandCenter().Send(req);
        }
        return false;
    }
}
