/*
 * Declares the contract for a live room's client-side state and requests, covering login, opening
 * and closing the room, chat, bullet screen, gifts, admin and shut-up lists, link-mic and
 * multi-mic states, remote line and PK, and red packets. It extends two service lifecycle
 * interfaces, so an implementation is created, given a context and a service factory, saved and
 * destroyed through the same hooks as other services. Each method whose name ends in Req returns a
 * boolean, while room state is exposed through paired setters and getters, counters with add and
 * clear methods, and lists with add, delete and set methods.
 */
package com.vv51.mvbox.vvlive.master.show;

import android.content.Context;

import com.vv51.mvbox.kroom.master.proto.rsp.MicInfoList;
import com.vv51.mvbox.repository.entities.EmojiInfo;
import com.vv51.mvbox.repository.entities.ExpressionResultInfo;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.service.ServiceLifecycle2;
import com.vv51.mvbox.vvlive.bean.LiveTypeInfo;
import com.vv51.mvbox.vvlive.constfile.Const;
import com.vv51.mvbox.vvlive.dialog.voiceDialog.VoiceLivePhotoInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.BulletSaveInfo;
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
import com.vv51.vvlive.roomproto.MessageClientMessages;
import com.vv51.vvlive.roomproto.MessageCommonMessages;

import java.util.List;
import java.util.Map;

import micmanager.LiveMicManager;

import session.ISessionView;

import vcinfo.VCInfoManagerObserver;
import linkmic.WaitCancelRespState;

import publicchat.PublicChatBaseMsg;

import showevent.LoginRspEvent;
import showevent.OpenRoomRspEvent;

import showui.GiftFragmentBase;
import showui.IDialogListener;
import showui.ShowActivityDialog;
import showui.ShowFragment;

/**
 * Extending both ServiceLifecycle2 and ServiceLifecycle means an implementation has to supply the
 * abstract methods of both supertypes.
 */
public interface ShowMaster extends ServiceLifecycle2,ServiceLifecycle {

    @Override
    void onCreate();

    @Override
    void onDestory();

    @Override
    void onSave();

    @Override
    void setContext(Context context);

    @Override
    void setServiceFactory(ServiceFactory serviceFactory);

    /**
     * Takes a boolean, so the implementation can treat two reset cases differently; resetRoom,
     * resetData and the narrower clear methods are separate entry points declared beside it.
     */
    public void resetMaster(boolean category);

    void resetRoom();

    boolean isEmpty();

    /**
     * final on a parameter of an abstract method is not part of the signature, so implementations
     * may drop it; openRoomReq below takes the same ClientAbility argument.
     */
    public boolean LoginReq(final MessageCommonMessages.ClientAbility clientAblility);

    public boolean openRoomReq(final MessageCommonMessages.ClientAbility clientAblility);

    /**
     * Returns a boolean, while CloseRoom on the next declaration returns nothing, so only this
     * form can give the caller a result.
     */
    public boolean CloseRoomReq();

    void CloseRoom();

    public boolean SendFollowReq();

    //self function
    Const.VideoType getVideoType();
    /**
     * Stores a PushLiveInfo, the same type the replay holder keeps; setEnterRoomInfo further down
     * takes the same type as a separate slot.
     */
    void setRoomInfo(PushLiveInfo info);
    PushLiveInfo getRoomInfo();
    boolean isAnchorOnLine();

    boolean SendLightUpReq(boolean clientType);

    /**
     * Takes both the user's ID and name; SendDeleteAdminReq has the same parameter list.
     */
    boolean SendAddAdminReq(final long recvUserID, final String recvUserName);

    BulletSaveInfo getBulletSaveInfo();

    boolean SendDeleteAdminReq(final long recvUserID, final String recvUserName);

    long getAnchorId();

    boolean getAnchorType();

    void setAnchorType(boolean isAnchor);

    long getLoginUserID();

