/*
 * Turns room protocol responses, broadcasts and chat payloads into one system-bulletin line for
 * the public chat. parse picks a handler by the runtime type of the content. Most handlers accept
 * only a zero result code, pick a localized format string and fill it with nicknames, storing the
 * text in the inherited timeline field. A false return means that call stored nothing. Several
 * handlers read live room state from KShowMaster (the current user's identities, the login id, mic
 * slot indices and room info), and ConfigService decides who counts as an admin.
 */
package com.vv51.mvbox.kroom.show.publicchat.kroommessage;

import android.content.Context;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.config.ConfigEngine;
import com.vv51.mvbox.config.ConfigService;
import com.vv51.mvbox.kroom.constfile.Const;
import com.vv51.mvbox.kroom.master.proto.rsp.RoomInfo;
import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.mvbox.kroom.master.show.data.MicState;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.vvmusic.roomproto.MessageClientMessages;
import com.vv51.vvmusic.roomproto.MessageCommonMessages;
import jq.ChatMessageData;
import uq.ChatTextFormatter;

public class PublicChatSystemBulletinMsg extends PublicChatBaseMsg {
    /**
     * Read at parse time, so each handler sees the user, mic and room state of that moment rather
     * than of construction.
     */
    private KShowMaster kShowMaster;
    /**
     * Used only for the admin and root-admin checks that decide whether some bulletins are shown
     * to this user.
     */
    private ConfigService configService;

    public PublicChatSystemBulletinMsg(Context context) {
        // Registers type code 0 with the base class, where PublicChatWealthUpgradeMsg uses 24.
        super(0, context);
        kShowMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(KShowMaster.class);
        ConfigEngine configEngine = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider
                (ConfigEngine.class);
        // The cast assumes the config stored under 5 is a ConfigService; any other type throws
        // ClassCastException while the message is being constructed.
        configService = (ConfigService) configEngine.getConfig(5);
    }

    @Override
    protected void init() {
        setContentColor(R.color.k_show_public_chat_system);
    }

    @Override
    public <T> boolean parse(int type, T content) {
        // Makes the null rejection explicit; every instanceof test below would also fail on null
        // and reach the final false.
        if (content == null) {
            return false;
        }

        // 取消置顶
        if (content instanceof MessageClientMessages.ClientMicLineCancelTopRsp) {
            return handleMicLineCancelTop((MessageClientMessages.ClientMicLineCancelTopRsp)content);
        }
        // 置顶
        else if (content instanceof MessageClientMessages.ClientMicLineBringToTopRsp) {
            return handleMicLineBringToTop((MessageClientMessages.ClientMicLineBringToTopRsp)content);
        }
        // 踢人
        else if (content instanceof MessageClientMessages.ClientKickoutRsp) {
            return handleKickout((MessageClientMessages.ClientKickoutRsp)content);
        }
        // 禁言
        else if (content instanceof MessageClientMessages.ClientShutUpRsp) {
            return handleShutUp((MessageClientMessages.ClientShutUpRsp)content);
        }
        // 设置用户类型
        else if (content instanceof MessageClientMessages.ClientSetUserTypeRsp) {
            return handleSetUserType((MessageClientMessages.ClientSetUserTypeRsp)content);
        }
        // 上麦
        else if (content instanceof MessageClientMessages.ClientMicAgreeRsp) {
            return handleMicAgree((MessageClientMessages.ClientMicAgreeRsp)content);
        }
        // 广播
        else if (content instanceof MessageCommonMessages.RoomBroadCast) {
            return handleRoomBroadcast((MessageCommonMessages.RoomBroadCast)content);
        }
        else if (content instanceof String) {
            // A plain String is shown as-is, with no result check or formatting.
            setTimeline((String)content);
            return true;
        } else if (content instanceof MessageClientMessages.ClientMicStartVideoRsp) {
            return handleMicStartVideo((MessageClientMessages.ClientMicStartVideoRsp)content);
        }
        // 排麦
        else if (content instanceof MessageClientMessages.ClientMicLineUpRsp) {
            return handleMicLineUp((MessageClientMessages.ClientMicLineUpRsp)content);
        }
        // 分享
        else if (content instanceof MessageClientMessages.ClientShareRoomRsp) {
            return handleShareRoom((MessageClientMessages.ClientShareRoomRsp)content);
        }
        // 奖励用户进入房间
        else if (content instanceof MessageClientMessages.ClientRewardEnterRoomRsp) {
            return handleRewardEnterRoom((MessageClientMessages.ClientRewardEnterRoomRsp)content);
        }
        // 关注
        else if (content instanceof MessageClientMessages.ClientFollowRoomRsp ||
                content instanceof MessageClientMessages.ClientFollowAnchorRsp) {
            // Both follow-room and follow-anchor responses share one handler, which re-checks the
            // concrete type itself.
            return handleFollowRoomOrAnchor(content);
        } else if (content instanceof MessageClientMessages.ClientFollowRsp) {
            return handleFollow((MessageClientMessages.ClientFollowRsp)content);
        }
        // 聊天消息
        else if (content instanceof ChatMessageData) {
            return handleTextData((ChatMessageData) content);
        }

        // Any unrecognized type returns false and leaves timeline untouched.
        return false;
    }

