package com.vv51.mvbox.kroom.master.show;
import codec.ContentDecoder;
import com.vv51.mvbox.kroom.bean.MicUserChooseSong;
import com.vv51.mvbox.kroom.constfile.Const.MicLineType;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.service.ServiceLifecycle2;
import com.vv51.mvbox.util.Const;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.vvmusic.roomproto.JRoomSession;
import com.vv51.vvmusic.roomproto.MessageClientMessages;
import com.vv51.vvmusic.roomproto.MessageCommonMessages;
import com.vv51.vvmusic.roomproto.ReportCallBack;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import logging.Logger;
import tracking.EventTracker;

/**
 * Builds client request messages and sends them through the room session's command center. Each
 * request method returns false without building or sending anything when the session check fails;
 * otherwise it returns the result of Send.
 */
public class KShowMaster implements ServiceLifecycle2, ServiceLifecycle, ReportCallBack {
    private final Logger log = Logger.getLogger(KShowMaster.class);

    /**
     * Written only by ClientLoginOutReq, which sets it to true when its session check passes.
     */
    private volatile boolean isAlreadyLogout;   // 是否客户端主动已经发出过退出了
    private volatile long mLoginUserID;  // 当前登录用户ID
    private volatile JRoomSession mRoomSession;
    /**
     * Read with get() at the moment each request is built, so a request carries the room id
     * current at send time.
     */
    private AtomicLong mRoomID;
    private long mLiveID;
    private boolean isAnonymous;    //是否匿名

    /**
     * 请求 进入ID 放进房间
     */
    public boolean ClientLetInReq(long enterID) {
        if (availableRoomSession()) {
            // The enterID argument is written into the kickout id field of the let-in request.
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
            // Realtime chorus adds 60 to the song time sent to the room; other chorus modes send
            // it unchanged. For example, songTime 240 with realtimeChorus gives 300, and 240
            // without it stays 240. The sum is an int, so a songTime within 60 of
            // Integer.MAX_VALUE would wrap to a negative value.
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
        // Logout is gated by checkRoomSession, while every other request here is gated by
        // availableRoomSession.
        if (checkRoomSession()) {
            // Set before sending, so the flag stays true even when Send returns false.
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
        // Delegates to the four-argument overload with false as the last argument.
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
            // The sender id here is the connIn argument, not mLoginUserID. The kickout, line
            // kickout and put requests also take their sender from an argument.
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
        // Delegates to the four-argument overload with null as the last argument.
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
            // The event is reported before Send and is not checked against its result, so it is
            // logged even when the send fails.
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

            // A null list throws NullPointerException in the for-each loop. An empty list sends a
            // mute request with no indexes. No room id is set on this request.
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
            // Room settings share ClientSetRoomInfoReq. Each setter method fills only its own
            // field besides room id and sender, and leaves the other setting fields unset on the
            // builder.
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
            // Room, receiver and sender ids all come from the arguments here, not from this
            // instance's fields.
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
            // The debug toast is shown only when Const.G is true. It does not affect the request.
            if (Const.G) {
                ToastUtil2.show("Proto micStartSong micIndex=" + seat_index + "; song=" + song);
            }
            MessageClientMessages.ClientMicStartSongReq.Builder builder = MessageClientMessages.ClientMicStartSongReq.newBuilder()
                    .setIndex(seat_index)
                    .setRoomid(mRoomID.get())
                    .setSong(ContentDecoder.decode(song.getSongName()))
                    .setSongid(song.getSongId())
                    .setSinger(ContentDecoder.decode(song.getSinger()));

            // songExt is set only when non-empty. Otherwise the field is left unset on the builder
            // rather than sent as an empty string.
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
            // Carries only the two user infos, with no room id or sender id set.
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

            // A null imgPaths list sends the request with no selected images. Any non-null list,
            // even an empty one, is added as is.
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

}