    boolean SendMsgReq(final String msg, long receiverId, String receiverName);

    /**
     * Besides receiver and text it takes a bullet id and an order id, and unlike most request
     * methods its name has no Req suffix, although it also returns a boolean.
     */
    boolean SendBulletScreen(long receiverId, String receiverName, long bulletId, String msg, long orderId);


    ISessionView getISessionView();

    /**
     * Returns Const.RemoteLineState, a different type from the RemoteLineState response class
     * returned by getRemoteLineState further down.
     */
    Const.RemoteLineState getRLState();

    void setRLState(Const.RemoteLineState RLState);

    /**
     * The public chat flag and the audience public chat flag each have their own getter and
     * setter.
     */
    boolean IsAddedPublicChatFrag();

    boolean IsAddedAudiencePublicChatFrag();

    void setIsAddedPublicChatFrag(boolean addedPublicChatFrag);

    void setIsAddedAudiencePublicChatFrag(boolean addedPublicChatFrag);

    boolean getReplyFlag();

    void setReplyFlag(boolean replyFlag);

    ReplyInfo getReplyInfo();

    void setReplyInfo(ReplyInfo replyInfo);


    /**
     * Receiver id and name are exposed as plain values beside getReplyInfo, so callers do not have
     * to unpack a ReplyInfo for them.
     */
    long getReplyReceiverId();

    String getReplyReceiverName();


    long getProtocolTime();

    void setProtocolTime(long protocolTime);

    long getReportTime();

    void setReportTime(long reportTime);

    boolean isMySelf(long userID);

    void setCreateTime(long showtime);

    long getCreateTime();

    int getLiveType();

    String getCoverImage();

    long getTopOneId();

    /**
     * Twelve positional parameters, five of them consecutive ints after receiverName, so swapping
     * refer, batchGiftType, giftID or giftSmallID still compiles; the PK group id, count and flag
     * come last, after isLightGift.
     */
    boolean sendGiftReq(long receiverID, long orderid, int giftNumber, String receiverName, int refer, int batchGiftType, int giftID,
                        int giftSmallID,boolean isLightGift,long pkGroupId,int pkGroupNum,boolean isPkGiftGroup);

    boolean clientSendGiftGroupEnd(long groupId, String giftName, int giftCounts, long contributors);

    boolean ClientFreeGiftAddReq();

    /**
     * Also twelve parameters; unlike sendGiftReq the receiver id (receveId) sits near the end,
     * after isResend, and gift identity is given by giftId plus an image type and URL.
     */
    boolean clientFreeGiftSendReq(long uuid, long contributors, int freeGiftCounts, int refer, boolean isPackGift, int ImgType, String imgUrl, int giftId, boolean isResend, long receveId, int timeUnit,boolean isLightGift);
    /**
     * Puts the receiver id first, then uuid and contributors as two adjacent longs that compile if
     * swapped.
     */
    boolean SendPackGiftReq(long receveId, long uuid, long contributors, String receName, int refer, int payType, boolean isPackGift, long saveTime, int timeUnit, int giftId);

    /**
     * Matches the first eight parameters of sendGiftReq and replaces the light-gift and PK tail
     * with a SongInfo.
     */
    boolean sendLetSingGiftReq(long receiverID, long orderid, int giftNumber, String receiverName, int refer, int batchGiftType, int giftID,
                               int giftSmallID, MessageCommonMessages.SongInfo songInfo);

    /**
     * Shares its first four parameters with clientFreeGiftSendReq but takes no receiver id, pack
     * flag or image type, and ends with a SongInfo.
     */
    boolean sendLetSingFreeGift(long uuid, long contributors, int freeGiftCounts, int refer, String imgUrl, int giftId, boolean isResend,
                                int timeUnit, boolean isLightGift, MessageCommonMessages.SongInfo songInfo);

    boolean ClientRewardEnterRoomReq(String rewardName, long rewardId, String rewardUrl, long receiverId);