    private boolean handleMicLineCancelTop(MessageClientMessages.ClientMicLineCancelTopRsp content){
        if (content.getResult() != 0){
            return false;
        }
        // Cancelling a top position is shown only to admins, root admins or the receiver of the
        // action; everyone else gets false. Admin status here comes from the identity list.
        boolean isAdmin = configService.isAdmin(kShowMaster.getMyUserInfo().getUserIdentityList());
        boolean isRootAdmin = configService.isRootAdmin(kShowMaster.getMyUserInfo().getUserIdentityList());
        long teacherId = content.getRecverinfo().getUserid();
        if(isAdmin || isRootAdmin || (teacherId == kShowMaster.getLoginUserID())){
            String cancelTop = com.vv51.mvbox.util.ResourceUtil.getString(R.string.k_room_cancel_top);
            // The format takes the sender's nickname first and the receiver's second.
            setTimeline(StringFormatUtil.format(cancelTop, content.getSenderinfo().getNickname(), content
                    .getRecverinfo().getNickname()));
            return true;
        }
        return false;
    }

    private boolean handleMicLineBringToTop(MessageClientMessages.ClientMicLineBringToTopRsp content){
        if (content.getResult() != 0){
            return false;
        }
        // Unlike cancelling, bringing to top has no viewer check, so every member sees it.
        String bringTop = com.vv51.mvbox.util.ResourceUtil.getString(R.string.k_room_bring_top);
        setTimeline(StringFormatUtil.format(bringTop, content.getSenderinfo().getNickname(), content.getRecverinfo
                ().getNickname()));
        return true;
    }

    private boolean handleKickout(MessageClientMessages.ClientKickoutRsp content) {
        if (content.getResult() == 0) {
            String sbKickoutSb = com.vv51.mvbox.util.ResourceUtil.getString(R.string.k_room_kick_out_sb);
            setTimeline(StringFormatUtil.format(sbKickoutSb, content.getSenderinfo().getNickname(), content
                    .getKickoutinfo().getNickname()));
            return true;
        }
        return false;
    }

    private boolean handleShutUp(MessageClientMessages.ClientShutUpRsp content) {
        if (content.getResult() == 0) {
            String formatShutUp;
            // The shutup flag chooses the mute or the unmute text. Both texts take the operator's
            // nickname, then the target's.
            if (content.getShutup()) { // 禁言
                String format = com.vv51.mvbox.util.ResourceUtil.getString(R.string.k_room_shut_up_sb);
                format = StringFormatUtil.format(format, content.getSenderinfo().getNickname(),
                        content.getShutupinfo().getNickname());
                formatShutUp = format;
            } else { // 解禁
                String format = com.vv51.mvbox.util.ResourceUtil.getString(R.string.k_room_relieve_shut_up_sb);
                format = StringFormatUtil.format(format, content.getSenderinfo().getNickname(),
                        content.getShutupinfo().getNickname());
                formatShutUp = format;
            }
            setTimeline(formatShutUp);
            return true;
        }
        return false;
    }