    boolean clientLightUpEndReq(int lightupCount);

    /**
     * The top-one id can be set directly or reset with resetTopOneId, which takes no value.
     */
    void setTopOneId(long topOneId);

    void resetTopOneId();

    long getLiveId();

    void setLiveRspInfo(LiveRspInfo liveRspInfo);

    LiveRspInfo getLiveRspInfo();

    /**
     * Declared beside getLiveId, so the current and the last live id are read separately.
     */
    long getLastLiveID();

    String getLiveShareUrl();

    String getLiveUrl();

    void setLiveUrl(String liveUrl);

    String getLiveSign();

    void setLiveSign(String liveSign);

    void updateHasFollow(boolean followState);

    String getUserName();

    String getShowName();

    void setShowName(String showName);

    String getHeadUrl();

    String getLevelUrl();

    String getFormatForbiddenChatTime();

    boolean isReconnectCallStartLive();

    void setReconnectFlag(boolean reconnectFlag);

    void setConnectRoomServiceType(String connectRoomServiceType);

    /**
     * Message and gift losses are counted separately, each with its own getter and add method.
     */
    long getMessageLostCount();

    void addMessageLostCount();

    long getGiftLostCount();

    void addGiftLostCount();

    /**
     * Overload that adds a given count instead of one; an int argument is added to a counter read
     * back as long.
     */
    void addGiftLostCount(int addCount);

    /**
     * Only one clear method is declared for both lost counters.
     */
    void clearLostCount();

    int getTopicId();

    void setTopicId(int topicId);

    void setContributorLive(long uuid);

    long getContributorLive();

    boolean getSendFreeGiftFirst();

    boolean hasForbiddenChat();

    boolean checkMicRoomAudienceIsOnLine();

    boolean checkMicRoomAudienceIsOnLink();

    boolean checkAnchorIsOnVCline();

    boolean checkAnchorIsOnVCPk();

    void setWaitCancelRespState(WaitCancelRespState waitCancelRespState);

    void resetWaitCancelRespState();

    VCInfoManagerObserver getIVCInfoManagerObserver();

    MicStates getMicStates();

    /**
     * Looks up a single mic state by user id; getMicStateByMicIndex does the same by position.
     */
    MicState getMicStateByUserId(long uuid);

    /**
     * Takes the mic index as long, while saveMicPlayAnimatorStateToMaster and
     * isMicPlayingInteractionAnimator take it as int.
     */
    MicState getMicStateByMicIndex(long micIndex);

    MicState getMySelfMicState();

    WaitLinkMicUsers getWaitLinkMicUsers();

    Map<Integer, MicInfoList> getMicInfoList();

    int getMicLayoutKey(int micCount);

    int getLayout();

    void setLinkMicType(int linkMicType);

    boolean clientSetBackgroundImageReq(final String customImageDesc);

    /**
     * Backgrounds are kept per kind, chosen by isVideo; the setter replaces the list for that kind
     * only, going by its signature.
     */
    List<VoiceLivePhotoInfo> getLiveBackgroundInfos(boolean isVideo);

    void setLiveBackgroundInfos(List<VoiceLivePhotoInfo> liveBackgroundInfos, boolean isVideo);

    PKGiftInfo getPkGiftInfo();

    /**
     * Uses LiveState nested in ShowMasterImpl, so this interface depends on a type declared inside
     * a class of the same package.
     */
    void setLiveState(ShowMasterImpl.LiveState liveState);

    ShowMasterImpl.LiveState getLiveState();

    void setLiveMicManager(LiveMicManager liveMicManager);

    LiveMicManager getLiveMicManager();

    /**
     * A second PushLiveInfo slot, separate from setRoomInfo and getRoomInfo.
     */
    void setEnterRoomInfo(PushLiveInfo info);

    PushLiveInfo getEnterRoomInfo();

    void disableStopLive();

    boolean isStopLive();

    void setInLive(boolean inLive);

    boolean isInLive();

    boolean isUserOnMic(long uuid);

    boolean canHideUserCard(long uuid);

    boolean isCallStartLive();

    void setCallStartLive(boolean callStartLive);

    boolean isDefaultBg();

    void setIsDefaultBg(boolean defaultBg);

    boolean isCanChat();

    void setCanChatFlag(boolean canChatFlag);

    boolean isCanbullet();

    void setCanbulletFlag(boolean canbulletFlag);

    void setIsCreateLive(boolean isCreateLive);

    boolean isCreateLive();

    boolean ismCallState();

    void setmCallState(boolean mCallState);

    /**
     * The four guard setters take an int while their getters return boolean, so how an int maps to
     * the flag is up to the implementation.
     */
    void setSelfCanOpenGuard(int selfCanOpenGuard);

    boolean getSelfCanOpenGuard();

    void setCanOpenGuard(int canOpenGuard);

    boolean getCanOpenGuard();

    void setSelfExistGuard(int selfExistGuard);

    boolean getSelfExistGuard();

    void setExistGuard(int existGuard);

    boolean getExistGuard();

    void setIsGuardian(boolean isGuardian);

    boolean isGuardian();

    void setTopicName(String mTopicName);

    String getTopicName();

    String getLiveSquareModule();

    void setLiveSquareModule(String liveSquareModule);


    String getmCountry();

    void setmCountry(String mCountry);

    String getmTopic();

    void setmTopic(String mTopic);

    boolean getPrivateType();

    void setPrivateType(boolean isPrivate);

    boolean isRecSite();

    void setRecSite(boolean recSite);

    void setFromType(int fromType);

    int getFromType();

    void setRefer(int refer);

    int getRefer();

    /**
     * Login and open-room response events are stored and read back through plain setters and
     * getters.
     */
    LoginRspEvent getClientLoginRspEvent();

    void setClientLoginRspEvent(LoginRspEvent clientLoginRspEvent);

    OpenRoomRspEvent getClientOpenRoomRspEvent();

    void setClientOpenRoomRspEvent(OpenRoomRspEvent clientOpenRoomRspEvent);

    /**
     * The flag is set locally by setJiaBingGift, while ClientJiaBinGiftSwitchReq sends a request
     * carrying a boolean.
     */
    boolean isJiaBingGift();

    void setJiaBingGift(boolean jiaBingGift) ;

    boolean ClientJiaBinGiftSwitchReq(boolean clientType);

    long getYingPiaoCount();

    void setYingPiaoCount(long yingPiaoCount);

    void resetData();

    void resetPublicChatBaseMsgs();

    ShowActivityDialog getIShowActivityDialog();

    IDialogListener getIDialogListener();

    /**
     * Emoji are kept as two lists, one for self and one for others, with one clear method declared
     * for them.
     */
    void clearInteractEmojiList();

    List<EmojiInfo> getSelfInteractEmojiList();

    List<EmojiInfo> getOtherInteractEmojiList();

    boolean sendMicEmojiRequest(long receiverId, EmojiInfo emojiInfo, ExpressionResultInfo expressionResultInfo);

    void setGotoShowActivityStatus(boolean isInShow);

    boolean isGotoShowActivity();

    /**
     * PK runs through three requests: prepare with only the remote live id, start with both sides,
     * stop with both live ids.
     */
    boolean ClientPKPrepareReq(long remotePkLiveId);

    /**
     * Four adjacent longs, local then remote live id and then local then remote anchor id; any
     * swap still compiles.
     */
    boolean ClientPKStartReq(long localPkLiveId, long remotePkLiveId, long localPkAnchorId, long remotePkAnchorId);

    boolean ClientPKStopReq(long gPkLiveID, long remotePkLiveId);


    /**
     * These getters read remote line, match and PK state separately, and the match type is an int,
     * as in the match requests below.
     */
    int getRemoteLineMatchType();