    private boolean handleSetUserType(MessageClientMessages.ClientSetUserTypeRsp content) {
        if (content.getResult() == 0) {
            // ids pairs the "set" text at index 0 with the "unset" text at index 1. For example,
            // type 1002 selects the room_admin pair. Any type other than 1003, 1002 or 1001
            // returns false.
            int[] ids = null;
            if (content.getUserType() == 1003L) {
                ids = new int[]{R.string.room_control_set, R.string.room_control_unset};
            } else if (content.getUserType() == 1002L) {
                ids = new int[]{R.string.room_admin_set, R.string.room_admin_unset};
            } else if (content.getUserType() == 1001L) {
                ids = new int[]{R.string.room_guest_set, R.string.room_guest_unset};
            } else {
                return false;
            }
            if (content.getSet()) { // 新增
                String nickName = content.getSenderinfo().getNickname();
                String recverNickName = content.getRecverinfo().getNickname();
                String setUserTypeMsg = com.vv51.mvbox.util.ResourceUtil.getString(ids[0]);
                // The set text gets a third, empty argument, while the unset text below gets only
                // two.
                setTimeline(StringFormatUtil.format(setUserTypeMsg, nickName, recverNickName, ""));
            } else { // 取消
                // Removal is shown only to admins, root admins or the affected user. Admin status
                // here is read from getUser_types, not the identity list used when cancelling a
                // top position.
                if (configService.isAdmin(kShowMaster.getMyUserInfo().getUser_types())
                        || configService.isRootAdmin(kShowMaster.getMyUserInfo().getUser_types())
                        || content.getRecverid() == kShowMaster.getLoginUserID()) { // 我是被操作的用户
                    String nickName = content.getSenderinfo().getNickname();
                    String recverNickName = content.getRecverinfo().getNickname();
                    String setUserTypeMsg = com.vv51.mvbox.util.ResourceUtil.getString(ids[1]);
                    setTimeline(StringFormatUtil.format(setUserTypeMsg, nickName, recverNickName));
                } else {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    private boolean handleMicAgree(MessageClientMessages.ClientMicAgreeRsp content) {
        if (content.getResult() != 0) {
            return false;
        }
        // 自己上麦
        if (content.getInviterinfo().getUserid() == content.getUserinfo().getUserid()) {
            if (isSpeechMic(content.getIndex())) {
                String format = com.vv51.mvbox.util.ResourceUtil.getString(R.string.k_room_on_line_voice_seat);
                setTimeline(StringFormatUtil.format(format, content.getUserinfo().getNickname()));
                return true;
            } else if (isGuestSeat(content)) {
                // In a chat room a self-taken guest seat produces no bulletin.
                if (kShowMaster.getKRoomInfo().isChatRoom()) {
                    return false;
                } else {
                    String format = com.vv51.mvbox.util.ResourceUtil.getString(R.string.k_room_on_line_guest_seat);
                    setTimeline(StringFormatUtil.format(format, content.getUserinfo().getNickname()));
                    return true;
                }
            }
        }
        // 邀请语音
        if (isSpeechMic(content.getIndex())) {
            String format = com.vv51.mvbox.util.ResourceUtil.getString(R.string.k_room_invite_voice_seat);
            setTimeline(StringFormatUtil.format(format,
                    content.getInviterinfo().getNickname(),
                    content.getUserinfo().getNickname()));
            return true;
        }
        // 邀请嘉宾
        else if (isGuestSeat(content)) {
            String format;
            if (kShowMaster.getKRoomInfo().isChatRoom()) {
                if (content.getInviterinfo().getUserid() == content.getUserinfo().getUserid()) {
                    return true;
                } else {
                    format = com.vv51.mvbox.util.ResourceUtil.getString(R.string.ck_room_invite_guest_seat);
                }
            } else {
                format = com.vv51.mvbox.util.ResourceUtil.getString(R.string.k_room_invite_guest_seat);
            }
            setTimeline(StringFormatUtil.format(format,
                    content.getInviterinfo().getNickname(),
                    content.getUserinfo().getNickname()));
            return true;
        }
        // 二番麦
        else if (isSecondMic(content.getIndex())) {
            String format = com.vv51.mvbox.util.ResourceUtil.getString(R.string.kroom_sb_join_line);
            setTimeline(StringFormatUtil.format(format,
                    content.getInviterinfo().getNickname(),
                    content.getUserinfo().getNickname()));
            return true;
        } else if (isFirstMic(content.getIndex())) {
            // A present inviter with a nonzero id selects the two-name "put up" text. Otherwise,
            // for example with an inviter id of 0, only the user's nickname fills the plain online
            // text.
            if (content.hasInviterinfo() && content.getInviterinfo().getUserid() != 0) {
                String format = com.vv51.mvbox.util.ResourceUtil.getString(R.string.k_room_sb_put_up_sb_online);
                setTimeline(StringFormatUtil.format(format,
                        content.getInviterinfo().getNickname(),
                        content.getUserinfo().getNickname()));
                return true;
            }
            else {
                String sbOnline = com.vv51.mvbox.util.ResourceUtil.getString(R.string.k_room_sb_online);
                String formatSbOnline = StringFormatUtil.format(sbOnline, content.getUserinfo().getNickname());
                setTimeline(formatSbOnline);
                return true;
            }
        }
        // An index matching none of the known slots gives no bulletin.
        return false;
    }


    private boolean handleRoomBroadcast(MessageCommonMessages.RoomBroadCast content) {
        // Broadcasts carry no result code; only the presence of a message matters.
        if (content.hasMessage()) {
            String message = content.getMessage();
            // When the factory returns a parser, its display text replaces the raw message; on
            // null the raw message is shown unchanged.
            final BroadcastTextParser parser = BroadcastTextParser.Factory.create(message);
            if (parser != null) {
                message = parser.getDisplayText();
            }
            setTimeline(message);
            return true;
        }
        return false;
    }

    private boolean isSpeechMic(int index) {
        // Compares the given index with the slot index stored for the speech-mic type; the
        // looked-up state is dereferenced without a null check.
        return kShowMaster.getMicInfo().getMicStateByType(Const.MicLineType.SPEECH_MIC).getIndex() ==
                index;
    }

    /**
     * 第一个麦位状态是否为嘉宾席
     */
    private boolean isGuestSeat(MessageClientMessages.ClientMicAgreeRsp rsp) {
        // Only the first state entry is examined; an empty list means not a guest seat.
        return rsp.getStatesCount() > 0 && rsp.getStates(0).getGuestSeat();
    }

    private boolean isFirstMic(int index) {
        return kShowMaster.getMicInfo().getMicStateByType(Const.MicLineType.FIRST_MIC).getIndex() ==
                index;
    }

    private boolean isSecondMic(int index) {
        return kShowMaster.getMicInfo().getMicStateByType(Const.MicLineType.SECOND_MIC).getIndex() ==
                index;
    }

    private boolean handleMicStartVideo(MessageClientMessages.ClientMicStartVideoRsp content) {
        if (content.getResult() == 0) {
            // The nickname comes from local mic state, not from the response, so a slot with no
            // known user yields false even on success.
            MicState micState = kShowMaster.getMicInfo().getMicStateByIndex(content.getIndex());
            if (micState != null && micState.getMic_user() != null) {
                String tip = ResourceUtil.getString(R.string.start_play_video_public_message);
                setTimeline(StringFormatUtil.format(tip, micState.getMic_user().getNickName()));
                return true;
            }
        }
        return false;
    }

    private boolean handleMicLineUp(MessageClientMessages.ClientMicLineUpRsp clientMicLineUpRsp) {
        if (clientMicLineUpRsp.getResult() == 0) {
            String proposer = clientMicLineUpRsp.getUserinfo().getNickname();
            String lineUpFormat = com.vv51.mvbox.util.ResourceUtil.getString(R.string.k_room_sb_mic_line_up);
            String formatLineUp = StringFormatUtil.format(lineUpFormat, proposer);
            setTimeline(formatLineUp);
            return true;
        }
        return false;
    }

    private boolean handleShareRoom(MessageClientMessages.ClientShareRoomRsp clientShareRoomRsp) {
        if (clientShareRoomRsp.getResult() == 0) {
            // The reward flag picks the reward-invite text or the plain share text; both are
            // filled with the sharer's nickname.
            boolean hasReward = clientShareRoomRsp.getReward();
            if (hasReward) {
                String inviterIsRewarded = com.vv51.mvbox.util.ResourceUtil.getString(R.string
                        .pull_new_activity_share_inviter);
                setTimeline(StringFormatUtil.format(inviterIsRewarded, clientShareRoomRsp.getSenderinfo().getNickname
                        ()));
            } else {
                String shareKRoom = com.vv51.mvbox.util.ResourceUtil.getString(R.string.k_room_share);
                setTimeline(StringFormatUtil.format(shareKRoom, clientShareRoomRsp.getSenderinfo().getNickname()));
            }
            return true;
        }
        return false;
    }

    private boolean handleRewardEnterRoom(MessageClientMessages.ClientRewardEnterRoomRsp content) {
        if (content.getResult() == 0) {
            String nickName = content.getUserInfo().getNickname();
            String rewardEnterRoomFormat = com.vv51.mvbox.util.ResourceUtil.getString(R.string
                    .k_room_reward_enter_room);
            setTimeline(StringFormatUtil.format(rewardEnterRoomFormat, nickName));
            return true;
        }
        return false;
    }

    private boolean handleFollowRoomOrAnchor(Object object) {
        // An empty nickname stands for "nothing to show". A failed result leaves it empty, and so
        // does a successful response whose sender nickname is empty; both return false.
        String senderNickname = "";
        if (object instanceof MessageClientMessages.ClientFollowRoomRsp) {
            MessageClientMessages.ClientFollowRoomRsp content = (MessageClientMessages.ClientFollowRoomRsp) object;
            if (content.getResult() == 0) {
                senderNickname = content.getSenderinfo().getNickname();
            }
        } else if (object instanceof MessageClientMessages.ClientFollowAnchorRsp) {
            MessageClientMessages.ClientFollowAnchorRsp content = (MessageClientMessages.ClientFollowAnchorRsp) object;
            if (content.getResult() == 0) {
                senderNickname = content.getSenderinfo().getNickname();
            }
        }

        if (!StringUtils.isEmpty(senderNickname)) {
            String followUserFormat = com.vv51.mvbox.util.ResourceUtil.getString(R.string.k_room_follow);
            setTimeline(StringFormatUtil.format(followUserFormat, senderNickname));
            return true;
        }
        return false;
    }

    private boolean handleFollow(MessageClientMessages.ClientFollowRsp content) {
        RoomInfo roomInfo = kShowMaster.getKRoomInfo();
        // Requires known room info, a zero result and a room id that matches the current room, so
        // follows reported for other rooms are ignored.
        if ((roomInfo != null) && (content.getResult() == 0)
                && (content.getRoomid() == roomInfo.getRoomID())) {
            // With no anchor, or when the followed user is the anchor, nothing is shown.
            if (roomInfo.getAnchor() == null) {
                return false;
            }
            if (content.getFollowid() == roomInfo.getAnchor().getUserID()) {
                return false;
            }
            String sbFollowUser = com.vv51.mvbox.util.ResourceUtil.getString(R.string.k_room_follow_user);
            String formatFollowUserMessage = StringFormatUtil.format(sbFollowUser,
                    content.getSenderinfo().getNickname(), content.getFollowinfo().getNickname());
            setTimeline(formatFollowUserMessage);
            return true;
        }
        return false;
    }

    /**
     * Every handler except handleTextData stores its text through this method; handleTextData
     * assigns timeline directly.
     */
    private void setTimeline(String message) {
        timeline = message;
    }

    private boolean handleTextData(ChatMessageData data) {
        // Null content is rejected; otherwise a fresh ChatTextFormatter renders it on each call.
        if (data.getContent() == null) {
            return false;
        }
        ChatTextFormatter formatter = new ChatTextFormatter();
        timeline = formatter.format(data.getContent());
        return true;
    }
}