    RemoteLineState getRemoteLineState();

    RemoteLineMatchState getRemoteLineMatchState();

    RemoteLinePKState getRemoteLinePKState();

    long getRemoteLineLiveId();

    boolean hasRemoteLineConnect();

    boolean hasSendRemoteLineInvite();

    boolean hasSendRemoteLineMatch();

    boolean checkAnchorIsOnRemoteLine();

    /**
     * Remote line, match and PK each have invite or start, cancel and agree requests; the agree
     * forms take a boolean for accept or refuse.
     */
    boolean ClientRemoteLineInviteReq(long remoteLiveId, long remoteAnchorId);

    boolean ClientRemoteLineCancelInviteReq();

    boolean ClientRemoteLineAgreeReq(boolean agree, long remoteLiveId, long remoteAnchorId);

    boolean ClientRemoteLineCancelReq();

    boolean ClientRemoteLineMatchStartRequest(int matchType);

    boolean ClientRemoteLineMatchCancelRequest(int matchType);

    boolean ClientRemoteLineMatchAgreeRequest(boolean agree, int matchType);

    boolean ClientRemoteLinePKInviteReq(long remoteLiveId);

    boolean ClientRemoteLinePKCancelReq();

    boolean ClientRemoteLinePKAgreeReq(boolean agree);

    boolean clientRemoteLineMuteRequest(boolean mute);

    boolean ClientLinePosExchangeReq();

    /**
     * Login outcome is reported through two void callbacks, one with an int error code and one
     * with no arguments.
     */
    void loginError(int code);

    void loginSuccess();

    void setUUID(String UUID);

    String getUUID();
    /**
     * Views are registered and removed one ShowFragment at a time.
     */
    void setView(ShowFragment view);
    void removeView(ShowFragment view);
    long getLivingDuration();


    void addShutUpList(long joinUserId);

    /**
     * 标记进度与状态，true为静音，false为开麦
     * @param uid
     *            用户id
     * @param operation
     *            操作请求
     * @return 是否成功
     */
    boolean ClientMicMuteReq(long uid, boolean operation);

    /**
     * Manager ids come back as a list of Long; official and normal managers have separate add,
     * delete and lookup methods.
     */
    List<Long> getManagersList();

    /**
     * A single method covers both directions, chosen by isShutUp, and takes the manager's id and
     * name.
     */
    boolean SendShutUpReq(long managerId, String managerName, boolean isShutUp);

    /**
     * Single-user form with an isKickout flag choosing the direction.
     */
    boolean SendKickoutReq(long userId, long liveId, boolean isKickout);

    /**
     * Batch form for an array of user ids; it takes no direction flag, and its liveId comes first
     * rather than second.
     */
    boolean SendKickoutReq(long liveId, long[] userIds);

    boolean ClientShutdownRoomChatReq(long liveId, boolean shutdown);

    boolean ClientShutdownRoomBulletScreenReq(long liveId, boolean shutdown);

    void setUserExperienceCard(UserExperienceCardRsp card);

    UserExperienceCardRsp getUserExperienceCard();

    int getHotPushTime();

    boolean getHasFollow();

    boolean hasHotPushTimeLeft();

    boolean hasWaitMatchAgree();

    long getLastViewingDuration();

    int getIsEnableAec();

    double getAecThreshold();

    boolean SendShareReq(int shareTpye, boolean isReturnCoin);

    void setLiveTypeInfo(LiveTypeInfo entity);

    boolean SendRecvRedPacketReq(long redPacketId);

    long getLightUpCount();

    void lightUpCountPlus(int count);

    /**
     * Short form; the overload below takes the hide decision as an explicit boolean.
     */
    String getUserNameByHide(long userId, String userName);

    String getUserNameByHide(long userId, String userName, boolean isHide);

    boolean isHideLiveDuration();

    void setHideLiveDuration(boolean hideLiveDuration);

    /**
     * Lookups take a user id; isOfficialRoomManager without arguments is declared separately from
     * this one.
     */
    boolean isOfficialRoomManagerFromUserId(long managerId);

    List<PublicChatBaseMsg> getPublicChatBaseMsgs();

    void addOfficialRoomManagers(long userId);

    boolean isOfficialRoomManager();

    String getVVMusicAuthUrl();

    void setOfficialRoomManager(MessageCommonMessages.UserInfo officialRoomManager);

    void setOnLineCount(long onLineCount);

    long getOnLineCount();

    boolean isRoomManagerFromUserId(long managerId);

    void addRoomManagers(long userId);

    void deleteOfficialRoomManagers(long userId);

    void deleteRoomManagers(long userId);

    /**
     * Replaces the normal manager list from a List of Long; official managers are set through
     * setOfficialRoomManager, which takes a UserInfo.
     */
    void setRoomManagers(List<Long> managers);

    List<Long> getShutUpList();

    void setShutUpList(List<Long> shutUpList);

    void removeShutUpList(long joinUserId);

    boolean isInShutUpList(long messageUserid);

    boolean isPlayVideo();

    void setPlayVideo(boolean playVideo) ;

    /**
     * Combines an update and a read in one call and returns the resulting long.
     */
    long addLivingTimeAndGet();

    boolean ClientJiabinReq(long receveId, long smallId, boolean isPackGift);

    boolean ClientLetInReq(long receveId, long uuid, boolean payType);

    boolean ClientChangkongReq(long receveId, long smallId, boolean payType);

    void setStartStayedTime();

    long getRoomStayedTime();

    boolean isHashOtherOnlineMic();

    int getListPageNumber();

    void setListPageNumber(int listPageNumber);

    boolean isOpenShopping();

    boolean ClientShopClickReq();

    boolean isWaitMic();


    boolean ClientSendGiftEnd(long uuid, String receName, int refer, long receveId);

    boolean ClientSendPackGiftEnd(long uuid, String receName, int refer, long receveId);

    boolean canGetLayout();

    /**
     * The news queue offers a count, a read of the current bean and a pop, so reading with
     * getNewsMessageQueue and taking with popNewsMessageQueue are different calls.
     */
    int getNewsMessageCount();

    NewsMessageBean getNewsMessageQueue();

    NewsMessageBean popNewsMessageQueue();

    void clearNewsMessageQueue();

    void recvPushMsg(String msg);

    // 云信连麦相关接口 start
    /**
     * 客户端主动请求开麦
     * @param pos 请求（告知服务器的）麦位
     */
    boolean ClientMicAgreeReq(boolean requestRet, boolean reject, int pos);

    /**
     * Overloaded with and without a receiver id.
     */
    boolean ClientMicMuteTipReq();

    boolean ClientMicMuteTipReq(long receveId);

    /**
     * 踢人（下麦）
     * @param receveId
     * @return
     */
    boolean ClientMicKickoutReq(long receveId);


    /**
     * 主播用户邀请观众
     * @param receveId receveId
     * @param pos 麦位
     */
    boolean ClientMicInviteReq(long receveId, int pos);

    /**
     * Overload adding a wantType int between the receiver and the position; both int arguments
     * compile if swapped.
     */
    boolean ClientMicInviteReq(long receveId, int wantType, int pos);

    /**
     *  后台看异常放弃协议（允许看到未开麦用户）
     * @return
     */
    boolean ClientMicGiveUpReq();

    /**
     * 后台看给用户开麦，无需其同意（不允许看到未开麦用户）
     * @param receveId
     * @return
     */
    boolean ClientMicTypeReq(long receveId, int wantType);

    /**
     * 主播端同时后台看邀请麦,主播Id不必要
     * @param receveId
     */
    boolean ClientMicTypeReq(long receveId, int wantType, int pos);

    /**
     * 主播端同时点击用户位置的
     * @param receveId
     */
    boolean ClientMicShowPosReq(long receveId, int pos);


    /**
     * 客户端主动取消连麦
     */
    boolean ClientMicLineUpReq(boolean isExit);


    /**
     * 客户端主动很早进行连麦请求，
     */
    boolean ClientMicLineUpReq(boolean isOpenMic, int wantType);

    /**
     * 不带玩法
     * @param isTure ture-打开，false-关闭
     */
    boolean ClientMicVideoReq(boolean isTure);

    /**
     * 偏好视频连麦
     */
    boolean ClientMicLayoutPreferReq(int reqLayout, boolean isVideo);

    /**
     * Reports audience line connection as a single boolean, separate from the remote line checks.
     */
    boolean hasAudienceLineConnect();

    // 云信连麦相关接口 end

    boolean isMuchMicIng();

    boolean isMuchMicConnecting();

    boolean isMuchMicConnectingMic();

    boolean checkNotMuchMicLinkMicIng();

    /**
     * The online count is an int, while the online user list is set and derived as lists of
     * MicState.
     */
    int getMuchMicOnlineCount();

    void setMuchMicOnlineUser(List<MicState> muchMicOnlineUser);

    /**
     * Both helpers take a MicStates argument instead of reading stored state; the second narrows
     * by an int type.
     */
    List<MicState> getMuchMicOnlineUserByMicStates(MicStates micStates);

    List<MicState> getMuchMicUserByMicStatesAndType(MicStates micStates, int type);

    String getMuchMicAudienceJson();

    void setMuchMicAudienceJson(String muchMicAudienceJson);

    //公会长迦彬相关接口 start
    boolean isHasHourRank();

    /**
     * The hour rank is returned as a String, with isHasHourRank as a separate boolean check.
     */
    String getHourRank();

    String getShareType();

    void setShareType(String shareType);

    // 连麦PK相关接口 start
    /**
     * 请求连麦
     */
    boolean ClientLineReq();


    /**
     * Two booleans in a row, the response to the apply and the video switch, which compile if
     * swapped.
     */
    boolean ClientLineAgreementReq(boolean applyResp, boolean videoEnable);


    /**
     * 取消连麦
     */
    boolean ClientLineCancelReq(long userId);
    /**
     * 中断连麦
     */
    boolean ClientLineCancelCallReq(long srcUserId);
    // 连麦PK相关接口 end

    FansGroupInfo getFansGroupInfo();


    int getFansLoveLevel();
    int getFansShowType();


    /**
     * Takes the gold amount as int and the packet count as long.
     */
    boolean SendRedPacketReq(int gold_amount, long red_packet_count);


    /**
     * 是否打开红包
     * @param redPacketId 红包Id
     */
    MessageClientMessages.ClientRecvRedPacketRsp isOpenedRedPacket(long redPacketId);
    /**
     * Despite the ID in its name, it takes a whole ClientRecvRedPacketRsp, the same type
     * isOpenedRedPacket returns.
     */
    void setOpenRedPacketID(MessageClientMessages.ClientRecvRedPacketRsp openRedPacketID);
    void cleanReconnectRoomService();



    /**
     * Takes the same eleven parameters in the same order as openRoom below.
     */
    void initRoomParameters(boolean isMasterLive, long liveId, boolean isAnonymous, String userName, int mRefer,
                            int roomType, String url, String coverImgUrl,
                            int srcTopWidth, int srcTopHeight, String country); //房间参数
    void openRoom(boolean isMasterLive, long liveId, boolean isAnonymous, String userName, int mRefer,
                  int roomType, String url, String coverImgUrl,
                  int srcTopWidth, int srcTopHeight, String country);

    /**
     * Animator state is stored per int mic index and read back by isMicPlayingInteractionAnimator.
     */
    void saveMicPlayAnimatorStateToMaster(int micIndex, boolean bool);
    boolean isMicPlayingInteractionAnimator(int micIndex);

    boolean isAuthorOnlineMic();

    //改版语音连麦 start
    GiftFragmentBase getIShowView();
    //改版语音连麦 end

    boolean isOnlineMic();

    /**
     * Accepts one LiveAudienceMicLocationEntry; no getter for it is declared in this interface.
     */
    void setLiveAudienceMicLocationEntry(LiveAudienceMicLocationEntry liveAudienceMicLocationEntry);

    void setAudienceMicFragmentPrepare(boolean value);
    boolean isAudienceMicFragmentPrepare();

    /**
     * Registration is through a setter taking one listener.
     */
    void setAudienceMicFragmentStateChangeListener(AudienceMicFragmentStateChangeListener listener);

    /** Told when the audience mic fragment becomes prepared or stops being so. */
    interface AudienceMicFragmentStateChangeListener {
        /**
         * A member interface of an interface is implicitly public and static, so it is used as
         * ShowMaster.AudienceMicFragmentStateChangeListener.
         */
        void onPrepareChanged(boolean isPrepare);
    }

    // 本地图片
    void setImaLocalPath(String imgLocalPath);
    String getImgLocalPath();

    /**
     * 获取用户标签
     */
    GetConfigUserTitleRsp.Config getUserTitleConfigFromId(int titleId);

    /**
     * Width and height are separate int getters and setters, not one value.
     */
    int getResalutionWidth();
    int getResalutionHeight();
    void setResalutionWidth(int resalutionWidth);
    void setResalutionHeight(int resalutionHeight);


    /**
     * Declared as a setter only, taking a boolean.
     */
    void setAuidenceChangeAnchorFlag(boolean curAudienceChangeAnchorFlag);

    //RTC/WEB
    /**
     * RTC关闭视频流
     */
    int getCloseCameraStream();

    /**
     * Clear screen state is an int, not a boolean flag.
     */
    int getClearScreenState();

    void setClearScreenState(int clearScreenState);

    String getCity();
    void setCity(String city);

    String getProvince();
    void setProvince(String province);

    String getCdnImgUrl();

    /**
     * These pairs are plain boolean getters and setters with no request sent.
     */
    boolean isAllowReconnectedVC();
    void setAllowReconnectedVC(boolean allowReconnectedVC);

    boolean isOpenRoomSuccessFlag();
    void setOpenRoomSuccessFlag(boolean openRoomSuccessFlag);

    boolean isHideTicket();
    void setHideTicket(boolean isHideTicket);

    void setPipMode(boolean pipMode);

    boolean isPipMode();

    boolean isMoveBackTask();
    void setMoveBackTask(boolean isMovedBack);

    // 判断当前是音频房还是视频房
    boolean isVideoLive();
    /**
     * Mic room status has its own setter, while isVideoLive has none in this interface.
     */
    boolean isMicRoom();
    void setIsMicRoom(boolean isMicRoom);

    /**
     * A separate getter from getMicStates, both returning MicStates.
     */
    MicStates getMicStatesForMicRoom();

    boolean isAnonymous();
    void setAnonymous(boolean anonymous);


    boolean isBigTextShow();

    void setRoomSwitch(boolean roomSwitch);
    boolean isRoomSwitch();

    void setBigTextShow(boolean show);
    void setmShowTransparentView(boolean mShowTransparentView);
    boolean ismShowTransparentView();


    boolean getLightUpFlag();

    /**
     * Audience login type is an int, set and read directly.
     */
    void setAudienceLoginType(int type);
    int getAudienceLoginType();

    /**
     * Returns the anchor's MicState, alongside a boolean for whether the audience is on line.
     */
    MicState getAnchorMicState();
    boolean getAudienceIsLine();

    /**
     * Returns a boolean and takes no user id, unlike canHideUserCard, which takes one.
     */
    boolean hideUserInfo();
}
